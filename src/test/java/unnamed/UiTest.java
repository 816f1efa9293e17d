/*
 * Robolectric tests for the app's Android-side helpers: sound pool sharing, notification style
 * setters, system bar flags, the ticket drawable's paths and paints, font delivery, lifecycle
 * dispatch order, operation queues and transitions, dialogs, menu actions, state listeners and the
 * background executor. Much of this code posts work to the paused main looper. The tests therefore
 * often assert once before idle(), to show nothing ran inline, and again after it. The class is
 * itself a TypefaceTarget, so results handed to it land in got.
 */
package unnamed;

import static android.media.AudioAttributes.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.*;

import io.flutter.embedding.android.FlutterFragmentActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPath;

@RunWith(RobolectricTestRunner.class)
public class UiTest implements TypefaceTarget {
    /**
     * Typefaces and failure reasons are recorded in arrival order, so a list comparison also
     * checks their order.
     */
    final List<Object> got = new ArrayList<>();

    public void onTypefaceRetrieved(Typeface typeface) {
        got.add(typeface);
    }

    public void onTypefaceRequestFailed(int reason) {
        got.add(reason);
    }

    /**
     * Runs every task queued on the paused main looper. Until this is called, posted work has not
     * happened.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() creates, starts and resumes the activity, so its window and decor view exist.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void soundPoolPerDistinctAttributes() {
        SharedHolder pools = new SharedHolder(new PlayerLogger("Sounds"));
        pools.getOrCreateSoundPool(new AudioConfig(USAGE_MEDIA, CONTENT_TYPE_MUSIC, false));
        // Three requests leave two map entries, so an existing pool is reused when a request maps
        // to a key already present.
        pools.getOrCreateSoundPool(new AudioConfig(USAGE_MEDIA, CONTENT_TYPE_MUSIC, true));
        pools.getOrCreateSoundPool(new AudioConfig(USAGE_GAME, CONTENT_TYPE_SONIFICATION, false));
        Map<?, SoundHandle> map = (Map) pools.secondary;
        assertEquals(2, map.size());
        // Index 1 is the second Sounds log entry, which must report a pool creation.
        assertTrue(ShadowLog.getLogsForTag("Sounds").get(1).msg.startsWith("Create SoundPool with "));

        SoundHandle handle = map.values().iterator().next();
        // load returns the sample id. notifyPathLoaded then reports each path as loaded or failed,
        // and only the successful id may enter loadedSamples.
        int good = handle.soundPool.load("/a.ogg", 1);
        handle.soundPool.load("/b.ogg", 1);
        shadowOf(handle.soundPool).notifyPathLoaded("/a.ogg", true);
        shadowOf(handle.soundPool).notifyPathLoaded("/b.ogg", false);
        assertEquals(Collections.singleton(good), handle.loadedSamples);
    }

    @Test
    public void notificationStyles() {
        Activity context = activity();
        Notification.BigPictureStyle style = new Notification.BigPictureStyle();
        Icon icon = Icon.createWithResource(context, android.R.drawable.ic_dialog_info);
        BigPictureStyles.setBigPicture(style, icon);
        BigPictureStyles.setDescription(style, "map");
        BigPictureStyles.setShowBigPictureWhenCollapsed(style, true);
        // build copies the style's settings into extras under the framework keys checked below.
        Bundle extras = new Notification.Builder(context, "c").setSmallIcon(icon).setStyle(style).build().extras;
        assertSame(icon, extras.getParcelable(Notification.EXTRA_PICTURE_ICON));
        assertEquals("map", extras.getCharSequence(Notification.EXTRA_PICTURE_CONTENT_DESCRIPTION));
        assertTrue(extras.getBoolean(Notification.EXTRA_SHOW_BIG_PICTURE_WHEN_COLLAPSED));

        Notification.MessagingStyle.Message message = NotificationMessages.newMessage("hi", 5L, "Ann");
        Uri uri = Uri.parse("content://m/1");
        // withData changes the message it is given and returns that same object, so calls can be
        // chained.
        assertSame(message, NotificationMessages.withData(message, "image/png", uri));
        assertEquals("image/png", message.getDataMimeType());
        assertEquals(uri, message.getDataUri());
        // Each call must return a new object, and the cast checks its type.
        assertNotSame(NotificationStyles.createDecoratedCustomViewStyle(),
                (Notification.DecoratedCustomViewStyle) NotificationStyles.createDecoratedCustomViewStyle());
    }

    @Test
    public void systemBarsSetAndClearOnlyTheirFlag() {
        Activity activity = activity();
        View decor = activity.getWindow().getDecorView();
        int full = View.SYSTEM_UI_FLAG_FULLSCREEN;
        // This unrelated flag must survive every set and clear below.
        decor.setSystemUiVisibility(full);
        SystemUiController bars = new SystemUiController(activity.getWindow());
        bars.setLightStatusBar(true);
        bars.setLightNavigationBar(true);
        int nav = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        assertEquals(full | nav | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());
        bars.setLightStatusBar(false);
        assertEquals(full | nav, decor.getSystemUiVisibility());
        bars.setLightNavigationBar(false);
        assertEquals(full, decor.getSystemUiVisibility());
    }

    static Path shape(TicketShapeDrawable d, int side, float insetSize) {
        Path path = new Path();
        d.addShapePath(new ShapeCorner(side), path, insetSize);
        return path;
    }

    static ShadowPath.Point point(Path path, int index) {
        return ((ShadowPath) shadowOf(path)).getPoints().get(index);
    }

    @Test
    public void ticketDrawableShapes() {
        TicketShapeDrawable d = new TicketShapeDrawable();
        // Intrinsic sizes drop the fraction: a height of 100.7 gives 100, not the 101 that
        // rounding would give.
        d.bounds = new RectF(0, 0, 200, 100.7f);
        assertEquals(200, d.getIntrinsicWidth());
        assertEquals(100, d.getIntrinsicHeight());
        d.bounds = new RectF(0, 0, 200, 100);
        d.cutX = 20;
        d.cutY = 30;
        d.inset = 10;
        // Tips (point, x, y, x at inset 2) on the left, right, top, bottom; 4 draws nothing.
        int[][] tips = {{5, 0, 25, 4}, {3, 200, 25, 196}, {2, 20, 0, 20}, {4, 20, 100, 20}};
        // Each assertion builds a fresh path, because shape never reuses one.
        for (int side = 0; side < 4; side++) {
            int[] tip = tips[side];
            assertEquals(tip[1], point(shape(d, side, 0), tip[0]).getX(), 0f);
            assertEquals(tip[2], point(shape(d, side, 0), tip[0]).getY(), 0f);
            assertEquals(tip[3], point(shape(d, side, 2), tip[0]).getX(), 0f);
        }
        // A side outside 0 to 3 yields an empty path rather than an exception.
        assertTrue(shape(d, 4, 0).isEmpty());
        // Rounded corners; straight ones when the inset is wider than the radius.
        d.radius = 8;
        d.fillPath = shape(d, 0, 0);
        // The expected 28 equals cutX 20 plus radius 8.
        assertEquals(28, point(d.fillPath, 0).getX(), 0f);
        d.radius = 1;
        d.strokePath = shape(d, 0, 2);
        // With radius 1 under insetSize 2, the expected 22 equals cutX 20 plus the inset 2.
        assertEquals(22, point(d.strokePath, 0).getX(), 0f);

        d.fillPaint = new Paint();
        d.fillPaint.setColor(Color.RED);
        d.strokePaint = new Paint();
        d.strokePaint.setColor(Color.BLUE);
        Canvas canvas = new Canvas();
        // The first draw runs with strokeWidth unset and the second with 2. Three recorded paths
        // over two draws means one draw painted a single path. The last two recorded paints are
        // blue, then red.
        d.draw(canvas);
        d.strokeWidth = 2;
        d.draw(canvas);
        assertEquals(3, shadowOf(canvas).getPathPaintHistoryCount());
        assertEquals(Color.BLUE, shadowOf(canvas).getDrawnPathPaint(1).getColor());
        assertEquals(Color.RED, shadowOf(canvas).getDrawnPathPaint(2).getColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontsReachLiveTargets() {
        Activity activity = activity();
        TextView view = new TextView(activity);
        activity.setContentView(view);
        Typeface before = view.getTypeface();
        FontTarget target = new FontTarget(view, 0);
        WeakFontCallback callback = new WeakFontCallback(target, 700, 2);
        new MapTaskRunner(21, callback, Typeface.SANS_SERIF).run();
        // The font reaches the view only through the main looper.
        assertSame(before, view.getTypeface());
        idle();
        // After idle the view carries a typeface derived from SANS_SERIF with weight 700 and
        // italic style.
        assertEquals(700, view.getTypeface().getWeight());
        assertTrue(view.getTypeface().isItalic());
        // With these arguments the retrieved typeface is applied as it is.
        new WeakFontCallback(target, -1, 0).onFontRetrieved(Typeface.MONOSPACE);
        idle();
        assertSame(Typeface.MONOSPACE, view.getTypeface());
        // A target collected before the task runs, or before the typeface, gets nothing.
        callback.onFontRetrieved(Typeface.SERIF);
        // The posted work reads viewRef when it runs, not when it was posted, so clearing it
        // before idle drops the already posted SERIF.
        callback.viewRef.clear();
        idle();
        callback.onFontRetrieved(Typeface.SERIF);
        idle();
        assertSame(Typeface.MONOSPACE, view.getTypeface());

        // The result reaches this test's callbacks through the main looper handler. A null
        // typeface with -3 arrives as failure reason -3, after SERIF.
        SharedHolder request = new SharedHolder(0, this, new ExecutorHolder(new Handler(Looper.getMainLooper())));
        request.onTypefaceRetrieved(new TypefaceResult(Typeface.SERIF, 0));
        request.onTypefaceRetrieved(new TypefaceResult(null, -3));
        assertTrue(got.isEmpty());
        idle();
        assertEquals(Arrays.asList(Typeface.SERIF, -3), got);
    }

    @Test
    public void dispatchGoesToParentFirst() {
        FragmentLogger parent = new FragmentLogger(new HostActivity(null), null);
        FragmentLogger child = new FragmentLogger(new HostActivity(null), new ChannelBinding(parent));
        // A null entry makes a dispatcher's own pass throw NPE, another one IllegalState.
        ((List) parent.lifecycleDispatcher.secondary).add(null);
        ((List) child.lifecycleDispatcher.secondary).add("own");
        // Every dispatch call below must end in NullPointerException. Only the parent's list can
        // raise that, so the parent's pass must come before the child's own.
        Object f = new ChannelBinding(child);
        int count = 0;
        // Only public methods whose names start with dispatch and take a ChannelBinding first are
        // picked. Two-parameter ones get a binding and a flag; the others also get a View or a
        // Bundle in the middle.
        for (Method m : SharedHolder.class.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (m.getName().startsWith("dispatch") && types[0] == ChannelBinding.class) {
                Object[] args = types.length == 2 ? new Object[] {f, false}
                        : new Object[] {f, types[1] == View.class ? new View(activity()) : new Bundle(), false};
                // Method.invoke wraps whatever the target throws, hence the check on getCause.
                Throwable e = assertThrows(InvocationTargetException.class, () -> m.invoke(child.lifecycleDispatcher, args));
                assertTrue(e.getCause() instanceof NullPointerException);
                count++;
            }
        }
        // Adding or removing a matching dispatch method changes this count.
        assertEquals(14, count);
    }

    @Test
    public void operationsTransitionsAndTasks() {
        // 2: the result's callback runs before it is stored, onComplete after.
        List<Object> log = new ArrayList<>();
        // An array, so the lambdas can read the operation before the variable holding it is
        // assigned.
        PendingOperation[] op = new PendingOperation[1];
        op[0] = new PendingOperation(() -> log.add("start"), () -> log.add(op[0].result));
        OperationResult result = new OperationResult(() -> log.add(op[0].result), null, "k");
        new MapTaskRunner(2, op[0], result).run();
        assertEquals(Arrays.asList(null, result), log);

        // 3: moved, started before the active ones restart, its key dropped; stopped: nothing.
        OperationQueue queue = new OperationQueue();
        queue.activeOperations.add(new PendingOperation(() -> log.add("again"), null));
        queue.pendingOperations.add(op[0]);
        queue.resultsByKey.put("k", result);
        log.clear();
        new MapTaskRunner(3, queue, op[0]).run();
        assertEquals(Arrays.asList("start", "again"), log);
        assertTrue(queue.pendingOperations.isEmpty() && queue.activeOperations.contains(op[0]) && queue.resultsByKey.isEmpty());
        // log is cleared before each run, so only that run's callbacks are compared.
        queue.stopped = true;
        queue.pendingOperations.add(op[0]);
        log.clear();
        new MapTaskRunner(3, queue, op[0]).run();
        assertTrue(log.isEmpty() && queue.pendingOperations.contains(op[0]));

        // 4 and OfflineTask 0: the operation completes when its last effect ends.
        TransitionHolder transition = new TransitionHolder(new ScreenFragment());
        TransitionListener effect = new TransitionListener(false);
        TransitionInfo animation = new TransitionInfo(transition);
        transition.effects.addAll(Arrays.asList(effect, animation));
        // One effect still runs, so the operation must not be complete yet.
        new MapTaskRunner(4, transition, effect).run();
        assertFalse(transition.completed);
        // The OfflineTask needs real parent and child views, which need an activity context.
        FrameLayout parent = new FrameLayout(activity());
        View view = new View(parent.getContext());
        new OfflineTask(parent, view, animation, 0).run();
        assertTrue(transition.completed);
        // OfflineTask 1 asks the predecessor's fragment on a pop, else the operation's.
        TransitionHolder none = new TransitionHolder(null);
        // The same arguments succeed with a listener built with true and throw with one built with
        // false. Of the two holders, only none has a null fragment.
        new OfflineTask(none, transition, new TransitionListener(true), 1).run();
        assertThrows(NullPointerException.class, new OfflineTask(none, transition, effect, 1)::run);

        // The view's left, top, right and bottom come straight from the rect.
        new MapTaskRunner(new ViewBoundsHelper(), view, new Rect(1, 2, 30, 40)).run();
        assertEquals(new Rect(1, 2, 30, 40), new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));

        log.clear();
        new MapTaskRunner(8, (Runnable) () -> log.add(1), (Runnable) () -> log.add(2)).run();
        // Type 8 runs both runnables in order and skips a null first one.
        new MapTaskRunner(8, null, (Runnable) () -> log.add(3)).run();
        assertEquals(Arrays.asList(1, 2, 3), log);

        // default: a counted task that throws still finishes its item.
        TrackedItem counted = new TrackedItem();
        CountedTasks.tasks.put(counted, "task");
        // runningCount starts at 1, so finishing the single item brings it to 0. This static state
        // is set by hand.
        CountedTasks.runningCount = 1;
        assertThrows(IllegalStateException.class, new MapTaskRunner(99, (Runnable) Failures::unreachable, counted)::run);
        assertTrue(counted.isReady() && CountedTasks.tasks.isEmpty() && CountedTasks.runningCount == 0);
    }

    @Test
    public void dialogsActionsStates() throws Exception {
        DialogOwner dialogs = new DialogOwner();
        DialogDismissListener dismiss = new DialogDismissListener(dialogs);
        // With no dialog present, onDismiss changes nothing.
        dismiss.onDismiss(null);
        assertFalse(dialogs.dismissed);
        // The Dialog needs a real activity context.
        FlutterFragmentActivity activity = Robolectric.buildActivity(FlutterFragmentActivity.class).setup().get();
        dialogs.dialog = new Dialog(activity);
        dismiss.onDismiss(null);
        assertTrue(dialogs.dismissed);
        assertNull(dialogs.dialog);

        shadowOf(activity).getOptionsMenu().add("stale");
        // Action 0 takes effect only after the looper runs. It leaves an options menu without the
        // stale item.
        new ActionRunnable(new HostActivity(activity), 0).run();
        idle();
        assertEquals(0, shadowOf(activity).getOptionsMenu().size());
        // Action 1 finishes the activity at once, without idle.
        new ActionRunnable(new HostActivity(activity), 1).run();
        assertTrue(activity.isFinishing());

        ObservableState state = new ObservableState();
        List<Object> log = new ArrayList<>();
        // The start listener reads state.state when it runs, which is after setState, hence 7 in
        // the log.
        state.onStartListeners.add((Runnable) () -> log.add(state.state));
        state.onPauseListeners.add((Runnable) () -> log.add("pause"));
        state.onStopListeners.add((Runnable) () -> log.add("stop"));
        state.setState(7);
        state.onPause();
        state.onComplete();
        assertTrue(log.isEmpty());
        idle();
        assertEquals(Arrays.asList(7, "pause", "stop"), log);
        // Once disabled, setState posts nothing, so the log keeps its three entries.
        state.enabled = false;
        state.setState(8);
        idle();
        assertEquals(3, log.size());

        assertSame(BackgroundExecutor.getInstance(), BackgroundExecutor.getInstance());
        // The executor's threads are named with a background- prefix.
        assertTrue(BackgroundExecutor.getInstance().executorService.submit(() -> Thread.currentThread().getName()).get().startsWith("background-"));
    }
}
