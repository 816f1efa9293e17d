package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.Unit;

/**
 * The host API of one map. A task is a function of the call's MethodChannel.Result; it runs only
 * while the controller has a map (CapturingFunction 3), and a task that throws answers with what it
 * threw unless it has answered already. executor runs posted work on the main thread.
 */
public final class ChannelHandlerImpl implements ChannelApi {
    public final MapController controller;
    public final Executor executor;
    // Calls waiting for one shared outcome, answered by PendingResultForwarder.
    public final ArrayList pendingResults = new ArrayList();
    // key -> the keyed calls of that key not answered yet, the running one first.
    public final HashMap keyedTasks = new HashMap();

    public ChannelHandlerImpl(MapController controller) {
        this(controller, new MainThreadExecutor());
    }

    public ChannelHandlerImpl(MapController controller, Executor executor) {
        this.controller = controller;
        this.executor = executor;
    }

    public static void post(Executor executor, Runnable task) {
        executor.execute(task);
    }

    // A call without a value: callback gets null once the task has answered.
    public void runTask(ObjectFunction callback, ObjectFunction task) {
        runTaskWithResult(new OnceResult(callback, new Decoder(7)), task);
    }

    public void runWithReply(ObjectFunction callback, ObjectFunction task) {
        runTask(callback, task);
    }

    public void runTaskWithResult(OnceResult result, ObjectFunction task) {
        run(result, new CapturingFunction(3, this, task));
    }

    public void runWithResult(OnceResult result, ObjectFunction task) {
        runTaskWithResult(result, task);
    }

    // Runs the task without asking for a map.
    public static void runWithResultStatic(OnceResult result, ObjectFunction task) {
        run(result, task);
    }

    // Calls of one key run one after another: each starts when the one before has answered.
    public void runKeyedTask(String key, ObjectFunction callback, ObjectFunction task) {
        ArrayDeque queue = (ArrayDeque) keyedTasks.get(key);
        if (queue == null) {
            queue = new ArrayDeque();
            keyedTasks.put(key, queue);
        }
        queue.add(new Object[] {callback, task});
        if (queue.size() == 1) {
            runNextKeyed(key, queue);
        }
    }

    private void runNextKeyed(final String key, final ArrayDeque queue) {
        Object[] next = (Object[]) queue.peek();
        final ObjectFunction callback = (ObjectFunction) next[0];
        ObjectFunction done = new ObjectFunction() {
            @Override
            public Object invoke(Object value) {
                callback.invoke(value);
                queue.poll();
                if (queue.isEmpty()) {
                    keyedTasks.remove(key);
                } else {
                    runNextKeyed(key, queue);
                }
                return Unit.INSTANCE;
            }
        };
        runTaskWithResult(new OnceResult(done, new Decoder(7)), (ObjectFunction) next[1]);
    }

    private static void run(OnceResult result, ObjectFunction task) {
        try {
            task.invoke(result);
        } catch (RuntimeException e) {
            if (result.replied.compareAndSet(false, true)) {
                result.callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(e))));
            }
        }
    }

    // Runs each task on the main thread's looper.
    public static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable task) {
            handler.post(task);
        }
    }
}
