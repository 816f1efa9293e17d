/*
 * An immutable value of one event whose eight fields may each be null; equality and hashing cover
 * every field.
 */
package unnamed;

import java.util.Objects;

public final class FeatureEvent {
    public final EventType kind;
    public final Double weight;
    public final Long startMs;
    public final Long endMs;
    public final Long durationMs;
    public final String label;
    public final String tag;
    public final Object extra;

    public FeatureEvent(EventType kind, Double weight, Long startMs, Long endMs, Long durationMs, String label, String tag, Object extra) {
        this.kind = kind;
        this.weight = weight;
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = durationMs;
        this.label = label;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeatureEvent)) {
            return false;
        }
        FeatureEvent other = (FeatureEvent) o;
        // Objects.equals counts two nulls as equal, so events missing the same fields still match.
        // Weight compares through Double.equals, where NaN equals NaN and 0.0 differs from -0.0.
        return Objects.equals(kind, other.kind) && Objects.equals(weight, other.weight) &&
                Objects.equals(startMs, other.startMs) && Objects.equals(endMs, other.endMs) &&
                Objects.equals(durationMs, other.durationMs) && Objects.equals(label, other.label) &&
                Objects.equals(tag, other.tag) && Objects.equals(extra, other.extra);
    }

    @Override
    public int hashCode() {
        // Starts at 0 and folds each field in as result * 31 + Objects.hashCode(field), with null
        // hashing to 0. An event with every field null therefore hashes to 0.
        int result = 0;
        result = result * 31 + Objects.hashCode(kind);
        result = result * 31 + Objects.hashCode(weight);
        result = result * 31 + Objects.hashCode(startMs);
        result = result * 31 + Objects.hashCode(endMs);
        result = result * 31 + Objects.hashCode(durationMs);
        result = result * 31 + Objects.hashCode(label);
        result = result * 31 + Objects.hashCode(tag);
        result = result * 31 + Objects.hashCode(extra);
        return result;
    }
}
