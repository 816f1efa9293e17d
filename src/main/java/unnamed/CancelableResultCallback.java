/*
 * Adapts a Flutter MethodChannel.Result to a MapLibre cancelable callback. A finished operation
 * replies true and a cancelled one replies false.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import org.maplibre.android.maps.MapLibreMap;

public final class CancelableResultCallback implements MapLibreMap.CancelableCallback {
    public final MethodChannel.Result result;

    public CancelableResultCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onFinish() {
        result.success(Boolean.TRUE);
    }

    @Override
    public final void onCancel() {
        result.success(Boolean.FALSE);
    }
}
