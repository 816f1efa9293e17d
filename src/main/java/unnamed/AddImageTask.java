package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

/**
 * Adds an image to the style under a name: the first length bytes decoded, marked as an SDF image
 * when sdf is set, at the given pixel ratio when one is given.
 */
public final class AddImageTask implements ObjectFunction {
    public final ChannelHandlerImpl handler;
    public final String name;
    public final byte[] bytes;
    public final long length;
    public final boolean sdf;
    public final Double pixelRatio;

    public AddImageTask(ChannelHandlerImpl handler, String name, byte[] bytes, long length, boolean sdf, Double pixelRatio) {
        this.handler = handler;
        this.name = name;
        this.bytes = bytes;
        this.length = length;
        this.sdf = sdf;
        this.pixelRatio = pixelRatio;
    }

    @Override
    public Object invoke(Object obj) {
        MethodChannel.Result result = (MethodChannel.Result) obj;
        MapController controller = handler.controller;
        if (!controller.isStyleReady()) {
            MapController.replyStyleNotReady(result);
            return Unit.INSTANCE;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, Math.toIntExact(length));
        if (bitmap == null) {
            result.error("INVALID_IMAGE", "Failed to decode image bytes.", null);
            return Unit.INSTANCE;
        }
        if (pixelRatio != null) {
            bitmap.setDensity((int) Math.round(pixelRatio * DisplayMetrics.DENSITY_DEFAULT));
        }
        controller.style.addImage(name, bitmap, sdf);
        result.success(null);
        return Unit.INSTANCE;
    }
}
