/*
 * Connects the client to one Play Services service and tracks that connection. connect first
 * checks that the Play Services package is installed at getMinApkVersion or later, then binds
 * through the ConnectionManager using a fresh ClientConnection. That connection's callbacks store
 * the service interface and move state between connected and connecting, and they notify
 * connectionCallbacks. The fields state, service and connection are read and written under lock.
 * Each ClientConnection acts only while it is still the current connection, so callbacks from an
 * earlier bind are dropped. Subclasses supply the descriptor, start action, minimum version,
 * features and lookup mode.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * A client of one Play Services service: connect binds the service's start action in the Play
 * Services package through the shared ConnectionManager, and the bound binder becomes the service
 * interface.
 */
public abstract class GmsClient {
    public static final String GMS_PACKAGE = "com.google.android.gms";

    public final Context context;
    public final ClientSettings clientSettings;
    public final ConnectionCallbacks connectionCallbacks;
    /**
     * Receives failures from the package check and from binding; when null, failures are not
     * reported anywhere.
     */
    public final ConnectionCallbacks connectionFailedCallbacks;
    public final ConnectionManager manager;
    /**
     * Guards state, service, availableFeatures and connection; listener callbacks are always made
     * after the lock is released.
     */
    public final Object lock = new Object();
    // 1 disconnected, 2 connecting (or waiting to reconnect), 4 connected.
    public int state = 1;
    public IInterface service;
    // The features the connected service supports; null until it has told them.
    public ApiFeature[] availableFeatures;
    /**
     * The ClientConnection of the current bind; callbacks from any other instance are ignored.
     */
    public ServiceConnection connection;

    public GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionCallbacks connectionFailedCallbacks) {
        this.context = context;
        this.clientSettings = clientSettings;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedCallbacks = connectionFailedCallbacks;
        this.manager = ConnectionManager.getInstance(context);
    }

    public IInterface asInterface(IBinder binder) {
        // Wraps the binder in a BinderServiceProxy using the subclass's descriptor; a null binder
        // yields a null service, which onServiceConnected stores unchanged.
        return binder == null ? null : new BinderServiceProxy(binder, getServiceDescriptor(), 0);
    }

    // The API features this client asks the service for.
    public ApiFeature[] getFeatures() {
        return new ApiFeature[0];
    }

    public Bundle getGetServiceRequestExtraArgs() {
        return new Bundle();
    }

    // The lowest version of the Play Services package this client works with.
    public int getMinApkVersion() {
        return 0;
    }

    public String getServiceDescriptor() {
        return null;
    }

    public String getStartServiceAction() {
        return null;
    }

    // Whether the serving component is looked up when binding rather than left to the package.
    public boolean getUseDynamicLookup() {
        return false;
    }

    // Called when the service disconnects: drops what was kept for the lost connection.
    public void clearCaches() {
    }

    public void connect() {
        synchronized (lock) {
            // Only a disconnected client starts a bind, so calling this while connecting or
            // connected does nothing.
            if (state != 1) {
                return;
            }
        }
        // A failed package check is reported without touching state, so the client stays
        // disconnected and connect can be called again.
        ConnectionResult available = checkPackage();
        if (!available.isSuccess()) {
            reportFailure(available);
            return;
        }
        ConnectionKey key = new ConnectionKey(getStartServiceAction(), GMS_PACKAGE, null, getUseDynamicLookup());
        ClientConnection clientConnection = new ClientConnection();
        // Marks the client connecting and records the connection before bindService, so a callback
        // that arrives during the bind finds itself current.
        synchronized (lock) {
            state = 2;
            connection = clientConnection;
        }
        // The tag is clientSettings.realClientName when one is given, otherwise the context's
        // class name.
        String tag = clientSettings != null && clientSettings.realClientName != null ? clientSettings.realClientName : context.getClass().getName();
        ConnectionResult result = manager.bindService(key, clientConnection, tag, null);
        if (!result.isSuccess()) {
            // After a failed bind, state is reset only if this connection is still current, so a
            // newer connect is not overwritten.
            manager.unbindService(key, clientConnection);
            synchronized (lock) {
                if (connection == clientConnection) {
                    state = 1;
                    connection = null;
                }
            }
            reportFailure(result);
        }
    }

    public boolean isConnected() {
        synchronized (lock) {
            return state == 4;
        }
    }

    public IInterface getService() {
        synchronized (lock) {
            if (state != 4) {
                throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
            }
            return service;
        }
    }

    public ApiFeature[] getAvailableFeatures() {
        synchronized (lock) {
            return availableFeatures;
        }
    }

    // The Play Services package must be installed, at getMinApkVersion or later.
    private ConnectionResult checkPackage() {
        PackageInfo info;
        try {
            info = ContextHolder.of(context).context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new ConnectionResult(1, null, GMS_PACKAGE + " is not installed");
        }
        // For example, an installed version 2000 against a minimum of 2100 gives result code 2
        // with the message "com.google.android.gms 2000 is older than 2100".
        if (info.getLongVersionCode() < getMinApkVersion()) {
            return new ConnectionResult(2, null, GMS_PACKAGE + " " + info.getLongVersionCode() + " is older than " + getMinApkVersion());
        }
        return ConnectionResult.SUCCESS;
    }

    private void reportFailure(ConnectionResult result) {
        if (connectionFailedCallbacks != null) {
            connectionFailedCallbacks.onConnectionFailed(result);
        }
    }

    final class ClientConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is converted before the lock is taken, so the lock is never held during
            // proxy construction.
            IInterface serviceInterface = asInterface(binder);
            synchronized (lock) {
                if (connection != this) {
                    return;
                }
                service = serviceInterface;
                state = 4;
            }
            if (connectionCallbacks != null) {
                // onConnected is called with a null Bundle, outside the lock.
                connectionCallbacks.onConnected(null);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                if (connection != this) {
                    return;
                }
                service = null;
                // Sets state to connecting rather than disconnected, so connect stays a no-op
                // while the same connection waits to be reconnected; cached data is cleared before
                // onConnectionSuspended(1).
                state = 2;
            }
            clearCaches();
            if (connectionCallbacks != null) {
                connectionCallbacks.onConnectionSuspended(1);
            }
        }
    }
}
