/*
 * Maps each MaskLevel ordinal to a fixed case number (LIGHT 1, MEDIUM 2, CONSERVATIVE 3) for
 * ViewCache's switch. This ties the switch to the constants and not to their ordinal positions.
 */
package app.replay;

import com.amplitude.android.sessionreplay.config.MaskLevel;

public abstract class MaskLevelSwitchMap {
    public static final int[] $SwitchMap$com$amplitude$android$sessionreplay$config$MaskLevel;

    static {
        // Slots that receive no assignment stay 0, and ViewCache's switch sends 0 to its default
        // branch.
        int[] mapping = new int[MaskLevel.values().length];
        try {
            mapping[MaskLevel.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            mapping[MaskLevel.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            mapping[MaskLevel.CONSERVATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        $SwitchMap$com$amplitude$android$sessionreplay$config$MaskLevel = mapping;
    }
}
