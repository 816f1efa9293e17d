// Stand-in for MapLibre Native's offline manager (org.maplibre.android.offline): one per app
// (OfflineManager.Companion.getInstance(context)), over the offline database in the app's files
// folder. Each operation answers by posting, on the main looper, the app's task that carries its
// callback.
package org.maplibre.android.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.maplibre.android.storage.FileSource;

import unnamed.MapTaskRunner;
import unnamed.OfflineTask;

public final class OfflineManager {
    public interface FileSourceCallback {
        void onSuccess();

        void onError(String message);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] offlineRegions);

        void onError(String error);
    }

    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }

    public interface MergeOfflineRegionsCallback {
        void onMerge(OfflineRegion[] offlineRegions);

        void onError(String error);
    }

    // Holds the app's one manager.
    public static final class Companion {
        private OfflineManager manager;

        // The manager of the context's application, made on first use.
        public synchronized OfflineManager getInstance(Context context) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (manager == null || manager.context != app) {
                manager = new OfflineManager(app);
            }
            return manager;
        }
    }

    public static final Companion Companion = new Companion();

    public final Context context;
    public final FileSource fileSource;
    final OfflineDatabase database;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // The region objects handed out, by id, so that one region has one object and one download.
    private final HashMap<Long, OfflineRegion> regions = new HashMap<>();

    public OfflineManager(Context context) {
        this.context = context;
        this.fileSource = FileSource.getInstance(context);
        this.database = OfflineDatabase.open(context);
    }

    void post(Runnable task) {
        handler.post(task);
    }

    private synchronized OfflineRegion regionFor(OfflineDatabase.Region record) {
        OfflineRegion region = regions.get(record.id);
        if (region == null) {
            region = new OfflineRegion(this, record.id, record.definition, record.metadata);
            regions.put(record.id, region);
        } else {
            region.metadata = record.metadata;
        }
        return region;
    }

    private OfflineRegion[] regionsFor(List<OfflineDatabase.Region> records) {
        OfflineRegion[] array = new OfflineRegion[records.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = regionFor(records.get(i));
        }
        return array;
    }

    synchronized void release(OfflineRegion region) {
        if (regions.get(region.id) == region) {
            regions.remove(region.id);
        }
    }

    public void listOfflineRegions(ListOfflineRegionsCallback callback) {
        try {
            post(new OfflineTask(this, callback, regionsFor(database.listRegions()), 6));
        } catch (IOException e) {
            post(new OfflineTask(this, callback, e.getMessage(), 7));
        }
    }

    public void createOfflineRegion(OfflineTilePyramidRegionDefinition definition, byte[] metadata, CreateOfflineRegionCallback callback) {
        try {
            post(new OfflineTask(this, callback, regionFor(database.createRegion(definition, metadata)), 4));
        } catch (IOException e) {
            post(new OfflineTask(this, callback, e.getMessage(), 3));
        }
    }

    // Adds the regions of another offline database file, with their resources, under new ids.
    public void mergeOfflineDatabaseFiles(File file, MergeOfflineRegionsCallback callback) {
        try {
            post(new OfflineTask(this, callback, regionsFor(database.merge(file)), 9));
        } catch (IOException e) {
            post(new OfflineTask(this, callback, e.getMessage(), 8));
        }
    }

    // Removes every region and resource; downloads stop.
    public void resetDatabase(FileSourceCallback callback) {
        try {
            database.reset();
            List<OfflineRegion> live;
            synchronized (this) {
                live = new ArrayList<>(regions.values());
                regions.clear();
            }
            for (OfflineRegion region : live) {
                region.isDeleted = true;
                region.setDownloadState(OfflineRegion.STATE_INACTIVE);
            }
            post(new MapTaskRunner(12, this, callback));
        } catch (IOException e) {
            post(new OfflineTask(this, callback, e.getMessage(), 2));
        }
    }

    // Removes the resources that no region holds.
    public void clearAmbientCache(FileSourceCallback callback) {
        try {
            database.clearAmbientCache();
            post(new MapTaskRunner(13, this, callback));
        } catch (IOException e) {
            post(new OfflineTask(this, callback, e.getMessage(), 5));
        }
    }

    // Marks the resources that no region holds to be fetched again before use.
    public void invalidateAmbientCache(FileSourceCallback callback) {
        try {
            database.invalidateAmbientCache();
            post(new MapTaskRunner(14, this, callback));
        } catch (IOException e) {
            post(new OfflineTask(this, callback, e.getMessage(), 10));
        }
    }

    // Limits the size of the resources that no region holds; the oldest go first.
    public void setMaximumAmbientCacheSize(long size, FileSourceCallback callback) {
        try {
            database.setMaximumAmbientCacheSize(size);
            post(new MapTaskRunner(15, this, callback));
        } catch (IOException e) {
            post(new OfflineTask(this, callback, e.getMessage(), 11));
        }
    }
}
