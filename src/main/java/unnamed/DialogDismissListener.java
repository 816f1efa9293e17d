/*
 * Dismiss listener that forwards a dialog's dismissal to its DialogOwner.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogOwner owner;

    public DialogDismissListener(DialogOwner dialogOwner) {
        this.owner = dialogOwner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The dialog passed on is the owner's own field, not the dialogInterface argument, and
        // nothing is forwarded once that field is null.
        DialogOwner owner = this.owner;
        Dialog dialog = owner.dialog;
        if (dialog != null) {
            owner.onDismiss(dialog);
        }
    }
}
