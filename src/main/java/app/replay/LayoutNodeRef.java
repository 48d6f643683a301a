package app.replay;

import androidx.compose.ui.layout.LayoutInfo;

/**
 * Holds a Compose LayoutInfo together with its ViewNode, index and timestamp; every field is
 * final.
 */
public final class LayoutNodeRef implements LayoutNodeSupplier {
   public final LayoutInfo layoutNode;
   public final int index;
   public final long timestamp;
   public final ViewNode node;

   public LayoutNodeRef(LayoutInfo layoutNode, ViewNode node, int index, long timestamp) {
      this.layoutNode = layoutNode;
      this.node = node;
      this.index = index;
      this.timestamp = timestamp;
   }
}
