/*
 * Parses the JSON text given at construction into MovieItem objects, one per element of its
 * records array, and sorts them into three lists. The package-wide static allRecords gets every
 * record. The per-instance singleVideoList and doubleVideoList get only records whose videoOne
 * field reads as 1 or 2. Each parseRecords call clears all three lists first.
 */
package com.galbetia.shows;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesJsonParser {

    private String json;

    /**
     * JSON member names read for each record.
     */
    private String titleKey = "title";
    private String genreKey = "genre";
    private String coverKey = "cover";
    private String yearKey = "year";
    private String infoKey = "info";
    private String videoOneKey = "videoOne";
    private String videoTwoKey = "videoTwo";
    private String videoThreeKey = "videoThree";
    private String recordsKey = "records";

    static ArrayList<MovieItem> allRecords = new ArrayList<>();
    ArrayList<MovieItem> singleVideoList = new ArrayList<>();
    ArrayList<MovieItem> doubleVideoList = new ArrayList<>();

    SeriesJsonParser(String json) {
        this.json = json;
    }

    void parseRecords() {

        singleVideoList.clear();
        doubleVideoList.clear();
        allRecords.clear();

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray(recordsKey);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp;
                temp = jsonArray.getJSONObject(i);

                MovieItem current = new MovieItem(temp.getString(titleKey), temp.getString(coverKey), temp.getString(genreKey),
                        temp.getString(infoKey), temp.getString(yearKey), temp.getString(videoOneKey), temp.getString(videoTwoKey), temp.getString(videoThreeKey));
                allRecords.add(current);

                // videoOne is read as an int here. A value other than 1 or 2 leaves the record
                // only in allRecords. A non-numeric value throws after the record was already
                // added to allRecords, which ends the loop.
                if (temp.getInt(videoOneKey) == 2){
                    MovieItem doubleItem = new MovieItem(temp.getString(titleKey), temp.getString(coverKey), temp.getString(genreKey),
                            temp.getString(infoKey), temp.getString(yearKey), temp.getString(videoOneKey), temp.getString(videoTwoKey), temp.getString(videoThreeKey));
                    doubleVideoList.add(doubleItem);
                }else if (temp.getInt(videoOneKey) == 1){
                    MovieItem singleItem = new MovieItem(temp.getString(titleKey), temp.getString(coverKey), temp.getString(genreKey),
                            temp.getString(infoKey), temp.getString(yearKey), temp.getString(videoOneKey), temp.getString(videoTwoKey), temp.getString(videoThreeKey));
                    singleVideoList.add(singleItem);
                              }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        // All three lists are reversed so later JSON records come first. For example, [A,B,C]
        // becomes [C,B,A].
        Collections.reverse(allRecords);
        Collections.reverse(singleVideoList);
        Collections.reverse(doubleVideoList);

    }
}
