/*
 * Adds one MapLibre style layer for a pending channel call when invoked with that call's
 * MethodChannel.Result. The layerType code picks a line, fill-extrusion, symbol, circle or fill
 * layer. Each branch runs the same steps against the owner's MapController: it validates the id,
 * source and filter, builds the properties and checks that the style is loaded. It then builds and
 * configures the layer, inserts it into the style, records the interactive id and filter, and
 * replies success. The task only carries the captured arguments, and the shared state lives in the
 * controller.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import kotlin.Unit;

import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.FillExtrusionLayer;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.SymbolLayer;

/**
 * Function object that takes the reply handle and returns Unit. The constructor only stores its
 * arguments, so all work happens in invoke, and the final fields never change afterwards.
 */
public final class LayerAddTask implements ObjectFunction {

    // 0 line, 1 fill-extrusion, 2 symbol, 3 circle, anything else fill
    public final int layerType;

    /**
     * Supplies the MapController, which is read from the owner on each invoke rather than captured
     * at construction.
     */
    public final ChannelHandlerImpl owner;
    /**
     * Id of the style source the new layer draws from; it goes straight into the layer constructor
     * and into rejectLayer.
     */
    public final String sourceId;
    public final String layerId;
    /**
     * When non-null, the new layer is inserted below the layer with this id instead of being added
     * on top.
     */
    public final String beforeLayerId;
    /**
     * Optional source layer name; null leaves the layer's source layer unset.
     */
    public final String sourceLayer;
    /**
     * Optional zoom bounds held as doubles and narrowed to float before use, so 0.1 becomes the
     * nearest float, about 0.1000000015.
     */
    public final Double minZoom;
    public final Double maxZoom;
    /**
     * Filter text checked by rejectFilter, parsed by parseFilter for the layer and stored through
     * filterValue in layerFilters.
     */
    public final String filter;
    /**
     * When true, the layer id is added to the controller's interactiveLayerIds once the layer is
     * in the style.
     */
    public final boolean interactive;
    /**
     * Raw property map that buildProperties turns into the LayerFeature array applied to the new
     * layer.
     */
    public final Map properties;

    /**
     * Arguments are stored as given; nothing is validated until invoke, where the controller
     * checks them.
     */
    public LayerAddTask(
            ChannelHandlerImpl owner,
            String sourceId,
            String layerId,
            String beforeLayerId,
            String sourceLayer,
            Double minZoom,
            Double maxZoom,
            String filter,
            boolean interactive,
            Map properties,
            int layerType) {
        this.layerType = layerType;
        this.owner = owner;
        this.sourceId = sourceId;
        this.layerId = layerId;
        this.beforeLayerId = beforeLayerId;
        this.sourceLayer = sourceLayer;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.filter = filter;
        this.interactive = interactive;
        this.properties = properties;
    }

    @Override
    public final Object invoke(Object obj) {

        // Only 0 to 3 have their own branches; any other value, negative or larger, falls through
        // to the fill branch.
        switch (this.layerType) {

            // Line layer: the type string "line" given to rejectLayer and buildProperties matches
            // the LineLayer built below.
            case 0:
                MethodChannel.Result result = (MethodChannel.Result) obj;
                MapController controller = this.owner.controller;
                String layerId = this.layerId;
                String sourceId = this.sourceId;
                String sourceLayer = this.sourceLayer;
                String filter = this.filter;
                // The checks short-circuit, so rejectFilter runs only when rejectLayer returned
                // false. On either rejection this branch stops without sending anything on result,
                // leaving any reply to those calls.
                if (!controller.rejectLayer(layerId, "line", sourceId, sourceLayer, result)
                        && !controller.rejectFilter(result, filter)) {
                    // A null array from buildProperties ends the branch the same way: no layer is
                    // built and no reply is sent from here.
                    LayerFeature[] layerFeatures =
                            controller.buildProperties(layerId, "line", properties, result);
                    if (layerFeatures != null) {
                        // Parsed once here and used for nativeSetFilter below, while layerFilters
                        // receives filterValue(filter) rather than this parsed form.
                        FilterExpression filterExpression =
                                MapController.parseFilter(filter);

                        Double d = minZoom;
                        // A null bound stays null, so its setter is skipped and the layer keeps
                        // its default; for example, 14.0 becomes 14.0f and is passed to
                        // setMinZoom.
                        Float minFloat = (d != null) ? Float.valueOf((float) d.doubleValue()) : null;

                        Double d2 = maxZoom;
                        Float maxFloat = (d2 != null) ? Float.valueOf((float) d2.doubleValue()) : null;
                        Style currentStyle = controller.style;

                        // A layer is built only when a style exists and reports fullyLoaded.
                        // Otherwise the call fails with STYLE_NOT_READY, and no layer is created,
                        // added or recorded.
                        if (currentStyle != null && currentStyle.fullyLoaded) {
                            LineLayer line0 = new LineLayer(layerId, sourceId);
                            // Properties go on first, followed by the optional settings, all
                            // before the layer joins the style.
                            line0.setProperties(layerFeatures);

                            // Each optional setting is applied only when given, leaving the
                            // layer's default otherwise. Layer.checkThread() always comes directly
                            // before each native setter; keep each pair together.
                            if (sourceLayer != null) {
                                Layer.checkThread();
                                line0.nativeSetSourceLayer(sourceLayer);
                            }
                            // minFloat goes to setMinZoom and maxFloat to setMaxZoom. Nothing here
                            // checks that the lower bound is below the upper one.
                            if (minFloat != null) {
                                line0.setMinZoom(minFloat);
                            }
                            if (maxFloat != null) {
                                line0.setMaxZoom(maxFloat);
                            }
                            if (filterExpression != null) {
                                Layer.checkThread();
                                line0.nativeSetFilter(filterExpression.toArray());
                            }

                            // Reads controller.style again, the same field that was checked for
                            // null and fullyLoaded above.
                            Style style = controller.style;
                            // A non-null beforeLayerId is passed to addLayerBelow along with the
                            // layer; otherwise the layer goes to addLayer. The id itself is not
                            // validated here.
                            if (beforeLayerId != null) {
                                style.addLayerBelow(line0, beforeLayerId);
                            } else {
                                style.addLayer(line0);
                            }
                            // The records below are written only after the add call returns, so an
                            // exception from addLayer or addLayerBelow leaves interactiveLayerIds
                            // and layerFilters untouched.
                            if (interactive) {
                                controller.interactiveLayerIds.add(layerId);
                            }
                            // The entry is written whether or not the layer is interactive, and a
                            // repeated layerId replaces the earlier filter value.
                            controller.layerFilters.put(layerId, MapController.filterValue(filter));
                            // Called after both records are updated, so it runs with the new
                            // layer's id and filter already stored.
                            controller.onLayersChanged();
                            // Success carries no payload; the caller learns only that the layer
                            // was added.
                            result.success(null);
                        } else {
                            // Logs a warning and replies with an error; the parsed filter and
                            // converted zoom bounds are discarded.
                            Log.w("MapLibreMapController", "addLineLayer: style not ready, skipping");
                            result.error("STYLE_NOT_READY",
                                    "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?",
                                    null);
                        }
                    }
                }
                break;

            // Fill-extrusion layer: the same steps as the line branch, with the type string
            // "fill-extrusion" and a FillExtrusionLayer.
            case 1:
                MethodChannel.Result result2 = (MethodChannel.Result) obj;
                MapController controller2 = this.owner.controller;
                String layerId2 = this.layerId;
                String sourceId2 = this.sourceId;
                String sourceLayer2 = this.sourceLayer;
                String filter2 = this.filter;
                // Same stop rule: a true from either check ends this branch with nothing sent on
                // result2 from here.
                if (!controller2.rejectLayer(layerId2, "fill-extrusion", sourceId2, sourceLayer2, result2)
                        && !controller2.rejectFilter(result2, filter2)) {
                    LayerFeature[] layerFeatures =
                            controller2.buildProperties(layerId2, "fill-extrusion", properties, result2);
                    if (layerFeatures != null) {
                        // The filter is parsed before the style check, just as in the line branch,
                        // and is used only if the style is ready.
                        FilterExpression filterExpression = MapController.parseFilter(filter2);
                        Double d = minZoom;
                        Float minFloat = (d != null) ? Float.valueOf((float) d.doubleValue()) : null;
                        Double d2 = maxZoom;
                        Float maxFloat = (d2 != null) ? Float.valueOf((float) d2.doubleValue()) : null;
                        Style currentStyle = controller2.style;

                        // Same readiness gate; the log message names addFillExtrusionLayer, while
                        // the error code and text match every other branch.
                        if (currentStyle != null && currentStyle.fullyLoaded) {
                            FillExtrusionLayer fill0 = new FillExtrusionLayer(layerId2, sourceId2);
                            fill0.setProperties(layerFeatures);

                            if (sourceLayer2 != null) {
                                Layer.checkThread();
                                // Each native setter is called right after Layer.checkThread, the
                                // same pairing as in the line branch.
                                fill0.nativeSetSourceLayer(sourceLayer2);
                            }
                            if (minFloat != null) fill0.setMinZoom(minFloat);
                            if (maxFloat != null) fill0.setMaxZoom(maxFloat);
                            if (filterExpression != null) {
                                Layer.checkThread();
                                fill0.nativeSetFilter(filterExpression.toArray());
                            }
                            // Insertion follows the beforeLayerId rule of the line branch.
                            Style style = controller2.style;
                            if (beforeLayerId != null) {
                                style.addLayerBelow(fill0, beforeLayerId);
                            } else {
                                style.addLayer(fill0);
                            }
                            if (interactive) {
                                controller2.interactiveLayerIds.add(layerId2);
                            }
                            // Recorded even when filter2 produced no parsed expression, so every
                            // added layer id gets a layerFilters entry.
                            controller2.layerFilters.put(layerId2, MapController.filterValue(filter2));
                            controller2.onLayersChanged();
                            // Replies only after insertion and both controller updates.
                            result2.success(null);
                        } else {
                            Log.w("MapLibreMapController", "addFillExtrusionLayer: style not ready, skipping");
                            result2.error("STYLE_NOT_READY",
                                    "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?",
                                    null);
                        }
                    }
                }
                break;

            // Symbol layer: the type string "symbol" and a SymbolLayer, with the same order of
            // steps and the same error handling.
            case 2:
                MethodChannel.Result result3 = (MethodChannel.Result) obj;
                MapController controller3 = this.owner.controller;
                String layerId3 = this.layerId;
                String sourceId3 = this.sourceId;
                String sourceLayer3 = this.sourceLayer;
                String filter3 = this.filter;
                if (!controller3.rejectLayer(layerId3, "symbol", sourceId3, sourceLayer3, result3)
                        && !controller3.rejectFilter(result3, filter3)) {
                    LayerFeature[] layerFeatures3 =
                            controller3.buildProperties(layerId3, "symbol", properties, result3);
                    // A null array means buildProperties rejected the properties, and the branch
                    // ends with no reply sent here.
                    if (layerFeatures3 != null) {
                        FilterExpression filterExpression3 =
                                MapController.parseFilter(filter3);
                        Double d3 = minZoom;
                        // For example, a maxZoom of 22.0 becomes 22.0f and is set; a null bound is
                        // kept and its setter skipped.
                        Float minF3 = (d3 != null) ? Float.valueOf((float) d3.doubleValue()) : null;
                        Double d4 = maxZoom;
                        Float maxF3 = (d4 != null) ? Float.valueOf((float) d4.doubleValue()) : null;
                        Style currentStyle = controller3.style;

                        // The style must be present and fully loaded before the SymbolLayer is
                        // created.
                        if (currentStyle != null && currentStyle.fullyLoaded) {
                            SymbolLayer sym0 = new SymbolLayer(layerId3, sourceId3);
                            sym0.setProperties(layerFeatures3);

                            if (sourceLayer3 != null) {
                                Layer.checkThread();
                                sym0.nativeSetSourceLayer(sourceLayer3);
                            }
                            if (minF3 != null) sym0.setMinZoom(minF3);
                            if (maxF3 != null) sym0.setMaxZoom(maxF3);
                            if (filterExpression3 != null) {
                                Layer.checkThread();
                                sym0.nativeSetFilter(filterExpression3.toArray());
                            }
                            Style style = controller3.style;
                            // A non-null beforeLayerId places the symbols beneath that layer;
                            // otherwise they go on top of the style.
                            if (beforeLayerId != null) {
                                style.addLayerBelow(sym0, beforeLayerId);
                            } else {
                                style.addLayer(sym0);
                            }
                            if (interactive) {
                                controller3.interactiveLayerIds.add(layerId3);
                            }

                            // Stores the filter under layerId3 for later use by the controller
                            // alongside interactiveLayerIds.
                            controller3.layerFilters.put(layerId3, MapController.filterValue(filter3));
                            controller3.onLayersChanged();
                            result3.success(null);
                        } else {
                            // The tag matches the other branches; only the method name in the
                            // message differs.
                            Log.w("MapLibreMapController", "addSymbolLayer: style not ready, skipping");
                            result3.error("STYLE_NOT_READY",
                                    "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?",
                                    null);
                        }
                    }
                }
                break;

            // Circle layer: the type string "circle" and a CircleLayer. The reply is named result5
            // but plays the same role as result in the line branch.
            case 3:
                MethodChannel.Result result5 = (MethodChannel.Result) obj;
                MapController controller4 = this.owner.controller;
                String layerId4 = this.layerId;
                String sourceId4 = this.sourceId;
                String sourceLayer4 = this.sourceLayer;
                String filter4 = this.filter;
                // Validation runs before any conversion, so a rejected call never parses the
                // filter or narrows the zoom bounds.
                if (!controller4.rejectLayer(layerId4, "circle", sourceId4, sourceLayer4, result5)
                        && !controller4.rejectFilter(result5, filter4)) {
                    LayerFeature[] layerFeatures4 =
                            controller4.buildProperties(layerId4, "circle", properties, result5);
                    if (layerFeatures4 != null) {
                        FilterExpression filterExpression4 =
                                MapController.parseFilter(filter4);
                        Double d5 = minZoom;
                        Float minF4 = (d5 != null) ? Float.valueOf((float) d5.doubleValue()) : null;
                        Double d6 = maxZoom;
                        Float maxF4 = (d6 != null) ? Float.valueOf((float) d6.doubleValue()) : null;
                        Style currentStyle = controller4.style;
                        // Same gate as the other branches: a missing or partly loaded style yields
                        // STYLE_NOT_READY.
                        if (currentStyle != null && currentStyle.fullyLoaded) {
                            CircleLayer circle0 = new CircleLayer(layerId4, sourceId4);
                            circle0.setProperties(layerFeatures4);

                            // The optional source layer, zoom bounds and filter are applied in the
                            // same order as the other branches, before insertion.
                            if (sourceLayer4 != null) {
                                Layer.checkThread();
                                circle0.nativeSetSourceLayer(sourceLayer4);
                            }
                            if (minF4 != null) circle0.setMinZoom(minF4);
                            if (maxF4 != null) circle0.setMaxZoom(maxF4);
                            if (filterExpression4 != null) {
                                Layer.checkThread();
                                circle0.nativeSetFilter(filterExpression4.toArray());
                            }
                            Style style = controller4.style;
                            if (beforeLayerId != null) {
                                style.addLayerBelow(circle0, beforeLayerId);
                            } else {
                                style.addLayer(circle0);
                            }
                            // Interactive ids are added only for layers that reached the style.
                            if (interactive) {
                                controller4.interactiveLayerIds.add(layerId4);
                            }
                            controller4.layerFilters.put(layerId4, MapController.filterValue(filter4));
                            controller4.onLayersChanged();
                            // Success is sent after onLayersChanged, so the controller's state is
                            // already updated when the caller hears back.
                            result5.success(null);
                        } else {
                            Log.w("MapLibreMapController", "addCircleLayer: style not ready, skipping");
                            result5.error("STYLE_NOT_READY",
                                    "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?",
                                    null);
                        }
                    }
                }
                break;

            // Fallback fill layer for layerType 4 and any other unmatched value, such as -1 or 7,
            // using the type string "fill" and a FillLayer.
            default:
                MethodChannel.Result result7 = (MethodChannel.Result) obj;
                MapController controller5 = this.owner.controller;
                String layerId5 = this.layerId;
                String sourceId5 = this.sourceId;
                String sourceLayer5 = this.sourceLayer;
                String filter5 = this.filter;
                // Same short-circuit validation; on rejection nothing is sent on result7 from
                // here.
                if (!controller5.rejectLayer(layerId5, "fill", sourceId5, sourceLayer5, result7)
                        && !controller5.rejectFilter(result7, filter5)) {
                    LayerFeature[] layerFeatures5 = controller5.buildProperties(layerId5, "fill", properties, result7);
                    if (layerFeatures5 != null) {
                        // Parsed filter used below only when it is non-null.
                        FilterExpression filterExpression5 = MapController.parseFilter(filter5);
                        Double d7 = minZoom;
                        Float minF5 = (d7 != null) ? Float.valueOf((float) d7.doubleValue()) : null;
                        Double d8 = maxZoom;
                        Float maxF5 = (d8 != null) ? Float.valueOf((float) d8.doubleValue()) : null;
                        Style currentStyle = controller5.style;
                        // The fill layer is created only once the style is ready; otherwise the
                        // branch replies with an error.
                        if (currentStyle != null && currentStyle.fullyLoaded) {
                            FillLayer fill1 = new FillLayer(layerId5, sourceId5);
                            fill1.setProperties(layerFeatures5);

                            if (sourceLayer5 != null) {
                                Layer.checkThread();
                                fill1.nativeSetSourceLayer(sourceLayer5);
                            }
                            if (minF5 != null) fill1.setMinZoom(minF5);
                            if (maxF5 != null) fill1.setMaxZoom(maxF5);
                            if (filterExpression5 != null) {
                                Layer.checkThread();
                                fill1.nativeSetFilter(filterExpression5.toArray());
                            }
                            Style style = controller5.style;
                            if (beforeLayerId != null) {
                                // Inserted beneath beforeLayerId when one was given, otherwise
                                // added on top.
                                style.addLayerBelow(fill1, beforeLayerId);
                            } else {
                                style.addLayer(fill1);
                            }
                            if (interactive) {
                                controller5.interactiveLayerIds.add(layerId5);
                            }
                            // Same bookkeeping as the other branches: the filter value is keyed by
                            // layer id, and then the controller is notified.
                            controller5.layerFilters.put(layerId5, MapController.filterValue(filter5));
                            controller5.onLayersChanged();
                            // Reached only after insertion and both controller updates complete
                            // without throwing.
                            result7.success(null);
                        } else {
                            Log.w("MapLibreMapController", "addFillLayer: style not ready, skipping");
                            result7.error("STYLE_NOT_READY",
                                    "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?",
                                    null);
                        }
                    }
                }
                break;
        }
        // Returned for every branch and every early stop; replies go only through the
        // MethodChannel.Result.
        return Unit.INSTANCE;
    }
}
