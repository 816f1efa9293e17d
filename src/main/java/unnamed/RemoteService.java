package unnamed;

/** A remote service interface reached through RemoteServiceProxy. */
public interface RemoteService extends RemoteProxy {
}
