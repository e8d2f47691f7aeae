/*
 * Parses the "records" array of a JSON document into the shared static movies list. Each MovieItem
 * is built from eight string fields, and the list is then reversed so the last record in the JSON
 * comes first. The list is cleared at the start of every call. A JSONException ends parsing and is
 * printed, leaving the records added before it, still reversed.
 */
package com.galbetia.shows;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieParser {

    public static ArrayList<MovieItem> movies = new ArrayList<>();
    MovieItem movie;
    private JSONArray records = null;
    private String json;

    public MovieParser(String json) {
        this.json = json;
    }

    protected void parseRecords() {
        movies.clear();
        JSONObject jso;
        try {
            jso = new JSONObject(json);
            records = jso.getJSONArray("records");

            for (int i = 0; i < records.length(); i++) {
                JSONObject jsonObject = records.getJSONObject(i);

                // Retrieve JSON Objects
                movie = new MovieItem(
                        jsonObject.getString("title"),
                        jsonObject.getString("cover"),
                        jsonObject.getString("genre"),
                        jsonObject.getString("info"),
                        jsonObject.getString("year"),
                        jsonObject.getString("videoOne"),
                        jsonObject.getString("videoTwo"),
                        jsonObject.getString("videoThree"));
                movies.add(movie);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.reverse(movies);
    }
}
