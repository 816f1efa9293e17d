package unnamed;

/**
 * A camera change as the animating calls of the map channel receive it.
 */
public interface CameraChange extends Operation {
}
