/*
 * Wraps DownloadManager for a single tracked download whose end is reported to a DownloadCallback.
 * download enqueues a request and stores its id; the receiver, registered in the constructor,
 * matches each ACTION_DOWNLOAD_COMPLETE broadcast against that id, clears it, and reports only a
 * successful download. Every create must be paired with release, which unregisters that receiver
 * from the callback's context.
 */
package com.galbetia.shows;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

/**
 * One download at a time through Android's DownloadManager, into the public Downloads folder.
 * The callback hears when it finishes.
 */
public class Downloader {

    /**
     * Supplies both the completion target and the Context used to get DownloadManager and to
     * register and unregister the receiver, so getContext must return the same Context each time.
     */
    public interface DownloadCallback {
        void onDownloadComplete(Uri uri, String mimeType);

        Context getContext();
    }

    private final DownloadCallback callback;
    private final DownloadManager manager;
    // -1 while nothing is downloading.
    private long downloadId = -1;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Broadcasts for other downloads are ignored here, including an earlier download whose
            // id a newer download call replaced.
            if (id != downloadId) {
                return;
            }
            // Cleared before the status check, so isDownloading turns false even when the download
            // failed and no callback follows.
            downloadId = -1;
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
            try {
                // Only a successful row has a file to hand over, as a content URI: a file:// URI may
                // not leave the app (FileUriExposedException from API 24).
                if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        == DownloadManager.STATUS_SUCCESSFUL) {
                    Uri uri = manager.getUriForDownloadedFile(id);
                    String mimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                    callback.onDownloadComplete(uri, mimeType);
                }
            } finally {
                // Closed in finally so the cursor is released even if the callback throws.
                cursor.close();
            }
        }
    };

    private Downloader(DownloadCallback callback) {
        this.callback = callback;
        manager = (DownloadManager) callback.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        callback.getContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static Downloader create(DownloadCallback callback) {
        return new Downloader(callback);
    }

    /** Saves uri as Downloads/name, with name as the notification title. */
    public void download(Uri uri, String name) {
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(name);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        // A second call overwrites the stored id, so only the newest download is tracked.
        downloadId = manager.enqueue(request);
    }

    public boolean isDownloading() {
        return downloadId != -1;
    }

    public void cancel() {
        manager.remove(downloadId);
        downloadId = -1;
    }

    /** Stops listening; call when the callback's screen goes away. */
    public void release() {
        callback.getContext().unregisterReceiver(receiver);
    }
}
