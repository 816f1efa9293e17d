package unnamed;

/**
 * One candidate attribution layout, by kind, tried in MapTaskRunner 9.
 */
public final class PlacementCommand {
    public final int kind;

    public PlacementCommand(int kind) {
        this.kind = kind;
    }
}
