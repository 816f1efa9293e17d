/*
 * Static helpers that build an Android MessagingStyle message and attach a MIME-typed Uri to it.
 * withData returns the value of setData, which is the same message.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

public abstract class NotificationMessages {

    public static Notification.MessagingStyle.Message newMessage(CharSequence text, long timestamp,
            CharSequence sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

    public static Notification.MessagingStyle.Message withData(Notification.MessagingStyle.Message message,
            String mimeType, Uri uri) {
        return message.setData(mimeType, uri);
    }
}
