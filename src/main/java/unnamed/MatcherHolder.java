package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

/**
 * A regex match, read by MatchGroupList.
 */
public final class MatcherHolder {
    public final MatchResult matcher;

    public MatcherHolder(Matcher matcher) {
        this.matcher = matcher;
    }
}
