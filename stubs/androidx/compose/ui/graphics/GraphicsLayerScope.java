// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.graphics;

public interface GraphicsLayerScope {
    float getAlpha();

    void setAlpha(float alpha);

    float getTranslationX();

    void setTranslationX(float translationX);

    float getTranslationY();

    void setTranslationY(float translationY);
}
