package unnamed;

/**
 * One value for the map controller, as CapturingFunction 8 hands it to MapController.setValue.
 */
public final class ItemHolder {
    public final Object value;

    public ItemHolder(Object value) {
        this.value = value;
    }
}
