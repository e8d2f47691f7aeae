/*
 * Shows a grid of series from the static SeriesParser.seriesList, filtered through
 * SeriesGridAdapter as the user types. Category and platform buttons, each wired to its own
 * listener class, and the public search methods put a fixed string into the field, which runs the
 * same filter. An empty field hides the grid and the not-found text and brings back the category
 * panel. openSeries maps a tapped cell back to its record by title and opens EpisodeActivity with
 * all of that record's fields.
 */
package com.galbetia.shows;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

/**
 * Series search screen. It behaves like Search, but a not-found text takes the place of the
 * request panel. Its list always comes from the static SeriesParser.seriesList.
 */
public class SearchSeries extends AppCompatActivity {

    /**
     * Details of the series last opened, filled by loadSeriesDetails just before openSeries reads
     * them.
     */
    private String imdb;
    private String year;
    private String title;
    private String genre;
    private String info;
    private String episodes;
    private String cover;
    private String season;
    ScrollView categoryScroll;
    EditText searchField;
    private GridView resultGrid;
    SeriesGridAdapter adapter;
    TextView notFoundText;
    ArrayList<ShowRecord> series;
    PreferenceStore preferences;
    /**
     * Setting the text fires the text watcher registered in onCreate, so the grid is filtered by
     * this string just as if it had been typed.
     */
    private void setSearchText(String whatToSearch){
        searchField.setText(whatToSearch);
        categoryScroll.setVisibility(View.GONE);
    }

    /**
     * Copies each field of the record at pos. pos must be a valid index into series, otherwise get
     * throws IndexOutOfBoundsException.
     */
    private void loadSeriesDetails(int pos){

        cover = series.get(pos).getCover();
        title = series.get(pos).getTitle();
        year = series.get(pos).getYear();
        genre = series.get(pos).getGenre();
        info = series.get(pos).getInfo();
        imdb = series.get(pos).getImdb();
        episodes = series.get(pos).getEpisodes();
        season = series.get(pos).getSeason();

    }
    /**
     * Each public search method taking a View only puts one category or platform string into the
     * field through setSearchText.
     */
    public void searchSciFi(View view) {
        setSearchText(getString(R.string.sci_fi));
    }

    /**
     * The tapped position is replaced by the index of the first series whose title equals the
     * cell's text, so the lookup does not depend on how the adapter orders or filters its rows.
     * For example, if only the series at index 4 remains after filtering, tapping cell 0 reads
     * index 4. If no title matches, the original position is kept.
     */
    public void openSeries(AdapterView<?> parent, View view,
                           int position, long id) {

        for (int i = 0;i < series.size();i++){
            if (((TextView) view.findViewById(R.id.grid_text)).getText().toString().equals(series.get(i).getTitle())){
                position = i;
                break;
            }
        }

        loadSeriesDetails(position);

        // EpisodeActivity receives the record's fields as extras, with season and episodes passed
        // as stored.
        Intent intent = new Intent(this, EpisodeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("genre", genre);
        intent.putExtra("year", year);
        intent.putExtra("info", info);
        intent.putExtra("imdb", imdb);
        intent.putExtra("episodes",episodes);
        intent.putExtra("season", season);
        intent.putExtra("cover", cover);
        startActivity(intent);

    }
    public void searchHotstar(View view) {

        setSearchText(getString(R.string.hotstar));
    }

    public void searchThriller(View view) {

        setSearchText(getString(R.string.thriller));
    }

    public void searchAdventure(View view) {

        setSearchText(getString(R.string.adventure));
    }

    public void searchHorror(View view) {

        setSearchText(getString(R.string.horror));
    }

    public void searchCrime(View view) {

        setSearchText(getString(R.string.crime));
    }

    public void searchAnimation(View view) {

        setSearchText(getString(R.string.animation));
    }

    public void searchMystery(View view) {

        setSearchText(getString(R.string.mystery));
    }

    public void searchDrama(View view) {

        setSearchText(getString(R.string.drama));
    }

    public void searchRomance(View view) {

        setSearchText(getString(R.string.romance));
    }

    /**
     * Puts back the default hint, which afterTextChanged replaces with "Search" on the next edit.
     */
    public void resetHint(View view) {

        searchField.setHint(R.string.HintTxt);
    }

    public void searchAltBalaji(View view) {

        setSearchText(getString(R.string.altbalaji));
    }

    public void searchZee5(View view) {

        setSearchText(getString(R.string.zee5));
    }

    public void searchUllu(View view) {

        setSearchText(getString(R.string.ullu));
    }

    public void searchAmazonPrime(View view) {

        setSearchText(getString(R.string.amazon_prime));
    }

    /**
     * The first back press clears a non-empty query and shows the categories again. Only a press
     * with the field already empty leaves the screen.
     */
    @Override
    public void onBackPressed() {

        if(!searchField.getText().toString().isEmpty()){
            searchField.setText("");
            categoryScroll.setVisibility(View.VISIBLE);
            resultGrid.setVisibility(View.GONE);
        } else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the system bars. The translucent
        // navigation flag exists only from KitKat on, hence the version check.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.activity_search);

        // The not-found view gets the series message here. After this, only the text watcher
        // changes its visibility.
        notFoundText = (TextView) findViewById(R.id.not_found);
        notFoundText.setText(R.string.not_found_seri);
        searchField = (EditText) findViewById(R.id.search);
        resultGrid = (GridView) findViewById(R.id.gridView);
        // This empty list is replaced on the next line by the shared static list, and openSeries
        // reads series, so both work on that shared list.
        series = new ArrayList<>();
        series = SeriesParser.seriesList;
        preferences = new PreferenceStore(this);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main_lay);
        // A true THEME preference selects the flat matte colour; otherwise the gradient drawable
        // is used.
        if (preferences.getBoolean("THEME")) {
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.matte));
        } else {
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.gradient));
        }
        categoryScroll = (ScrollView) findViewById(R.id.cate);

        // Records StartApp consent with the current time, then initialises the SDK and turns off
        // its splash ad.
        StartAppSDK.setUserConsent(SearchSeries.this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(SearchSeries.this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        searchField.requestFocus();

        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard on the focused field, and the system may decline.
        imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);

        // Bound once to the shared list. This screen has no network path, so the adapter is never
        // replaced.
        adapter = new SeriesGridAdapter(getApplicationContext(), series);
        resultGrid.setAdapter(adapter);

        // Each category and platform view gets its own listener class, built with this activity.
        findViewById(R.id.sci).setOnClickListener(new SearchSeriesSciFiClickListener(this));

        findViewById(R.id.hot).setOnClickListener(new SearchSeriesHotstarClick(this));

        findViewById(R.id.alt).setOnClickListener(new SearchSeriesAltBalajiClick(this));

        findViewById(R.id.zee).setOnClickListener(new SearchSeriesZee5ClickListener(this));
        findViewById(R.id.ullu).setOnClickListener(new SearchSeriesUlluClickListener(this));
        findViewById(R.id.prime).setOnClickListener(new SearchSeriesSecondaryClickListener(this));
        findViewById(R.id.act).setOnClickListener(new SearchSeriesActionClickListener(this));
        findViewById(R.id.com).setOnClickListener(new SearchSeriesSecondClickListener(this));
        findViewById(R.id.fam).setOnClickListener(new SearchSeriesFamilyClickListener(this));
        findViewById(R.id.net).setOnClickListener(new SearchSeriesNetflixClickListener(this));
        findViewById(R.id.thr).setOnClickListener(new SearchSeriesThirdClickListener(this));
        findViewById(R.id.adv).setOnClickListener(new SearchSeriesFirstClickListener(this));
        findViewById(R.id.hor).setOnClickListener(new SearchSeriesHorrorClickListener(this));
        findViewById(R.id.cri).setOnClickListener(new SearchSeriesCrimeClickListener(this));
        findViewById(R.id.ani).setOnClickListener(new SearchSeriesAnimationClick(this));
        findViewById(R.id.mys).setOnClickListener(new SearchSeriesMysteryClickListener(this));
        findViewById(R.id.dra).setOnClickListener(new SearchSeriesClickListener(this));
        findViewById(R.id.rom).setOnClickListener(new SearchSeriesRomanceClick(this));

        searchField.setOnClickListener(new SearchSeriesResetHintClickListener(this));

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
                // afterTextChanged overwrites this hint with "Search" during the same edit, so
                // after any edit the hint reads "Search" until resetHint runs.
                searchField.setHint(R.string.HintTxt);
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                adapter.getFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int matches) {
                        // Runs once the filter publishes; an emptied field keeps the categories.
                        // When there is no match, both the grid and the categories are hidden
                        // and the not-found text is shown.
                        if (searchField.getText().toString().isEmpty()) return;
                        if (matches < 1) {
                            resultGrid.setVisibility(View.GONE);
                            categoryScroll.setVisibility(View.GONE);
                            notFoundText.setVisibility(View.VISIBLE);
                        } else {
                            resultGrid.setVisibility(View.VISIBLE);
                            notFoundText.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // This runs before the filter publishes, so an emptied field brings the categories
            // back at once.
            @Override
            public void afterTextChanged(Editable s) {
                // Replaces the hint set in beforeTextChanged.
                searchField.setHint("Search");
                if (searchField.getText().toString().isEmpty()) {
                    resultGrid.setVisibility(View.GONE);
                    notFoundText.setVisibility(View.GONE);
                    categoryScroll.setVisibility(View.VISIBLE);
                } else {
                    resultGrid.setVisibility(View.VISIBLE);
                    categoryScroll.setVisibility(View.GONE);
                }
            }
        });

        // Taps on grid cells go through SearchSeriesItemClickListener, built with this activity.
        resultGrid.setOnItemClickListener(new SearchSeriesItemClickListener(this));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Like the other search methods, each of the four below only sets the field's text through
     * setSearchText.
     */
    public void searchAction(View view) {
        setSearchText(getString(R.string.action));
    }

    public void searchComedy(View view) {
        setSearchText(getString(R.string.comedy));
    }

    public void searchFamily(View view) {
        setSearchText(getString(R.string.family));
    }

    public void searchNetflix(View view) {
        setSearchText(getString(R.string.netflix));
    }
}
