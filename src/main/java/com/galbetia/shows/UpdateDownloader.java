/*
 * Queues one APK download through the system DownloadManager and returns at once; the download id
 * is not kept, so nothing here observes completion.
 */
package com.galbetia.shows;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Hands the update file at a URL to Android's DownloadManager.
 */
public class UpdateDownloader {
    private final Context context;

    public UpdateDownloader(Context context) {
        this.context = context;
    }

    public void download(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The title is the URL's last path segment, so a URL ending in /files/app.apk gives
        // app.apk.
        request.setTitle(uri.getLastPathSegment());
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
