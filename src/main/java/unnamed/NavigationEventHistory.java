/*
 * Holds an immutable pair of a merged history list and the index of the current entry. The
 * constructor requires the index to lie inside the list, or to be -1 when the list is empty; the
 * no-argument form builds that empty state.
 */
package unnamed;

import java.util.List;

public final class NavigationEventHistory {
    public final List mergedHistory;
    public final int currentIndex;

    public NavigationEventHistory(List mergedHistory, int currentIndex) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        // Exactly two shapes pass: an empty list with -1, or a non-empty list with 0 <= index <
        // size; for example, size 3 accepts 0, 1 and 2, while -1 is rejected.
        if (mergedHistory.isEmpty() && currentIndex == -1) {
            return;
        }
        if (!mergedHistory.isEmpty()) {
            int size = mergedHistory.size();
            if (currentIndex >= 0 && currentIndex < size) {
                return;
            }
        }
        // For an empty list with index 0, the message reports currentIndex '0' and a span from 0
        // to -1.
        StringBuilder sb = new StringBuilder("Invalid 'NavigationEventHistory' state:");
        sb.append("  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty).");
        sb.append(" Received: currentIndex = '");
        sb.append(currentIndex);
        sb.append("', bounds = '");
        sb.append(new IntSpan(0, mergedHistory.size() - 1, 1));
        sb.append("'.");
        throw new IllegalArgumentException(sb.toString());
    }

    public NavigationEventHistory() {
        this(EmptyItems.INSTANCE, -1);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || NavigationEventHistory.class != other.getClass()) {
            return false;
        }
        NavigationEventHistory navigationEventHistory = (NavigationEventHistory) other;
        if (this.currentIndex != navigationEventHistory.currentIndex) {
            return false;
        }
        return ObjectsUtil.areEqual(this.mergedHistory, navigationEventHistory.mergedHistory);
    }

    public final int hashCode() {
        // Combines the index times 31 with the list hash, using the same fields that equals
        // compares.
        return this.mergedHistory.hashCode() + (this.currentIndex * 31);
    }

    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }
}
