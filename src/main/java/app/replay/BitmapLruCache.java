/*
 * Bounds a set of bitmaps by their total bytes and keeps BitmapPool's size-keyed sets in step when
 * a bitmap leaves the cache.
 */
package app.replay;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapLruCache extends LruCache {
    public final BitmapPool bitmapPool;

    public BitmapLruCache(BitmapPool bitmapPool, int i) {
        super(i);
        this.bitmapPool = bitmapPool;
    }

    @Override // android.util.LruCache
    public final void entryRemoved(boolean z, Object key, Object oldValue, Object newValue) {
        Bitmap bitmap = (Bitmap) key;
        Bitmap bitmap2 = (Bitmap) oldValue;
        Bitmap bitmap3 = (Bitmap) newValue;
        Intrinsics.checkNotNullParameter(bitmap, "key");
        Intrinsics.checkNotNullParameter(bitmap2, "oldValue");
        // A null newValue means the entry was evicted or removed rather than replaced. Only then
        // is the bitmap dropped from the pool set keyed "width-height", such as "100-50" for a
        // 100x50 bitmap.
        if (bitmap3 == null) {
            Set set = (Set) this.bitmapPool.bitmapsBySize.get(bitmap.getWidth() + "-" + bitmap.getHeight());
            if (set != null) {
                set.remove(bitmap);
            }
        }
    }

    @Override // android.util.LruCache
    public final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) key;
        Bitmap bitmap2 = (Bitmap) value;
        Intrinsics.checkNotNullParameter(bitmap, "key");
        Intrinsics.checkNotNullParameter(bitmap2, "value");
        // Each entry weighs its byte count, so the size given to the constructor is a byte budget.
        return bitmap2.getByteCount();
    }
}
