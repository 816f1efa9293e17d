package unnamed;

/** Settings of a Play Services client: the name of the client it binds for (the bind's tag). */
public final class ClientSettings {
    public final String realClientName;

    public ClientSettings(String realClientName) {
        this.realClientName = realClientName;
    }
}
