package unnamed;

import android.content.ComponentName;
import android.util.Log;

/**
 * The timeout of one bind: sent to the manager's handler when the bind starts and removed when it
 * connects or disconnects. If it fires while the bind is still in progress, the binding is taken
 * as disconnected.
 */
public final class ServiceDeathRecipient {
    public final ConnectionKey key;
    public final BindingConnection connection;

    public ServiceDeathRecipient(ConnectionKey key, BindingConnection connection) {
        this.key = key;
        this.connection = connection;
    }

    public void onTimeout() {
        ComponentName componentName;
        synchronized (connection.manager.lock) {
            if (connection.deathRecipient != this || connection.state != 3) {
                return;
            }
            Log.e("ConnectionManager", "Timeout waiting for ServiceConnection callback " + key, new Exception());
            componentName = connection.componentName;
            if (componentName == null) {
                componentName = key.component;
            }
            if (componentName == null) {
                componentName = new ComponentName(key.packageName, "unknown");
            }
        }
        connection.onServiceDisconnected(componentName);
    }
}
