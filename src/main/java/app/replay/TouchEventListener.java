/*
 * Records touch input for replay. Move events are buffered in the shared replay state together
 * with the gesture's wall-clock start time. Down, up and cancel take that buffer, reset the state,
 * and pass the buffer and a copy of the event to the background executor. There emitTouchEvents
 * turns them into at most two stored events.
 */
package app.replay;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.amplitude.android.sessionreplay.SessionReplay;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import curtains.DispatchState;
import curtains.OnTouchEventListener;
import kotlin.jvm.functions.Function1;

public final class TouchEventListener implements OnTouchEventListener {
   public final SessionReplay replay;

   public TouchEventListener(SessionReplay replay) {
      this.replay = replay;
   }

   /**
    * Builds the batch in two steps. First comes a touch-move snapshot, only when moves were
    * buffered and a start time exists. Then comes an interaction event, if the mapper returns one.
    * Each event takes the next snapshot sequence number, so sequence order matches list order, and
    * nothing is stored when both are absent.
    */
   public static final void emitTouchEvents(ArrayList touchMoves, Long touchStartTime, SessionReplay replay, MotionEvent motionEvent, long eventTime) {
      ArrayList events = new ArrayList();
      if(!touchMoves.isEmpty() && touchStartTime != null) {
         long startTime = touchStartTime.longValue();
         long sequence = replay.snapshotSequence.incrementAndGet();
         events.add(new IncrementalSnapshotEvent(new TouchPositionsPayload(EventSource.TouchMove.getCode(), touchMoves), startTime, sequence));
      }

      MouseInteractionEvent interaction = TouchEventMapper.toInteractionEvent(motionEvent, eventTime, replay.snapshotSequence.incrementAndGet());
      if(interaction != null) {
         events.add(interaction);
      }

      if(!events.isEmpty()) {
         replay.storeEventsForSession(events, replay.sessionId);
      }

   }

   @Override
   public final DispatchState intercept(MotionEvent event, Function1 callback) {
      return OnTouchEventListener.DefaultImpls.intercept(this, event, callback);
   }

   @Override
   public final void onTouchEvent(MotionEvent motionEvent) {
      if(!this.replay.shouldRecord()) {
         return;
      }

      int action = motionEvent.getActionMasked();
      TouchPoint touchPoint = null;
      // Down and up, like cancel, fall through to the flush path below; other actions such as
      // secondary pointer changes return without recording.
      if(action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
         if(action == MotionEvent.ACTION_MOVE) {
            // Only the first move of a gesture sets the start time; it stays set until the flush
            // below clears it.
            if(this.replay.replayState.touchStartTime == null) {
               // Event times are measured in uptime, and adding the gap between wall clock and
               // uptime converts them. For example, wall clock 10000 and uptime 4000 give an
               // offset of 6000, so a down time of 3500 maps to 9500.
               long clockOffset = System.currentTimeMillis() - SystemClock.uptimeMillis();
               long downTime = motionEvent.getDownTime() + clockOffset;
               this.replay.replayState.touchStartTime = downTime;
            }

            if(motionEvent.getPointerCount() >= 1) {
               int x = (int)TouchEventMapper.getX(motionEvent);
               int y = (int)TouchEventMapper.getY(motionEvent);
               int id = TouchPointIds.current();
               // The offset is measured from touch-down, so a move 16 ms after the finger landed
               // stores 16.
               long timeOffset = motionEvent.getEventTime() - motionEvent.getDownTime();
               touchPoint = new TouchPoint(x, y, id, timeOffset);
            }

            if(touchPoint != null) {
               this.replay.replayState.touchMoves.add(touchPoint);
            }

            return;
         }

         if(action != MotionEvent.ACTION_CANCEL) {
            return;
         }
      }

      long clockOffset = System.currentTimeMillis() - SystemClock.uptimeMillis();
      long eventTime = motionEvent.getEventTime() + clockOffset;
      // The buffer and start time are captured and then replaced before submitting, so moves that
      // arrive during background emission go into a new buffer instead of sharing this one.
      ArrayList touchMoves = this.replay.replayState.touchMoves;
      Long touchStartTime = this.replay.replayState.touchStartTime;
      ReplayState state = this.replay.replayState;
      state.touchMoves = new ArrayList();
      this.replay.replayState.touchStartTime = null;
      ExecutorService processor = this.replay.getBackgroundProcessor();
      SessionReplay replay = this.replay;
      // The host recycles the event once it is dispatched, so the background gets a copy.
      MotionEvent event = MotionEvent.obtain(motionEvent);
      processor.submit(() -> {
         emitTouchEvents(touchMoves, touchStartTime, replay, event, eventTime);
         // The copy is recycled as soon as emission returns, so emitTouchEvents must not keep a
         // reference to the event.
         event.recycle();
      });
   }
}
