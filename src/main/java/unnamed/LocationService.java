package unnamed;

/** The location service's interface (IGoogleLocationManagerService). */
public interface LocationService extends RemoteProxy {
}
