/*
 * Carries one deferred action as a kind code plus two untyped operands, so a single Runnable type
 * can be posted for many unrelated jobs. The jobs include lifecycle and fragment-transition
 * callbacks, operation-queue bookkeeping, MapLibre layer filters, offline-region callbacks and
 * drawing attribution onto map snapshots. run() casts target and arg according to kind, so each
 * caller must pair a kind with operands of the matching types. Snapshot delivery and errors (kinds
 * 9 and 10) share the callback fields on MapSnapshotter and the pending-snapshot fields on
 * MapController.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import net.koroso.app.R;

import org.maplibre.android.attribution.AttributionLayout;
import org.maplibre.android.attribution.AttributionMeasure;
import org.maplibre.android.log.Logger;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;
import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.FillExtrusionLayer;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.HeatmapLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.SymbolLayer;

/**
 * Runs one of several deferred tasks, selected by {@code kind}, on a target and an argument.
 */
public final class MapTaskRunner implements Runnable {

  /**
   * Selects the branch of run(); any value not matched by a case, 22 or more, falls to the
   * counted-task default.
   */
  public final int kind;
  /**
   * Cast to a different type in each branch; pairing it with the wrong kind throws
   * ClassCastException when run() executes.
   */
  public final Object target;
  public final Object arg;

  /**
   * Builds a kind 5 task that applies rect to view through ViewBoundsHelper.applyBounds; the
   * helper argument is not stored.
   */
  public MapTaskRunner(ViewBoundsHelper viewBoundsHelper, View view, Rect rect) {
    this.kind = 5;
    this.target = view;
    this.arg = rect;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        ((LifecycleHolder) target).getLifecycle().addObserver(new LifecycleObserverTask(0, (SnapshotRequest) arg, (LifecycleHolder) target));
        break;
      }
      case 1: {
        ((ListAllRegionsCallback) target).result.success((ArrayList) arg);
        break;
      }
      case 2: {
        PendingOperation operation = (PendingOperation) target;
        OperationResult result = (OperationResult) arg;
        // The result's own callback runs first; the result is then stored on the operation before
        // onComplete runs, so onComplete can read it.
        result.callback.run();
        operation.result = result;
        operation.onComplete.run();
        break;
      }
      case 3: {
        OperationQueue queue = (OperationQueue) target;
        PendingOperation operation = (PendingOperation) arg;
        // All queue changes happen under the queue's monitor; once the queue is stopped the whole
        // step is skipped.
        synchronized (queue) {
          if (!queue.stopped) {
            // Copies the active set before this operation is added, so the loop below restarts
            // only operations that were already active.
            HashSet<PendingOperation> previousActive = new HashSet<>(queue.activeOperations);
            queue.pendingOperations.remove(operation);
            queue.activeOperations.add(operation);
            OperationResult result = operation.result;
            OperationHolder holder;
            // When the result has no holder, or its item is not ready, the cached entry for the
            // result's key is removed from resultsByKey. A null key leaves the map as it is.
            if (result == null || (holder = result.holder) == null || !((TrackedItem) holder.item).isReady()) {
              OperationResult current = operation.result;
              if ((current != null ? current.key() : null) != null) {
                HashMap resultsByKey = queue.resultsByKey;
                OperationResult latest = operation.result;
                resultsByKey.remove(latest != null ? latest.key() : null);
              }
            }

            // The newly activated operation is started first, then each previously active one is
            // started again.
            queue.startOperation(operation);
            for (PendingOperation active : previousActive) {
              queue.startOperation(active);
            }
          }
        }
        break;
      }
      case 4: {
        TransitionHolder transition = (TransitionHolder) target;
        TransitionListener listener = (TransitionListener) arg;
        if (FragmentLogger.isLoggable(Log.VERBOSE)) {
          Log.v("FragmentManager", "Transition for operation " + transition + " has completed");
        }

        // Completing the transition is not tied to the verbose check; only the log line is.
        transition.complete(listener);
        break;
      }
      case 5: {
        ViewBoundsHelper.applyBounds((View) target, (Rect) arg);
        break;
      }
      case 6: {
        Layer circleLayer = (CircleLayer) target;
        FilterExpression filter = (FilterExpression) arg;
        // Layer.checkThread() is called before every nativeSetFilter call, here and in kind 7.
        Layer.checkThread();
        circleLayer.nativeSetFilter(filter.toArray());
        break;
      }
      case 7: {
        // Only these six layer types get the filter; any other Layer subclass is left unchanged
        // and no error is raised.
        Layer targetLayer = (Layer) target;
        LayerFilterCarrier filter = (LayerFilterCarrier) arg;
        if (targetLayer instanceof CircleLayer) {
          Layer layer = (CircleLayer) targetLayer;
          Layer.checkThread();
          layer.nativeSetFilter(filter.toArray());
        } else if (targetLayer instanceof FillExtrusionLayer) {
          Layer layer = (FillExtrusionLayer) targetLayer;
          Layer.checkThread();
          layer.nativeSetFilter(filter.toArray());
        } else if (targetLayer instanceof FillLayer) {
          Layer layer = (FillLayer) targetLayer;
          Layer.checkThread();
          layer.nativeSetFilter(filter.toArray());
        } else if (targetLayer instanceof HeatmapLayer) {
          Layer layer = (HeatmapLayer) targetLayer;
          Layer.checkThread();
          layer.nativeSetFilter(filter.toArray());
        } else if (targetLayer instanceof LineLayer) {
          Layer layer = (LineLayer) targetLayer;
          Layer.checkThread();
          layer.nativeSetFilter(filter.toArray());
        } else if (targetLayer instanceof SymbolLayer) {
          Layer layer = (SymbolLayer) targetLayer;
          Layer.checkThread();
          layer.nativeSetFilter(filter.toArray());
        }
        break;
      }
      case 8: {
        Runnable first = (Runnable) target;
        Runnable second = (Runnable) arg;
        // Runs first, then second; either may be null and is then skipped.
        if (first != null) {
          first.run();
        }

        if (second != null) {
          second.run();
        }
        break;
      }
      case 9: {
        MapSnapshotter snapshotter = (MapSnapshotter) target;
        MapSnapshot snapshot = (MapSnapshot) arg;
        // Drawing and delivery happen only while snapshotter.callback is set; callback and
        // errorHandler are both cleared at the end, so a later callback for this snapshotter does
        // nothing.
        if (snapshotter.callback != null) {
          Bitmap mapBitmap = snapshot.getBitmap();
          Canvas canvas = new Canvas(mapBitmap);
          Context context = snapshotter.context;
          // Density is cast to int before multiplying, so a density of 2.75 gives a margin of 2 ×
          // 4 = 8 pixels, not 11.
          int margin = (int) context.getResources().getDisplayMetrics().density * 4;
          Drawable drawable = context.getResources().getDrawable(R.drawable.maplibre_logo_icon, null);
          Bitmap logo;
          // Turns the logo resource into a Bitmap at its intrinsic size. A BitmapDrawable is
          // reused or rescaled, and any other drawable is rendered onto a new ARGB_8888 bitmap.
          if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (drawable instanceof BitmapDrawable) {
              BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
              if (bitmapDrawable.getBitmap() == null) {
                Assertions.fail("bitmap is null");
                return;
              }

              // The drawable's bitmap is reused as is when it already has the intrinsic size;
              // otherwise a filtered, scaled copy is made.
              if (intrinsicWidth == bitmapDrawable.getBitmap().getWidth()
                  && intrinsicHeight == bitmapDrawable.getBitmap().getHeight()) {
                logo = bitmapDrawable.getBitmap();
              } else {
                logo = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
              }
            } else {
              // Render the drawable at its intrinsic size, then restore its bounds
              Rect bounds = drawable.getBounds();
              int left = bounds.left;
              int top = bounds.top;
              int right = bounds.right;
              int bottom = bounds.bottom;
              logo = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
              drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
              drawable.draw(new Canvas(logo));
              // The drawable's original bounds are restored, because the drawable instance came
              // from the resources.
              drawable.setBounds(left, top, right, bottom);
            }
          } else {
            logo = null;
          }

          DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
          float widthRatio = displayMetrics.widthPixels / mapBitmap.getWidth();
          float heightRatio = displayMetrics.heightPixels / mapBitmap.getHeight();
          float scaledWidth = logo.getWidth() / widthRatio;
          float scaledHeight = logo.getHeight() / heightRatio;
          // scaledWidth / logoWidth reduces to 1 / widthRatio, so scale is twice the smaller
          // inverse ratio. For example, a 1080×2340 display and a 540×1170 snapshot give ratios of
          // 2 and 2, and so a scale of 1.
          float scale = Math.min(scaledWidth / logo.getWidth(), scaledHeight / logo.getHeight()) * 2.0F;
          // Clamp the logo scale to [0.6, 1]
          if (scale > 1.0F) {
            scale = 1.0F;
          } else if (scale < 0.6F) {
            scale = 0.6F;
          }

          Matrix matrix = new Matrix();
          matrix.postScale(scale, scale);
          // The full logo and the smaller helmet image are both scaled by the same matrix, so the
          // fallback layouts keep a matching size.
          Bitmap helmet = BitmapFactory.decodeResource(context.getResources(), R.drawable.maplibre_logo_helmet, null);
          Bitmap scaledLogo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, true);
          Bitmap scaledHelmet = Bitmap.createBitmap(helmet, 0, 0, helmet.getWidth(), helmet.getHeight(), matrix, true);
          // The long and short attribution texts are both built at this scale; the layout chosen
          // below decides which one is drawn.
          TextView longText = snapshotter.createTextView(snapshot, false, scale);
          TextView shortText = snapshotter.createTextView(snapshot, true, scale);
          float marginF = margin;
          // Gathers everything the layout tests need: the snapshot bitmap, the two logo bitmaps,
          // the two texts and the margin.
          AttributionMeasure metrics = new AttributionMeasure();
          metrics.snapshot = mapBitmap;
          metrics.logo = scaledLogo;
          metrics.logoSmall = scaledHelmet;
          metrics.textView = longText;
          metrics.textViewShort = shortText;
          metrics.margin = marginF;

          // Candidate layouts, tried in order until one fits
          PlacementCommand[] commands = new PlacementCommand[] {
              new PlacementCommand(0),
              new PlacementCommand(1),
              new PlacementCommand(5),
              new PlacementCommand(6),
              new PlacementCommand(2),
              new PlacementCommand(4),
              new PlacementCommand(3)
          };
          // Layouts are tried from most to least content. Full logo with long text, then with
          // short text, then the helmet with long text, then with short text, then long text
          // alone, then short text alone, and last neither. Command 6 is handled by the default
          // branch.
          Iterator<PlacementCommand> iterator = Arrays.asList(commands).iterator();
          AttributionLayout placement = null;
          while (iterator.hasNext()) {
            switch (iterator.next().kind) {
              case 0: {
                Bitmap logoBitmap = metrics.logo;
                float logoWidth = logoBitmap.getWidth();
                float spacing = metrics.margin;
                TextView text = metrics.textView;
                // Needed width is the text plus a margin, plus the logo with a margin on each
                // side. For example, text 600, margin 8 and logo 100 give 600 + 8 + 116 = 724.
                float totalWidth = text.getMeasuredWidth() + spacing + (spacing * 2.0F + logoWidth);
                Bitmap snapshotBitmap = metrics.snapshot;
                // Long-text layouts must fit within 80% of the snapshot width, using integer
                // arithmetic. A 1000-pixel snapshot gives 800, so the 724 of the example fits.
                if (totalWidth <= snapshotBitmap.getWidth() * 8 / 10) {
                  PointF anchor = AttributionMeasure.calculateAnchor(snapshotBitmap, text, spacing);
                  placement = new AttributionLayout(logoBitmap, anchor, false);
                  break;
                }
                placement = null;
                break;
              }
              case 1: {
                Bitmap logoBitmap = metrics.logo;
                float logoWidth = logoBitmap.getWidth();
                float spacing = metrics.margin;
                TextView text = metrics.textViewShort;
                float totalWidth = text.getMeasuredWidth() + spacing + (spacing * 2.0F + logoWidth);
                Bitmap snapshotBitmap = metrics.snapshot;
                // Short-text layouts may use the full snapshot width, and they set the short-text
                // flag on the layout.
                if (totalWidth <= snapshotBitmap.getWidth()) {
                  PointF anchor = AttributionMeasure.calculateAnchor(snapshotBitmap, text, spacing);
                  placement = new AttributionLayout(logoBitmap, anchor, true);
                  break;
                }
                placement = null;
                break;
              }
              case 2: {
                TextView text = metrics.textView;
                float textWidth = text.getMeasuredWidth();
                float spacing = metrics.margin;
                Bitmap snapshotBitmap = metrics.snapshot;
                if (textWidth + spacing + spacing <= snapshotBitmap.getWidth() * 8 / 10) {
                  placement = new AttributionLayout(null, AttributionMeasure.calculateAnchor(snapshotBitmap, text, spacing), false);
                  break;
                }
                placement = null;
                break;
              }
              case 3:
                // This last candidate always succeeds, with no logo and no anchor, so the loop
                // always ends with a non-null placement.
                placement = new AttributionLayout(null, null, false);
                break;
              case 4: {
                TextView text = metrics.textViewShort;
                float textWidth = text.getMeasuredWidth();
                float spacing = metrics.margin;
                Bitmap snapshotBitmap = metrics.snapshot;
                if (textWidth + spacing + spacing <= snapshotBitmap.getWidth()) {
                  PointF anchor = AttributionMeasure.calculateAnchor(snapshotBitmap, text, spacing);
                  placement = new AttributionLayout(null, anchor, true);
                  break;
                }
                placement = null;
                break;
              }
              case 5: {
                Bitmap helmetBitmap = metrics.logoSmall;
                float helmetWidth = helmetBitmap.getWidth();
                float spacing = metrics.margin;
                TextView text = metrics.textView;
                float totalWidth = text.getMeasuredWidth() + spacing + (spacing * 2.0F + helmetWidth);
                Bitmap snapshotBitmap = metrics.snapshot;
                if (totalWidth <= snapshotBitmap.getWidth() * 8 / 10) {
                  PointF anchor = AttributionMeasure.calculateAnchor(snapshotBitmap, text, spacing);
                  placement = new AttributionLayout(helmetBitmap, anchor, false);
                  break;
                }
                placement = null;
                break;
              }
              default: {
                float logoWidth = metrics.logoSmall.getWidth();
                float spacing = metrics.margin;
                TextView text = metrics.textViewShort;
                float totalWidth = text.getMeasuredWidth() + spacing + (spacing * 2.0F + logoWidth);
                Bitmap snapshotBitmap = metrics.snapshot;
                if (totalWidth <= snapshotBitmap.getWidth()) {
                  PointF anchor = AttributionMeasure.calculateAnchor(snapshotBitmap, text, spacing);
                  placement = new AttributionLayout(metrics.logoSmall, anchor, true);
                  break;
                }
                placement = null;
                break;
              }
            }
            // The first candidate that yields a placement wins; a failed candidate sets placement
            // back to null and the loop moves on.
            if (placement != null) {
              break;
            }
          }

          // Records which text variant the chosen layout uses, for the attribution drawing below.
          metrics.shorterText = placement.shortText;
          if (snapshot.isShowLogo()) {
            Bitmap snapshotBitmap = snapshot.getBitmap();
            Bitmap placedLogo = placement.logo;
            if (placedLogo != null) {
              // The logo is drawn at the bottom-left corner, inset by the margin from the left and
              // bottom edges.
              canvas.drawBitmap(placedLogo, marginF, snapshotBitmap.getHeight() - placedLogo.getHeight() - margin, null);
            }
          }

          if (snapshot.isShowAttribution()) {
            PointF anchor = placement.anchorPoint;
            if (anchor != null) {
              canvas.save();
              // The canvas is moved to the anchor so the TextView draws from its own origin, then
              // restored afterwards.
              canvas.translate(anchor.x, anchor.y);
              (metrics.shorterText ? metrics.textViewShort : metrics.textView).draw(canvas);
              canvas.restore();
            } else {
              // With no anchor no layout fitted any text, so nothing is drawn. The attribution
              // sources are logged instead as an error naming the snapshot size.
              Bitmap snapshotBitmap = snapshot.getBitmap();
              int width = snapshotBitmap.getWidth();
              int height = snapshotBitmap.getHeight();
              String[] attributions = snapshot.getAttributions();
              StringBuilder builder = new StringBuilder();
              builder.append("");
              int count = 0;
              for (int index = 0; index < attributions.length; index++) {
                String attribution = attributions[index];
                // A separator is written before every entry after the first, so entries are joined
                // by ", ".
                if (++count > 1) {
                  builder.append(", ");
                }
                TextAppender.appendElement(builder, attribution, null);
              }
              builder.append("");
              Logger.e("Mbgl-MapSnapshotter",
                  "Could not generate attribution for snapshot size: " + width + " x " + height
                      + ". You are required to provide your own attribution for the used sources: "
                      + builder.toString());
            }
          }

          SnapshotCallbackHolder callbackHolder = snapshotter.callback;
          MapController controller = callbackHolder.controller;
          MapSnapshotter requestSnapshotter = callbackHolder.snapshotter;
          MethodChannel.Result result = callbackHolder.result;
          // The snapshot is delivered only if the controller still waits on this snapshotter. The
          // pending fields are cleared first, then the bitmap is sent as PNG bytes. A superseded
          // request gets no reply here.
          if (controller.pendingSnapshot == requestSnapshotter) {
            controller.pendingSnapshot = null;
            controller.pendingResult = null;
            Bitmap snapshotBitmap = snapshot.getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            snapshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            result.success(stream.toByteArray());
          }

          snapshotter.callback = null;
          snapshotter.errorHandler = null;
        }
        break;
      }
      case 10: {
        MapSnapshotter snapshotter = (MapSnapshotter) target;
        String message = (String) arg;
        // Errors are reported only while snapshotter.errorHandler is set; callback and errorHandler
        // are cleared afterwards just as on success.
        SnapshotCallbackHolder callbackHolder = snapshotter.errorHandler;
        if (callbackHolder != null) {
          MapController controller = callbackHolder.controller;
          MapSnapshotter requestSnapshotter = callbackHolder.snapshotter;
          MethodChannel.Result result = callbackHolder.result;
          // As on success, the error reaches the channel only when this snapshotter is still the
          // controller's pending one.
          if (controller.pendingSnapshot == requestSnapshotter) {
            controller.pendingSnapshot = null;
            controller.pendingResult = null;
            result.error("SNAPSHOT_ERROR", message, null);
          }

          snapshotter.callback = null;
          snapshotter.errorHandler = null;
        }
        break;
      }
      case 11: {
        OfflineManager.MergeOfflineRegionsCallback callback = (OfflineManager.MergeOfflineRegionsCallback) target;
        String message = (String) arg;
        callback.onError(message);
        break;
      }
      case 12: {
        OfflineManager manager = (OfflineManager) target;
        OfflineManager.FileSourceCallback callback = (OfflineManager.FileSourceCallback) arg;
        // Kinds 12 to 15 do the same work: deactivate the file source, then report success.
        manager.fileSource.deactivate();
        callback.onSuccess();
        break;
      }
      case 13: {
        OfflineManager manager = (OfflineManager) target;
        OfflineManager.FileSourceCallback callback = (OfflineManager.FileSourceCallback) arg;
        manager.fileSource.deactivate();
        callback.onSuccess();
        break;
      }
      case 14: {
        OfflineManager manager = (OfflineManager) target;
        OfflineManager.FileSourceCallback callback = (OfflineManager.FileSourceCallback) arg;
        manager.fileSource.deactivate();
        callback.onSuccess();
        break;
      }
      case 15: {
        OfflineManager manager = (OfflineManager) target;
        OfflineManager.FileSourceCallback callback = (OfflineManager.FileSourceCallback) arg;
        manager.fileSource.deactivate();
        callback.onSuccess();
        break;
      }
      case 16: {
        OfflineRegionStatus status = (OfflineRegionStatus) target;
        MethodChannel.Result result = (MethodChannel.Result) arg;
        long requiredCount = status.requiredResourceCount;
        long completedCount = status.completedResourceCount;
        // Progress is a percentage, guarded against zero. 50 of 200 resources gives 25.0, and a
        // required count of 0 gives 0.0.
        double progress = requiredCount > 0L ? completedCount * 100.0 / requiredCount : 0.0;

        HashMap<String, Object> map = new HashMap<>();
        map.put("completedResourceCount", completedCount);
        map.put("requiredResourceCount", requiredCount);
        map.put("completedResourceSize", status.completedResourceSize);
        // Complete when the completed count reaches the required count, so a region with 0
        // required resources counts as complete.
        map.put("isComplete", completedCount >= requiredCount);
        map.put("downloadProgress", progress);
        // The status map is sent to the channel serialized as a JSON string, not as a map.
        result.success(new Gson().toJson(map));
        break;
      }
      case 17: {
        OfflineRegion region = (OfflineRegion) target;
        OfflineRegion.OfflineRegionDeleteCallback callback = (OfflineRegion.OfflineRegionDeleteCallback) arg;
        // The file source is deactivated and onDelete is notified before finalize() is called
        // directly on the region.
        region.fileSource.deactivate();
        callback.onDelete();
        try {
          region.finalize();
        } catch (Throwable thrown) {
          // Any Throwable from finalize() is thrown on unchanged, including checked types, through
          // the generic rethrow helper.
          throw rethrow(thrown);
        }
        break;
      }
      case 18: {
        ((OfflineRegion.OfflineRegionObserver) target).onError((OfflineRegionError) arg);
        break;
      }
      case 19: {
        ((OfflineRegion.OfflineRegionObserver) target).onStatusChanged((OfflineRegionStatus) arg);
        break;
      }
      case 20: {
        ((OfflineRegion.OfflineRegionUpdateMetadataCallback) target).onError((String) arg);
        break;
      }
      case 21: {
        ((CoroutineUtils) target).onTypefaceLoaded((Typeface) arg);
        break;
      }
      default: {
        Runnable task = (Runnable) target;
        TrackedItem item = (TrackedItem) arg;
        // The finally block decrements runningCount and finishes the item under CountedTasks.lock
        // even when the task throws.
        try {
          task.run();
        } finally {
          // runningCount is decremented and the item finished under CountedTasks.lock, so the
          // counter and finish() stay consistent across threads.
          synchronized (CountedTasks.lock) {
            CountedTasks.runningCount--;
            CountedTasks.finish(item);
          }
        }
      }
    }
  }

  /**
   * General constructor. The caller must choose a kind whose case in run() expects the runtime
   * types of target and arg.
   */
  public MapTaskRunner(int kind, Object target, Object arg) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
  }

  // Rethrows a checked throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T lets a checked Throwable leave a method that declares only T. The
    // declared RuntimeException return lets callers write throw rethrow(...), though it never
    // actually returns.
    throw (T) thrown;
  }
}
