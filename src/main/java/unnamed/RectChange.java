package unnamed;

import java.util.Objects;

public final class RectChange implements CameraChange {
    public final GeoBounds state;
    public final Padding rect;

    public RectChange(GeoBounds state, Padding rect) {
        this.state = state;
        this.rect = rect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RectChange)) {
            return false;
        }
        RectChange other = (RectChange) o;
        return Objects.equals(state, other.state) && Objects.equals(rect, other.rect);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(state);
        result = result * 31 + Objects.hashCode(rect);
        return result;
    }
}
