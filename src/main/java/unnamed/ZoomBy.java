/*
 * A camera change that zooms by an amount about a screen point, compared and hashed as a value
 * over both fields.
 */
package unnamed;

import java.util.Objects;

public final class ZoomBy implements CameraChange {
    public final double amount;
    public final ScreenPoint focus;

    public ZoomBy(double amount, ScreenPoint focus) {
        this.amount = amount;
        this.focus = focus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZoomBy)) {
            return false;
        }
        ZoomBy other = (ZoomBy) o;
        // Double.compare is used rather than ==, so a NaN amount equals NaN and 0.0 differs from
        // -0.0, which keeps equals consistent with Double.hashCode below.
        return Double.compare(amount, other.amount) == 0 && Objects.equals(focus, other.focus);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(amount);
        result = result * 31 + Objects.hashCode(focus);
        return result;
    }
}
