package unnamed;

/**
 * Base of the system bar controllers: light status and navigation bar styling. kind tells the
 * implementations apart.
 */
public abstract class uc {
    public final int kind;

    public uc(int kind) {
        this.kind = kind;
    }

    public abstract void setLightStatusBar(boolean enable);

    public abstract void setLightNavigationBar(boolean enable);
}
