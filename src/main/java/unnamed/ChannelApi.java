package unnamed;

/**
 * The host API of one map, as the channel handlers receive it; ChannelHandlerImpl is the one
 * implementation.
 */
public interface ChannelApi {
}
