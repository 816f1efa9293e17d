package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.List;

public final class ServiceIntents {
    private ServiceIntents() {
    }

    /**
     * The intent that binds key's service: its component, else its action in its package. With
     * dynamic lookup the serving component is looked up now and named in the intent; none found
     * fails with SERVICE_MISSING (1).
     */
    public static Intent buildIntent(Context context, ConnectionKey key) throws ServiceBindException {
        if (key.component != null) {
            return new Intent().setComponent(key.component);
        }
        Intent intent = new Intent(key.action).setPackage(key.packageName);
        if (key.useDynamicLookup) {
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
            if (services.isEmpty()) {
                throw new ServiceBindException(new ConnectionResult(1, null, "Dynamic lookup for intent failed for action: " + key.action));
            }
            ServiceInfo serviceInfo = services.get(0).serviceInfo;
            intent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
        }
        return intent;
    }
}
