package unnamed;

import android.app.PendingIntent;

/**
 * The outcome of connecting to a service: 0 success, 1 service missing, 2 service version update
 * required, 16 API unavailable (the bind was refused), with an optional resolution and message.
 */
public final class ConnectionResult {
    public static final ConnectionResult SUCCESS = new ConnectionResult(0, null, null);
    public final int errorCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int errorCode, PendingIntent resolution, String message) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.message = message;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + errorCode + ", resolution=" + resolution + ", message=" + message + "}";
    }
}
