/*
 * Exercises the location-service client parts without a real service process: binder stubs, a
 * service binding, client classes and parcelables. Binder stubs get hand-built parcels from
 * call(), an interface token followed by parcelables, and must complete or fail a
 * LocationServiceTask. A BindingConnection is checked against a stopped package and against
 * fan-out to many ServiceConnections, including one that kills the binding while being told.
 * Clients are checked for the interfaces and constants they report, and parcelables are written
 * and read back through roundTrip(). A SharedHolder is checked for which waiting tasks a
 * dispatched result reaches.
 */
package unnamed;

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
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.SparseArray;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    /**
     * Binder interface descriptors; attachInterface keys a local object by one of them so
     * asInterface can find that same object again.
     */
    private static final String LOCATION = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    private static final String TELEMETRY = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the descriptor token first, then each value in order; Binder.transact rewinds the
     * data to position 0 before onTransact, so no rewind is needed here.
     */
    static Parcel call(String descriptor, android.os.Parcelable... values) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        for (android.os.Parcelable value : values) {
            ParcelUtils.writeParcelable(data, value);
        }
        return data;
    }

    @Test
    public void statusCallbacksCompleteTheirTasks() throws Exception {
        LocationServiceTask settings = new LocationServiceTask();
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // transact returns true when the stub handled the code; this stub accepts the
        // settings-callback token with code 1.
        assertTrue(new LocationStatusStub(0, settings).transact(1, call("com.google.android.gms.location.internal.ISettingsCallbacks", new SettingsResult(new Status(0)), new ExtraParcel(extras)), null, 0));
        // The task's result is a holder wrapping the SettingsResult; status code 0 reads as
        // success.
        assertTrue(((SettingsResultHolder) settings.getResult()).result.status.isSuccess());

        LocationServiceTask located = new LocationServiceTask();
        LocationStatusStub stub = new LocationStatusStub(1, located);
        Location location = new Location("fused");
        location.setLatitude(7.5);
        // This stub does not handle code 2: transact returns false and the task stays open, so
        // only code 1 completes it.
        assertFalse(stub.transact(2, call("com.google.android.gms.location.internal.ILocationStatusCallback", Status.RESULT_SUCCESS, location), null, 0));
        assertFalse(located.isComplete());
        assertTrue(stub.transact(1, call("com.google.android.gms.location.internal.ILocationStatusCallback", Status.RESULT_SUCCESS, location), null, 0));
        // The Location survives the parcel trip; its latitude 7.5 comes back as the task's result.
        assertEquals(7.5, ((Location) located.getResult()).getLatitude(), 0.0);
        // A failed status fails the task with it.
        LocationServiceTask failed = new LocationServiceTask();
        new LocationStatusStub(1, failed).transact(1, call("com.google.android.gms.location.internal.ILocationStatusCallback", new Status(8, "no fix"), null), null, 0);
        // The task's exception is a StatusResult carrying the same status code, 8.
        assertEquals(8, ((StatusResult) failed.getException()).status.getStatusCode());
    }

    @Test
    public void bindingRefusesStoppedPackagesAndTellsEveryWaitingConnection() {
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "org.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        // FLAG_STOPPED on the installed app is what makes binding to its component refused.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        ConnectionManager manager = new ConnectionManager(app);
        BindingConnection binding = new BindingConnection(manager, new ConnectionKey(null, null, new ComponentName(stopped.packageName, "S"), false));
        // The refusal comes back as a result with error code 16, and nothing reaches the shadow's
        // bound connections.
        assertEquals(16, binding.bindService("tag", null).errorCode);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // The first told of the connection drops it: the other hears only the disconnect.
        List<String> told = new ArrayList<>();
        ComponentName name = new ComponentName("p", "S");
        for (int i = 0; i < 2; i++) {
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder service) {
                    told.add("connected");
                    if (told.size() == 1) {
                        binding.onBindingDied(componentName);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    told.add("disconnected");
                }
            };
            // Registered straight into the map the binding tells, so both connections hear each
            // event.
            binding.connections.put(connection, connection);
        }
        binding.onServiceConnected(name, new Binder());
        // Trace: connection 1 hears connected (size 1) and calls onBindingDied, both then hear
        // disconnected, and connection 2 is never told connected in this round.
        assertEquals(Arrays.asList("connected", "disconnected", "disconnected"), told);
        // The connections stay registered after the binding died: this connect reaches both
        // (connected 1 + 2 = 3), and the disconnect reaches both (2 + 2 = 4).
        binding.onServiceConnected(name, new Binder());
        binding.onServiceDisconnected(name);
        assertEquals(3, told.stream().filter("connected"::equals).count());
        assertEquals(4, told.stream().filter("disconnected"::equals).count());
        // Unbinding what is not bound is quiet.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        binding.unbindService();
        assertFalse(binding.bound);
    }

    @Test
    public void clientsGiveTheirInterfacesAndClearTheirCaches() {
        LocationServiceClient location = new LocationServiceClient(app, getMainLooper(), new ClientSettings("t"), null, null);
        Binder local = new Binder();
        BinderSession session = new BinderSession(local, LOCATION, 1);
        // attachInterface makes queryLocalInterface return the session for LOCATION, so
        // asInterface gives back that same object.
        local.attachInterface(session, LOCATION);
        assertSame(session, location.asInterface(local));
        // A bare Binder has no local interface, so asInterface wraps it in a new BinderSession
        // carrying the LOCATION descriptor.
        assertEquals(LOCATION, ((BinderSession) location.asInterface(new Binder())).descriptor);
        assertNull(location.asInterface(null));
        assertEquals("com.google.android.location.internal.GoogleLocationManagerService.START", location.getStartServiceAction());
        assertEquals(11717000, location.getMinApkVersion());

        TelemetryServiceClient telemetry = new TelemetryServiceClient(app, getMainLooper(), null, new TelemetryOptions(), null, null);
        ClientTelemetryServiceProxy proxy = new ClientTelemetryServiceProxy(local, TELEMETRY, 0);
        // attachInterface replaces the Binder's earlier owner and descriptor, so from here the
        // same Binder matches only TELEMETRY.
        local.attachInterface(proxy, TELEMETRY);
        assertSame(proxy, telemetry.asInterface(local));
        assertEquals(TELEMETRY, ((ClientTelemetryServiceProxy) telemetry.asInterface(new Binder())).descriptor);
        assertEquals(TELEMETRY, telemetry.getServiceDescriptor());
        assertEquals("com.google.android.gms.common.telemetry.service.START", telemetry.getStartServiceAction());
        assertEquals(203400000, telemetry.getMinApkVersion());
        assertEquals("CLIENT_TELEMETRY", telemetry.getFeatures()[0].name);

        location.pendingRequests.put("a", 1);
        location.pendingCallbacks.put("b", 2);
        location.pendingListeners.put("c", 3);
        // clearCaches empties all three pending maps together.
        location.clearCaches();
        assertTrue(location.pendingRequests.isEmpty() && location.pendingCallbacks.isEmpty() && location.pendingListeners.isEmpty());
    }

    /**
     * Writes with flags 0, rewinds to position 0, then reads through the given creator; without
     * the rewind the creator would start reading after the written data.
     */
    static Object roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void parcelsRoundTrip() {
        // The two flags differ, so swapping them on the read side would fail the asserts.
        ItemListParcel items = (ItemListParcel) roundTrip(new ItemListParcel(new ArrayList<>(Arrays.asList("x", "y")), false, true), ItemListParcel.CREATOR);
        assertEquals(Arrays.asList("x", "y"), items.items);
        assertFalse(items.firstFlag);
        assertTrue(items.secondFlag);

        SparseArray array = new SparseArray();
        array.put(3, new ItemListParcel(new ArrayList<>(Arrays.asList("z")), true, false));
        // A null value under key 9 comes back as a key with a null entry, not dropped.
        array.put(9, null);
        SparseArray read = ((SparseArrayParcelable) roundTrip(new SparseArrayParcelable(array), SparseArrayParcelable.CREATOR)).array;
        assertEquals(2, read.size());
        assertEquals(Arrays.asList("z"), ((ItemListParcel) read.get(3)).items);
        assertTrue(((ItemListParcel) read.get(3)).firstFlag);
        // Keys come back in ascending order, so key 9 sits at index 1 after key 3.
        assertEquals(9, read.keyAt(1));
        assertNull(read.valueAt(1));
    }

    @Test
    public void resultsReachAllOrOnlyTheMarkedCallers() {
        SharedHolder waiting = new SharedHolder(20);
        LocationServiceTask marked = new LocationServiceTask();
        LocationServiceTask unmarked = new LocationServiceTask();
        ((java.util.Map) waiting.secondary).put(marked, true);
        ((java.util.Map) waiting.secondary).put(unmarked, false);
        // With false only tasks marked true fail with the status; the unmarked task stays open.
        waiting.dispatchResult(false, new Status(7, "lost"));
        assertEquals(7, ((StatusResult) marked.getException()).status.getStatusCode());
        assertFalse(unmarked.isComplete());
        // With true every still-open task gets the status, so the unmarked one now fails with code
        // 13; the marked one was already complete.
        waiting.dispatchResult(true, new Status(13));
        assertEquals(13, ((StatusResult) unmarked.getException()).status.getStatusCode());
    }
}
