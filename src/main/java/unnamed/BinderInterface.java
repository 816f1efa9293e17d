package unnamed;

/** A remote service interface reached through a plain BinderServiceProxy. */
public interface BinderInterface extends RemoteProxy {
}
