package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * Where a snapshot's attribution goes: the logo to draw (or none), the text's top-left corner (none
 * when no text fits) and whether the short text is used.
 */
public final class AttributionPlacement {
    public final Bitmap logo;
    public final PointF anchorPoint;
    public final boolean shortText;

    public AttributionPlacement(Bitmap logo, PointF anchorPoint, boolean shortText) {
        this.logo = logo;
        this.anchorPoint = anchorPoint;
        this.shortText = shortText;
    }
}
