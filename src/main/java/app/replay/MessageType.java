package app.replay;

/**
 * The kind of a WriteQueueMessage.
 */
public enum MessageType {
}
