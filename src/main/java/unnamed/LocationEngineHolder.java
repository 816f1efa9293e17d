package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The map's location layer: its state, who is told when it turns stale, and its camera. */
public final class LocationEngineHolder {
    public final LocationLayerState state;
    public final CopyOnWriteArrayList staleListeners = new CopyOnWriteArrayList();
    public final PlayerListenerHolder.ResetHandler resultHandler;
    public final PlayerListenerHolder.MapPlugin plugin;

    public LocationEngineHolder(LocationLayerState state, PlayerListenerHolder.ResetHandler resultHandler, PlayerListenerHolder.MapPlugin plugin) {
        this.state = state;
        this.resultHandler = resultHandler;
        this.plugin = plugin;
    }
}
