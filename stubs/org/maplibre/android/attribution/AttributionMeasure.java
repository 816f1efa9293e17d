// Stand-in for MapLibre Native's AttributionMeasure, what a snapshot's attribution layout is chosen
// from: the snapshot, the scaled logo and small logo (the helmet), both measured texts and the
// margin.
package org.maplibre.android.attribution;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.TextView;

public final class AttributionMeasure {
    public Bitmap snapshot;
    public Bitmap logo;
    public Bitmap logoSmall;
    public TextView textView;
    public TextView textViewShort;
    public float margin;
    public boolean shorterText;

    // The text's top-left corner when it sits one margin in from the bottom-right corner.
    public static PointF calculateAnchor(Bitmap snapshot, TextView text, float margin) {
        return new PointF(snapshot.getWidth() - text.getMeasuredWidth() - margin, snapshot.getHeight() - margin - text.getMeasuredHeight());
    }
}
