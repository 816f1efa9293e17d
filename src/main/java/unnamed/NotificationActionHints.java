/*
 * Provides static helpers that set an action builder's emphasis hint and style hint to 0.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationActionHints {
    public static void applyDefaultEmphasisHint(Notification.Action.Builder builder) {
        builder.setEmphasisHint(0);
    }

    public static void applyDefaultStyleHint(Notification.Action.Builder builder) {
        builder.setStyleHint(0);
    }
}
