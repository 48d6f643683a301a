package app.replay;

import android.graphics.RenderNode;

public abstract class RenderNodeFactory {
    /**
     * android.graphics.RenderNode exists only from API 29; name labels the node.
     */
    public static RenderNode create(String name) {
        return new RenderNode(name);
    }
}
