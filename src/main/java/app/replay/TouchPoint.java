/*
 * One serialized touch sample. Gson writes its fields under the keys x, y, id and timeOffset, so
 * renaming the Java fields does not change the output.
 */
package app.replay;

import com.google.gson.annotations.SerializedName;

public final class TouchPoint {
   @SerializedName("x")
   private final int positionX;
   @SerializedName("y")
   private final int positionY;
   @SerializedName("id")
   private final int pointerId;
   @SerializedName("timeOffset")
   private final long timeOffset;

   public TouchPoint(int positionX, int positionY, int pointerId, long timeOffset) {
      this.positionX = positionX;
      this.positionY = positionY;
      this.pointerId = pointerId;
      this.timeOffset = timeOffset;
   }
}
