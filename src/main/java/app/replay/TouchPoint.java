package app.replay;

/**
 * timeOffset holds milliseconds since the gesture's down event, as TouchEventListener sets it.
 */
public final class TouchPoint {
   @e6.c_2("x")
   private final int positionX;
   @e6.c_2("y")
   private final int positionY;
   @e6.c_2("id")
   private final int pointerId;
   @e6.c_2("timeOffset")
   private final long timeOffset;

   public TouchPoint(int positionX, int positionY, int pointerId, long timeOffset) {
      this.positionX = positionX;
      this.positionY = positionY;
      this.pointerId = pointerId;
      this.timeOffset = timeOffset;
   }
}
