/*
 * An immutable value of a back gesture's state, compared and hashed by all five fields.
 */
package unnamed;

/**
 * One moment of a back gesture: the touch point, the progress from 0 to 1, the edge it started
 * from and its frame time.
 */
public final class EventState {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;
    public final long frameTimeMillis;

    public EventState(float touchX, float touchY, float progress, int swipeEdge, long frameTimeMillis) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventState)) {
            return false;
        }
        EventState state = (EventState) other;
        // Float.compare rather than == makes NaN equal to itself and 0.0 unequal to -0.0, so
        // equals stays consistent with Float.hashCode.
        return Float.compare(touchX, state.touchX) == 0 && Float.compare(touchY, state.touchY) == 0 && Float.compare(progress, state.progress) == 0 && swipeEdge == state.swipeEdge && frameTimeMillis == state.frameTimeMillis;
    }

    @Override
    public int hashCode() {
        // Each field joins as result * 31 + its hash, in declaration order, so two states that
        // differ only by swapped touchX and touchY values usually hash differently.
        int result = Float.hashCode(touchX);
        result = result * 31 + Float.hashCode(touchY);
        result = result * 31 + Float.hashCode(progress);
        result = result * 31 + swipeEdge;
        return result * 31 + Long.hashCode(frameTimeMillis);
    }

    @Override
    public String toString() {
        // Names every field in declaration order.
        return "EventState(touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + ", frameTimeMillis=" + frameTimeMillis + ")";
    }
}
