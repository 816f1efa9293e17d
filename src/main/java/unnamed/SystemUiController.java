/*
 * Toggles light status-bar and light navigation-bar appearance by setting or clearing the matching
 * legacy system UI visibility flags on the window's decor view. The insets controller is fetched
 * at construction and kept, but the toggles act only through the decor view.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemUiController extends SystemBarController {
    public final WindowInsetsController insetsController;
    public final Window window;

    public SystemUiController(Window window) {
        super(17);
        this.insetsController = window.getInsetsController();
        this.window = window;
    }

    // Sets or clears a legacy system UI visibility flag; the appearance value is not used here.
    public final void setSystemUiFlag(int flag, boolean enable, int appearance) {
        if (enable) {
            View decorView = this.window.getDecorView();
            // OR-ing keeps every other flag already set on the decor view.
            decorView.setSystemUiVisibility(flag | decorView.getSystemUiVisibility());
        } else {
            View decorView = this.window.getDecorView();
            // AND with the complement clears only this flag; for example, flags 0x2010 with flag
            // 0x10 become 0x2000.
            decorView.setSystemUiVisibility(~flag & decorView.getSystemUiVisibility());
        }
    }

    @Override
    public void setLightNavigationBar(boolean enable) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, enable, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @Override
    public void setLightStatusBar(boolean enable) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, enable, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
