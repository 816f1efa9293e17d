/*
 * Static arrays of attribute resource ids; FRAMEWORK_AND_APP_ATTRS mixes platform font attributes
 * with app ids.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] COMPAT_ATTRS = {2130903201, 2130903202, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903208};
    public static final int[] FRAMEWORK_AND_APP_ATTRS = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130903199, 2130903209, 2130903210, 2130903211, 2130903517};
    /**
     * Each of these three ids also appears in one of the two larger arrays.
     */
    public static final int[] SHORT_ATTRS = {2130903207, 2130903208, 2130903210};
}
