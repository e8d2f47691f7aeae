/*
 * Downloads the series catalogue with Volley from the "api" extra plus "s_caches", parses it with
 * SeriesParser, and shows it in a grid. onSeriesClick copies the chosen series' fields into the
 * intent that opens EpisodeActivity. A non-cancelable loading dialog covers the screen from
 * onCreate until the response or the error arrives. On error, the failed layout with its retry
 * button appears, and a retry repeats the same fetch. The screen finishes in onStart when a VPN is
 * reported.
 */
package com.galbetia.shows;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.roger.catloadinglibrary.CatLoadingView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SeriesActivity extends AppCompatActivity {

    private GridView seriesGrid;
    private ArrayList<ShowRecord> seriesList;
    private SeriesGridAdapter seriesAdapter;

    private LinearLayout failedLayout;
    PreferenceStore prefs;

    /**
     * These detail fields are filled by selectSeries and read right after by onSeriesClick, so
     * they only ever hold the last selection.
     */
    private String cover;

    private String episodes;
    private String title;
    private String year;
    private String genre;
    private String info;
    private String imdb;
    private String season;
    private CatLoadingView loadingDialog;
    private String apiUrl;


    /**
     * Dismisses the dialog first, then takes SeriesParser.seriesList, a static field that
     * parseSeries fills. After this, seriesList and the parser refer to the same list object.
     */
    private void loadSeries(String json) {
        loadingDialog.dismiss();
        SeriesParser seriesParser = new SeriesParser(json);
        seriesParser.parseSeries();

        seriesList = SeriesParser.seriesList;
    }

    /**
     * Reads all eight fields from the one record at index. The index is supplied by onSeriesClick.
     */
    private void selectSeries(int index) {

        cover = seriesList.get(index).getCover();
        title = seriesList.get(index).getTitle();
        year = seriesList.get(index).getYear();
        genre = seriesList.get(index).getGenre();
        info = seriesList.get(index).getInfo();
        imdb = seriesList.get(index).getImdb();
        episodes = seriesList.get(index).getEpisodes();
        season = seriesList.get(index).getSeason();

    }


    private void fetchSeries() {
        // In StringRequest's argument order, SeriesActivityCallback receives the response string
        // and SeriesResultListener receives the VolleyError.
        Request<String> seriesStringRequest =
                new StringRequest(apiUrl + "s_caches",
                        new SeriesActivityCallback(this),
                        new SeriesResultListener(this));
        // The first attempt times out after 30000 ms, with one retry. Volley grows the timeout by
        // timeout times multiplier, so the retry waits 60000 ms and an error can take about 90 s
        // to arrive.
        seriesStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0F));

        // Each call builds a new request queue, so every retry tap starts its own queue.
        Volley.newRequestQueue(this).add(seriesStringRequest);

    }

    public void openSearch(View v){
        Intent launchSearch = new Intent(SeriesActivity.this, SearchSeries.class);
        startActivity(launchSearch);

    }

    /**
     * Resolves the tapped cell to a list index by comparing its grid_text with each title, falling
     * back to the raw position when none matches. For example, if the cell reads the title stored
     * at index 4, i becomes 4 whatever the position was. With duplicate titles, the first one
     * wins.
     */
    public void onSeriesClick(AdapterView<?> parent, View v, int position, long id) {

        int i = position;
        for(int j=0; j<seriesList.size(); j++){
            TextView view = v.findViewById(R.id.grid_text);
            if(view.getText().toString().equals(seriesList.get(j).getTitle())){
                i = j;
                break;
            }
        }
        selectSeries(i);
        Intent movieIntent = new Intent(this, EpisodeActivity.class);


        movieIntent.putExtra("title", title);
        movieIntent.putExtra("genre", genre);
        movieIntent.putExtra("year", year);
        movieIntent.putExtra("info", info);
        movieIntent.putExtra("imdb", imdb);
        movieIntent.putExtra("episodes", episodes);
        movieIntent.putExtra("season", season);
        movieIntent.putExtra("cover", cover);


        startActivity(movieIntent);

    }


    /**
     * The grid keeps whatever adapter it already had; only the failed layout and the dialog
     * change.
     */
    public void onFetchError(VolleyError error) {
        failedLayout.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }


    /**
     * Building a new adapter on each success replaces earlier grid contents, and hiding the failed
     * layout clears the state left by a previous error.
     */
    public void onSeriesLoaded(String response) {
        loadSeries(response);
        failedLayout.setVisibility(View.GONE);

        //map to the grid
        seriesAdapter = new SeriesGridAdapter(getApplicationContext(), seriesList);
        seriesGrid.setAdapter(seriesAdapter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window w = getWindow();
        super.onCreate(savedInstanceState);
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_series);

        prefs = new PreferenceStore(this);


        findViewById(R.id.searchBtn).setOnClickListener(new SeriesClickListener(this));

        // api Link
        apiUrl = getIntent().getStringExtra("api");

        //loading dialog
        loadingDialog = new CatLoadingView();
        // Shown before the fetch starts and made non-cancelable, so a back press cannot remove it
        // while the request runs. The retry path shows it again under the same tag.
        loadingDialog.show(getSupportFragmentManager(), "MOVIES");
        loadingDialog.setCancelable(false);

        seriesGrid = (GridView)findViewById(R.id.gridView);
        seriesList = new ArrayList<ShowRecord>();


        StartAppSDK.setUserConsent(SeriesActivity.this,
                "pas",
                System.currentTimeMillis(),
                true);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdView mAdView2 = (AdView) findViewById(R.id.adView2);

        if (MainActivityNew.adsEnabled) {

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView2.loadAd(adRequest);
        }


        seriesGrid.setOnItemClickListener(new SeriesItemClickListener(this));

        failedLayout = (LinearLayout) findViewById(R.id.failed);



        // Volley delivers results on the main thread, so neither callback can run before onCreate
        // has finished wiring the failed layout, the retry button and the theme.
        fetchSeries();
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show(getSupportFragmentManager(),"MOVIES");
                fetchSeries(); // Retry loading
            }
        });


        RelativeLayout mainLay = (RelativeLayout) findViewById(R.id.main_lay);
        if (prefs.getBoolean("THEME")){
            mainLay.setBackgroundColor(getResources().getColor(R.color.matte));
        }
        else {
            mainLay.setBackground(getResources().getDrawable(R.drawable.gradient));
        }


    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismissing on pause keeps the dialog from staying up when another screen opens over this
        // one.
        loadingDialog.dismiss();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A reported VPN ends the screen on every start, including a return from EpisodeActivity.
        if (VpnDetector.isVpnActive(this)) {
            finish();
        }
    }
}
