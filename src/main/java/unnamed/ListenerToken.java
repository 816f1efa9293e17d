package unnamed;

/** Names one listener of one type; registrations with the service are kept by it. */
public final class ListenerToken {
    public final Object listener;
    public final String type;

    public ListenerToken(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    // The tag the service knows the registration by: the type and the listener's identity.
    public String getTag() {
        return type + "@" + System.identityHashCode(listener);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListenerToken)) {
            return false;
        }
        ListenerToken token = (ListenerToken) other;
        return listener == token.listener && type.equals(token.type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
