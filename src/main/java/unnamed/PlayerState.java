package unnamed;

/**
 * A camera transition of the location layer: pending while it runs, code the camera mode it
 * moves to (36: tracking with north up).
 */
public final class PlayerState {
    public boolean pending;
    public int code;
}
