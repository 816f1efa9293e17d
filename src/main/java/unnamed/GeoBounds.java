package unnamed;

import java.util.Objects;

public final class GeoBounds {
    public final MessagePayload start;
    public final MessagePayload end;

    public GeoBounds(MessagePayload start, MessagePayload end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeoBounds)) {
            return false;
        }
        GeoBounds other = (GeoBounds) o;
        return Objects.equals(start, other.start) && Objects.equals(end, other.end);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(start);
        result = result * 31 + Objects.hashCode(end);
        return result;
    }
}
