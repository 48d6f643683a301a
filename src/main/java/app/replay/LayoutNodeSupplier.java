package app.replay;

/**
 * An entry of the breadth-first capture queue: a ViewWrapper for a View, or a LayoutNodeRef for a
 * Compose layout node.
 */
public interface LayoutNodeSupplier {
}
