package unnamed;

import com.google.android.gms.common.api.Status;

public final class TaskUtil {
    private TaskUtil() {
    }

    // A successful status completes the task with result; any other fails it with the status.
    public static void completeWithStatus(Status status, Object result, Task task) {
        if (status.isSuccess()) {
            task.complete(result);
        } else {
            task.complete(new StatusResult(status));
        }
    }
}
