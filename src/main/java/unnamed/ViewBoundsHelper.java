/*
 * Copies a rectangle's four edges onto a view, setting its left, top, right and bottom positions.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ViewBoundsHelper {
    public static void applyBounds(View view, Rect rect) {
        view.setLeft(rect.left);
        view.setTop(rect.top);
        view.setRight(rect.right);
        view.setBottom(rect.bottom);
    }
}
