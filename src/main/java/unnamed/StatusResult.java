package unnamed;

import com.google.android.gms.common.api.Status;

/** The error a task fails with when its status is not a success; it carries the status. */
public final class StatusResult extends Exception {
    public final Status status;

    public StatusResult(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }
}
