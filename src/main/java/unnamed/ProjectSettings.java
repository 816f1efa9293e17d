/*
 * Holds thirty-one optional settings as one immutable value. Each field is a reference type that
 * may be null, and the constructor sets it once. equals and hashCode walk the same fields in
 * declaration order, so two instances built from the same values act as the same key in maps and
 * sets. A new field must be added to the constructor, equals and hashCode alike, or equal-looking
 * settings stop matching.
 */
package unnamed;

import java.util.Objects;

public final class ProjectSettings {
    public final Boolean isVisible;
    public final StateChange stateChange;
    public final String label;
    /**
     * Compared through Range's own equals, so separate Range objects with the same bounds count as
     * equal here.
     */
    public final Range range;
    public final Boolean snapping;
    public final Boolean locked;
    public final Boolean grid;
    public final Boolean guides;
    public final Boolean rulers;
    public final ZoomMode zoom;
    public final Boolean fitWidth;
    public final Boolean fitHeight;
    public final Boolean autoScroll;
    public final ToolType tool;
    /**
     * PhaseType is an enum, so equality here is identity and its hash is the constant's identity
     * hash. The hash of settings holding a phase can therefore differ from one process run to the
     * next.
     */
    public final PhaseType phase;
    public final ViewState view;
    public final Boolean animated;
    /**
     * Each of handleA, handleB and handleC sits next to a ScreenPoint (resultA, resultB, resultC),
     * and the constructor takes them in that interleaved order.
     */
    public final HandleType handleA;
    public final ScreenPoint resultA;
    public final HandleType handleB;
    public final ScreenPoint resultB;
    public final Boolean selected;
    public final HandleType handleC;
    public final ScreenPoint resultC;
    /**
     * revision and stamp are boxed Longs. Objects.equals compares their values, so equality holds
     * even outside the small cached range where == on boxes would fail.
     */
    public final Long revision;
    public final ToolSettings settings;
    public final Anchor anchor;
    public final Long stamp;
    public final Boolean flagC;
    public final Boolean flagD;
    public final Boolean flagE;

    /**
     * Arguments bind to fields strictly by position. Most parameters are Booleans, so two
     * neighbours passed in swapped order still compile and quietly set the wrong flags.
     */
    public ProjectSettings(Boolean isVisible, StateChange stateChange, String label, Range range, Boolean snapping, Boolean locked, Boolean grid, Boolean guides, Boolean rulers, ZoomMode zoom, Boolean fitWidth, Boolean fitHeight, Boolean autoScroll, ToolType tool, PhaseType phase, ViewState view, Boolean animated, HandleType handleA, ScreenPoint resultA, HandleType handleB, ScreenPoint resultB, Boolean selected, HandleType handleC, ScreenPoint resultC, Long revision, ToolSettings settings, Anchor anchor, Long stamp, Boolean flagC, Boolean flagD, Boolean flagE) {
        this.isVisible = isVisible;
        this.stateChange = stateChange;
        this.label = label;
        this.range = range;
        this.snapping = snapping;
        this.locked = locked;
        this.grid = grid;
        this.guides = guides;
        this.rulers = rulers;
        this.zoom = zoom;
        this.fitWidth = fitWidth;
        this.fitHeight = fitHeight;
        this.autoScroll = autoScroll;
        this.tool = tool;
        this.phase = phase;
        this.view = view;
        this.animated = animated;
        this.handleA = handleA;
        this.resultA = resultA;
        this.handleB = handleB;
        this.resultB = resultB;
        this.selected = selected;
        this.handleC = handleC;
        this.resultC = resultC;
        this.revision = revision;
        this.settings = settings;
        this.anchor = anchor;
        this.stamp = stamp;
        this.flagC = flagC;
        this.flagD = flagD;
        this.flagE = flagE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProjectSettings)) {
            return false;
        }
        ProjectSettings other = (ProjectSettings) o;
        // Uses Objects.equals for every field, so a null matches only a null and Boolean and
        // Double values compare by value. Evaluation stops at the first field that differs.
        return Objects.equals(isVisible, other.isVisible) &&
                Objects.equals(stateChange, other.stateChange) && Objects.equals(label, other.label) &&
                Objects.equals(range, other.range) && Objects.equals(snapping, other.snapping) &&
                Objects.equals(locked, other.locked) && Objects.equals(grid, other.grid) &&
                Objects.equals(guides, other.guides) && Objects.equals(rulers, other.rulers) &&
                Objects.equals(zoom, other.zoom) && Objects.equals(fitWidth, other.fitWidth) &&
                Objects.equals(fitHeight, other.fitHeight) &&
                Objects.equals(autoScroll, other.autoScroll) && Objects.equals(tool, other.tool) &&
                Objects.equals(phase, other.phase) && Objects.equals(view, other.view) &&
                Objects.equals(animated, other.animated) && Objects.equals(handleA, other.handleA) &&
                Objects.equals(resultA, other.resultA) && Objects.equals(handleB, other.handleB) &&
                Objects.equals(resultB, other.resultB) && Objects.equals(selected, other.selected) &&
                Objects.equals(handleC, other.handleC) && Objects.equals(resultC, other.resultC) &&
                Objects.equals(revision, other.revision) && Objects.equals(settings, other.settings) &&
                Objects.equals(anchor, other.anchor) && Objects.equals(stamp, other.stamp) &&
                Objects.equals(flagC, other.flagC) && Objects.equals(flagD, other.flagD) &&
                Objects.equals(flagE, other.flagE);
    }

    @Override
    public int hashCode() {
        // Starts at 0 and, for each field in declaration order, multiplies the running value by 31
        // and adds the field's hash. A null adds 0, and int overflow wraps. For example, with only
        // flagE set to false the result is 1237. With only flagD true, it is 1231 times 31 =
        // 38161, the last step multiplying by 31 and adding 0 for flagE.
        int result = 0;
        result = result * 31 + Objects.hashCode(isVisible);
        result = result * 31 + Objects.hashCode(stateChange);
        result = result * 31 + Objects.hashCode(label);
        result = result * 31 + Objects.hashCode(range);
        result = result * 31 + Objects.hashCode(snapping);
        result = result * 31 + Objects.hashCode(locked);
        result = result * 31 + Objects.hashCode(grid);
        result = result * 31 + Objects.hashCode(guides);
        result = result * 31 + Objects.hashCode(rulers);
        result = result * 31 + Objects.hashCode(zoom);
        result = result * 31 + Objects.hashCode(fitWidth);
        result = result * 31 + Objects.hashCode(fitHeight);
        result = result * 31 + Objects.hashCode(autoScroll);
        result = result * 31 + Objects.hashCode(tool);
        result = result * 31 + Objects.hashCode(phase);
        result = result * 31 + Objects.hashCode(view);
        result = result * 31 + Objects.hashCode(animated);
        result = result * 31 + Objects.hashCode(handleA);
        result = result * 31 + Objects.hashCode(resultA);
        result = result * 31 + Objects.hashCode(handleB);
        result = result * 31 + Objects.hashCode(resultB);
        result = result * 31 + Objects.hashCode(selected);
        result = result * 31 + Objects.hashCode(handleC);
        result = result * 31 + Objects.hashCode(resultC);
        result = result * 31 + Objects.hashCode(revision);
        result = result * 31 + Objects.hashCode(settings);
        result = result * 31 + Objects.hashCode(anchor);
        result = result * 31 + Objects.hashCode(stamp);
        result = result * 31 + Objects.hashCode(flagC);
        result = result * 31 + Objects.hashCode(flagD);
        result = result * 31 + Objects.hashCode(flagE);
        return result;
    }
}
