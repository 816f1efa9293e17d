package unnamed;

/** What a message writes itself to (AbstractHashedMessage). */
public final class OutputSink {
}
