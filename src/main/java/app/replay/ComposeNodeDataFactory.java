package app.replay;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.layout.LayoutInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the first cache entry of a layout node: its modifier hashes and a weak handle to its
 * z-sorted children vector (read reflectively; the handle is empty when the read fails).
 */
public final class ComposeNodeDataFactory extends Lambda implements Function0 {
    public final List hashCodes;
    public final LayoutInfo layoutInfo;

    public ComposeNodeDataFactory(List hashCodes, LayoutInfo layoutInfo) {
        super(0);
        this.hashCodes = hashCodes;
        this.layoutInfo = layoutInfo;
    }

    @Override
    public final Object invoke() {
        MutableVector children;
        try {
            Method method = (Method) ReflectionLazies.zSortedChildrenMethod.getValue();
            Object value = method != null ? method.invoke(this.layoutInfo) : null;
            children = value instanceof MutableVector ? (MutableVector) value : null;
        } catch (Throwable unused) {
            children = null;
        }
        return new ComposeNodeData(this.hashCodes, new WeakReference(children));
    }
}
