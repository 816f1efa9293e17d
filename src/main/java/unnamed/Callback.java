/*
 * Callback with one method, onComplete, taking nothing and returning nothing.
 */
package unnamed;

public abstract interface Callback {
   void onComplete();
}
