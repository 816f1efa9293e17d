// Stand-in for the Play Services location service on the far side of the binder
// (IGoogleLocationManagerService): it reads the calls it is sent (59 a location update operation,
// 88 a registration with a status callback, 7 the last location), keeps the registrations, tells
// each call's callback its success, and sends the locations it is given to every registration.
package com.google.android.gms.location.internal;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleLocationManagerService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    private static final int OBJECT_HEADER = 20293;

    /** One call as read: its code, the operation (1 add, 2 remove), request and registrations. */
    public static final class Call {
        public final int code;
        public final int operation;
        public final LocationRequest request;
        public final IBinder registration;
        public final IBinder previous;
        public final IBinder resultCallback;

        Call(int code, int operation, LocationRequest request, IBinder registration, IBinder previous, IBinder resultCallback) {
            this.code = code;
            this.operation = operation;
            this.request = request;
            this.registration = registration;
            this.previous = previous;
            this.resultCallback = resultCallback;
        }
    }

    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    public final Map<IBinder, Call> registrations = Collections.synchronizedMap(new LinkedHashMap<>());
    public volatile Location lastLocation;

    public GoogleLocationManagerService() {
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 59: {
                Call call = readUpdateData(data);
                record(call);
                writeNoException(reply);
                sendStatus(call.resultCallback);
                return true;
            }
            case 88: {
                Call receiver = readReceiver(data);
                LocationRequest request = data.readInt() == 0 ? null : LocationRequest.CREATOR.createFromParcel(data);
                IBinder statusCallback = data.readStrongBinder();
                Call call = new Call(88, 1, request, receiver.registration, receiver.previous, statusCallback);
                record(call);
                writeNoException(reply);
                sendStatus(statusCallback);
                return true;
            }
            case 7: {
                calls.add(new Call(7, 0, null, null, null, null));
                writeNoException(reply);
                if (reply != null) {
                    Location location = lastLocation;
                    if (location == null) {
                        reply.writeInt(0);
                    } else {
                        reply.writeInt(1);
                        location.writeToParcel(reply, 0);
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    // Sends location to every registration (ILocationCallback transaction 1, a list of locations).
    public void reportLocation(Location location) throws RemoteException {
        // Locations come only from this method, unlike Play Services, which takes them from the
        // device's location providers, so call 7 answers with the last location passed here or
        // none.
        lastLocation = location;
        List<IBinder> targets;
        synchronized (registrations) {
            targets = new ArrayList<>(registrations.keySet());
        }
        for (IBinder target : targets) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(target.getInterfaceDescriptor());
                parcel.writeTypedList(Collections.singletonList(location));
                target.transact(1, parcel, null, FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
        }
    }

    private void record(Call call) {
        calls.add(call);
        if (call.previous != null) {
            registrations.remove(call.previous);
        }
        if (call.registration == null) {
            return;
        }
        if (call.operation == 1) {
            registrations.put(call.registration, call);
        } else if (call.operation == 2) {
            registrations.remove(call.registration);
        }
    }

    private static void writeNoException(Parcel reply) {
        if (reply != null) {
            reply.writeNoException();
        }
    }

    private static void sendStatus(IBinder callback) throws RemoteException {
        if (callback == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(callback.getInterfaceDescriptor());
            parcel.writeInt(1);
            // Every call is answered with a success status here, whatever it asks for; Play
            // Services can answer a request with a failure status instead.
            Status.RESULT_SUCCESS.writeToParcel(parcel, 0);
            callback.transact(1, parcel, null, FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    // Location update data: 1 operation, 2 the request (itself holding the LocationRequest in its
    // field 1), 3 listener, 4 callback, 6 result callback; the others (5 pending intent, 7 tag) are
    // skipped.
    private static Call readUpdateData(Parcel data) {
        int operation = 0;
        LocationRequest request = null;
        IBinder listener = null;
        IBinder callback = null;
        IBinder resultCallback = null;
        if (data.readInt() != 0) {
            int end = readObjectHeader(data);
            while (data.dataPosition() < end) {
                int header = data.readInt();
                int size = readSize(data, header);
                int start = data.dataPosition();
                switch (header & 0xFFFF) {
                    case 1:
                        operation = data.readInt();
                        break;
                    case 2: {
                        int requestEnd = readObjectHeader(data);
                        while (data.dataPosition() < requestEnd) {
                            int requestHeader = data.readInt();
                            int requestSize = readSize(data, requestHeader);
                            int requestStart = data.dataPosition();
                            if ((requestHeader & 0xFFFF) == 1) {
                                request = LocationRequest.CREATOR.createFromParcel(data);
                            }
                            data.setDataPosition(requestStart + requestSize);
                        }
                        break;
                    }
                    case 3:
                        listener = data.readStrongBinder();
                        break;
                    case 4:
                        callback = data.readStrongBinder();
                        break;
                    case 6:
                        resultCallback = data.readStrongBinder();
                        break;
                    default:
                        break;
                }
                data.setDataPosition(start + size);
            }
        }
        return new Call(59, operation, request, callback != null ? callback : listener, null, resultCallback);
    }

    // Location receiver: 2 the registration it replaces, 3 the registration; the others (1 type,
    // 4 pending intent, 5 tag) are skipped.
    private static Call readReceiver(Parcel data) {
        IBinder previous = null;
        IBinder registration = null;
        if (data.readInt() != 0) {
            int end = readObjectHeader(data);
            while (data.dataPosition() < end) {
                int header = data.readInt();
                int size = readSize(data, header);
                int start = data.dataPosition();
                switch (header & 0xFFFF) {
                    case 2:
                        previous = data.readStrongBinder();
                        break;
                    case 3:
                        registration = data.readStrongBinder();
                        break;
                    default:
                        break;
                }
                data.setDataPosition(start + size);
            }
        }
        return new Call(88, 1, null, registration, previous, null);
    }

    private static int readObjectHeader(Parcel data) {
        int header = data.readInt();
        int size = readSize(data, header);
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        return data.dataPosition() + size;
    }

    private static int readSize(Parcel data, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : data.readInt();
    }
}
