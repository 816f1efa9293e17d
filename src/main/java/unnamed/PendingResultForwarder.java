/*
 * Answers every pending MethodChannel.Result queued on the dispatcher with the same outcome. Each
 * method passes the list to CollectionUtils.snapshot, clears the list, and makes the same success,
 * error or notImplemented call on each result it iterates.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;

public final class PendingResultForwarder implements MethodChannel.Result {
    public final ChannelHandlerImpl apiDispatcher;

    public PendingResultForwarder(ChannelHandlerImpl apiDispatcher) {
        this.apiDispatcher = apiDispatcher;
    }

    @Override
    public final void error(String code, String message, Object details) {
        // A null code throws NullPointerException before the pending list is cleared, so the
        // queued results stay in the list.
        code.getClass();
        ArrayList pendingResults = this.apiDispatcher.pendingResults;
        Iterable copy = CollectionUtils.snapshot(pendingResults);
        // The list is cleared before any callback runs, so results added to pendingResults during
        // delivery stay in the list.
        pendingResults.clear();
        Iterator it = copy.iterator();
        while (it.hasNext()) {
            ((MethodChannel.Result) it.next()).error(code, message, details);
        }
    }

    @Override
    public final void notImplemented() {
        ArrayList pendingResults = this.apiDispatcher.pendingResults;
        Iterator it = CollectionUtils.snapshot(pendingResults).iterator();
        pendingResults.clear();
        while (it.hasNext()) {
            ((MethodChannel.Result) it.next()).notImplemented();
        }
    }

    @Override
    public final void success(Object result) {
        ArrayList list = this.apiDispatcher.pendingResults;
        Iterator it = CollectionUtils.snapshot(list).iterator();
        list.clear();
        while (it.hasNext()) {
            ((MethodChannel.Result) it.next()).success(result);
        }
    }
}
