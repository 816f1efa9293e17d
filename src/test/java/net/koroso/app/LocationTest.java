/*
 * Exercises the map's location support under Robolectric. This covers the platform engine over the
 * shadow LocationManager, the fused engine talking to a GoogleLocationManagerService bound for the
 * Play Services start intent, and the stale flag on the style's location source and accuracy
 * layer. Tests read what the map shows through the first feature of mapbox-location-source. Before
 * each test, ConnectionManager's static instance is cleared by reflection.
 */
package net.koroso.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.internal.GoogleLocationManagerService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineRequest;
import org.maplibre.android.location.engine.LocationEngineResult;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.maplibregl.GmsLocationSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import unnamed.ApiFeature;
import unnamed.ConnectionManager;
import unnamed.FactorySupplier;
import unnamed.LocationClient;
import unnamed.LocationEngineHolder;
import unnamed.LocationFeatureMap;
import unnamed.LocationLayerState;
import unnamed.LocationServiceClient;
import unnamed.LocationServiceTask;
import unnamed.LocationStaleNotifier;
import unnamed.MapChannels;
import unnamed.MapController;
import unnamed.RequestHolder;
import unnamed.SharedHolder;
import unnamed.ValueProvider;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // The connection manager is one per process: each test's application gets a fresh one.
    @Before
    public void freshConnectionManager() throws Exception {
        Field instance = ConnectionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Builds a Location from a provider, latitude, longitude, accuracy in metres and time in
     * milliseconds.
     */
    static Location fix(String provider, double latitude, double longitude, float accuracy, long time) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(time);
        return location;
    }

    /** What a callback was told, in order: a result's last location, or the failure's message. */
    static final class Heard implements LocationEngineCallback<LocationEngineResult> {
        final List<Object> told = new ArrayList<>();

        @Override
        public void onSuccess(LocationEngineResult result) {
            told.add(result.getLastLocation());
        }

        @Override
        public void onFailure(Exception exception) {
            told.add(exception.getMessage());
        }
    }

    static Feature shown(MapController controller) {
        // The first feature of the source the map adds under the id mapbox-location-source.
        return ((GeoJsonSource) controller.style.getSource("mapbox-location-source")).features().get(0);
    }

    static String point(MapController controller) {
        // The feature's geometry as GeoJSON text, with longitude before latitude.
        return shown(controller).geometry().toString();
    }

    GoogleLocationManagerService playServices() {
        // Installs a com.google.android.gms package at version 11717000 and binds the returned
        // service for the location start intent, so code that looks for and binds Play Services
        // reaches it.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.setLongVersionCode(11717000);
        shadowOf(app.getPackageManager()).installPackage(gms);
        GoogleLocationManagerService service = new GoogleLocationManagerService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage("com.google.android.gms"), new ComponentName("com.google.android.gms", "Location"), service);
        return service;
    }

    @Test
    public void platformLocationsReachTheMapsLocationLayer() {
        FlutterSide flutter = FlutterSide.start();
        MapController controller = flutter.activity.mapApi.controller;
        // The start's location (fused, with no Play Services here) set aside, a fresh style for
        // the platform engine's location source and layer.
        controller.locationLayer = null;
        controller.setStyle(MapChannels.EMPTY_STYLE);
        controller.requestLocation(new SharedHolder(flutter.activity));
        ShadowLocationManager manager = shadowOf(app.getSystemService(LocationManager.class));
        // The map asks for high accuracy: GPS, and network beside it.
        assertEquals(1, manager.getLocationUpdateListeners("gps").size());
        assertEquals(manager.getLocationUpdateListeners("gps"), manager.getLocationUpdateListeners("network"));
        // A GPS fix at latitude 48.5, longitude 2.25 shows up as a point with coordinates [2.25,
        // 48.5].
        manager.simulateLocation(fix("gps", 48.5, 2.25, 5f, 1000L));
        shadowOf(getMainLooper()).idle();
        assertEquals("{\"type\":\"Point\",\"coordinates\":[2.25,48.5]}", point(controller));
    }

    @Test
    public void platformEngineChoosesProvidersRemovesAndGivesTheLastLocation() {
        ShadowLocationManager manager = shadowOf(app.getSystemService(LocationManager.class));
        SharedHolder platform = new SharedHolder(app);
        SharedHolder engine = new SharedHolder(platform);
        Heard heard = new Heard();
        // Asked before any last-known location exists, the engine reports the failure message.
        platform.getLastLocation(heard);
        // network is both newer (130000 ms against 100000 ms) and more accurate (10 m against 50
        // m), so either rule would pick it.
        manager.setLastKnownLocation("gps", fix("gps", 1.0, 1.0, 50f, 100_000L));
        manager.setLastKnownLocation("network", fix("network", 3.0, 3.0, 10f, 130_000L));
        platform.getLastLocation(heard);
        assertEquals("Last location unavailable", heard.told.get(0));
        assertEquals("network", ((Location) heard.told.get(1)).getProvider());

        heard.told.clear();
        // No power selects the passive provider.
        engine.requestLocationUpdates(new LocationEngineRequest(1000L, LocationEngineRequest.PRIORITY_NO_POWER, 0f), heard, null);
        assertEquals("passive", platform.primary);
        // Added again, the same listener: one removeLocationUpdates drops every registration. Low power on
        // GPS asks for nothing more.
        engine.requestLocationUpdates(new LocationEngineRequest(1000L, LocationEngineRequest.PRIORITY_LOW_POWER, 0f), heard, null);
        assertEquals("gps", platform.primary);
        assertTrue(manager.getLocationUpdateListeners("network").isEmpty());
        manager.simulateLocation(fix("gps", 1.0, 2.0, 30f, 2000L));
        shadowOf(getMainLooper()).idle();
        // The simulated GPS fix is the first thing the callback hears, with longitude 2.0.
        assertEquals(2.0, ((Location) heard.told.get(0)).getLongitude(), 0.0);
        engine.removeLocationUpdates(heard);
        // After removal no listener is left on any provider, and removing a callback that was
        // never added does not throw.
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
        engine.removeLocationUpdates(new Heard());
        // The best enabled provider; passive when none is.
        manager.setProviderEnabled("gps", false);
        manager.setProviderEnabled("network", true);
        engine.requestLocationUpdates(new LocationEngineRequest(1000L, LocationEngineRequest.PRIORITY_LOW_POWER, 0f), heard, null);
        // With gps disabled and network enabled, low power picks network. With both disabled, even
        // high accuracy falls back to passive.
        assertEquals("network", platform.primary);
        manager.setProviderEnabled("network", false);
        engine.requestLocationUpdates(new LocationEngineRequest(1000L, LocationEngineRequest.PRIORITY_HIGH_ACCURACY, 0f), heard, null);
        assertEquals("passive", platform.primary);
    }

    @Test
    public void fusedSupportIsBuiltWhenItsClassIsThere() throws Exception {
        FlutterSide flutter = FlutterSide.start();
        // With the GMS support class present, the map's primary engine is the fused one.
        assertTrue(flutter.activity.mapApi.controller.locationEngine.primary instanceof GmsLocationSupport.FusedLocationEngine);
        // Without the class: null, and the log line.
        byte[] bytes = FactorySupplier.class.getClassLoader().getResourceAsStream("unnamed/FactorySupplier.class").readAllBytes();
        ClassLoader hiding = new ClassLoader(FactorySupplier.class.getClassLoader()) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.equals(GmsLocationSupport.class.getName())) {
                    throw new ClassNotFoundException(name);
                }
                if (!name.equals(FactorySupplier.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                // findLoadedClass hands back the copy on a later request; defining the same name
                // twice in one loader would throw a LinkageError.
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : defineClass(name, bytes, 0, bytes.length);
            }
        };
        // The copy is built with 2 through reflection in the hiding loader. Invoking it answers
        // null and logs under MapLibreLocation.
        ValueProvider supplier = (ValueProvider) hiding.loadClass(FactorySupplier.class.getName()).getConstructor(int.class).newInstance(2);
        assertNull(supplier.invoke());
        assertTrue(ShadowLog.getLogsForTag("MapLibreLocation").get(0).msg.contains("using the platform location engine"));
    }

    @Test
    public void staleLocationIsShownAndEveryListenerTold() {
        MapController controller = FlutterSide.start().activity.mapApi.controller;
        LocationEngineHolder layer = controller.locationLayer;
        // A second holder, over a feature with a null geometry and render mode 8, is registered as
        // a stale listener of the controller's layer.
        LocationFeatureMap other = new LocationFeatureMap(controller.style, "none", Feature.fromJson("{\"type\":\"Feature\",\"geometry\":null}"));
        LocationEngineHolder listening = new LocationEngineHolder(new LocationLayerState(other, 8), null, null);
        layer.staleListeners.add(new LocationStaleNotifier(listening));
        // Marking the layer stale sets its state, writes true to the stale property on the source
        // feature, hides the accuracy layer, and passes the flag on to the listener.
        new LocationStaleNotifier(layer).setStale(true);
        assertTrue(layer.state.stale);
        assertEquals("true", ((GeoJsonSource) controller.style.getSource("mapbox-location-source")).features().get(0).getProperty("mapbox-property-location-stale").toString());
        assertEquals("none", controller.style.getLayer("mapbox-location-accuracy-layer").getVisibility());
        assertTrue(listening.state.stale);
        assertTrue(((Feature) other.feature).getProperty("mapbox-property-location-stale").getAsBoolean());
        // Render mode 8 leaves the accuracy layer as it is.
        layer.state.renderMode = 8;
        new LocationStaleNotifier(layer).setStale(false);
        // Clearing stale resets the property and the listener, but the accuracy layer stays
        // hidden.
        assertFalse(((Feature) layer.state.featureMap.feature).getProperty("mapbox-property-location-stale").getAsBoolean());
        assertEquals("none", controller.style.getLayer("mapbox-location-accuracy-layer").getVisibility());
        assertFalse(listening.state.stale);
    }

    @Test
    public void playServicesUpdatesGoAsTheTransactionsTheCodeWrites() throws Exception {
        GoogleLocationManagerService service = playServices();
        MapController controller = FlutterSide.start().activity.mapApi.controller;
        // Idling lets the start's location request reach the bound service.
        shadowOf(getMainLooper()).idle();
        // The map's request at the start, without callback support: 59.
        GoogleLocationManagerService.Call first = service.calls.get(0);
        assertEquals(59, first.code);
        // The first call records operation 1 and the map's high-accuracy priority.
        assertEquals(1, first.operation);
        assertEquals(LocationRequest.PRIORITY_HIGH_ACCURACY, first.request.getPriority());
        // A fix at latitude 10, longitude 20 shows as the point [20.0, 10.0].
        service.reportLocation(fix("fused", 10.0, 20.0, 3f, 5000L));
        shadowOf(getMainLooper()).idle();
        assertEquals("{\"type\":\"Point\",\"coordinates\":[20.0,10.0]}", point(controller));

        // The same listener again through a new holder: the registration is reused.
        LocationServiceClient client = ((GmsLocationSupport.FusedLocationEngine) controller.locationEngine.primary).client;
        // The map's registered client is the single value in the secondary engine's map. A new
        // holder around its listener makes a second request of that same listener.
        LocationClient registered = (LocationClient) ((Map) controller.locationEngine.secondary).values().iterator().next();
        RequestHolder old = registered.holder;
        LocationClient again = new LocationClient(new RequestHolder(old.listener, getMainLooper(), "LocationCallback"));
        LocationServiceTask reused = new LocationServiceTask();
        new SharedHolder(14, again, first.request).accept(client, reused);
        // The repeat still sends 59 with the first registration. The client's holder is replaced
        // by the new one, the old holder's token is cleared, and the task succeeds.
        assertEquals(59, service.calls.get(1).code);
        assertSame(first.registration, service.calls.get(1).registration);
        assertSame(again.holder, registered.holder);
        assertNull(old.token);
        assertTrue(reused.isSuccessful());
        // A feature of version 0 is no support; version 1 sends 88, replacing the registration.
        client.availableFeatures = new ApiFeature[] {new ApiFeature("location_updates_with_callback", 0)};
        new SharedHolder(14, again, first.request).accept(client, new LocationServiceTask());
        assertEquals(59, service.calls.get(2).code);
        client.availableFeatures = new ApiFeature[] {new ApiFeature("location_updates_with_callback", 1)};
        LocationServiceTask replaced = new LocationServiceTask();
        new SharedHolder(14, again, first.request).accept(client, replaced);
        GoogleLocationManagerService.Call last = service.calls.get(3);
        // Transaction 88 carries the first registration as previous and a new one as current, and
        // the service is then left holding one registration.
        assertEquals(88, last.code);
        assertSame(first.registration, last.previous);
        assertFalse(first.registration == last.registration);
        assertEquals(1, service.registrations.size());
        assertTrue(replaced.isSuccessful());
    }

    @Test
    public void theLocationIsOnTheStyleAndGoesStaleWithoutFixes() throws Exception {
        GoogleLocationManagerService service = playServices();
        FlutterSide flutter = FlutterSide.start();
        MapController controller = flutter.activity.mapApi.controller;
        shadowOf(getMainLooper()).idle();
        service.reportLocation(fix("fused", 10.0, 20.0, 3f, 5000L));
        // Half the stale time passes after the first fix, and then the app's own style is set.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MapController.STALE_MILLIS / 2));
        // The app's own style: the location goes on it, with the point it had.
        flutter.map(MapChannels.STYLE_API, "setStyle", "{\"version\":8,\"sources\":{\"w\":{\"type\":\"geojson\",\"data\":{\"type\":\"FeatureCollection\",\"features\":[]}}},"
                + "\"layers\":[{\"id\":\"water\",\"type\":\"fill\",\"source\":\"w\"}]}");
        // The location source and accuracy layer come after the style's own ids, and the earlier
        // point is kept.
        assertEquals(List.of("w", "mapbox-location-source"), flutter.map(MapChannels.STYLE_API, "getSourceIds").get(0));
        assertEquals(List.of("water", "mapbox-location-accuracy-layer"), flutter.map(MapChannels.STYLE_API, "getLayerIds").get(0));
        assertEquals("{\"type\":\"Point\",\"coordinates\":[20.0,10.0]}", point(controller));
        service.reportLocation(fix("fused", 11.0, 21.0, 3f, 20000L));
        // The stale time after the first fix, half of it after the second: still fresh.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MapController.STALE_MILLIS / 2));
        assertEquals("{\"type\":\"Point\",\"coordinates\":[21.0,11.0]}", point(controller));
        assertFalse(shown(controller).getProperty("mapbox-property-location-stale").getAsBoolean());
        // A full stale period with no fix marks the location stale and hides the accuracy layer;
        // the next fix clears the flag and shows the layer again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MapController.STALE_MILLIS));
        assertTrue(shown(controller).getProperty("mapbox-property-location-stale").getAsBoolean());
        assertEquals("none", controller.style.getLayer("mapbox-location-accuracy-layer").getVisibility());
        service.reportLocation(fix("fused", 12.0, 22.0, 3f, 40000L));
        shadowOf(getMainLooper()).idle();
        assertFalse(shown(controller).getProperty("mapbox-property-location-stale").getAsBoolean());
        assertEquals("visible", controller.style.getLayer("mapbox-location-accuracy-layer").getVisibility());
    }
}
