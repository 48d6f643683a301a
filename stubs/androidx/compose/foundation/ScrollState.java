// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.foundation;

public final class ScrollState {
    private int value;

    public ScrollState(int initial) {
        this.value = initial;
    }

    /** The scroll position in pixels. */
    public int getValue() {
        return value;
    }
}
