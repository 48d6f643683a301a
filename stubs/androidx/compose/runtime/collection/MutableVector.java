// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.runtime.collection;

import java.util.Arrays;

/** A growable array; the backing array may be longer than size. */
public final class MutableVector<T> {
    private T[] content;
    private int size;

    public MutableVector(T[] content, int size) {
        this.content = content;
        this.size = size;
    }

    public T[] getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }

    public boolean add(T element) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = element;
        return true;
    }

    public void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }
}
