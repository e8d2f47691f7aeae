/*
 * Parses a JSON document holding a "livetv" array into shared static lists of MediaItem objects.
 * Every entry goes into allChannels, and addChannel then also files it into at most one category
 * list, chosen by its "spare" string. parseLiveTv clears all nine lists first, so each call
 * replaces the previous result rather than appending to it. Because the lists are static, every
 * LiveTvParser instance and every reader of these fields sees the same data. A JSONException stops
 * the loop and is only printed, which leaves the lists holding whatever entries were added before
 * the failure.
 */
package com.galbetia.shows;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveTvParser {

    /**
     * These lists are static and shared by every instance. Each parseLiveTv call rebuilds them,
     * and this one holds every parsed entry in array order.
     */
    static ArrayList<MediaItem> allChannels = new ArrayList<>();
    static ArrayList<MediaItem> entertainmentChannels = new ArrayList<>();
    static ArrayList<MediaItem> newsChannels = new ArrayList<>();
    static ArrayList<MediaItem> movieChannels = new ArrayList<>();
    static ArrayList<MediaItem> sportsChannels = new ArrayList<>();
    static ArrayList<MediaItem> musicChannels = new ArrayList<>();
    static ArrayList<MediaItem> infoChannels = new ArrayList<>();
    static ArrayList<MediaItem> devChannels = new ArrayList<>();
    static ArrayList<MediaItem> kidsChannels = new ArrayList<>();

    /**
     * Holds the raw JSON text from the constructor. It is read only when parseLiveTv runs.
     */
    private String json;

    LiveTvParser(String jsonString) {
        json = jsonString;
    }

    void parseLiveTv() {
        // Clearing before parsing stops entries from an earlier call from doubling up. Leaving out
        // any one of these clears would make that category grow on every reload.
        allChannels.clear();
        entertainmentChannels.clear();
        newsChannels.clear();
        movieChannels.clear();
        sportsChannels.clear();
        musicChannels.clear();
        infoChannels.clear();
        devChannels.clear();
        kidsChannels.clear();

        JSONObject jso;
        try {
            // Retrieve JSON Objects
            jso = new JSONObject(json);
            // getJSONArray throws if the key is missing or is not an array. In that case nothing
            // is added and every list stays empty.
            JSONArray liveTv = jso.getJSONArray("livetv");

            for (int i = 0; i < liveTv.length(); i++) {
                JSONObject jsonObject = liveTv.getJSONObject(i);
                // All five keys must be present. A missing key throws before add, so the entry at
                // that index and every later one are skipped. For example, with three entries
                // where the second lacks "cover", allChannels ends with one item.
                allChannels.add(new MediaItem(jsonObject.getString("title"),
                        jsonObject.getString("link"),
                        jsonObject.getString("spare"),
                        jsonObject.getString("server"),
                        jsonObject.getString("cover")));
                // This runs only after the entry is added to allChannels, so each entry ends up in
                // the full list plus at most one category list.
                addChannel(jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a second MediaItem from the same fields for the category list. The category entry and
     * the allChannels entry are therefore distinct objects.
     */
    private void addChannel(JSONObject jsonObject) throws JSONException {
        // The match is on the exact, case-sensitive "spare" string. A value such as "News" or
        // "sports" matches no case, so that entry stays only in allChannels.
        switch (jsonObject.getString("spare")) {
            case "ent":
                entertainmentChannels.add(new MediaItem(jsonObject.getString("title"),
                        jsonObject.getString("link"),
                        jsonObject.getString("spare"),
                        jsonObject.getString("server"),
                        jsonObject.getString("cover")));
                break;
            case "news":
                newsChannels.add(new MediaItem(jsonObject.getString("title"),
                        jsonObject.getString("link"),
                        jsonObject.getString("spare"),
                        jsonObject.getString("server"),
                        jsonObject.getString("cover")));
                break;
            case "movie":
                movieChannels.add(new MediaItem(jsonObject.getString("title"),
                        jsonObject.getString("link"),
                        jsonObject.getString("spare"),
                        jsonObject.getString("server"),
                        jsonObject.getString("cover")));
                break;
            case "sport":
                sportsChannels.add(new MediaItem(jsonObject.getString("title"),
                        jsonObject.getString("link"),
                        jsonObject.getString("spare"),
                        jsonObject.getString("server"),
                        jsonObject.getString("cover")));
                break;
            case "music":
                musicChannels.add(new MediaItem(jsonObject.getString("title"),
                        jsonObject.getString("link"),
                        jsonObject.getString("spare"),
                        jsonObject.getString("server"),
                        jsonObject.getString("cover")));
                break;
            case "info":
                infoChannels.add(new MediaItem(jsonObject.getString("title"),
                        jsonObject.getString("link"),
                        jsonObject.getString("spare"),
                        jsonObject.getString("server"),
                        jsonObject.getString("cover")));
                break;
            case "dev":
                devChannels.add(new MediaItem(jsonObject.getString("title"),
                        jsonObject.getString("link"),
                        jsonObject.getString("spare"),
                        jsonObject.getString("server"),
                        jsonObject.getString("cover")));
                break;
            case "kids":
                kidsChannels.add(new MediaItem(jsonObject.getString("title"),
                        jsonObject.getString("link"),
                        jsonObject.getString("spare"),
                        jsonObject.getString("server"),
                        jsonObject.getString("cover")));
                break;
            // An unmatched category adds nothing to any category list; it only prints a line to
            // standard output.
            default:
                System.out.println("Consonant");
                break;
        }
    }
}
