/*
 * Holds a table from each CaptureType ordinal to a switch case number: VIEW_GROUP gives 1,
 * BASIC_VIEW 2, TEXTURE_VIEW 3 and SURFACE_VIEW 4, while any ordinal not set stays 0.
 */
package app.replay;

public abstract class CaptureTypeSwitchMap {

    public static final int[] $SwitchMap$app$replay$CaptureType;

    static {
        int[] iArr = new int[CaptureType.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$replay$CaptureType = iArr;
    }
}
