/*
 * Static pass-throughs that set a Notification.BigPictureStyle's picture icon, content description
 * and collapsed-state picture visibility, each forwarding its argument unchanged to the matching
 * platform method.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyles {
    public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon big) {
        bigPictureStyle.bigPicture(big);
    }

    public static void setDescription(Notification.BigPictureStyle bigPictureStyle, CharSequence description) {
        bigPictureStyle.setContentDescription(description);
    }

    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean show) {
        bigPictureStyle.showBigPictureWhenCollapsed(show);
    }
}
