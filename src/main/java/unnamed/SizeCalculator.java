package unnamed;

/** What a message's serialized size is computed with (AbstractHashedMessage). */
public final class SizeCalculator {
}
