package unnamed;

/**
 * The context a flow's channel is given.
 */
public interface ExecutionContext extends CoroutineContext {
}
