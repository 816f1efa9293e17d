/*
 * Four side distances held as a value that is compared and hashed by content; OperationHelper
 * multiplies each side by the screen density for a bounds camera update.
 */
package unnamed;

public final class Padding {
    public final double left;
    public final double top;
    public final double right;
    public final double bottom;

    public Padding(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Padding)) {
            return false;
        }
        Padding other = (Padding) o;
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which keeps equals consistent with Double.hashCode.
        return Double.compare(left, other.left) == 0 && Double.compare(top, other.top) == 0 &&
                Double.compare(right, other.right) == 0 && Double.compare(bottom, other.bottom) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(left);
        result = result * 31 + Double.hashCode(top);
        result = result * 31 + Double.hashCode(right);
        result = result * 31 + Double.hashCode(bottom);
        return result;
    }
}
