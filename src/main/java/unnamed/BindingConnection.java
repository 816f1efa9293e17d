/*
 * Tracks one service binding for a ConnectionKey and passes its connect and disconnect events on
 * to the ServiceConnections registered in connections. bindService builds the intent, binds
 * through the manager's tracker and schedules a timeout message. The Android callbacks then update
 * binder, state and generation under the manager's lock, copy the registered pairs and deliver
 * them outside the lock. state is set to 3 while binding, 1 once connected, and 2 after a failure,
 * disconnect or unbind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class BindingConnection implements ServiceConnection {
    public final ConnectionManager manager;
    public final ConnectionKey key;
    /**
     * Keys and values are both ServiceConnections; delivery goes to the value, and only while the
     * key still maps to that same instance.
     */
    public final HashMap connections;
    public int state;
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;
    /**
     * Incremented under manager.lock on each connect and disconnect; the delivery loops compare it
     * with the value they started from and stop on a mismatch.
     */
    public int generation;
    public ServiceDeathRecipient deathRecipient;

    public BindingConnection(ConnectionManager manager, ConnectionKey key) {
        this.manager = manager;
        this.generation = 0;
        this.key = key;
        this.connections = new HashMap();
        this.state = 2;
    }

    public final ConnectionResult bindService(String tag, Executor executor) {
        Intent intent;
        try {
            // A ServiceBindException carries the ConnectionResult to return, and state stays
            // unchanged.
            intent = ServiceIntents.buildIntent(this.manager.context, this.key);
        } catch (ServiceBindException e) {
            return e.result;
        }
        this.state = 3;
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        // On API 31 and above, the VM policy is replaced by one adjusted through
        // StrictModePolicies for the bind call; the finally block restores the saved policy on
        // every path.
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.VmPolicy.Builder builder = StrictModePolicies.applyTo(new StrictMode.VmPolicy.Builder(vmPolicy));
            StrictMode.setVmPolicy(builder.build());
        }
        try {
            ConnectionManager connectionManager = this.manager;
            ConnectionTracker connectionTracker = connectionManager.tracker;
            Context context = connectionManager.context;
            ConnectionKey connectionKey = this.key;
            boolean bind = connectionTracker.bind(context, tag, intent, this, executor);
            this.bound = bind;
            if (bind) {
                ServiceDeathRecipient recipient = new ServiceDeathRecipient(connectionKey, this);
                this.deathRecipient = recipient;
                ConnectionManager timeoutManager = this.manager;
                // Message 1, carrying the death recipient, is posted to the manager's handler
                // after manager.timeout has passed.
                timeoutManager.handler.sendMessageDelayed(timeoutManager.handler.obtainMessage(1, recipient), timeoutManager.timeout);
                return ConnectionResult.SUCCESS;
            }
            this.state = 2;
            try {
                ConnectionManager unbindManager = this.manager;
                // A failed bind is still passed to unbind; an IllegalArgumentException from it is
                // ignored, so the failure result is still returned.
                unbindManager.tracker.unbind(unbindManager.context, this);
            } catch (IllegalArgumentException ignored) {
            }
            return new ConnectionResult(16, null, null);
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled as a disconnect, so registered connections get
        // onServiceDisconnected and generation advances.
        onServiceDisconnected(componentName);
    }

    // Callbacks run outside the lock; a newer generation stops the delivery.
    public final void dispatchDisconnected(ArrayList list, int expectedGeneration, ComponentName componentName) {
        ArrayList arrayList = list;
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object item = arrayList.get(index);
            index++;
            Map.Entry entry = (Map.Entry) item;
            Object current;
            Object expected;
            synchronized (this.manager.lock) {
                // Example: delivery starts at generation 5; if a connect arrives meanwhile and
                // generation becomes 6, the loop returns before the next entry.
                if (this.generation != expectedGeneration) {
                    return;
                }
                current = this.connections.get(entry.getKey());
                expected = entry.getValue();
            }
            // The identity check skips entries whose key was removed, or registered again with
            // another connection, after the copy was made.
            if (current == expected) {
                ((ServiceConnection) entry.getValue()).onServiceDisconnected(componentName);
            }
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ConnectionManager connectionManager = this.manager;
        int currentGeneration;
        ArrayList arrayList;
        synchronized (connectionManager.lock) {
            connectionManager.removeConnection(this);
            this.binder = iBinder;
            this.componentName = componentName;
            this.state = 1;
            currentGeneration = this.generation + 1;
            this.generation = currentGeneration;
            // The pairs are copied under the lock so that the callbacks below run without holding
            // it.
            arrayList = new ArrayList(this.connections.size());
            for (Map.Entry entry : (Set<Map.Entry>) this.connections.entrySet()) {
                arrayList.add(new AbstractMap.SimpleImmutableEntry((ServiceConnection) entry.getKey(), (ServiceConnection) entry.getValue()));
            }
        }
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            Map.Entry entry = (Map.Entry) arrayList.get(index);
            Object current;
            Object expected;
            synchronized (this.manager.lock) {
                if (this.generation != currentGeneration) {
                    return;
                }
                current = this.connections.get(entry.getKey());
                expected = entry.getValue();
            }
            if (current == expected) {
                ((ServiceConnection) entry.getValue()).onServiceConnected(componentName, iBinder);
            }
        }
    }

    public final void unbindService() {
        ConnectionManager connectionManager = this.manager;
        synchronized (connectionManager.lock) {
            connectionManager.removeConnection(this);
        }
        // The finally block clears bound and sets state to 2 even if unbind throws, and that
        // exception still propagates.
        try {
            ConnectionManager unbindManager = this.manager;
            unbindManager.tracker.unbind(unbindManager.context, this);
        } finally {
            this.bound = false;
            this.state = 2;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ConnectionManager connectionManager = this.manager;
        int currentGeneration;
        ArrayList arrayList;
        synchronized (connectionManager.lock) {
            connectionManager.removeConnection(this);
            this.binder = null;
            this.componentName = componentName;
            this.state = 2;
            currentGeneration = this.generation + 1;
            this.generation = currentGeneration;
            arrayList = new ArrayList(this.connections.size());
            for (Map.Entry entry : (Set<Map.Entry>) this.connections.entrySet()) {
                arrayList.add(new AbstractMap.SimpleImmutableEntry((ServiceConnection) entry.getKey(), (ServiceConnection) entry.getValue()));
            }
        }
        // Unlike onServiceConnected, delivery here goes through dispatchDisconnected, which
        // applies the same generation and identity checks.
        dispatchDisconnected(arrayList, currentGeneration, componentName);
    }
}
