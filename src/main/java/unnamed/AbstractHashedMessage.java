/*
 * Base for messages that subclasses size and write out, with a hash-code field left to them.
 */
package unnamed;

public abstract class AbstractHashedMessage {
   protected int memoizedHashCode;

   public abstract int computeSerializedSize(SizeCalculator calculator);

   public abstract void writeTo(OutputSink output);
}
