/*
 * Subclass of BaseSpec that adds no fields or behaviour.
 */
package unnamed;

public final class PlaceholderSpec extends BaseSpec {}
