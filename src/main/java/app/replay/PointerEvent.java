/*
 * An immutable pointer record for Gson serialization. Each private field is written under the
 * short JSON key named in its SerializedName, such as x and y for the coordinates. The serializer
 * holder is static, so every event shares it.
 */
package app.replay;

import com.google.gson.annotations.SerializedName;

public final class PointerEvent {
   public static final EmptyHolder serializer = new EmptyHolder();
   @SerializedName("id")
   private final int pointerId;
   @SerializedName("type")
   private final int eventType;
   @SerializedName("x")
   private final int pointerX;
   @SerializedName("y")
   private final int pointerY;
   @SerializedName("source")
   private final int sourceId;
   @SerializedName("pointerType")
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
