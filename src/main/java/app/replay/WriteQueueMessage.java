package app.replay;

import kotlin.jvm.internal.Intrinsics;

public final class WriteQueueMessage {
    public final MessageType type;
    /**
     * Typed as Object, but the constructor only accepts an AnalyticsEvent or null.
     */
    public final Object data;

    public WriteQueueMessage(MessageType type, AnalyticsEvent data) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WriteQueueMessage)) {
            return false;
        } else {
            WriteQueueMessage that = (WriteQueueMessage) other;
            // Types are compared by reference before the data is compared.
            if (this.type != that.type) {
                return false;
            } else {
                return Intrinsics.areEqual(this.data, that.data);
            }
        }
    }

    @Override
    public final int hashCode() {
        int typeHash = this.type.hashCode();
        Object value = this.data;
        // Null data contributes 0, so a message with no data hashes to the type's hash times 31.
        return typeHash * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "WriteQueueMessage(type=" + this.type + ", data=" + this.data + ")";
    }
}
