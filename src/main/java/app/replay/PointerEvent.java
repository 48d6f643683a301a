package app.replay;

/**
 * Immutable pointer sample: all six fields are set once in the constructor and never change
 * afterwards.
 */
public final class PointerEvent {
   public static final EmptyHolder serializer = new EmptyHolder();
   @e6.c_2("id")
   private final int pointerId;
   @e6.c_2("type")
   private final int eventType;
   @e6.c_2("x")
   private final int pointerX;
   @e6.c_2("y")
   private final int pointerY;
   @e6.c_2("source")
   private final int sourceId;
   @e6.c_2("pointerType")
   private final int pointerType;

   public PointerEvent(int pointerId, int eventType, int pointerX, int pointerY, int sourceId, int pointerType) {
      this.pointerId = pointerId;
      this.eventType = eventType;
      this.pointerX = pointerX;
      this.pointerY = pointerY;
      this.sourceId = sourceId;
      this.pointerType = pointerType;
   }
}
