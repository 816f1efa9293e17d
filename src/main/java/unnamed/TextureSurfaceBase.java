package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.TextureView;

/**
 * The map renderer over a TextureView: it keeps the surface it was last handed to draw on.
 */
public class TextureSurfaceBase {
    public TextureView textureView;
    public boolean translucent;
    public Surface surface;

    public TextureSurfaceBase(Context context, String name) {
    }

    public void onSurfaceCreated(Surface surface) {
        this.surface = surface;
    }
}
