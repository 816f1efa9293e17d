/*
 * A single instance from getInstance keeps one BindingConnection per ConnectionKey in bindings,
 * and lock guards that map and the connection sets changed here. bindService either starts a
 * binding or adds the caller to an existing one. unbindService removes the caller and unbinds once
 * no caller is left. Bind timeouts arrive as message 1 on the main looper and are passed to their
 * ServiceDeathRecipient.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Shares one BindingConnection among the clients of the same ConnectionKey: the first binds, later
 * ones join it, and the binding is dropped when its last connection leaves. A bind that neither
 * connects nor disconnects within timeout is taken as disconnected.
 */
public final class ConnectionManager implements Handler.Callback {
    /**
     * Created lazily under instanceLock; the Context of the first call is the one kept, and
     * contexts passed later are ignored.
     */
    private static ConnectionManager instance;
    private static final Object instanceLock = new Object();

    public final Context context;
    public final ConnectionTracker tracker;
    public final Handler handler;
    public final long timeout = 5000L;
    public final Object lock = new Object();
    public final HashMap bindings = new HashMap();

    public ConnectionManager(Context context) {
        // The application context is kept when there is one, so the long-lived singleton does not
        // hold a shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Built on the main looper, so handleMessage, and with it every timeout, runs on the main
        // thread.
        this.handler = new Handler(this.context.getMainLooper(), this);
        // Double-checked lazy creation: the shared tracker is read, then created under
        // ConnectionTracker.lock only if no other thread has created it yet.
        ConnectionTracker connectionTracker = ConnectionTracker.instance;
        if (connectionTracker == null) {
            synchronized (ConnectionTracker.lock) {
                if (ConnectionTracker.instance == null) {
                    ConnectionTracker.instance = new ConnectionTracker();
                }
                connectionTracker = ConnectionTracker.instance;
            }
        }
        this.tracker = connectionTracker;
    }

    public static ConnectionManager getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new ConnectionManager(context);
            }
            return instance;
        }
    }

    // A joining connection is told at once when the binding is already connected.
    public ConnectionResult bindService(ConnectionKey key, ServiceConnection connection, String tag, Executor executor) {
        synchronized (lock) {
            BindingConnection binding = (BindingConnection) bindings.get(key);
            if (binding == null) {
                binding = new BindingConnection(this, key);
                // The map is keyed and valued by the same connection, so a caller that binds twice
                // is stored only once.
                binding.connections.put(connection, connection);
                bindings.put(key, binding);
                return binding.bindService(tag, executor);
            }
            binding.connections.put(connection, connection);
            // In state 1 the joining caller gets onServiceConnected at once, while still holding
            // lock, with the stored component and binder. In state 2 the binding binds again and
            // its result is returned. Any other state returns SUCCESS and leaves the pending bind
            // to report.
            if (binding.state == 1) {
                connection.onServiceConnected(binding.componentName, binding.binder);
            } else if (binding.state == 2) {
                return binding.bindService(tag, executor);
            }
            return ConnectionResult.SUCCESS;
        }
    }

    public void unbindService(ConnectionKey key, ServiceConnection connection) {
        synchronized (lock) {
            BindingConnection binding = (BindingConnection) bindings.get(key);
            // An unknown key or a connection that was never added is ignored, so unbinding twice
            // does nothing.
            if (binding == null || binding.connections.remove(connection) == null) {
                return;
            }
            if (binding.connections.isEmpty()) {
                bindings.remove(key);
                // The entry leaves bindings in any case, but unbindService runs only if the
                // binding was actually bound.
                if (binding.bound) {
                    binding.unbindService();
                }
            }
        }
    }

    // Cancels the pending bind timeout of connection.
    public void removeConnection(BindingConnection connection) {
        // Timeout messages carry the deathRecipient as obj, so only this connection's pending
        // timeout is removed; nothing happens when there is no deathRecipient.
        if (connection.deathRecipient != null) {
            handler.removeMessages(1, connection.deathRecipient);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any other what returns false, leaving the message to the Handler.
        if (msg.what == 1) {
            ((ServiceDeathRecipient) msg.obj).onTimeout();
            return true;
        }
        return false;
    }
}
