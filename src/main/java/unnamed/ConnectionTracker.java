/*
 * Binds to and unbinds from Android services through a BindingConnection. Binding is refused when
 * the intent names a component whose package is flagged as stopped. On API 29 and newer, the
 * executor overload of bindService is used when an executor is supplied.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();

    public final void unbind(Context context, BindingConnection bindingConnection) {
        try {
            // Unbinding a connection that is not bound, or that is already gone, raises one of the
            // caught exceptions. Those exceptions are dropped, so unbind can be called again
            // without harm.
            context.unbindService(bindingConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
        }
    }

    public final boolean bind(Context context, String tag, Intent intent, BindingConnection bindingConnection, Executor executor) {
        ComponentName component = intent.getComponent();
        boolean stopped;
        // An intent with no explicit component skips the package check and is treated as not
        // stopped.
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                stopped = (ContextHolder.of(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException unused) {
                // A package that cannot be found is treated as not stopped, so the bind is still
                // attempted.
                stopped = false;
            }
        } else {
            stopped = false;
        }
        if (stopped) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }
        // Both branches pass the same flag value; they differ only in whether callbacks go through
        // the given executor.
        return Build.VERSION.SDK_INT >= 29 && executor != null
                ? context.bindService(intent, 4225, executor, bindingConnection)
                : context.bindService(intent, bindingConnection, 4225);
    }
}
