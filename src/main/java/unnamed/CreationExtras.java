package unnamed;

/**
 * Extra values handed to whatever creates a view model.
 */
public abstract class CreationExtras {
}
