package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.TextView;

/**
 * What the snapshot's attribution layout is chosen from: the snapshot, the scaled logo and helmet,
 * both measured texts and the margin.
 */
public final class AttributionMetrics {
    public Bitmap snapshot;
    public Bitmap logo;
    public Bitmap helmet;
    public TextView longText;
    public TextView shortText;
    public float margin;
    public boolean useShortText;

    // The text's top-left corner when it sits one margin in from the bottom-right corner.
    public static PointF computeAnchor(Bitmap snapshot, TextView text, float margin) {
        return new PointF(snapshot.getWidth() - text.getMeasuredWidth() - margin, snapshot.getHeight() - margin - text.getMeasuredHeight());
    }
}
