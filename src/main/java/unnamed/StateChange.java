package unnamed;

import java.util.Objects;

public final class StateChange {
    public final GeoBounds state;

    public StateChange(GeoBounds state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StateChange)) {
            return false;
        }
        StateChange other = (StateChange) o;
        return Objects.equals(state, other.state);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + Objects.hashCode(state);
        return result;
    }
}
