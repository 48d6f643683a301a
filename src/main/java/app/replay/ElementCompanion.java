package app.replay;

/**
 * ElementNode's companion object.
 */
public final class ElementCompanion {
}
