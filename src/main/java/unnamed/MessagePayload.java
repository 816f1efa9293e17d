package unnamed;

/**
 * A geographic position on the map channels: x is the latitude, y the longitude.
 */
public final class MessagePayload {
    public final double x;
    public final double y;

    public MessagePayload(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessagePayload)) {
            return false;
        }
        MessagePayload other = (MessagePayload) o;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Double.hashCode(x);
        result = result * 31 + Double.hashCode(y);
        return result;
    }
}
