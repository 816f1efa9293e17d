package unnamed;

/**
 * Told when a camera transition of the location layer (owner) has finished; like a cancelled
 * one, it resets the layer's camera animations from the map's current camera position, facing
 * north in mode 36.
 */
public final class PlayerListenerHolder {
    public final LocationEngineHolder owner;

    public PlayerListenerHolder(LocationEngineHolder owner) {
        this.owner = owner;
    }

    public void onResult(int code) {
        owner.resultHandler.handle(owner.plugin.binding.current(), code == 36);
    }

    /** Resets the camera animations to start from a camera position. */
    public interface ResetHandler {
        void handle(Object cameraPosition, boolean northUp);
    }

    /** The map as the location layer sees it: its current camera position. */
    public interface CameraBinding {
        Object current();
    }

    /** The map the location layer belongs to. */
    public static final class MapPlugin {
        public final CameraBinding binding;

        public MapPlugin(CameraBinding binding) {
            this.binding = binding;
        }
    }
}
