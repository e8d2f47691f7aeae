/*
 * Reads the records array from the JSON text given at construction and builds one MovieItem per
 * element from eight string fields. The objects are stored in the package-wide static items list,
 * which each parseRecords call empties first.
 */
package com.galbetia.shows;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvRecordsJsonParser {

    private String json;
    static ArrayList<MovieItem> items = new ArrayList<>();

    TvRecordsJsonParser(String json) {
        this.json = json;
    }

    void parseRecords() {
        items.clear();

        try {

            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp;
                temp = jsonArray.getJSONObject(i);

                MovieItem current = new MovieItem(temp.getString("title"), temp.getString("cover"), temp.getString("genre"),
                        temp.getString("info"), temp.getString("year"), temp.getString("videoOne"), temp.getString("videoTwo"), temp.getString("videoThree"));
                items.add(current);
            }

        }catch (JSONException e) {
            // A missing key or bad JSON ends parsing here. Entries already added remain in the
            // list.
            e.printStackTrace();
        }

        // Reversal puts the final JSON record first. For example, [A,B,C] becomes [C,B,A].
        Collections.reverse(items);

    }
}
