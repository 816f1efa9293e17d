/*
 * A receiver of an integer state through setState.
 */
package unnamed;

public interface ObservableSource {
    void setState(int state);
}
