// Stand-in for Firebase Remote Config (firebase-config, not served): defaults from XML, values
// fetched from the Remote Config REST endpoint of the default FirebaseApp's project.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Active and fetched values live only in memory here and are lost with the process, unlike
     * Firebase, which persists them between launches.
     */
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Developer mode changes nothing here. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Reads <defaultsMap><entry><key/><value/></entry>... from res/xml. */
    public void setDefaults(int xmlResId) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Map<String, String> read = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = "";
                        value = "";
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key += parser.getText();
                    else if ("value".equals(tag)) value += parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) read.put(key.trim(), value);
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad defaults XML", e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(read);
        }
    }

    /** Fetches on a background thread; values younger than cacheSeconds are not fetched again. */
    public Task<Void> fetch(final long cacheSeconds) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        final FirebaseApp app = FirebaseApp.getInstance();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (FirebaseRemoteConfig.this) {
                        if (lastFetchMillis != 0 && cacheSeconds > 0
                                && System.currentTimeMillis() - lastFetchMillis < cacheSeconds * 1000) {
                            source.setResult(null);
                            return;
                        }
                    }
                    Map<String, String> entries = download(app);
                    synchronized (FirebaseRemoteConfig.this) {
                        fetched = entries;
                        lastFetchMillis = System.currentTimeMillis();
                    }
                    source.setResult(null);
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }, "remote-config-fetch");
        worker.setDaemon(true);
        worker.start();
        return source.getTask();
    }

    private static Map<String, String> download(FirebaseApp app) throws Exception {
        URL url = new URL("https://firebaseremoteconfig.googleapis.com/v1/projects/"
                + app.getOptions().getProjectId() + "/namespaces/firebase:fetch");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json");
            String apiKey = app.getOptions().getApiKey();
            if (apiKey != null) connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            JSONObject request = new JSONObject();
            request.put("appId", app.getOptions().getApplicationId());
            // A fixed app instance id is sent here, unlike the Firebase SDK, which sends the app's
            // installation id.
            request.put("appInstanceId", "stand-in");
            OutputStream out = connection.getOutputStream();
            out.write(request.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("Remote Config fetch failed: HTTP " + code);
            }
            JSONObject answer = new JSONObject(readAll(connection.getInputStream()));
            Map<String, String> entries = new HashMap<>();
            JSONObject values = answer.optJSONObject("entries");
            if (values != null) {
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    entries.put(key, values.getString(key));
                }
            }
            return entries;
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toString("UTF-8");
    }

    /** Moves the fetched values into the active set; false when there were none. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    private synchronized String value(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }

    public String getString(String key) {
        String v = value(key);
        return v != null ? v : "";
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        // Only "true" (case ignored) or "1" count as true here, unlike Firebase, which also
        // accepts values such as "yes", "y", "t" and "on".
        return v != null && (v.trim().equalsIgnoreCase("true") || v.trim().equals("1"));
    }

    public double getDouble(String key) {
        String v = value(key);
        try {
            return v != null ? Double.parseDouble(v.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
