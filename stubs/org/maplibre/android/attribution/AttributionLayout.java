// Stand-in for MapLibre Native's AttributionLayout, the place of a snapshot's attribution: the logo
// to draw (or none), the text's top-left corner (none when no text fits) and whether the short text
// is used.
package org.maplibre.android.attribution;

import android.graphics.Bitmap;
import android.graphics.PointF;

public final class AttributionLayout {
    public final Bitmap logo;
    public final PointF anchorPoint;
    public final boolean shortText;

    public AttributionLayout(Bitmap logo, PointF anchorPoint, boolean shortText) {
        this.logo = logo;
        this.anchorPoint = anchorPoint;
        this.shortText = shortText;
    }
}
