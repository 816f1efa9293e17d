package unnamed;

/**
 * A cancelable completion callback: the map's camera transitions end in onComplete, or in onCancel
 * when another camera change interrupts them. onTaskDone is the same completion under the name the
 * player side overrides; each implementor overrides one of the two.
 */
public interface PlaybackListener {
    void onCancel();

    default void onComplete() {
        onTaskDone();
    }

    default void onTaskDone() {
        onComplete();
    }
}
