package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Where a ChannelFlow's produce sends its values: each goes straight to the collector, and send
 * returns (or suspends) as the collector's emit does.
 */
public final class ProducerChannel {
    public final ValueCollector collector;

    public ProducerChannel(ValueCollector collector) {
        this.collector = collector;
    }

    public final Object send(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
