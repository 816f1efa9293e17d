/*
 * Bundles many small callbacks into one ObjectFunction class: caseId picks a body in invoke, arg1
 * and arg2 hold the captured values, and for cases 0 through 9 invoke's argument is the
 * MethodChannel.Result that gets the reply. Most map bodies reach the map through the controller
 * of a ChannelHandlerImpl held in arg1. They reply with success or with a coded error such as
 * INVALID_ARGUMENT. Other bodies configure the HTTP client through ClientConfigs, start an offline
 * file task on a new thread, or hand off to RecorderWrapper, where the three values mean different
 * things.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import com.selrinor.record.RecorderWrapper;
import com.selrinor.record.record.model.RecordConfig;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.style.light.Light;
import org.maplibre.android.style.light.Position;

public final class CapturingFunction implements ObjectFunction {

    /**
     * Selects the body in invoke: values 0 to 10 each have their own case, and any other value
     * runs answerStart.
     */
    public final int caseId;

    /**
     * Types depend on caseId: for cases 2 through 6, 8 and 9, arg1 is the ChannelHandlerImpl and
     * arg2 is the request data; a wrong pairing fails with ClassCastException at the casts in
     * invoke.
     */
    public final Object arg1;
    public final Object arg2;

    /**
     * Fixes caseId to 7, so invoke sends the header map and the pair list to ClientConfigs.
     */
    public CapturingFunction(ChannelHandlerImpl apiDispatcher, Map map, List list) {
        this.caseId = 7;
        this.arg1 = map;
        this.arg2 = list;
    }

    /**
     * The caller must pass values whose runtime types match the casts of the case that i selects.
     */
    public CapturingFunction(int i, Object o1, Object o2) {
        this.caseId = i;
        this.arg1 = o1;
        this.arg2 = o2;
    }

    // Runs the body selected by caseId with the captured arg1 and arg2.
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {

            case 0: {
                MethodChannel.Result result = (MethodChannel.Result)obj;
                OfflineOperations pluginHolder = (OfflineOperations) arg1;
                // getClass() on a null result throws NullPointerException before any work starts;
                // every Result case opens with this call.
                result.getClass();
                Context context = pluginHolder.context;
                // The offline manager comes from the context stored in the OfflineOperations held
                // by arg1, and arg2 is the file path.
                OfflineManager manager = OfflineManager.Companion.getInstance(context);
                MergeRegionsCallback callback = new MergeRegionsCallback(result);
                File file = new File((String)this.arg2);
                // The file task runs on its own thread with result in a MergeRegionsCallback, so
                // this case returns before the task finishes.
                new Thread(new OfflineFileTask(file, manager, callback)).start();

                return Unit.INSTANCE;
            }

            case 1:
                Long maxRequests = (Long) arg1;
                Long maxRequestsPerHost = (Long) arg2;
                MethodChannel.Result limitsResult = (MethodChannel.Result)obj;
                limitsResult.getClass();

                // A null limit stays unset; a given limit must lie within 1..Integer.MAX_VALUE, so
                // maxRequests 0 or 3000000000 replies INVALID_ARGUMENT and nothing is changed.
                if (maxRequests != null && (maxRequests < 1L || maxRequests > Integer.MAX_VALUE)) {
                    limitsResult.error("INVALID_ARGUMENT", ClientConfigs.rangeMessage("maxRequests", maxRequests), null);
                } else {
                    // Checked only after maxRequests passes, so at most one error is reported per
                    // call.
                    if (maxRequestsPerHost != null && (maxRequestsPerHost < 1L || maxRequestsPerHost > Integer.MAX_VALUE)) {
                        limitsResult.error("INVALID_ARGUMENT", ClientConfigs.rangeMessage("maxRequestsPerHost", maxRequestsPerHost), null);
                    } else {
                        // Both limits, either of which may be null, go into an
                        // HttpRequestTransformer built with selector 1, and updateConfig receives
                        // limitsResult for the reply.
                        ClientConfigs.updateConfig(new HttpRequestTransformer(1, maxRequests, maxRequestsPerHost), limitsResult);
                    }
                }
                return Unit.INSTANCE;

            case 2:
            {
                MethodChannel.Result callback = (MethodChannel.Result)obj;
                ParamTypeA params = (ParamTypeA) arg2;
                ChannelHandlerImpl apiDispatcher = (ChannelHandlerImpl) this.arg1;
                callback.getClass();
                // No reply is sent here; result goes to controller.dispatch along with the
                // parameters.
                apiDispatcher.controller.dispatch(params, callback);
                return Unit.INSTANCE;
            }
            case 3: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                ObjectFunction callback = (ObjectFunction) arg2;
                ChannelHandlerImpl apiDispatcher = (ChannelHandlerImpl) this.arg1;
                result.getClass();
                // The nested callback is reached only while the controller has a map attached.
                if (apiDispatcher.controller.map != null) {
                    callback.invoke(result);
                    return Unit.INSTANCE;
                } else {
                    result.error("MAP_NOT_READY", "Map is not ready (activity may have been recreated)", null);
                    return Unit.INSTANCE;
                }
            }

            case 4:
                return setLight(obj);

            case 5:
                return moveCamera(obj);

            case 6:
                return animateCamera(obj);

            case 7:
                MethodChannel.Result headersResult = (MethodChannel.Result)obj;
                Map headers = (Map)arg1;
                List pairs = (List)arg2;
                headersResult.getClass();
                // Headers and pairs go unchecked into an HttpRequestTransformer built with
                // selector 0.
                ClientConfigs.updateConfig(new HttpRequestTransformer(0, headers, pairs), headersResult);
                return Unit.INSTANCE;

            case 8:
                return setValue(obj);

            case 9:
                MethodChannel.Result result = (MethodChannel.Result)obj;
                double[] flatLatLngs = (double[])this.arg2;
                ChannelHandlerImpl apiDispatcher = (ChannelHandlerImpl) this.arg1;
                result.getClass();

                // Validate every (lat, lng) pair before converting any of them.
                for(int i = 0; i + 1 < flatLatLngs.length; i += 2) {
                    // When rejectInvalid returns true, the case returns without replying and
                    // leaves the reply to the result passed into it.
                    LatLng latlng = Lists.latLng(flatLatLngs[i], flatLatLngs[i + 1]);
                    if (MapController.rejectInvalid(latlng, result)) {
                        return Unit.INSTANCE;
                    }
                }

                // The output keeps the input layout: the flat lat, lng pairs become x, y pairs in
                // logical pixels.
                double[] converted = new double[flatLatLngs.length];

                for(int i = 0; i < flatLatLngs.length; i += 2) {
                    PointF point = apiDispatcher.controller.map.projection.toScreenLocation(new LatLng(flatLatLngs[i], flatLatLngs[i + 1]));
                    // Screen pixels are divided by density, so x 540 at density 2.5 becomes 216.0.
                    converted[i] = (double)point.x / (double)apiDispatcher.controller.density;
                    converted[i + 1] = (double)point.y / (double)apiDispatcher.controller.density;
                }

                result.success(converted);
                return Unit.INSTANCE;

            case 10:
                // Recorder start: arg1 is the Context, arg2 is the RecorderWrapper and invoke's
                // argument is the RecordConfig; whatever RecorderWrapper.tryStart returns is
                // passed back.
                return tryStart(arg1, arg2, obj);

            default:
                // Any caseId outside 0..10 lands here, with the Result captured in arg1 and the
                // Throwable passed to invoke.
                return answerStart(arg1, arg2, obj);
        }
    }

    private final Object setLight(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result)obj;
        Map map = (Map)arg2;
        ChannelHandlerImpl apiDispatcher = (ChannelHandlerImpl) this.arg1;
        result.getClass();
        Style style = apiDispatcher.controller.style;
        // A style is needed and its fullyLoaded flag must be set. Otherwise STYLE_NOT_READY is sent.
        if (style != null && style.fullyLoaded) {
            // Keys are checked in the order anchor, position, color, intensity. The first bad key
            // sends INVALID_ARGUMENT and nothing changes, because the setters run only after every
            // check passes.
            Object anchorVal = map.get("anchor");
            if (anchorVal != null && !(anchorVal instanceof String)) {
                result.error("INVALID_ARGUMENT", "Invalid 'anchor' in 'light'. MapLibre Native takes constant light values only, not expressions.", null);
            } else {
                Object positionObj = map.get("position");
                List position = positionObj instanceof List ? (List)positionObj : null;
                // A missing position passes; a non-list, or a list that isn't exactly three
                // numbers, is rejected.
                if (positionObj != null && (position == null || position.size() != 3 || !(position.get(0) instanceof Number) || !(position.get(1) instanceof Number) || !(position.get(2) instanceof Number))) {
                    result.error("INVALID_ARGUMENT", "Invalid 'position' in 'light'. Expected three numbers, [radial, azimuthal, polar]. MapLibre Native takes constant light values only, not expressions.", null);
                } else {
                    Object colorObj = map.get("color");
                    if (colorObj != null && !(colorObj instanceof String)) {
                        result.error("INVALID_ARGUMENT", "Invalid 'color' in 'light'. MapLibre Native takes constant light values only, not expressions.", null);
                    } else {
                        Object intensityObj = map.get("intensity");
                        if (intensityObj != null && !(intensityObj instanceof Number)) {
                            result.error("INVALID_ARGUMENT", "Invalid 'intensity' in 'light'. MapLibre Native takes constant light values only, not expressions.", null);
                        } else {
                            // Only keys present in the map are set, so absent ones keep the
                            // light's current values.
                            Light light = apiDispatcher.controller.style.getLight();
                            if (anchorVal != null) {
                                light.setAnchor((String)anchorVal);
                            }

                            if (position != null) {
                                // Boxed numbers of any type are narrowed to float, so [1.5, 90,
                                // 60] becomes Position(1.5f, 90f, 60f).
                                Position pos = new Position(((Number)position.get(0)).floatValue(), ((Number)position.get(1)).floatValue(), ((Number)position.get(2)).floatValue());
                                light.setPosition(pos);
                            }

                            if (colorObj != null) {
                                light.setColor((String)colorObj);
                            }

                            if (intensityObj != null) {
                                light.setIntensity(((Number)intensityObj).floatValue());
                            }

                            result.success(null);
                        }
                    }
                }
            }
        } else result.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);

        return Unit.INSTANCE;
    }

    private final Object moveCamera(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result)obj;
        Operation operation = (Operation)this.arg2;
        ChannelHandlerImpl apiDispatcher = (ChannelHandlerImpl) this.arg1;
        result.getClass();
        // The operation is applied at once, scaled by the controller's density, before the reply
        // is built.
        OperationHelper.apply(operation, apiDispatcher.controller, apiDispatcher.controller.density);

        MapLibreMap map;
        CameraPosition position;
        // Without camera tracking the reply is toMap(null); with tracking it holds the map's
        // current camera position, or null when no map is attached.
        if (!apiDispatcher.controller.cameraTracking) result.success(BaseService.toMap(null));
        else {
            map = apiDispatcher.controller.map;
            if (map == null) position = null;
            else position = map.transform.getCameraPosition();

            result.success(BaseService.toMap(position));

        }


        return Unit.INSTANCE;
    }

    private final Object animateCamera(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result)obj;
        ChannelHandlerImpl apiDispatcher = (ChannelHandlerImpl) this.arg1;
        CameraChange update = (CameraChange) this.arg2;
        result.getClass();
        MapController controller = apiDispatcher.controller;
        // prepare receives result as well as the update, and only its return value decides whether
        // an animation starts.
        PreparedCameraUpdate prepareResult = controller.prepare(update, result);
        // Only a non-null camera update from prepare goes to the map. For null, no reply is sent
        // here.
        if (prepareResult != null) {
            // This method sends no reply on this path; result travels inside the
            // CancelableResultCallback.
            controller.map.animateCamera(prepareResult, new CancelableResultCallback(result));

        }

        return Unit.INSTANCE;
    }

    private final Object setValue(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result)obj;
        ChannelHandlerImpl apiDispatcher = (ChannelHandlerImpl) this.arg1;
        ItemHolder idiomaticSettings = (ItemHolder) this.arg2;
        result.getClass();
        // The value comes from the ItemHolder in arg2; if setValue throws, success(null) is never
        // reached and no reply is sent.
        apiDispatcher.controller.setValue(idiomaticSettings.value);
        result.success(null);
        return Unit.INSTANCE;
    }

    private final Object tryStart(Object obj, Object obj2, Object obj3) {
        Context context = (Context)obj;
        RecorderWrapper recorderWrapper = (RecorderWrapper)obj2;
        RecordConfig config = (RecordConfig)obj3;
        return RecorderWrapper.tryStart(context, recorderWrapper, config);
    }

    private final Object answerStart(Object obj, Object obj2, Object obj3) {
        MethodChannel.Result result = (MethodChannel.Result)obj;
        RecorderWrapper recorderWrapper = (RecorderWrapper)obj2;
        Throwable it = (Throwable)obj3;
        return RecorderWrapper.answerStart(result, recorderWrapper, it);
    }

}
