/*
 * Base for a flow configured by an execution context, a buffer capacity and an overflow policy,
 * with subclasses supplying produce, which receives a ProducerChannel. collect wraps the collector
 * and this flow in a CollectBlock and starts it in a new scope tied to the caller's continuation.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ChannelFlow implements ValueFlow {
    public final ExecutionContext context;
    public final int capacity;
    public final OverflowPolicy onBufferOverflow;

    public ChannelFlow(ExecutionContext context, int capacity, OverflowPolicy overflowPolicy) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = overflowPolicy;
    }

    @Override
    public Object collect(ValueCollector collector, Continuation continuation) {
        CollectBlock block = new CollectBlock(collector, this, null, 0);
        ScopeContinuation scope = new ScopeContinuation(continuation.getContext(), continuation);
        // If the block suspends, the suspension marker is returned unchanged so the caller
        // suspends too; any other outcome is reported as Unit, and the block's own result is
        // dropped.
        Object outcome = CoroutineLaunch.startInScope(scope, scope, block);
        if (outcome == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    public abstract Object produce(ProducerChannel producerChannel, Continuation continuation);

    @Override
    public String toString() {
        // Only settings that differ from the defaults are listed: a context other than the empty
        // one, a capacity other than -3, and a policy other than SUSPEND. For example, capacity 64
        // with the other two at their defaults prints as SubclassName[capacity=64].
        ArrayList arrayList = new ArrayList(4);
        EmptyExecutionContext emptyContext = EmptyExecutionContext.INSTANCE;
        ExecutionContext currentContext = this.context;
        if (currentContext != emptyContext) {
            arrayList.add("context=" + currentContext);
        }
        int i = this.capacity;
        if (i != -3) {
            arrayList.add("capacity=" + i);
        }
        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        OverflowPolicy overflow = this.onBufferOverflow;
        if (overflow != suspend) {
            arrayList.add("onBufferOverflow=" + overflow);
        }
        return getClass().getSimpleName() + '[' + CollectionUtils.joinToString(arrayList, ", ", null, null, null, 62) + ']';
    }
}
