/*
 * Receives the result of listing offline regions and sends it back over a Flutter method channel.
 * Errors become an OFFLINE_DATABASE_ERROR reply, and a listed set of regions is handed with the
 * request id to OfflineRegionRegistry.sendRegions.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;

public final class ListRegionsCallback implements OfflineManager.ListOfflineRegionsCallback {
  public final MethodChannel.Result result;
  public final long requestId;

  public ListRegionsCallback(MethodChannel.Result result, long requestId) {
    this.result = result;
    this.requestId = requestId;
  }

  @Override
  public final void onError(String s) {
    MethodChannel.Result result = this.result;
    // With no channel result held there is nobody to reply to, so the error is dropped.
    if (result == null) {
      return;
    }
    result.error("OFFLINE_DATABASE_ERROR", s, null);
  }

  @Override
  public final void onList(OfflineRegion[] offlineRegions) {
    MethodChannel.Result result = this.result;
    long requestId = this.requestId;
    // The same result object is passed both directly and inside the task, together with the
    // request id.
    OfflineRegionRegistry.sendRegions(result, new OfflineRegionTask(result, offlineRegions, requestId));
  }
}
