package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Holds a dialog while it is shown; a dismiss drops it and marks the owner dismissed.
 */
public class DialogOwner {
    public Dialog dialog;
    public boolean dismissed;

    public void onDismiss(DialogInterface dialogInterface) {
        dismissed = true;
        dialog = null;
    }
}
