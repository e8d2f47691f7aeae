// Stand-in for the OpenSubtitles client's REST service (com.masterwok:opensubtitles-android, not served).
package com.masterwok.opensubtitlesandroid.services;

import android.content.Context;
import android.net.Uri;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class OpenSubtitlesService {

    /** GETs the search URL and reads its JSON array. */
    public OpenSubtitleItem[] search(String userAgent, String url) throws Exception {
        HttpURLConnection connection = open(url, userAgent);
        try {
            JSONArray array = new JSONArray(new String(readAll(connection.getInputStream()), "UTF-8"));
            OpenSubtitleItem[] items = new OpenSubtitleItem[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items[i] = new OpenSubtitleItem(o.optString("SubFileName", null), o.optString("SubDownloadLink", null));
            }
            return items;
        } finally {
            connection.disconnect();
        }
    }

    /** Downloads the item's gzip file and writes it unpacked to dest's path. */
    public void downloadSubtitle(Context context, OpenSubtitleItem item, Uri dest) throws Exception {
        HttpURLConnection connection = open(item.getSubDownloadLink(), null);
        try {
            byte[] data = readAll(new GZIPInputStream(connection.getInputStream()));
            OutputStream out = new FileOutputStream(dest.getPath());
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String url, String userAgent) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (userAgent != null) connection.setRequestProperty("X-User-Agent", userAgent);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        int code = connection.getResponseCode();
        if (code >= 400) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
