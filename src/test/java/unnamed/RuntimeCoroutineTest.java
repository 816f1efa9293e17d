/*
 * Checks a small coroutine runtime and a few helpers built on it. Rec records each completion
 * callback into seen, so assertions compare the exact sequence of values, causes and handled
 * flags. The tests start coroutines in each CoroutineStart mode, link a child to a parent through
 * the parent's context, collect a ChannelFlow with no dispatcher, and step continuation state
 * machines by hand. A recorder continuation captures whatever a completion is resumed with. Two
 * tests cover a MethodChannel request wrapper and the messages of exception types.
 */
package unnamed;

import static org.junit.Assert.*;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.*;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.junit.Test;

public class RuntimeCoroutineTest {
    /**
     * One shared instance, so assertions can compare by identity and see that the thrown object
     * itself reaches onCancelled.
     */
    static final IllegalStateException BOOM = new IllegalStateException("boom");

    static final class Rec extends AbstractCoroutine {
        final List<Object> seen = new ArrayList<>();

        Rec(CoroutineContext context) {
            super(context, true);
        }

        @Override
        public void onSuccess(Object value) {
            seen.add(value);
        }

        @Override
        public void onCancelled(Throwable cause, boolean handled) {
            seen.add(cause);
            seen.add(handled);
        }
    }

    static final class Numbers extends ChannelFlow {
        Numbers(int capacity, OverflowPolicy policy) {
            // Built on EmptyExecutionContext, so there is no dispatcher; in these tests collect
            // returns with every value already delivered.
            super(EmptyExecutionContext.INSTANCE, capacity, policy);
        }

        @Override
        public Object produce(ProducerChannel channel, Continuation continuation) {
            // Sends 1 then 2, the order in which the collector receives them.
            channel.send(1, continuation);
            channel.send(2, continuation);
            return Unit.INSTANCE;
        }
    }

    /**
     * Appends whatever resumeWith receives, a plain value or a Result.Failure, so completions can
     * be checked in order.
     */
    static Continuation recorder(List<Object> results) {
        return new Continuation() {
            public Object getContext() {
                return EmptyExecutionContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                results.add(result);
            }
        };
    }

    @Test
    public void coroutineCompletesWithBodyValueOrErrorInEachMode() {
        // LAZY does not run the body until some later start, so nothing is recorded and the
        // coroutine is not complete; every other mode runs it at once here.
        for (CoroutineStart mode : CoroutineStart.values()) {
            Rec ok = new Rec(EmptyExecutionContext.INSTANCE), bad = new Rec(EmptyExecutionContext.INSTANCE);
            ok.startByMode(mode, ok, (receiver, continuation) -> 42);
            bad.startByMode(mode, bad, (receiver, continuation) -> {
                throw BOOM;
            });
            boolean lazy = mode == CoroutineStart.LAZY;
            assertEquals(mode.name(), lazy ? List.of() : List.of(42), ok.seen);
            assertEquals(mode.name(), lazy ? List.of() : List.of(BOOM, false), bad.seen);
            assertEquals(!lazy, ok.isCompleted());
        }
        Rec recovered = new Rec(EmptyExecutionContext.INSTANCE);
        recovered.startByMode(CoroutineStart.UNDISPATCHED, recovered, (receiver, continuation) -> {
            // The RecoveredException wrapper is removed: onCancelled sees the original BOOM.
            throw new RecoveredException(BOOM);
        });
        assertEquals(List.of(BOOM, false), recovered.seen);
    }

    @Test
    public void pendingCompletionWaitsForChildren() {
        for (boolean childFails : new boolean[] {false, true}) {
            Rec parent = new Rec(EmptyExecutionContext.INSTANCE);
            // Built on the parent's context, so the parent's completion waits for this child.
            Rec child = new Rec(parent.getContext());
            Continuation[] saved = new Continuation[1];
            child.startByMode(CoroutineStart.UNDISPATCHED, child, (receiver, continuation) -> {
                saved[0] = (Continuation) continuation;
                // Returning the suspended marker leaves the child running, with its continuation
                // saved for a later resume.
                return CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
            });
            parent.startByMode(CoroutineStart.UNDISPATCHED, parent, (receiver, continuation) -> "parent");
            // The parent body has returned, but the parent stays incomplete and silent while its
            // child runs.
            assertFalse(parent.isCompleted());
            assertEquals(List.of(), parent.seen);
            // Finishing the child also finishes the waiting parent within this call.
            saved[0].resumeWith(childFails ? new Result.Failure(BOOM) : "child");
            assertTrue(parent.isCompleted());
            // A child's failure is the parent's, and handled by it.
            assertEquals(childFails ? List.of(BOOM, true) : List.of("child"), child.seen);
            // On child failure the parent reports BOOM unhandled instead of its own "parent"
            // value.
            assertEquals(childFails ? List.of(BOOM, false) : List.of("parent"), parent.seen);
        }
    }

    @Test
    public void channelFlowDeliversAndNamesChangedSettings() {
        List<Object> got = new ArrayList<>();
        Object outcome = new Numbers(-3, OverflowPolicy.SUSPEND).collect((value, continuation) -> {
            got.add(value);
            return Unit.INSTANCE;
        }, recorder(got));
        // collect returns Unit directly rather than the suspended marker, so the recorder is never
        // resumed and got holds only 1 and 2.
        assertSame(Unit.INSTANCE, outcome);
        assertEquals(List.of(1, 2), got);
        // toString lists only settings it prints: capacity -3 with SUSPEND gives nothing, 64 gives
        // capacity, and DROP_OLDEST adds onBufferOverflow.
        assertEquals("Numbers[]", new Numbers(-3, OverflowPolicy.SUSPEND).toString());
        assertEquals("Numbers[capacity=64]", new Numbers(64, OverflowPolicy.SUSPEND).toString());
        assertEquals("Numbers[capacity=1, onBufferOverflow=DROP_OLDEST]", new Numbers(1, OverflowPolicy.DROP_OLDEST).toString());
    }

    @Test
    public void continuationsResumeAsTheirLabelsSay() {
        Object[] seen = new Object[2];
        CollectContinuation collect = new CollectContinuation((collector, continuation) -> {
            seen[0] = collector;
            seen[1] = continuation;
            return "again";
        }, null);
        // invokeSuspend stores "r" as result, leaves label at Integer.MIN_VALUE and calls the
        // block with a null collector and itself; the block's "again" passes straight back.
        assertEquals("again", collect.invokeSuspend("r"));
        assertEquals(Integer.MIN_VALUE, collect.label);
        assertEquals("r", collect.result);
        assertNull(seen[0]);
        assertSame(collect, seen[1]);

        List<Object> done = new ArrayList<>();
        // The body always returns the suspended marker, so the first resume completes nothing.
        CoroutineRunner runner = new CoroutineRunner(recorder(done), EmptyExecutionContext.INSTANCE,
                continuation -> CoroutineIntrinsics.getCOROUTINE_SUSPENDED());
        runner.resumeWith(Unit.INSTANCE);
        assertEquals(List.of(), done);
        // The next resume is taken as the body's result and goes to the completion.
        runner.resumeWith("late");
        assertEquals(List.of("late"), done);
        // A third resume fails the completion with an already-completed error instead of
        // delivering "again".
        runner.resumeWith("again");
        assertEquals("This coroutine had already completed", ((Result.Failure) done.get(1)).exception.getMessage());
        // A failure resume reaches the completion as is: BOOM is delivered, not the body's
        // "never".
        new CoroutineRunner(recorder(done), EmptyExecutionContext.INSTANCE, continuation -> "never").resumeWith(new Result.Failure(BOOM));
        assertSame(BOOM, ((Result.Failure) done.get(2)).exception);
    }

    @Test
    public void methodCallRequestSeesTheCallAsAnOperation() {
        List<Object> replies = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object value) {
                replies.add(value);
            }

            public void error(String code, String message, Object details) {
                replies.add(code + ":" + message);
            }

            public void notImplemented() {
                replies.add("none");
            }
        };
        Map<String, Object> args = new HashMap<>();
        // The key is present with a null value; hasTransactionId still answers true, so it tests
        // for the key only.
        args.put("transactionId", null);
        args.put("sql", "select 1");
        MethodCallRequest request = new MethodCallRequest(new MethodCall("query", args), result);
        assertEquals("query", request.getMethodName());
        assertEquals("select 1", request.argument("sql"));
        assertTrue(request.hasTransactionId());
        assertFalse(new MethodCallRequest(new MethodCall("query", Map.of("sql", "x")), result).hasTransactionId());
        // getResult returns the same wrapper each time, and it forwards success and error to the
        // given Result.
        assertSame(request.getResult(), request.getResult());
        request.getResult().success(1);
        request.getResult().error("E", "bad", null);
        assertEquals(List.of(1, "E:bad"), replies);
    }

    @Test
    public void exceptionsCarryTheirMessageAndOwner() {
        // The message names the index and the length of the text.
        assertEquals("Unpaired surrogate at index 1 of 2", new UnpairedSurrogateException(1, 2).getMessage());
        ChannelBinding owner = new ChannelBinding(null);
        ChannelException closed = new ChannelException(owner, "closed") {};
        assertEquals("closed", closed.getMessage());
        assertSame(owner, closed.owner);
    }
}
