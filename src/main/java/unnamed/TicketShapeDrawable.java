/*
 * Draws a box with rounded or sharp corners and a triangular pointer on one side, filling one Path
 * and optionally stroking another. addShapePath picks the side from shapeCorner.value (0 left, 1
 * right, 2 top, 3 bottom). It traces the rounded outline itself, or hands off to a sharp-cornered
 * builder when radius is not positive or insetSize exceeds it. Every builder appends a closed
 * outline, pulled in by insetSize, to the Path it is given. draw only paints strokePath and
 * fillPath as they stand, stroke first and fill on top.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A box with optionally rounded corners and a triangular pointer on one of its sides, drawn
 * with a fill and an optional stroke.
 */
public final class TicketShapeDrawable extends Drawable {
    /**
     * Rectangle the outlines are traced in; its size also gives the intrinsic width and height.
     */
    public RectF bounds;
    /**
     * Horizontal extent of the pointer: its width on the top and bottom sides, its depth on the
     * left and right sides.
     */
    public float cutX;
    /**
     * Vertical extent of the pointer: its depth on the top and bottom sides, its length on the
     * left and right sides.
     */
    public float cutY;
    /**
     * Where the pointer starts along its side, counted from rect.left for top and bottom pointers
     * and from y 0, not rect.top, for left and right pointers.
     */
    public float inset;
    /**
     * Corner radius; zero or less selects the sharp-cornered builders.
     */
    public float radius;
    public Paint fillPaint;
    /**
     * The stroke is painted only when this is positive.
     */
    public float strokeWidth;
    public Paint strokePaint;
    /**
     * Neither path is built in draw; both must already hold an outline before the drawable is
     * drawn.
     */
    public Path strokePath;
    public Path fillPath;

    /**
     * Sharp box whose pointer hangs below the bottom edge; the box body ends cutY above
     * rect.bottom. With bounds (0,0,100,60), cutX 20, cutY 10, inset 30 and insetSize 4, the base
     * runs at y 46, the pointer base spans x 32 to 48, and the tip sits at (40, 52).
     */
    public final void addBottomCutPath(RectF rect, Path path, float insetSize) {
        path.moveTo(rect.left + insetSize, rect.top + insetSize);
        path.lineTo(rect.right - insetSize, rect.top + insetSize);
        float right = rect.right - insetSize;
        float bottom = rect.bottom;
        float cutY = this.cutY;
        // Straight edges move in by insetSize, the pointer base narrows by half insetSize at each
        // end, and the tip moves up by twice insetSize.
        path.lineTo(right, bottom - cutY - insetSize);
        float left = rect.left;
        float cutX = this.cutX;
        float inset = this.inset;
        float halfInset = insetSize / 2.0F;
        path.lineTo(left + cutX + inset - halfInset, rect.bottom - cutY - insetSize);
        // Tip, centred under the pointer base at rect.left + inset + cutX / 2.
        path.lineTo(cutX / 2.0F + (rect.left + inset), rect.bottom - insetSize - insetSize);
        path.lineTo(rect.left + inset + halfInset, rect.bottom - cutY - insetSize);
        path.lineTo(rect.left + inset + insetSize, rect.bottom - cutY - insetSize);
        path.lineTo(rect.left + insetSize, rect.bottom - cutY - insetSize);
        path.lineTo(rect.left + insetSize, rect.top + insetSize);
        path.close();
    }

    /**
     * Sharp box whose pointer sticks out to the left: the body's left edge is cutX in from
     * rect.left, and the tip reaches rect.left + 2 * insetSize.
     */
    public final void addLeftCutPath(RectF rect, Path path, float insetSize) {
        float cutX = this.cutX;
        path.moveTo(rect.left + cutX + insetSize, rect.top + insetSize);
        // rect.width() serves as the right edge here, which matches rect.right when rect.left is
        // 0.
        path.lineTo(rect.width() - insetSize, rect.top + insetSize);
        path.lineTo(rect.right - insetSize, rect.bottom - insetSize);
        path.lineTo(rect.left + cutX + insetSize, rect.bottom - insetSize);
        float edgeX = rect.left + cutX + insetSize;
        float cutY = this.cutY;
        float inset = this.inset;
        float halfInset = insetSize / 2.0F;
        // The edge is left at y inset + cutY - insetSize / 2, the tip is at y inset + cutY / 2,
        // and the path rejoins the edge at inset + insetSize / 2, tracing the pointer bottom to
        // top.
        path.lineTo(edgeX, cutY + inset - halfInset);
        path.lineTo(rect.left + insetSize + insetSize, cutY / 2.0F + inset);
        path.lineTo(rect.left + cutX + insetSize, inset + halfInset);
        path.lineTo(rect.left + cutX + insetSize, rect.top + insetSize);
        path.close();
    }

    /**
     * insetSize is how far the outline is pulled in from bounds, so one call can build a smaller
     * outline inside the one from another call; corners are drawn by arcTo, clockwise from the
     * top.
     */
    public final void addShapePath(ShapeCorner shapeCorner, Path path, float insetSize) {
        float inset = this.inset;
        float cutX = this.cutX;
        float cutY = this.cutY;
        float radius = this.radius;
        RectF bounds = this.bounds;
        int side = shapeCorner.value;
        // A value other than 0 to 3 appends nothing to the path.
        if (side != 0) {
            if (side != 1) {
                if (side != 2) {
                    if (side != 3) {
                        return;
                    }
                    // A zero or negative radius leaves no corners to round.
                    if (radius <= 0.0F) {
                        addBottomCutPath(bounds, path, insetSize);
                        return;
                    }
                    // An inset wider than the corner radius would cross the corners; use sharp ones.
                    if (insetSize > 0.0F && insetSize > radius) {
                        addBottomCutPath(bounds, path, insetSize);
                        return;
                    }
                    path.moveTo(bounds.left + radius + insetSize, bounds.top + insetSize);
                    path.lineTo(bounds.width() - radius - insetSize, bounds.top + insetSize);
                    float right;
                    float top;
                    // Each corner oval spans from the bounds edge minus radius to the edge minus
                    // insetSize, so it is radius - insetSize wide, which is why a larger insetSize
                    // falls back to sharp corners.
                    path.arcTo(new RectF((right = bounds.right) - radius, (top = bounds.top) + insetSize,
                            right - insetSize, top + radius), 270.0F, 90.0F);
                    // The right edge stops cutY above the bottom, where the pointer takes over.
                    path.lineTo(bounds.right - insetSize, bounds.bottom - cutY - radius - insetSize);
                    float right1;
                    float bottom;
                    path.arcTo(new RectF((right1 = bounds.right) - radius, (bottom = bounds.bottom) - radius - cutY,
                            right1 - insetSize, bottom - cutY - insetSize), 0.0F, 90.0F);
                    float tipStart = bounds.left + cutX + inset;
                    float halfInset = insetSize / 2.0F;
                    path.lineTo(tipStart - halfInset, bounds.bottom - cutY - insetSize);
                    path.lineTo(cutX / 2.0F + (bounds.left + inset), bounds.bottom - insetSize - insetSize);
                    path.lineTo(bounds.left + inset + halfInset, bounds.bottom - cutY - insetSize);
                    float left = bounds.left;
                    // With an inset smaller than the radius, the base line ends at min(radius,
                    // inset) past the left edge; for example, inset 5 and radius 8 end it 5 +
                    // insetSize in.
                    path.lineTo(Math.min(radius, inset) + left + insetSize, bounds.bottom - cutY - insetSize);
                    float left1;
                    float bottom1;
                    path.arcTo(new RectF((left1 = bounds.left) + insetSize, (bottom1 = bounds.bottom) - radius - cutY,
                            left1 + radius, bottom1 - cutY - insetSize), 90.0F, 90.0F);
                    // Up the left edge to the start of the top-left arc; the closing line comes
                    // from path.close.
                    path.lineTo(bounds.left + insetSize, bounds.top + radius + insetSize);
                    float left2;
                    float top1;
                    path.arcTo(new RectF((left2 = bounds.left) + insetSize, insetSize + (top1 = bounds.top),
                            left2 + radius, radius + top1), 180.0F, 90.0F);
                    path.close();
                    return;
                }
                // Pointer on top: the body's top edge sits cutY below bounds.top, and every
                // top-corner arc is shifted down by the same amount.
                if (radius <= 0.0F) {
                    addTopCutPath(bounds, path, insetSize);
                    return;
                }
                if (insetSize > 0.0F && insetSize > radius) {
                    addTopCutPath(bounds, path, insetSize);
                    return;
                }
                float left = bounds.left;
                // The path starts on the top edge just left of the pointer, at min(inset, radius),
                // so it begins within the rounded corner when the pointer sits that close to it.
                path.moveTo(Math.min(inset, radius) + left + insetSize, bounds.top + cutY + insetSize);
                float tipStart = bounds.left + inset;
                float halfInset = insetSize / 2.0F;
                path.lineTo(tipStart + halfInset, bounds.top + cutY + insetSize);
                // Tip of the top pointer, twice insetSize below bounds.top.
                path.lineTo(cutX / 2.0F + bounds.left + inset, bounds.top + insetSize + insetSize);
                path.lineTo(bounds.left + cutX + inset - halfInset, bounds.top + cutY + insetSize);
                path.lineTo(bounds.right - radius - insetSize, bounds.top + cutY + insetSize);
                float right;
                float top;
                path.arcTo(new RectF((right = bounds.right) - radius, (top = bounds.top) + cutY + insetSize,
                        right - insetSize, top + radius + cutY), 270.0F, 90.0F);
                path.lineTo(bounds.right - insetSize, bounds.bottom - radius - insetSize);
                float right1;
                float bottom;
                path.arcTo(new RectF((right1 = bounds.right) - radius, (bottom = bounds.bottom) - radius,
                        right1 - insetSize, bottom - insetSize), 0.0F, 90.0F);
                path.lineTo(bounds.left + radius + insetSize, bounds.bottom - insetSize);
                float left1;
                float bottom1;
                path.arcTo(new RectF((left1 = bounds.left) + insetSize, (bottom1 = bounds.bottom) - radius,
                        left1 + radius, bottom1 - insetSize), 90.0F, 90.0F);
                // The top-left arc closes the loop back at the starting point's row.
                path.lineTo(bounds.left + insetSize, bounds.top + cutY + radius + insetSize);
                float left2;
                float top1;
                path.arcTo(new RectF((left2 = bounds.left) + insetSize, (top1 = bounds.top) + cutY + insetSize,
                        left2 + radius, radius + top1 + cutY), 180.0F, 90.0F);
                path.close();
                return;
            }
            // Pointer on the right: the right edge and both right-corner ovals are shifted left by
            // cutX.
            if (radius <= 0.0F) {
                addRightCutPath(bounds, path, insetSize);
                return;
            }
            if (insetSize > 0.0F && insetSize > radius) {
                addRightCutPath(bounds, path, insetSize);
                return;
            }
            path.moveTo(bounds.left + radius + insetSize, bounds.top + insetSize);
            path.lineTo(bounds.width() - radius - cutX - insetSize, bounds.top + insetSize);
            float right;
            float top;
            path.arcTo(new RectF((right = bounds.right) - radius - cutX, (top = bounds.top) + insetSize,
                    right - cutX - insetSize, top + radius), 270.0F, 90.0F);
            float edgeX = bounds.right - cutX - insetSize;
            float halfInset = insetSize / 2.0F;
            // The pointer's y-values here are taken from inset and cutY alone, as in
            // addRightCutPath.
            path.lineTo(edgeX, inset + halfInset);
            path.lineTo(bounds.right - insetSize - insetSize, cutY / 2.0F + inset);
            path.lineTo(bounds.right - cutX - insetSize, inset + cutY - halfInset);
            path.lineTo(bounds.right - cutX - insetSize, bounds.bottom - radius - insetSize);
            float right1;
            float bottom;
            path.arcTo(new RectF((right1 = bounds.right) - radius - cutX, (bottom = bounds.bottom) - radius,
                    right1 - cutX - insetSize, bottom - insetSize), 0.0F, 90.0F);
            // No explicit line runs up the left edge; arcTo joins its start to the last point with
            // a straight line, which draws that edge before the top-left arc.
            path.lineTo(bounds.left + cutX + insetSize, bounds.bottom - insetSize);
            float left;
            float bottom1;
            path.arcTo(new RectF((left = bounds.left) + insetSize, (bottom1 = bounds.bottom) - radius,
                    left + radius, bottom1 - insetSize), 90.0F, 90.0F);
            float left1;
            float top1;
            path.arcTo(new RectF((left1 = bounds.left) + insetSize, insetSize + (top1 = bounds.top),
                    left1 + radius, radius + top1), 180.0F, 90.0F);
            path.close();
            return;
        }
        if (radius <= 0.0F) {
            addLeftCutPath(bounds, path, insetSize);
            return;
        }
        if (insetSize > 0.0F && insetSize > radius) {
            addLeftCutPath(bounds, path, insetSize);
            return;
        }
        // Pointer on the left: the body starts cutX in from bounds.left, so both left-corner ovals
        // are shifted right by cutX.
        path.moveTo(bounds.left + cutX + radius + insetSize, bounds.top + insetSize);
        path.lineTo(bounds.width() - radius - insetSize, bounds.top + insetSize);
        float right;
        float top;
        path.arcTo(new RectF((right = bounds.right) - radius, (top = bounds.top) + insetSize,
                right - insetSize, top + radius), 270.0F, 90.0F);
        path.lineTo(bounds.right - insetSize, bounds.bottom - radius - insetSize);
        float right1;
        float bottom;
        path.arcTo(new RectF((right1 = bounds.right) - radius, (bottom = bounds.bottom) - radius,
                right1 - insetSize, bottom - insetSize), 0.0F, 90.0F);
        path.lineTo(bounds.left + cutX + radius + insetSize, bounds.bottom - insetSize);
        float left;
        float bottom1;
        path.arcTo(new RectF((left = bounds.left) + cutX + insetSize, (bottom1 = bounds.bottom) - radius,
                left + radius + cutX, bottom1 - insetSize), 90.0F, 90.0F);
        float edgeX = bounds.left + cutX + insetSize;
        float halfInset = insetSize / 2.0F;
        // After the bottom-left arc, the path goes up to the pointer, out to its tip at
        // bounds.left + 2 * insetSize, and back before the top-left arc.
        path.lineTo(edgeX, cutY + inset - halfInset);
        path.lineTo(bounds.left + insetSize + insetSize, cutY / 2.0F + inset);
        path.lineTo(bounds.left + cutX + insetSize, inset + halfInset);
        path.lineTo(bounds.left + cutX + insetSize, bounds.top + radius + insetSize);
        float left1;
        float top1;
        path.arcTo(new RectF((left1 = bounds.left) + cutX + insetSize, insetSize + (top1 = bounds.top),
                left1 + radius + cutX, radius + top1), 180.0F, 90.0F);
        path.close();
    }

    /**
     * Sharp box whose pointer sticks out to the right; it mirrors addLeftCutPath, with the body's
     * right edge cutX in from rect.right and the tip at rect.right - 2 * insetSize.
     */
    public final void addRightCutPath(RectF rect, Path path, float insetSize) {
        path.moveTo(rect.left + insetSize, rect.top + insetSize);
        float width = rect.width();
        float cutX = this.cutX;
        // rect.width() is used as the right edge, as in addLeftCutPath.
        path.lineTo(width - cutX - insetSize, rect.top + insetSize);
        float edgeX = rect.right - cutX - insetSize;
        float inset = this.inset;
        float halfInset = insetSize / 2.0F;
        path.lineTo(edgeX, inset + halfInset);
        float tipX = rect.right - insetSize - insetSize;
        float cutY = this.cutY;
        // Tip, halfway down the pointer's length.
        path.lineTo(tipX, cutY / 2.0F + inset);
        path.lineTo(rect.right - cutX - insetSize, inset + cutY - halfInset);
        path.lineTo(rect.right - cutX - insetSize, rect.bottom - insetSize);
        path.lineTo(rect.left + insetSize, rect.bottom - insetSize);
        path.lineTo(rect.left + insetSize, rect.top + insetSize);
        path.close();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The stroke path goes down first so the fill painted over it leaves only the part outside
        // the fill outline visible.
        if (strokeWidth > 0.0F) {
            canvas.drawPath(strokePath, strokePaint);
        }
        canvas.drawPath(fillPath, fillPaint);
    }

    /**
     * Sharp box with the pointer on top; the body's top edge is cutY + insetSize below rect.top.
     * It starts and ends at rect.left + inset + insetSize, so close adds no extra segment.
     */
    public final void addTopCutPath(RectF rect, Path path, float insetSize) {
        float left = rect.left;
        float inset = this.inset;
        float top = rect.top;
        float cutY = this.cutY;
        path.moveTo(left + inset + insetSize, top + cutY + insetSize);
        float tipStart = rect.left + inset;
        float halfInset = insetSize / 2.0F;
        path.lineTo(tipStart + halfInset, rect.top + cutY + insetSize);
        float left1 = rect.left;
        float cutX = this.cutX;
        // Tip of the pointer, twice insetSize below rect.top and centred at rect.left + inset +
        // cutX / 2.
        path.lineTo(cutX / 2.0F + left1 + inset, rect.top + insetSize + insetSize);
        path.lineTo(rect.left + cutX + inset - halfInset, rect.top + cutY + insetSize);
        path.lineTo(rect.right - insetSize, rect.top + cutY + insetSize);
        path.lineTo(rect.right - insetSize, rect.bottom - insetSize);
        path.lineTo(rect.left + insetSize, rect.bottom - insetSize);
        path.lineTo(rect.left + insetSize, rect.top + cutY + insetSize);
        path.lineTo(rect.left + inset + insetSize, rect.top + cutY + insetSize);
        path.close();
    }

    @Override
    public final int getIntrinsicHeight() {
        // The cast truncates; a height of 59.8 reports 59.
        return (int) bounds.height();
    }

    @Override
    public final int getIntrinsicWidth() {
        return (int) bounds.width();
    }

    @Override
    public final int getOpacity() {
        // Always TRANSLUCENT, since the corners and the area around the pointer stay uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // Only forwards to Drawable; the bounds field and both paths are left as they are, so the
        // shape does not follow the new bounds.
        super.onBoundsChange(rect);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Only the fill takes the alpha; the stroke keeps its own paint alpha.
        fillPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // As with alpha, the filter reaches the fill paint but not strokePaint.
        fillPaint.setColorFilter(colorFilter);
    }
}
