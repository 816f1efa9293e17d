/*
 * Adds an image source from encoded bytes and four corner coordinates. The corners are validated
 * first, and the controller replies itself when they are invalid. Next the bytes are decoded, and
 * a decode failure replies INVALID_IMAGE. On success the source is added to the style and its quad
 * is recorded in imageSourceQuads under the source id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import org.maplibre.android.geometry.LatLngQuad;
import org.maplibre.android.style.sources.ImageSource;

/**
 * Adds an image source: the first length bytes decoded, drawn into the four corners.
 */
public final class AddImageSourceTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final String sourceId;
    public final byte[] bytes;
    public final long length;
    public final ImageCorners corners;

    public AddImageSourceTask(ChannelHandlerImpl handler, String sourceId, byte[] bytes, long length, ImageCorners corners) {
        this.handler = handler;
        this.sourceId = sourceId;
        this.bytes = bytes;
        this.length = length;
        this.corners = corners;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        if (MapController.reportIfInvalid(QuadConverter.toPoints(corners), result)) {
            return Unit.INSTANCE;
        }
        // Math.toIntExact throws rather than wrapping when length is beyond int range; only the
        // first length bytes of the array are decoded.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, Math.toIntExact(length));
        if (bitmap == null) {
            result.error("INVALID_IMAGE", "Failed to decode image bytes.", null);
            return Unit.INSTANCE;
        }
        LatLngQuad quad = QuadConverter.toLatLngQuad(corners);
        controller.style.addSource(new ImageSource(sourceId, quad, bitmap));
        // The quad is recorded only after the source has been added, so a failed decode leaves no
        // entry.
        controller.imageSourceQuads.put(sourceId, quad);
        result.success(null);
        return Unit.INSTANCE;
    }
}
