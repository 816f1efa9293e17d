package unnamed;

/**
 * A rule with no settings.
 */
public final class MarkRule {
}
