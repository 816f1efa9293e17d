/*
 * Runs one map action for a platform method call, chosen by kind, on the map controller reached
 * through the plugin, and answers through the MethodChannel.Result passed to invoke. The two
 * strings change meaning by case: a source id with GeoJSON text or a URL, a layer id with the
 * layer to move it below, or a global state property name with its JSON value. The controller's
 * geoJsonData and featureHolders maps are updated along with each source change. Each case returns
 * Unit.INSTANCE when it completes normally.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonOptions;
import org.maplibre.android.style.sources.GeoJsonSource;

public final class TwoTextArgumentTask implements ObjectFunction {
   public final int kind;
   public final ChannelHandlerImpl plugin;
   public final String sourceId;
   public final String data;

   public TwoTextArgumentTask(ChannelHandlerImpl plugin, String sourceId, String data, int kind) {
      this.kind = kind;
      this.plugin = plugin;
      this.sourceId = sourceId;
      this.data = data;
   }

   @Override
   public Object invoke(Object argument) {
      int kind = this.kind;
      // found starts true and is cleared only when the style has no source with this id; updated
      // copies it only after the update steps finish without throwing, so cases 2 and 3 reply
      // false on a missing style, a missing source or a caught exception.
      boolean found = true;
      boolean updated = false;
      String data = this.data;
      String sourceId = this.sourceId;
      ChannelHandlerImpl plugin = this.plugin;
      // The argument must be a MethodChannel.Result; any other type throws ClassCastException
      // before any case runs.
      MethodChannel.Result result = (MethodChannel.Result) argument;
      switch (kind) {
         case 0:
            {
               MapController controller = plugin.controller;
               // getGeoJsonSource is given the method name and the result; when it returns null,
               // this case sends no reply of its own.
               GeoJsonSource source = controller.getGeoJsonSource(sourceId, "setGeoJsonFeature", result);
               if (source != null) {
                  JsonElement feature = null;
                  try {
                     // Text that fails to parse leaves feature null and gets the same
                     // INVALID_GEOJSON reply as JSON that is not an object.
                     feature = JsonUtils.parse(data);
                  } catch (InvalidJsonException ignored) {
                  }
                  if (feature != null && feature.isJsonObject()) {
                     JsonElement type = feature.getAsJsonObject().get("type");
                     // Only an object whose type member is the string "Feature" is accepted, so a
                     // FeatureCollection or a non-string type is rejected.
                     if (type != null && type.isJsonPrimitive() && type.getAsJsonPrimitive().isString() && "Feature".equals(type.getAsString())) {
                        try {
                           // A missing holder, a feature without an id, or an id not in indexById
                           // leaves the source unchanged, yet the call still replies success.
                           GeoJsonFeatureHolder holder = controller.getGeoJsonFeatureHolder(sourceId);
                           if (holder != null) {
                              String id = GeoJsonFeatureHolder.getId(feature);
                              Integer index;
                              if (id != null) {
                                 index = (Integer) holder.indexById.get(id);
                              } else {
                                 index = null;
                              }

                              if (index != null) {
                                 // The stored feature text at that index is replaced and the whole
                                 // holder is serialized again, so the source receives the complete
                                 // data and not only the one feature.
                                 holder.features.set(index, feature.toString());
                                 source.setGeoJson(holder.toJson());
                              }
                           }
                        } catch (Exception e) {
                           Log.e("MapLibreMapController", "setGeoJsonFeature: error updating feature in source '" + sourceId + "'", e);
                        }

                        // Also reached after a logged exception, so update failures still reply
                        // success.
                        result.success(null);
                     } else {
                        result.error("INVALID_GEOJSON", StringUtils.concat("The feature for source '", sourceId, "' is not a GeoJSON Feature."), null);
                     }
                  } else {
                     result.error("INVALID_GEOJSON", StringUtils.concat("The feature for source '", sourceId, "' is not a GeoJSON Feature."), null);
                  }
               }
               return Unit.INSTANCE;
            }
         case 1:
            {
               // Same update as the default case, but the result is passed as is instead of being
               // wrapped in ResultWrapper.
               plugin.controller.updateGeoJsonSourceAsync(sourceId, data, result);
               return Unit.INSTANCE;
            }
         case 2:
            {
               MapController controller = plugin.controller;
               // Here the style is read from the map, not from controller.style, and fullyLoaded is not
               // checked.
               Style style = controller.map.getStyle();
               if (style != null) {
                  try {
                     // A source with this id that is not a GeoJsonSource raises ClassCastException
                     // here; it is caught, logged and answered with false.
                     GeoJsonSource source = (GeoJsonSource) style.getSource(sourceId);
                     if (source != null) {
                        source.setGeoJson(data);
                        // Storing the new text and dropping the cached feature holder keeps both
                        // maps matched to what the source now holds.
                        controller.geoJsonData.put(sourceId, data);
                        controller.featureHolders.remove(sourceId);
                     } else {
                        found = false;
                     }
                     updated = found;
                  } catch (Exception e) {
                     Log.e("MapLibreMapController", "editGeoJsonSource: error updating source '" + sourceId + "'", e);
                  }
               }
               // Replies true only when the source existed and all three steps completed; example:
               // a null style replies false without logging anything.
               result.success(updated);
               return Unit.INSTANCE;
            }
         case 3:
            {
               MapController controller = plugin.controller;
               Style style = controller.map.getStyle();
               if (style != null) {
                  try {
                     GeoJsonSource source = (GeoJsonSource) style.getSource(sourceId);
                     if (source != null) {
                        // checkThread runs before the native URL call. The stored GeoJSON text is
                        // then removed because the source is now set from the URL in data, while
                        // the cached feature holder is left in place.
                        source.checkThread();
                        source.nativeSetUrl(data);
                        controller.geoJsonData.remove(sourceId);
                     } else {
                        found = false;
                     }
                     updated = found;
                  } catch (Exception e) {
                     Log.e("MapLibreMapController", "editGeoJsonUrl: error updating source '" + sourceId + "'", e);
                  }
               }
               result.success(updated);
               return Unit.INSTANCE;
            }
         case 4:
            {
               MapController controller = plugin.controller;
               // Here sourceId names the layer to move, and data names the layer to place it
               // below, or is null to put it on top.
               Style style = controller.style;
               if (style != null && style.fullyLoaded) {
                  Layer layer = style.getLayer(sourceId);
                  if (layer == null) {
                     MapController.replyLayerNotFound(result, sourceId);
                  } else if (data != null && controller.style.getLayer(data) == null) {
                     MapController.replyLayerNotFound(result, data);
                  } else if (sourceId.equals(data)) {
                     result.success(null);
                  } else {
                     // The layer is removed first, and then the same object is added back at its
                     // new position.
                     controller.style.removeLayer(layer);
                     Style currentStyle = controller.style;
                     if (data != null) {
                        currentStyle.addLayerBelow(layer, data);
                     } else {
                        currentStyle.addLayer(layer);
                     }
                     result.success(null);
                  }
               } else {
                  // Cases 4, 6 and 7 send this same reply whenever controller.style is null or not
                  // fully loaded.
                  result.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
               }
               return Unit.INSTANCE;
            }
         case 5:
            {
               MapController controller = plugin.controller;
               // As in case 0, a null source means no reply here; otherwise success is sent even
               // when the update threw and was logged.
               GeoJsonSource source = controller.getGeoJsonSource(sourceId, "setGeoJsonSource", result);
               if (source != null) {
                  try {
                     // The data is stored before source.setGeoJson runs, so the map keeps the new data
                     // even if the update throws.
                     controller.geoJsonData.put(sourceId, data);
                     controller.featureHolders.remove(sourceId);
                     source.setGeoJson(data);
                  } catch (Exception e) {
                     Log.e("MapLibreMapController", "setGeoJsonSource: error updating source '" + sourceId + "'", e);
                  }
                  result.success(null);
               }
               return Unit.INSTANCE;
            }
         case 6:
            {
               MapController controller = plugin.controller;
               Style style = controller.style;
               if (style != null && style.fullyLoaded) {
                  try {
                     GeoJsonOptions options = new GeoJsonOptions();
                     options.put("synchronousUpdate", Boolean.FALSE);
                     GeoJsonSource source = new GeoJsonSource(sourceId, data, options);
                     controller.style.addSource(source);
                     // The text is recorded only after addSource succeeds, so a failed add leaves
                     // both maps untouched.
                     controller.geoJsonData.put(sourceId, data);
                     controller.featureHolders.remove(sourceId);
                  } catch (Exception e) {
                     Log.e("MapLibreMapController", "addGeoJsonSource: error adding source '" + sourceId + "'", e);
                     // Rethrown after logging, so a failed add sends no reply from this case and
                     // the exception leaves invoke.
                     throw e;
                  }
                  result.success(null);
               } else {
                  result.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
               }
               return Unit.INSTANCE;
            }
         case 7:
            {
               MapController controller = plugin.controller;
               Style style = controller.style;
               if (style != null && style.fullyLoaded) {
                  JsonElement value;
                  try {
                     // Invalid JSON gets an INVALID_ARGUMENT reply and returns early, so the
                     // property is left unchanged.
                     value = JsonUtils.parse(data);
                  } catch (InvalidJsonException e) {
                     result.error("INVALID_ARGUMENT", StringUtils.concat("The value of global state property '", sourceId, "' is not valid JSON."), null);
                     return Unit.INSTANCE;
                  }
                  // sourceId serves as the global state property name here, and the parsed value
                  // is passed instead of the raw text.
                  controller.style.setGlobalStateProperty(sourceId, value);
                  result.success(null);
               } else {
                  result.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
               }
               return Unit.INSTANCE;
            }
         default:
            {
               // Any kind not matched above, including negative ones, lands here; the result is
               // wrapped in ResultWrapper before the asynchronous update.
               plugin.controller.updateGeoJsonSourceAsync(sourceId, data, new ResultWrapper(result));
               return Unit.INSTANCE;
            }
      }
   }
}
