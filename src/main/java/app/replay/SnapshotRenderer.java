/*
 * Produces a snapshot as a string, given a view cache and a logger.
 */
package app.replay;

public interface SnapshotRenderer {
    String render(ViewCache view, CompositeLogger log);
}
