/*
 * Unchecked exception that carries a message and the ChannelBinding it concerns.
 */
package unnamed;

public abstract class ChannelException extends RuntimeException {
    public final ChannelBinding owner;

    public ChannelException(ChannelBinding channelBinding, String str) {
        super(str);
        this.owner = channelBinding;
    }
}
