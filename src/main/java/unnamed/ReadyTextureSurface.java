/*
 * A texture-view surface that runs a given callback when its surface is created, before the base
 * class handles the new surface.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.TextureView;

public final class ReadyTextureSurface extends TextureSurfaceBase {
    public final Runnable surfaceReadyCallback;

    public ReadyTextureSurface(Context context, TextureView textureView, String name, boolean translucent, Runnable runnable) {
        super(context, name);
        this.surfaceReadyCallback = runnable;
        // These fields are assigned after the base constructor returns, so that constructor cannot
        // see them.
        this.textureView = textureView;
        this.translucent = translucent;
    }

    @Override
    public final void onSurfaceCreated(Surface surface) {
        surfaceReadyCallback.run();
        super.onSurfaceCreated(surface);
    }
}
