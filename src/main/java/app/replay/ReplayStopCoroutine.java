/*
 * Coroutine body that stops recording: it starts a new storage file, then clears the recording
 * flag while holding the replay state's monitor. create and invoke each build a fresh instance
 * with the same replay and run it to completion.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReplayStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SessionReplay replay;

   public ReplayStopCoroutine(SessionReplay replay, Continuation continuation) {
      super(2, continuation);
      this.replay = replay;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      // File rotation runs before the flag flips, so the switch is done before recording is marked
      // stopped.
      this.replay.storage.createNewFileUri();
      ReplayState state = this.replay.replayState;
      SessionReplay replay = this.replay;
      Unit unit;
      // Locking on the state object serialises this write with any other code that synchronises on
      // the same ReplayState.
      synchronized(state) {
         replay.replayState.recording = false;
         unit = Unit.INSTANCE;
      }

      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ReplayStopCoroutine(this.replay, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return new ReplayStopCoroutine(this.replay, (Continuation)continuation).invokeSuspend(Unit.INSTANCE);
   }
}
