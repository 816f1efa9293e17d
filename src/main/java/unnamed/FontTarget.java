package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A text view waiting for a font that loads asynchronously, with the style it is shown in.
 */
public final class FontTarget {
    public final TextView view;
    public final int style;

    public FontTarget(TextView view, int style) {
        this.view = view;
        this.style = style;
    }

    public void applyTypeface(Typeface typeface) {
        view.setTypeface(typeface, style);
    }
}
