package unnamed;

/**
 * The context key of a coroutine's Job.
 */
public final class JobKey {
    public static final JobKey Key = new JobKey();

    private JobKey() {
    }
}
