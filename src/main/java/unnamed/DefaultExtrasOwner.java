/*
 * Declares one getter that supplies default creation extras for view models.
 */
package unnamed;

public interface DefaultExtrasOwner {

    CreationExtras getDefaultViewModelCreationExtras();
}
