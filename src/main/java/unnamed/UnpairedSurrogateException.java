/*
 * Argument exception whose message gives the index of an unpaired surrogate and the length.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(Strings.concatInts(index, length, "Unpaired surrogate at index ", " of "));
    }
}
