/*
 * Runnable that carries three untyped arguments and a kind code, and on run casts the arguments to
 * the types that kind expects and performs one step. Kinds 0 and 1 deal with view and fragment
 * transitions. Kinds 2 to 11 release resources held for an OfflineManager and then pass an error
 * or a result to its callback. Kinds 12 to 15 and the default act on a single OfflineRegion. Each
 * kind must be paired with arguments in the order and types its case casts to, since a mismatch
 * throws ClassCastException when run; any kind above 15 or below 0 takes the default branch.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.maplibre.android.net.ConnectivityReceiver;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionStatus;
import org.maplibre.android.storage.FileSource;

public final class OfflineTask implements Runnable {
    /**
     * Fixed at construction; arg1 to arg3 mean different things for each value.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public OfflineTask(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (kind) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) arg1;
                View view = (View) arg2;
                TransitionInfo transitionInfo = (TransitionInfo) arg3;
                // Throws NullPointerException for a null container before the transition is ended.
                viewGroup.getClass();
                viewGroup.endViewTransition(view);
                // The view transition is ended first, then the TransitionHolder stored in the
                // info's holder is notified with the same TransitionInfo.
                Object obj = transitionInfo.holder.target;
                ((TransitionHolder) obj).endTransition(transitionInfo);
                return;


            case 1:
                TransitionHolder transitionHolder = (TransitionHolder) arg1;
                TransitionHolder transitionHolder2 = (TransitionHolder) arg2;
                TransitionListener transitionListener = (TransitionListener) arg3;
                ScreenFragment operation = transitionHolder.fragment;
                ScreenFragment predecessor = transitionHolder2.fragment;
                // On a pop the predecessor fragment's enter-transition callback is fetched,
                // otherwise the current operation fragment's.
                boolean pop = transitionListener.pop;
                TransitionBackend type = TransitionDefaults.DEFAULT;
                if (pop) {
                    predecessor.getEnterTransitionCallback();
                } else {
                    operation.getEnterTransitionCallback();
                }
                return;


            case 2:
                OfflineManager offlineManager = (OfflineManager) arg1;
                OfflineManager.FileSourceCallback fileSourceCallback = (OfflineManager.FileSourceCallback) arg2;
                String str = (String) arg3;
                // The file source is deactivated before the callback is invoked; kinds 5, 10 and
                // 11 run this identical sequence.
                offlineManager.fileSource.deactivate();
                fileSourceCallback.onError(str);
                return;


            case 3:
                OfflineManager offlineManager2 = (OfflineManager) arg1;
                OfflineManager.CreateOfflineRegionCallback offlineCallback = (OfflineManager.CreateOfflineRegionCallback) arg2;
                String str2 = (String) arg3;
                // Region creation resolves both the connectivity receiver and the file source from
                // the manager's context and deactivates both; kind 4 does the same before calling
                // onCreate.
                Context context2 = offlineManager2.context;
                ConnectivityReceiver.instance(context2).deactivate();
                FileSource.getInstance(context2).deactivate();
                offlineCallback.onError(str2);
                return;


            case 4:
                OfflineManager offlineManager3 = (OfflineManager) arg1;
                OfflineManager.CreateOfflineRegionCallback offlineCallback2 = (OfflineManager.CreateOfflineRegionCallback) arg2;
                OfflineRegion offlineRegion = (OfflineRegion) arg3;
                Context context3 = offlineManager3.context;
                ConnectivityReceiver.instance(context3).deactivate();
                FileSource.getInstance(context3).deactivate();
                offlineCallback2.onCreate(offlineRegion);
                return;

            case 5:
                OfflineManager offlineManager4 = (OfflineManager) arg1;
                OfflineManager.FileSourceCallback failureCallback = (OfflineManager.FileSourceCallback) arg2;
                String str3 = (String) arg3;
                offlineManager4.fileSource.deactivate();
                failureCallback.onError(str3);
                return;


            case 6:
                OfflineManager offlineManager5 = (OfflineManager) arg1;
                OfflineManager.ListOfflineRegionsCallback listOfflineRegionsCallback = (OfflineManager.ListOfflineRegionsCallback) arg2;
                OfflineRegion[] offlineRegionArr = (OfflineRegion[]) arg3;
                // Listing and merging (kinds 6 to 9) follow the same order: deactivate, then
                // report either the region array or the error text.
                offlineManager5.fileSource.deactivate();
                listOfflineRegionsCallback.onList(offlineRegionArr);
                return;


            case 7:
                OfflineManager offlineManager6 = (OfflineManager) arg1;
                OfflineManager.ListOfflineRegionsCallback listOfflineRegionsCallback2 = (OfflineManager.ListOfflineRegionsCallback) arg2;
                String str4 = (String) arg3;
                offlineManager6.fileSource.deactivate();
                listOfflineRegionsCallback2.onError(str4);
                return;

            case 8:
                OfflineManager offlineManager7 = (OfflineManager) arg1;
                OfflineManager.MergeOfflineRegionsCallback mergeOfflineRegionsCallback = (OfflineManager.MergeOfflineRegionsCallback) arg2;
                String str5 = (String) arg3;
                offlineManager7.fileSource.deactivate();
                mergeOfflineRegionsCallback.onError(str5);
                return;

            case 9:
                OfflineManager offlineManager8 = (OfflineManager) arg1;
                OfflineManager.MergeOfflineRegionsCallback mergeOfflineRegionsCallback2 = (OfflineManager.MergeOfflineRegionsCallback) arg2;
                OfflineRegion[] offlineRegionArr2 = (OfflineRegion[]) arg3;
                offlineManager8.fileSource.deactivate();
                mergeOfflineRegionsCallback2.onMerge(offlineRegionArr2);
                return;

            case 10:
                OfflineManager offlineManager9 = (OfflineManager) arg1;
                OfflineManager.FileSourceCallback failureListener = (OfflineManager.FileSourceCallback) arg2;
                String str6 = (String) arg3;
                offlineManager9.fileSource.deactivate();
                failureListener.onError(str6);
                return;


            case 11:
                OfflineManager offlineManager10 = (OfflineManager) arg1;
                OfflineManager.FileSourceCallback failureHandler = (OfflineManager.FileSourceCallback) arg2;
                String str7 = (String) arg3;
                offlineManager10.fileSource.deactivate();
                failureHandler.onError(str7);
                return;


            case 12:
                OfflineRegion offlineRegion2 = (OfflineRegion) arg1;
                byte[] bArr = (byte[]) arg2;
                MethodChannel.Result result = (MethodChannel.Result) arg3;
                // The region's fields go into a map, the raw metadata bytes are decoded and stored
                // under "metadata", and the whole map is returned through the method-channel
                // result as one JSON string built by Gson.
                HashMap map = OfflineRegionRegistry.regionToMap(offlineRegion2);
                map.put("metadata", OfflineRegionRegistry.decodeMetadata(bArr));
                result.success(new Gson().toJson(map));
                return;


            case 13:
                OfflineRegion offlineRegion3 = (OfflineRegion) arg1;
                OfflineRegion.OfflineRegionDeleteCallback offlineRegionDeleteCallback = (OfflineRegion.OfflineRegionDeleteCallback) arg2;
                String str8 = (String) arg3;
                // The region's deleted flag is reset to false before its file source is released
                // and the error is reported.
                offlineRegion3.isDeleted = false;
                offlineRegion3.fileSource.deactivate();
                offlineRegionDeleteCallback.onError(str8);
                return;


            case 14:
                OfflineRegion offlineRegion4 = (OfflineRegion) arg1;
                OfflineRegion.OfflineRegionStatusCallback offlineRegionStatusCallback = (OfflineRegion.OfflineRegionStatusCallback) arg2;
                String str9 = (String) arg3;
                // Kinds 14 and 15 release the region's file source, then deliver either the status
                // error or the OfflineRegionStatus.
                offlineRegion4.fileSource.deactivate();
                offlineRegionStatusCallback.onError(str9);
                return;


            case 15:
                OfflineRegion offlineRegion5 = (OfflineRegion) arg1;
                OfflineRegion.OfflineRegionStatusCallback offlineRegionStatusCallback2 = (OfflineRegion.OfflineRegionStatusCallback) arg2;
                OfflineRegionStatus status4 = (OfflineRegionStatus) arg3;
                offlineRegion5.fileSource.deactivate();
                offlineRegionStatusCallback2.onStatus(status4);
                return;


            default:
                OfflineRegion offlineRegion6 = (OfflineRegion) arg1;
                byte[] bArr2 = (byte[]) arg2;
                OfflineRegion.OfflineRegionUpdateMetadataCallback offlineRegionUpdateMetadataCallback = (OfflineRegion.OfflineRegionUpdateMetadataCallback) arg3;
                // Metadata is stored on the region before onUpdate receives the same array, so the
                // region and the callback share one byte array rather than copies.
                offlineRegion6.metadata = bArr2;
                offlineRegionUpdateMetadataCallback.onUpdate(bArr2);
                return;


        }
    }
}
