/*
 * Runs one of four map-style operations against the owner's MapController, chosen by kind, and
 * reports the outcome on the MethodChannel.Result passed to invoke. Kind 0 updates an image
 * source's picture and corners, 1 adds a raster layer, 2 removes feature state, and any other kind
 * sets feature state. Each path sends success or a coded error and returns Unit; where a helper
 * returns a rejection, this method sends nothing more.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.internal.sql.SqlTypesSupport;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.maplibre.android.geometry.LatLngQuad;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.ImageSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.VectorSource;

public final class StyleChangeTask implements ObjectFunction {
    public final int kind;
    public final ChannelHandlerImpl styleOwner;
    public final String sourceOrLayerId;
    /**
     * Meaning depends on kind: the image bytes, byte count and ImageCorners for 0; the layer
     * source id and two Doubles for 1; the feature id, state key and source layer for 2; and the
     * feature id, state map and source layer otherwise.
     */
    public final Serializable payload;
    public final Object extra;
    public final Object extra2;

    public StyleChangeTask(ChannelHandlerImpl styleOwner, String sourceOrLayerId, Serializable payload, Object obj, Object obj2, int i) {
        this.kind = i;
        this.styleOwner = styleOwner;
        this.sourceOrLayerId = sourceOrLayerId;
        this.payload = payload;
        this.extra = obj;
        this.extra2 = obj2;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        String id = this.sourceOrLayerId;
        Object secondExtra = this.extra2;
        Object firstExtra = this.extra;
        Object payloadValue = this.payload;
        ChannelHandlerImpl owner = this.styleOwner;
        switch (i) {
            case 0:
                byte[] bytes = (byte[]) payloadValue;
                final Long byteCount = (Long) firstExtra;
                final ImageCorners options = (ImageCorners) secondExtra;
                final MethodChannel.Result result = (MethodChannel.Result) argument;
                // getClass rejects a null result before any style work starts.
                result.getClass();
                final MapController mapController = owner.controller;
                Style map = mapController.style;
                // Image updates need a style that exists and is fully loaded; otherwise the call
                // ends with STYLE_NOT_READY.
                if (map != null && map.fullyLoaded) {
                    final Source source = map.getSource(id);
                    // A missing source and a source of another type both produce SOURCE_NOT_FOUND.
                    if (source instanceof ImageSource) {
                        final ImageSource imageSource = (ImageSource) source;
                        // Null corners skip validation and leave the coordinates as they are; when
                        // reportIfInvalid returns true, nothing further is sent on result here.
                        if (options == null || !MapController.reportIfInvalid(QuadConverter.toPoints(options), result)) {
                            Bitmap bitmap = null;
                            if (bytes != null) {
                                // Decoding happens before any change is applied, so an undecodable
                                // image returns INVALID_IMAGE and leaves the source's coordinates
                                // untouched.
                                bitmap = BitmapFactory.decodeByteArray(bytes, 0, BaseService.toIntChecked(byteCount.longValue()));
                                if (bitmap == null) {
                                    result.error("INVALID_IMAGE", "Failed to decode image bytes.", null);
                                    return unit;
                                }
                            }
                            if (options != null) {
                                // The new quad is also stored in imageSourceQuads under the source
                                // id after it is set on the source.
                                LatLngQuad quad = QuadConverter.toLatLngQuad(options);
                                imageSource.checkThread();
                                imageSource.nativeSetCoordinates(quad);
                                mapController.imageSourceQuads.put(id, quad);
                            }
                            // Null bytes leave the current image in place, so a call with only
                            // corners moves the image without replacing it.
                            if (bitmap != null) {
                                imageSource.checkThread();
                                imageSource.nativeSetImage(bitmap);
                            }
                            // Success is sent only after both optional updates have been applied.
                            result.success(null);
                        }
                    } else {
                        result.error("SOURCE_NOT_FOUND", Strings.concat("Image source ", id, " not found."), null);
                    }
                } else {
                    result.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                }
                return unit;
            case 1:
                String layerSourceId = (String) payloadValue;
                Double firstValue = (Double) firstExtra;
                Double secondValue = (Double) secondExtra;
                MethodChannel.Result result2 = (MethodChannel.Result) argument;
                result2.getClass();
                MapController mapController2 = owner.controller;
                // When rejectLayer returns true, nothing more is sent on result here.
                if (!mapController2.rejectLayer(id, "raster", layerSourceId, null, result2)) {
                    Float secondFloat = null;
                    // Each Double is narrowed to a Float, and null stays null; for example, 0.5
                    // becomes 0.5f.
                    Float firstFloat = firstValue == null ? null : Float.valueOf((float) firstValue.doubleValue());
                    if (secondValue != null) {
                        secondFloat = Float.valueOf((float) secondValue.doubleValue());
                    }
                    // A false return is reported as STYLE_NOT_READY; the layer is added with no
                    // before-layer features.
                    if (!mapController2.addLayer(id, layerSourceId, firstFloat, secondFloat, null, new BeforeLayerFeature[0])) {
                        result2.error("STYLE_NOT_READY", "Style is null or not fully loaded. Has onStyleLoaded() already been invoked?", null);
                    } else {
                        result2.success(null);
                    }
                }
                return unit;
            case 2:
                String featureId = (String) payloadValue;
                String stateKey = (String) firstExtra;
                String sourceLayer = (String) secondExtra;
                MethodChannel.Result result3 = (MethodChannel.Result) argument;
                result3.getClass();
                MapController mapController3 = owner.controller;
                // A state key without a feature id is rejected up front; a feature id alone, or
                // neither value, is accepted.
                if (featureId == null && stateKey != null) {
                    result3.error("INVALID_ARGUMENT", "removeFeatureState with a 'stateKey' also requires the 'featureId' that owns the key.", null);
                    return unit;
                }
                // A null source ends the call here, and nothing more is sent on result from this
                // method.
                Source featureSource = mapController3.findFeatureStateSource(id, sourceLayer, result3);
                if (featureSource == null) {
                    return unit;
                }
                boolean removed;
                // Any source that is not a VectorSource is cast to GeoJsonSource, so the lookup
                // must return one of these two types.
                if (featureSource instanceof VectorSource) {
                    VectorSource vectorSource = (VectorSource) featureSource;
                    if (featureId == null) {
                        // Vector sources require a non-null source layer, and getClass throws
                        // NullPointerException otherwise; each branch passes null for whichever of
                        // feature id and key is absent.
                        sourceLayer.getClass();
                        vectorSource.checkThread();
                        removed = vectorSource.nativeRemoveFeatureState(sourceLayer, null, null);
                    } else if (stateKey == null) {
                        sourceLayer.getClass();
                        vectorSource.checkThread();
                        removed = vectorSource.nativeRemoveFeatureState(sourceLayer, featureId, null);
                    } else {
                        sourceLayer.getClass();
                        vectorSource.checkThread();
                        removed = vectorSource.nativeRemoveFeatureState(sourceLayer, featureId, stateKey);
                    }
                } else {
                    GeoJsonSource geoJsonSource = (GeoJsonSource) featureSource;
                    if (featureId == null) {
                        // GeoJSON sources always pass a null layer and ignore sourceLayer.
                        geoJsonSource.checkThread();
                        removed = geoJsonSource.nativeRemoveFeatureState(null, null, null);
                    } else if (stateKey == null) {
                        geoJsonSource.checkThread();
                        removed = geoJsonSource.nativeRemoveFeatureState(null, featureId, null);
                    } else {
                        geoJsonSource.checkThread();
                        removed = geoJsonSource.nativeRemoveFeatureState(null, featureId, stateKey);
                    }
                }
                // A false return from the SDK is reported as FEATURE_STATE_NOT_APPLIED rather than
                // as success.
                if (removed) {
                    result3.success(null);
                } else {
                    result3.error("FEATURE_STATE_NOT_APPLIED", Strings.concat("removeFeatureState on source '", id, "' was rejected by the SDK. This usually means the source is no longer attached to the map."), null);
                }
                return unit;
            default:
                String stateFeatureId = (String) payloadValue;
                Map<String, ? extends Object> stateValues = (Map) firstExtra;
                String stateSourceLayer = (String) secondExtra;
                MethodChannel.Result result4 = (MethodChannel.Result) argument;
                result4.getClass();
                // The source lookup works as in kind 2, and a null result ends the call without a
                // further reply from here.
                Source stateSource = owner.controller.findFeatureStateSource(id, stateSourceLayer, result4);
                if (stateSource == null) {
                    return unit;
                }
                JsonObject asJsonObject;
                // The state map is turned into a JsonObject by a JsonMapper built with empty
                // creator, factory and filter lists, identity field naming, the default long
                // policy, and DOUBLE and LAZILY_PARSED_NUMBER as its number strategies.
                try {
                    FieldExcluder excluder = FieldExcluder.DEFAULT;
                    HashMap instanceCreators = new HashMap();
                    ArrayList factories = new ArrayList();
                    ArrayList hierarchyFactories = new ArrayList();
                    FieldNamingStrategy naming = FieldNamingPolicy.IDENTITY;
                    ToNumberStrategy objectToNumberStrategy = ToNumberPolicy.DOUBLE;
                    ToNumberStrategy numberToNumberStrategy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
                    ArrayDeque filters = new ArrayDeque();
                    int size = factories.size();
                    int total = hierarchyFactories.size() + size;
                    // Factories are registered in reverse order, followed by the reversed hierarchy factories
                    ArrayList allFactories = new ArrayList(total + 3);
                    allFactories.addAll(factories);
                    // With factories [A, B] and hierarchy factories [H1, H2], the list would be
                    // [B, A, H2, H1]; both lists are empty here, so it stays empty.
                    Collections.reverse(allFactories);
                    ArrayList reversedHierarchy = new ArrayList(hierarchyFactories);
                    Collections.reverse(reversedHierarchy);
                    allFactories.addAll(reversedHierarchy);
                    boolean supportsSqlTypes = SqlTypesSupport.SUPPORTS_SQL_TYPES;
                    HashMap creatorsCopy = new HashMap(instanceCreators);
                    new ArrayList(factories);
                    new ArrayList(hierarchyFactories);
                    ArrayList filterList = new ArrayList(filters);
                    asJsonObject = new JsonMapper(excluder, LongSerializationPolicy.DEFAULT, creatorsCopy, true, naming, allFactories, objectToNumberStrategy, numberToNumberStrategy, filterList).toJsonTree(stateValues).getAsJsonObject();
                } catch (IllegalArgumentException | JsonIOException unused) {
                    result4.error("INVALID_ARGUMENT", "The state for feature '" + stateFeatureId + "' on source '" + id + "' is not valid JSON: it holds a non-finite number, or a value of a type JSON cannot carry.", null);
                    return unit;
                }
                boolean state;
                if (stateSource instanceof VectorSource) {
                    VectorSource vectorStateSource = (VectorSource) stateSource;
                    // As with removal, vector sources need a non-null source layer, while GeoJSON
                    // sources get a null layer.
                    stateSourceLayer.getClass();
                    asJsonObject.getClass();
                    vectorStateSource.checkThread();
                    state = vectorStateSource.nativeSetFeatureState(stateSourceLayer, stateFeatureId, asJsonObject);
                } else {
                    GeoJsonSource geoJsonStateSource = (GeoJsonSource) stateSource;
                    asJsonObject.getClass();
                    geoJsonStateSource.checkThread();
                    state = geoJsonStateSource.nativeSetFeatureState(null, stateFeatureId, asJsonObject);
                }
                // The SDK's boolean decides between success and FEATURE_STATE_NOT_APPLIED.
                if (state) {
                    result4.success(null);
                } else {
                    result4.error("FEATURE_STATE_NOT_APPLIED", "setFeatureState for feature '" + stateFeatureId + "' on source '" + id + "' was rejected by the SDK. This usually means the source is no longer attached to the map.", null);
                }
                return unit;
        }
    }
}
