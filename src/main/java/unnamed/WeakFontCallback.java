/*
 * Receives a loaded Typeface for a font target that is held only weakly. It optionally re-weights
 * the typeface, then posts a TypefaceTask to the target's view so the typeface is applied on that
 * view's thread.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class WeakFontCallback extends CoroutineUtils {
    public final WeakReference viewRef;
    public final int weight;
    public final int style;

    public WeakFontCallback(FontTarget fontTarget, int weight, int style) {
        this.viewRef = new WeakReference(fontTarget);
        this.weight = weight;
        this.style = style;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        WeakReference weakReference = this.viewRef;
        FontTarget fontTarget = (FontTarget) weakReference.get();
        // If the target has been garbage collected, the typeface is dropped without effect.
        if (fontTarget != null) {
            // A weight of -1 leaves the typeface unchanged; otherwise, on API 28 and later, the
            // requested weight is applied and the italic bit of style is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.weight != -1) {
                typeface = Typeface.create(typeface, this.weight, (this.style & Typeface.ITALIC) != 0);
            }
            fontTarget.view.post(new TypefaceTask(0, weakReference, typeface));
        }
    }
}
