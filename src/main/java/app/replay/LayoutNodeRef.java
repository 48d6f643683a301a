package app.replay;

import androidx.compose.ui.layout.LayoutInfo;

/**
 * Holds a Compose LayoutInfo together with its ViewNode, index and packed offset; every field is
 * final.
 */
public final class LayoutNodeRef implements LayoutNodeSupplier {
   public final LayoutInfo layoutNode;
   public final int index;
   public final long offset;
   public final ViewNode node;

   public LayoutNodeRef(LayoutInfo layoutNode, ViewNode node, int index, long offset) {
      this.layoutNode = layoutNode;
      this.node = node;
      this.index = index;
      this.offset = offset;
   }
}
