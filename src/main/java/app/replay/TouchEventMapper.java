package app.replay;

import android.view.MotionEvent;

/**
 * Turns a touch into an rrweb mouse interaction: down is TouchStart (7), up TouchEnd (9) and
 * cancel TouchCancel (10); other actions map to nothing.
 */
public final class TouchEventMapper {
    /** rrweb's pointer type of a touch. */
    public static final int POINTER_TYPE_TOUCH = 2;

    private TouchEventMapper() {
    }

    /** Screen coordinates, like the captured root's position (its location on screen). */
    public static float getX(MotionEvent event) {
        return event.getRawX();
    }

    public static float getY(MotionEvent event) {
        return event.getRawY();
    }

    public static MouseInteractionEvent toInteractionEvent(MotionEvent event, long timestamp, long seq) {
        int type;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                type = 7;
                break;
            case MotionEvent.ACTION_UP:
                type = 9;
                break;
            case MotionEvent.ACTION_CANCEL:
                type = 10;
                break;
            default:
                return null;
        }
        PointerEvent pointer = new PointerEvent(TouchPointIds.current(), type, (int) getX(event), (int) getY(event),
                EventSource.MouseInteraction.getCode(), POINTER_TYPE_TOUCH);
        return new MouseInteractionEvent(pointer, timestamp, seq);
    }
}
