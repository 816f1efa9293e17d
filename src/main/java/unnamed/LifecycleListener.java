/*
 * A listener told through its one method when something pauses.
 */
package unnamed;

public interface LifecycleListener {
    void onPause();
}
