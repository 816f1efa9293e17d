package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The body ChannelFlow.collect runs in its scope: the flow produces into a channel that hands each
 * value to the collector, and the body then ends with Unit. Invoked, it runs as a new instance
 * whose completion is the given continuation.
 */
public final class CollectBlock extends BaseContinuationImpl implements SuspendFunction {
    public final ValueCollector collector;
    public final ChannelFlow flow;
    public int label;

    public CollectBlock(ValueCollector collector, ChannelFlow flow, Continuation completion, int kind) {
        super(completion);
        this.collector = collector;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return new CollectBlock(collector, flow, (Continuation) continuation, 0).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            ResultKt.throwOnFailure(result);
            Object outcome = flow.produce(new ProducerChannel(collector), this);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return outcome;
            }
            return Unit.INSTANCE;
        }
        if (label == 1) {
            label = 2;
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        Assertions.illegalState("call to 'resume' before 'invoke' with coroutine");
        return null;
    }
}
