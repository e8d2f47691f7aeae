/*
 * Parses the "series" array of a JSON document into the shared static seriesList. Each ShowRecord
 * is built from eight string fields, and the list is then reversed so the last JSON entry comes
 * first. Each call clears the list first. A JSONException ends parsing early and is printed,
 * leaving the entries read before it, still reversed.
 */
package com.galbetia.shows;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesParser {

    static ArrayList<ShowRecord> seriesList = new ArrayList<>();

    private String json;

    SeriesParser(String jsonString) {
        json = jsonString;
    }

    void parseSeries() {
        seriesList.clear();
        JSONObject root;
        try {
            root = new JSONObject(json);
            JSONArray shows = root.getJSONArray("series");

            for (int i = 0; i < shows.length(); i++) {
                JSONObject jsonObject = shows.getJSONObject(i);

                ShowRecord series = new ShowRecord(jsonObject.getString("title"),
                        jsonObject.getString("genre"),
                        jsonObject.getString("year"),
                        jsonObject.getString("season"),
                        jsonObject.getString("imdb"),
                        jsonObject.getString("info"),
                        jsonObject.getString("episodes"),
                        jsonObject.getString("cover"));
                seriesList.add(series);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Collections.reverse(seriesList);
    }
}
