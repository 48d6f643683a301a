package app.replay;

public abstract class ViewTypeSwitchMap {

    public static final int[] $SwitchMap$app$replay$ViewType;

    static {
        int[] iArr = new int[CaptureType.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CaptureType viewType = CaptureType.VIEW_GROUP;
            iArr[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CaptureType viewType = CaptureType.VIEW_GROUP;
            iArr[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            CaptureType viewType = CaptureType.VIEW_GROUP;
            iArr[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$replay$ViewType = iArr;
    }
}
