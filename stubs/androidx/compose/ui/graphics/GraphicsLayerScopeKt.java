// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.graphics;

public final class GraphicsLayerScopeKt {
    private GraphicsLayerScopeKt() {
    }

    /** A fresh scope (alpha 1, no translation); identity equality. */
    public static GraphicsLayerScope GraphicsLayerScope() {
        return new ReusableGraphicsLayerScope();
    }

    private static final class ReusableGraphicsLayerScope implements GraphicsLayerScope {
        private float alpha = 1.0f;
        private float translationX;
        private float translationY;

        @Override
        public float getAlpha() {
            return alpha;
        }

        @Override
        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        @Override
        public float getTranslationX() {
            return translationX;
        }

        @Override
        public void setTranslationX(float translationX) {
            this.translationX = translationX;
        }

        @Override
        public float getTranslationY() {
            return translationY;
        }

        @Override
        public void setTranslationY(float translationY) {
            this.translationY = translationY;
        }
    }
}
