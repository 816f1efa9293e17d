package unnamed;

import java.util.regex.Matcher;

/**
 * The groups of a regex match as a list of strings; a group that did not take part in the
 * match reads as an empty string.
 */
public final class MatchGroupList extends AbstractGroupList {

    public final MatcherHolder matcher;

    public MatchGroupList(MatcherHolder matcher) {
        super(0);
        this.matcher = matcher;
    }

    @Override
    public final int getSize() {
        // Group 0 is the whole match, so a pattern with two groups gives size 3.
        return ((Matcher) matcher.matcher).groupCount() + 1;
    }

    @Override
    public final boolean contains(Object o) {
        // Non-String values can never be elements, so they are rejected before the superclass
        // search.
        if (!(o instanceof String)) {
            return false;
        }
        return super.contains((String) o);
    }

    @Override
    public final Object get(int index) {
        String group = ((Matcher) matcher.matcher).group(index);
        // An empty group and a group that did not take part both read as "", so the two cannot be
        // told apart.
        return (group != null) ? group : "";
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof String)) {
            return -1;
        }
        return super.indexOf((String) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) o);
    }
}
