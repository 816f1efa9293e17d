/*
 * Supplies MapLibre's location engine backed by the Play Services fused location service.
 * createEngine builds a FusedLocationEngine whose client connects on demand:
 * requestLocationUpdates and getLastLocation go through whenConnected, which runs the call at once
 * when the client is connected and otherwise queues it with its callback and starts a connection.
 * onConnected drains the queue and runs each call, while onConnectionFailed drains it and fails
 * each callback instead. Listeners are LocationClient objects wrapping a RequestHolder that
 * carries the callback and the looper updates are delivered on.
 */
package org.maplibre.maplibregl;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineImpl;
import org.maplibre.android.location.engine.LocationEngineRequest;
import org.maplibre.android.location.engine.LocationEngineResult;

import unnamed.ClientSettings;
import unnamed.ConnectionCallbacks;
import unnamed.ConnectionResult;
import unnamed.ListenerCallbackStub;
import unnamed.ListenerRegistration;
import unnamed.ListenerToken;
import unnamed.LocationClient;
import unnamed.LocationService;
import unnamed.LocationSupport;
import unnamed.LocationServiceClient;
import unnamed.LocationServiceTask;
import unnamed.ObjectArray;
import unnamed.ParcelUtils;
import unnamed.RequestHolder;
import unnamed.RequestParcel;
import unnamed.SharedHolder;
import unnamed.Task;

/** The fused location engine: locations from the Play Services location service. */
public final class GmsLocationSupport implements LocationSupport {
    public GmsLocationSupport() {
    }

    @Override
    public LocationEngineImpl<Object> createEngine(Context context) {
        return new FusedLocationEngine(context);
    }

    /**
     * Sends the engine's calls to the location service once its client is connected; calls made
     * before that wait, and fail on their callback if the connection fails.
     */
    public static final class FusedLocationEngine implements LocationEngineImpl<Object>, ConnectionCallbacks {
        public static final String LISTENER_TYPE = "LocationCallback";
        public final LocationServiceClient client;
        /**
         * Holds waiting entries as Object[] {callback, call}, index 0 for failure reports and
         * index 1 for the deferred call; every access locks the list itself.
         */
        private final ArrayList pending = new ArrayList();

        public FusedLocationEngine(Context context) {
            // The engine is passed in both listener slots, so connection outcomes come back to
            // onConnected and onConnectionFailed here.
            this.client = new LocationServiceClient(context, Looper.getMainLooper(), new ClientSettings(context.getPackageName()), this, this);
        }

        @Override
        public Object createListener(LocationEngineCallback<LocationEngineResult> callback) {
            // A fresh listener delivers on the main looper; requestLocationUpdates rebuilds its
            // holder when a different looper is asked for.
            return new LocationClient(new RequestHolder(callback, Looper.getMainLooper(), LISTENER_TYPE));
        }

        // MapLibre's priorities as Play Services numbers them.
        public static LocationRequest toRequest(LocationEngineRequest request) {
            int priority;
            switch (request.priority) {
                case LocationEngineRequest.PRIORITY_HIGH_ACCURACY:
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
                    break;
                case LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY:
                    priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
                    break;
                case LocationEngineRequest.PRIORITY_LOW_POWER:
                    priority = LocationRequest.PRIORITY_LOW_POWER;
                    break;
                default:
                    // Any value not matched above, MapLibre's passive priority included, becomes
                    // passive.
                    priority = LocationRequest.PRIORITY_PASSIVE;
                    break;
            }
            // The interval goes in as milliseconds and displacement as the minimum update distance
            // in meters; e.g. a balanced request every 5000 ms with displacement 10 gives balanced
            // priority, 5000 ms and 10 m.
            return new LocationRequest.Builder(priority, request.interval).setMinUpdateDistanceMeters(request.displacement).build();
        }

        @Override
        public void requestLocationUpdates(LocationEngineRequest request, Object listener, Looper looper) {
            LocationClient locationClient = (LocationClient) listener;
            RequestHolder current = locationClient.getHolder();
            LocationEngineCallback<LocationEngineResult> callback = (LocationEngineCallback<LocationEngineResult>) current.listener;
            // With no callback on the holder there is nothing to report to, so no request is made.
            if (callback == null) {
                return;
            }
            // Updates reach the callback on looper: a holder on another looper is replaced.
            if (current.handler.getLooper() != looper) {
                // The holder is swapped under the listener's own lock.
                synchronized (locationClient) {
                    locationClient.holder = new RequestHolder(callback, looper, LISTENER_TYPE);
                }
            }
            LocationRequest locationRequest = toRequest(request);
            whenConnected(callback, () -> {
                LocationServiceTask task = new LocationServiceTask();
                // Only a failed registration is reported to the callback from this completion
                // listener.
                task.addCompletionListener(done -> {
                    Task result = (Task) done;
                    if (!result.isSuccessful()) {
                        callback.onFailure(result.getException());
                    }
                    return null;
                });
                new SharedHolder(14, locationClient, locationRequest).accept(client, task);
            });
        }

        // Drops the registration with the service; the listener hears nothing more.
        @Override
        public void removeLocationUpdates(Object listener) {
            if (listener == null) {
                return;
            }
            RequestHolder holder = ((LocationClient) listener).getHolder();
            ListenerToken token = holder.token;
            // Clearing happens before the early returns below, so it takes place even when the
            // service is never contacted.
            holder.clear();
            // Only a token on a connected client leads on to the service.
            if (token == null || !client.isConnected()) {
                return;
            }
            ObjectArray registrations = client.pendingListeners;
            ListenerRegistration registration;
            synchronized (registrations) {
                // Removing the token under the lock means a second removal of the same listener
                // gets null and stops at the next check.
                registration = (ListenerRegistration) registrations.remove(token);
            }
            if (registration == null) {
                return;
            }
            LocationService service = (LocationService) client.getService();
            RequestParcel removal = new RequestParcel(2, null, null, registration, null, new ListenerCallbackStub(new LocationServiceTask(), registration), token.getTag());
            Parcel data = service.obtainData();
            ParcelUtils.writeParcelable(data, removal);
            // The reply parcel is recycled unread.
            service.transact(data, 59).recycle();
        }

        @Override
        public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
            whenConnected(callback, () -> {
                LocationService service = (LocationService) client.getService();
                Parcel reply = service.transact(service.obtainData(), 7);
                Location location = (Location) ParcelUtils.readParcelable(reply, Location.CREATOR);
                reply.recycle();
                // A null location fails the callback instead of succeeding with nothing.
                if (location != null) {
                    callback.onSuccess(LocationEngineResult.create(location));
                } else {
                    callback.onFailure(new Exception("Last location unavailable"));
                }
            });
        }

        private void whenConnected(LocationEngineCallback<LocationEngineResult> callback, Runnable call) {
            if (client.isConnected()) {
                call.run();
                return;
            }
            // While disconnected, every call adds an entry and calls connect again; the next
            // onConnected runs all entries queued so far.
            synchronized (pending) {
                pending.add(new Object[] {callback, call});
            }
            client.connect();
        }

        /**
         * Copies and empties the queue under its lock, so the calls run outside the lock and
         * entries added after the copy stay queued.
         */
        private ArrayList takePending() {
            synchronized (pending) {
                ArrayList calls = new ArrayList(pending);
                pending.clear();
                return calls;
            }
        }

        @Override
        public void onConnected(Bundle connectionHint) {
            for (Object entry : takePending()) {
                ((Runnable) ((Object[]) entry)[1]).run();
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            // Each waiting call is dropped unrun, and its callback gets a failure whose message
            // includes the connection result.
            for (Object entry : takePending()) {
                ((LocationEngineCallback) ((Object[]) entry)[0]).onFailure(new Exception("Play Services location unavailable: " + result));
            }
        }
    }
}
