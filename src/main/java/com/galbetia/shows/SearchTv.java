/*
 * Lets the user type a query, filters the channel list through the grid adapter's Filter, and
 * opens the tapped result in ExoPlayer. Each edit drives three TextWatcher callbacks.
 * onTextChanged starts the asynchronous filter, afterTextChanged shows or hides the grid by
 * whether the field is empty, and the filter listener later chooses between the grid and the
 * not-found text by match count. Banners load only when MainActivityNew.adsEnabled is set, and the
 * screen finishes in onStart when VpnDetector.isVpnActive returns true.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Search screen: filters the shared LiveTvParser.allChannels list as the user types and opens the
 * chosen item in the ExoPlayer activity.
 */
public class SearchTv extends AppCompatActivity {

    private GridView resultsGrid;
    ArrayList<MediaItem> searchItems;
    TvSeriesGridAdapter searchAdapter;
    EditText searchInput;
    TextView notFoundText;
    PreferenceStore prefs;

    /**
     * Puts back the resource hint, which afterTextChanged replaces with the literal "Search" on
     * every edit.
     */
    public void clearHint(View view) {
        searchInput.setHint(R.string.HintTxt);
    }

    /**
     * Once the adapter has filtered, the tapped position may not index searchItems directly, so
     * the item is found by matching the cell's grid_text against each name. For example, if a
     * query leaves a single cell showing the channel stored at index 7, position 0 resolves to 7.
     * The first equal name wins, so duplicate names open the earliest entry. If no name matches,
     * the raw position is used.
     */
    public void onResultClick(AdapterView<?> parent, View v, int position, long id) {
        int i = position;
        for(int j=0; j<searchItems.size(); j++){
            TextView textView = v.findViewById(R.id.grid_text);
            if(textView.getText().toString().equals(searchItems.get(j).getName())){
                i = j;
                break;
            }
        }
        MediaItem clickedItem = searchItems.get(i);
        Intent videoIntent = new Intent(this,ExoPlayer.class);
        videoIntent.putExtra("title", clickedItem.title);
        videoIntent.putExtra("video2", clickedItem.url);
        startActivity(videoIntent);

    }

    @Override
    public void onBackPressed(){
        // A non-empty query is cleared and the grid hidden instead of leaving. One back press
        // therefore empties the search and a second one closes the screen.
        if(!searchInput.getText().toString().isEmpty()){
            searchInput.setText("");
            resultsGrid.setVisibility(GridView.GONE);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // FLAG_TRANSLUCENT_NAVIGATION exists only from API 19, hence the version check. The
        // no-limits flag lets the layout extend under the system bars.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_search_tv);

        StartAppSDK.setUserConsent (SearchTv.this,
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

        // Both banners share one AdRequest and stay unloaded when ads are disabled.
        if (MainActivityNew.adsEnabled) {

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView2.loadAd(adRequest);
        }


        //get the search input field
        searchInput = (EditText) findViewById(R.id.search);
        //get the gridview
        resultsGrid = (GridView) findViewById(R.id.gridViewTv);


        searchItems = new ArrayList<MediaItem>();

        // Replaces the empty list just created, so searchItems refers to the same list object as
        // LiveTvParser.allChannels.
        searchItems = LiveTvParser.allChannels;



        prefs = new PreferenceStore(this);
        RelativeLayout mainLay = (RelativeLayout) findViewById(R.id.main_lay);
        // The "THEME" preference written by SettingActivity chooses the flat matte colour when
        // true and the gradient drawable otherwise. It is read only here in onCreate, so a change
        // shows when the screen is next created.
        if (prefs.getBoolean("THEME")){
            mainLay.setBackgroundColor(getResources().getColor(R.color.matte));
        }
        else {
            mainLay.setBackground(getResources().getDrawable(R.drawable.gradient));
        }

        notFoundText = (TextView)findViewById(R.id.not_found);

        // Focus is requested first because showSoftInput acts on the focused view. SHOW_IMPLICIT
        // still leaves the system free to keep the keyboard closed.
        searchInput.requestFocus();
        //open up the keyboard
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);

        //create adapter for search results
        searchAdapter = new TvSeriesGridAdapter(getApplicationContext(), searchItems);
        //setup grid view
        resultsGrid.setAdapter(searchAdapter);

        //update results when the search input changes
        searchInput.setOnClickListener(new SearchTvClearHintClick(this));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchInput.setHint("Search");
                // An empty field hides both the grid and the not-found text. A non-empty one shows
                // the grid at once, before the filter has counted matches, so visibility can
                // change twice for one keystroke.
                if (searchInput.getText().toString().isEmpty()) {
                    resultsGrid.setVisibility(GridView.GONE);
                    notFoundText.setVisibility(TextView.GONE);
                } else {
                    resultsGrid.setVisibility(GridView.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                searchInput.setHint(R.string.HintTxt);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //search the adapter for matching results
                searchAdapter.getFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                // Counted once the filter has published; a cleared field keeps both hidden.
                if (searchInput.getText().toString().isEmpty()) return;
                // Zero matches hides the grid and shows the not-found text; one or more does the
                // reverse.
                if(count<1){
                    resultsGrid.setVisibility(GridView.GONE);
                    notFoundText.setVisibility(TextView.VISIBLE);
                }else{
                    resultsGrid.setVisibility(GridView.VISIBLE);
                    notFoundText.setVisibility(TextView.GONE);
                }
                    }
                });
            }
        });

        //listen for clicks on results in the grid view
        resultsGrid.setOnItemClickListener(new SearchTvItemClick(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so the VPN check repeats each time and not
        // only at creation.
        if (VpnDetector.isVpnActive(this)) {
            finish();
        }
    }
}
