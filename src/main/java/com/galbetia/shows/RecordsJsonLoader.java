/*
 * Parses JSON text holding a records array into MovieItem objects, each built from eight string
 * fields, and stores them in the class-wide static items list. parseRecords must be called after
 * construction. Each call empties and refills the same static list, so all instances and readers
 * share the latest result.
 */
package com.galbetia.shows;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordsJsonLoader {

    private String json;
    private JSONArray records = null;
    public static ArrayList<MovieItem> items = new ArrayList<>();
    MovieItem current;

    public RecordsJsonLoader(String json) {
        this.json = json;
    }

    protected void parseRecords() {
        items.clear();

        try {

            JSONObject jsonObject = new JSONObject(json);
            records = jsonObject.getJSONArray("records");
            for (int i = 0; i < records.length(); i++) {
                JSONObject jo = records.getJSONObject(i);

                current = new MovieItem(jo.getString("title"), jo.getString("cover"), jo.getString("genre"),
                        jo.getString("info"), jo.getString("year"), jo.getString("videoOne"), jo.getString("videoTwo"), jo.getString("videoThree"));
                items.add(current);

            }

        }catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a parse error, so any records read before the error stay in the list,
        // reversed. For example, [A,B,C] becomes [C,B,A].
        Collections.reverse(items);

    }
}
