package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import kotlin.jvm.functions.Function2;

public final class ReplayStopCoroutine extends G9.l_2 implements Function2 {
   public final SessionReplay replay;

   public ReplayStopCoroutine(SessionReplay replay, E9.d_2 continuation) {
      super(2, continuation);
      this.replay = replay;
   }

   /**
    * Rotates to a new storage file first. The recording flag is then cleared while holding the
    * replayState lock, so code locking the same object sees a consistent value.
    */
   @Override
   public final Object D(Object result) {
      F9.b_2.c();
      A9.o_2.b(result);
      this.replay.storage.createNewFileUri();
      ReplayState state = this.replay.replayState;
      SessionReplay replay = this.replay;
      A9.A_2 unit;
      synchronized(state) {
         replay.replayState.recording = false;
         unit = A9.A_2.a;
      }

      return unit;
   }

   @Override
   public final E9.d_2 s(Object value, E9.d_2 continuation) {
      return new ReplayStopCoroutine(this.replay, continuation);
   }

   @Override
   public final Object y(Object scope, Object continuation) {
      // Every call runs on a fresh instance bound to the same replay.
      return new ReplayStopCoroutine(this.replay, (E9.d_2)continuation).D(A9.A_2.a);
   }
}
