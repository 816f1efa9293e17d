/*
 * Routes offline-map method calls from one channel to a single OfflineOperations holder built from
 * the context, handing each call's result along so the holder or a CapturingFunction answers it.
 * register attaches a new handler to the channel on the given messenger. onMethodCall picks the
 * operation by method name, reads its arguments, and answers unknown names with notImplemented.
 */
package unnamed;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * The offline regions and the HTTP request limits on their method channel: each method is the
 * plugin's call of that name, with the call's named arguments (ids and sizes as numbers).
 */
public final class OfflineChannel implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "org.maplibre.maplibregl/offline";

    /**
     * Created once per handler, so every call on this channel shares this holder and its context.
     */
    public final OfflineOperations holder;

    public OfflineChannel(Context context) {
        this.holder = new OfflineOperations(context);
    }

    public static void register(Context context, BinaryMessenger messenger) {
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler(new OfflineChannel(context));
    }

    // A whole-number argument as a Long (the codec gives Integer for small values); null if absent.
    private static Long number(MethodCall call, String key) {
        Number value = call.argument(key);
        // longValue widens Integer and Long alike; an id of 5 that arrives as Integer becomes 5L.
        return value == null ? null : value.longValue();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "downloadRegion":
                holder.downloadRegion((Map) call.argument("definition"), (Map) call.argument("metadata"), result);
                break;
            case "listRegions":
                holder.listRegions(result);
                break;
            case "regionStatus":
                // The id must be present, since the returned Long is unboxed for the holder's long
                // parameter.
                holder.regionStatus(number(call, "id"), result);
                break;
            case "updateMetadata":
                holder.updateMetadata(number(call, "id"), (Map) call.argument("metadata"), result);
                break;
            case "deleteRegion":
                holder.deleteRegion(number(call, "id"), result);
                break;
            case "resumeDownload":
                holder.resumeDownload(number(call, "id"), result);
                break;
            case "mergeOfflineDatabase":
                // The path argument is passed as it came; CapturingFunction case 0 with the holder
                // does the merge and answers through result.
                new CapturingFunction(0, holder, call.argument("path")).invoke(result);
                break;
            case "resetDatabase":
                holder.resetDatabase(result);
                break;
            case "clearAmbientCache":
                holder.clearAmbientCache(result);
                break;
            case "invalidateAmbientCache":
                holder.invalidateAmbientCache(result);
                break;
            case "setMaximumAmbientCacheSize":
                holder.setMaximumAmbientCacheSize(number(call, "size"), result);
                break;
            case "setHttpLimits":
                // number yields null for an absent limit; both values go to CapturingFunction case
                // 1, which answers through result.
                new CapturingFunction(1, number(call, "maxRequests"), number(call, "maxRequestsPerHost")).invoke(result);
                break;
            default:
                result.notImplemented();
        }
    }
}
