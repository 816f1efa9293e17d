// Stand-in for MapLibre Native's offline download error (org.maplibre.android.offline): why a
// resource could not be downloaded ("NotFound", "Server", "Connection" or "Other") and the message.
package org.maplibre.android.offline;

public final class OfflineRegionError {
    private final String reason;
    private final String message;

    public OfflineRegionError(String reason, String message) {
        this.reason = reason;
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }
}
