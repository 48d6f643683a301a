package app.replay;

/**
 * How a view's snapshot was taken, which decides how long it may be reused.
 */
public enum CaptureType {
    VIEW_GROUP,
    TEXTURE_VIEW,
    SURFACE_VIEW,
    BASIC_VIEW
}
