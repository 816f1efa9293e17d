package unnamed;

/**
 * Base of the system bar controllers: light status and navigation bar styling. Its one
 * implementation passes kind 17.
 */
public abstract class SystemBarController {
    public SystemBarController(int kind) {
    }

    public abstract void setLightStatusBar(boolean enable);

    public abstract void setLightNavigationBar(boolean enable);
}
