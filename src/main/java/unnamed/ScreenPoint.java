package unnamed;

public final class ScreenPoint {
    public final double width;
    public final double height;

    public ScreenPoint(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScreenPoint)) {
            return false;
        }
        ScreenPoint other = (ScreenPoint) o;
        return Double.compare(width, other.width) == 0 && Double.compare(height, other.height) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(width);
        result = result * 31 + Double.hashCode(height);
        return result;
    }
}
