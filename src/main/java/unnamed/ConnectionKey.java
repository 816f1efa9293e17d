package unnamed;

import android.content.ComponentName;

import java.util.Objects;

/**
 * Which service a binding is for: a component, or a start action in a package, looked up when
 * binding if useDynamicLookup is set. Equal keys share one BindingConnection.
 */
public final class ConnectionKey {
    public final String action;
    public final String packageName;
    public final ComponentName component;
    public final boolean useDynamicLookup;

    public ConnectionKey(String action, String packageName, ComponentName component, boolean useDynamicLookup) {
        this.action = action;
        this.packageName = packageName;
        this.component = component;
        this.useDynamicLookup = useDynamicLookup;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectionKey)) {
            return false;
        }
        ConnectionKey key = (ConnectionKey) other;
        return Objects.equals(action, key.action) && Objects.equals(packageName, key.packageName)
                && Objects.equals(component, key.component) && useDynamicLookup == key.useDynamicLookup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, packageName, component, useDynamicLookup);
    }

    @Override
    public String toString() {
        return action == null ? String.valueOf(component) : action;
    }
}
