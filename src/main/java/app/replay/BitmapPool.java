/*
 * Recycles ARGB_8888 bitmaps by exact size. obtain hands back a pooled bitmap whose width and
 * height match, or allocates a new one. recycle files a bitmap back under its size and also
 * registers it in bitmapIndex, a BitmapLruCache built with this pool and the byte limit. Both
 * methods are synchronized on the pool, so two threads never change the size buckets at once.
 */
package app.replay;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class BitmapPool {

    public final BitmapLruCache bitmapIndex;
    public final LinkedHashMap<String, LinkedHashSet<Bitmap>> bitmapsBySize;

    public BitmapPool(int maxPoolSizeBytes) {
        this.bitmapIndex = new BitmapLruCache(this, maxPoolSizeBytes);
        this.bitmapsBySize = new LinkedHashMap();
    }

    public final synchronized Bitmap obtain(int width, int height) {
        // Bucket key: a 320x480 request gives "320-480", the same form recycle builds from a
        // bitmap's own size.
        String key = width + "-" + height;
        LinkedHashMap linkedHashMap = this.bitmapsBySize;
        Object obj = linkedHashMap.get(key);
        if (obj == null) {
            obj = new LinkedHashSet();
            linkedHashMap.put(key, obj);
        }
        LinkedHashSet linkedHashSet = (LinkedHashSet) obj;
        Iterator it = linkedHashSet.iterator();
        Bitmap bitmap = it.hasNext() ? (Bitmap) it.next() : null;
        if (bitmap != null) {
            // Taking the bitmap out of its bucket keeps it from being handed out twice.
            linkedHashSet.remove(bitmap);
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    public final synchronized void recycle(Bitmap bitmap) {
        String key = bitmap.getWidth() + "-" + bitmap.getHeight();
        this.bitmapIndex.put(bitmap, bitmap);
        LinkedHashMap linkedHashMap = this.bitmapsBySize;
        LinkedHashSet linkedHashSet = (LinkedHashSet) linkedHashMap.get(key);
        if (linkedHashSet == null) {
            linkedHashSet = new LinkedHashSet();
            linkedHashMap.put(key, linkedHashSet);
        }
        linkedHashSet.add(bitmap);
    }
}
