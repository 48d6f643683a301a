// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.unit;

public final class DensityKt {
    private DensityKt() {
    }

    /** A value object: two densities with the same numbers are equal. */
    public static Density Density(float density, float fontScale) {
        return new DensityImpl(density, fontScale);
    }

    private record DensityImpl(float density, float fontScale) implements Density {
        @Override
        public float getDensity() {
            return density;
        }

        @Override
        public float getFontScale() {
            return fontScale;
        }
    }
}
