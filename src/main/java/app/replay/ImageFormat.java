package app.replay;

public enum ImageFormat {
    WEBP
}
