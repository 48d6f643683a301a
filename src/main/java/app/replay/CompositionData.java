/*
 * Value holder for one composition snapshot: its node name, pixel size, density, layout direction,
 * packed offset, child nodes and content alpha. Every field is final. equals, hashCode and
 * toString all visit the fields in the same order, so two snapshots with equal fields compare
 * equal and hash alike.
 */
package app.replay;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CompositionData {
   public final float contentAlpha;
   public final Density density;
   public final int height;
   public final LayoutDirection layoutDirection;
   public final String nodeName;
   /**
    * The list passed in is stored without copying, and equality compares its elements, so mutating
    * it later changes the equals and hashCode results.
    */
   public final List nodes;
   /**
    * Compose packs Offset into a long, so this value is compared, hashed and printed through the
    * Offset static helpers rather than as a raw number.
    */
   public final long offset;
   public final int width;

   public CompositionData(String nodeName, int width, int height, Density density, LayoutDirection layoutDirection, long offset, ArrayList nodes, float contentAlpha) {
      this.nodeName = nodeName;
      this.width = width;
      this.height = height;
      this.density = density;
      this.layoutDirection = layoutDirection;
      this.offset = offset;
      this.nodes = nodes;
      this.contentAlpha = contentAlpha;
   }

   public final float getContentAlpha() {
      return this.contentAlpha;
   }

   public final Density getDensity() {
      return this.density;
   }

   public final int getHeight() {
      return this.height;
   }

   public final LayoutDirection getLayoutDirection() {
      return this.layoutDirection;
   }

   public final String getNodeName() {
      return this.nodeName;
   }

   public final List getNodes() {
      return this.nodes;
   }

   public final long getOffset() {
      return this.offset;
   }

   public final int getWidth() {
      return this.width;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CompositionData)) {
         return false;
      } else {
         CompositionData data = (CompositionData)other;
         if(!Intrinsics.areEqual(this.nodeName, data.nodeName)) {
            return false;
         } else if(this.width != data.width) {
            return false;
         } else if(this.height != data.height) {
            return false;
         } else if(!Intrinsics.areEqual(this.density, data.density)) {
            return false;
         } else if(this.layoutDirection != data.layoutDirection) {
            return false;
         } else if(!Offset.equals_impl0(this.offset, data.offset)) {
            return false;
         } else if(!Intrinsics.areEqual(this.nodes, data.nodes)) {
            return false;
         } else {
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, which keeps equals consistent with Float.hashCode.
            return Float.compare(this.contentAlpha, data.contentAlpha) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the field hashes with multiplier 31 in the order equals checks them. nodeName,
      // density, layoutDirection and nodes must be non-null here, because their hashCode is called
      // directly.
      return ((((((this.nodeName.hashCode() * 31 + Integer.hashCode(this.width)) * 31 + Integer.hashCode(this.height)) * 31 + this.density.hashCode()) * 31 + this.layoutDirection.hashCode()) * 31 + Offset.hashCode_impl(this.offset)) * 31 + this.nodes.hashCode()) * 31 + Float.hashCode(this.contentAlpha);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CompositionData(nodeName=");
      builder.append(this.nodeName);
      builder.append(", width=");
      builder.append(this.width);
      builder.append(", height=");
      builder.append(this.height);
      builder.append(", density=");
      builder.append(this.density);
      builder.append(", layoutDirection=");
      builder.append(this.layoutDirection);
      builder.append(", offset=");
      // toString_impl renders the packed long as coordinates instead of its raw bits.
      builder.append(Offset.toString_impl(this.offset));
      builder.append(", nodes=");
      builder.append(this.nodes);
      builder.append(", contentAlpha=");
      builder.append(this.contentAlpha);
      builder.append(")");
      return builder.toString();
   }
}
