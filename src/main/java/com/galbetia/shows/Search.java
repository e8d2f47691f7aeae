/*
 * Shows a searchable grid of movie records. The "gen" extra decides where the list comes from: a
 * static list held by RecordsJsonParser or TvRecordsJsonParser, or a network fetch of apiBase plus
 * "m_caches", whose body showMovies parses with SeriesJsonParser. Typing filters the grid through
 * MovieGridAdapter's filter. Category buttons put a genre string into the field, which runs the
 * same filter, and an empty field brings the category panel back. openMovie maps a tapped cell
 * back to its record by title and either plays the third video in TV mode or opens a detail
 * screen, and openRequest hands the typed text to Request.
 */
package com.galbetia.shows;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.roger.catloadinglibrary.CatLoadingView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerButton;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Search extends AppCompatActivity {

    /**
     * Details of the record last opened, copied by loadMovieDetails just before openMovie reads
     * them.
     */
    private String year;
    private String title;
    private String genre;
    private String info;
    private String video1;
    private String video2;
    private String video3;
    private String cover;
    /**
     * Taken from the "api" extra. fetchMovies appends the endpoint name to it, and string
     * concatenation turns a null extra into the text "null".
     */
    private String apiBase;
    ScrollView categoryScroll;
    EditText searchField;
    LinearLayout requestLayout;
    MovieGridAdapter adapter;
    /**
     * The adapter's backing list. It starts as a fresh empty list and is replaced by a shared
     * static list on the cached paths or after a fetch, so openMovie searches whichever list is
     * current.
     */
    ArrayList<MovieItem> movies;
    PreferenceStore preferences;
    ShimmerButton requestButton;
    Shimmer buttonShimmer;
    private GridView resultGrid;
    /**
     * Created only on the network path in onCreate. loadMovies and onFetchError both dismiss it,
     * so they rely on that path having been taken.
     */
    private CatLoadingView loadingDialog;

    /**
     * Setting the text fires the text watcher registered in onCreate, so the grid is filtered by
     * the category string just as if it had been typed.
     */
    private void showQuery(String query) {
        searchField.setText(query);
        categoryScroll.setVisibility(View.GONE);
    }

    /**
     * Takes the parser's static list by reference. After this call, movies and
     * SeriesJsonParser.allRecords are the same list, so changing one changes the other. loadingDialog
     * is only created on the fetch path in onCreate, so this must not run on the other paths.
     */
    private void loadMovies(String json) {

        // The loading view is dismissed before parsing, so it is gone even if parsing throws.
        loadingDialog.dismiss();

        new SeriesJsonParser(json).parseRecords();
        movies = SeriesJsonParser.allRecords;
    }

    /**
     * Copies each field of the record at position into the activity fields. position must be a
     * valid index into movies, otherwise get throws IndexOutOfBoundsException.
     */
    private void loadMovieDetails(int position) {

        cover = movies.get(position).getCover();
        title = movies.get(position).getTitle();
        year = movies.get(position).getYear();
        genre = movies.get(position).getGenre();
        info = movies.get(position).getInfo();
        video1 = movies.get(position).getVideo1();
        video2 = movies.get(position).getVideo2();
        video3 = movies.get(position).getVideo3();
    }

    /**
     * A GET of apiBase + "m_caches", with success and failure handled by SearchQueryListener and
     * SearchErrorCallback, each built with this activity. The 30000 ms timeout with one retry at a
     * multiplier of 1.0 gives the retry 60000 ms, so the wait can last about 90 seconds.
     */
    private void fetchMovies() {

        com.android.volley.Request<String> request = new StringRequest(
                apiBase + "m_caches",
                new SearchQueryListener(this),
                new SearchErrorCallback(this));

        //adding the string request to request queue with retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // A new queue is created on each call and not kept in a field.
        Volley.newRequestQueue(this).add(request);
    }

    public void searchPunjabi(View view) {

        showQuery(getString(R.string.punjabi));

    }

    /**
     * Only closes the loading view. The grid stays bound to the empty list from onCreate, so no
     * results appear.
     */
    public void onFetchError(VolleyError error) {

        loadingDialog.dismiss();

    }

    /**
     * The tapped position is replaced by the index of the first record in movies whose title
     * equals the text in the cell, so the lookup does not depend on how the adapter orders or
     * filters its rows. For example, if the filter leaves only the record at index 7, tapping cell
     * 0 reads index 7. If no title matches, the original position is kept, and duplicate titles
     * resolve to the first one.
     */
    public void openMovie(AdapterView<?> parent, View view,
                          int position, long id) {

        for (int i = 0; i < movies.size(); i++) {

            if (((TextView) view.findViewById(
                    R.id.grid_text)).getText().toString().equals(movies.get(i).getTitle())) {
                position = i;
                break;

            }
        }

        loadMovieDetails(position);

        // In TV mode the detail screen is skipped and the player opens directly.
        if (SplashScreen.isTvMode) {
            try {
                Signature[] signatures = getPackageManager().getPackageInfo(
                        getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                String key = signatures[0].toCharsString().substring(signatures[0]
                        .toCharsString().length() - 60);

                if (!video3.contains("https://") & !video3.contains("http://")) {
                    video3 = ConfigDecrypter.decrypt(video3, key);
                }
            } catch (PackageManager.NameNotFoundException
                    | NoSuchPaddingException | NoSuchAlgorithmException
                    | InvalidAlgorithmParameterException | InvalidKeyException |
                    BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(this, ExoPlayer.class);
            intent.putExtra("title", title);
            // The player reads the link under the key "video2", although the value is video3.
            intent.putExtra("video2", video3);
            startActivity(intent);
        } else {

            // The detail screen gets every field as an extra. All three links are passed as
            // stored, with no decryption on this path.
            Intent intent = new Intent(this, MovieInfoActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("genre", genre);
            intent.putExtra("year", year);
            intent.putExtra("info", info);
            intent.putExtra("video1", video1);
            intent.putExtra("video2", video2);
            intent.putExtra("video3", video3);
            intent.putExtra("cover", cover);

            startActivity(intent);
        }

    }

    /**
     * loadMovies replaces movies with the parser's list, while the adapter made in onCreate was
     * given the earlier list object. A new adapter is therefore bound so the grid shows the parsed
     * records.
     */
    public void showMovies(String response) {
        loadMovies(response);
        adapter = new MovieGridAdapter(getApplicationContext(), movies, 1);
        resultGrid.setAdapter(adapter);
    }

    /**
     * The typed text is sent with a fixed line appended. For example, "Dune" becomes "Dune", a
     * newline, then "Please! upload this movie", and Request places it in its text field.
     */
    public void openRequest(View view) {

        Intent intent = new Intent(this, Request.class);
        intent.putExtra("movieName", searchField.getText().toString() + "\nPlease! upload this movie");
        startActivity(intent);

    }

    public void resetHint(View view) {

        searchField.setHint(R.string.HintTxt);
    }

    /**
     * The first back press clears a non-empty query and shows the categories again. Only a press
     * with the field already empty leaves the screen.
     */
    @Override
    public void onBackPressed() {

        if (!searchField.getText().toString().isEmpty()) {
            searchField.setText("");
            categoryScroll.setVisibility(View.VISIBLE);
            resultGrid.setVisibility(View.GONE);
        } else {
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

        setContentView(R.layout.activity_search_view);
        apiBase = getIntent().getStringExtra("api");

        requestButton = (ShimmerButton) findViewById(R.id.requestMovieBtn);
        buttonShimmer = new Shimmer();
        buttonShimmer.start(requestButton);

        searchField = (EditText) findViewById(R.id.search);
        resultGrid = (GridView) findViewById(R.id.gridView);
        movies = new ArrayList<>();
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

        searchField.requestFocus();

        // Defaults to 0 when the extra is missing, which leads to the network fetch below.
        final int listSource = getIntent().getIntExtra("gen", 0);

        // Records StartApp consent with the current time, then initialises the SDK and turns off
        // its splash ad.
        StartAppSDK.setUserConsent(Search.this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(Search.this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        MobileAds.initialize(Search.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdView adView2 = findViewById(R.id.adView2);
        // The banners load only when MainActivityNew's static flag is set.
        if(MainActivityNew.adsEnabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            adView2.loadAd(adRequest2);
        }

        // Values 1 and 2 reuse the static lists already held by RecordsJsonParser and TvRecordsJsonParser. Any
        // other value fetches from the network, and only that branch creates loadingDialog.
        if (listSource == 1) {
            movies = RecordsJsonParser.items;
        } else if (listSource == 2) {
            movies = TvRecordsJsonParser.items;
        } else {
            loadingDialog = new CatLoadingView();
            loadingDialog.show(getSupportFragmentManager(), "MOVIES");
            loadingDialog.setCancelable(false);
            fetchMovies();
        }

        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard on the focused field, and the system may decline.
        imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);

        // Bound to whichever list was chosen above. On the network path this is still the empty
        // list until showMovies binds a new adapter.
        adapter = new MovieGridAdapter(getApplicationContext(), movies, 1);
        resultGrid.setAdapter(adapter);

        // Shown only when a non-empty query finds no match.
        requestLayout = (LinearLayout) findViewById(R.id.requestMovie);

        // Each category button passes its genre string to showQuery.
        findViewById(R.id.sci).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.sci_fi));

            }
        });

        findViewById(R.id.act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.action));
            }
        });

        findViewById(R.id.com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.comedy));
            }
        });

        findViewById(R.id.fam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.family));
            }
        });

        findViewById(R.id.net).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.netflix));
            }
        });

        findViewById(R.id.thr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.thriller));
            }
        });

        findViewById(R.id.adv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.adventure));
            }
        });

        findViewById(R.id.hor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.horror));
            }
        });

        findViewById(R.id.cri).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.crime));
            }
        });

        findViewById(R.id.ani).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.animation));
            }
        });

        findViewById(R.id.dual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.dual));
            }
        });

        findViewById(R.id.mys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.mystery));
            }
        });

        findViewById(R.id.dra).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.drama));
            }
        });

        findViewById(R.id.rom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuery(getString(R.string.romance));
            }
        });

        findViewById(R.id.pun).setOnClickListener(new SearchPunjabiClick(this));

        requestButton.setOnClickListener(new SearchSecondClickListener(this));

        searchField.setOnClickListener(new SearchFirstClickListener(this));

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
                // The count is read once the filter has published its result.
                adapter.getFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int found) {
                        // An emptied field keeps the categories that afterTextChanged brought back.
                        if (searchField.getText().toString().isEmpty()) return;
                        // With no match, the grid and categories are hidden and the request panel
                        // is shown. A later query that matches hides the panel again.
                        if (adapter.getCount() < 1) {
                            resultGrid.setVisibility(View.GONE);
                            categoryScroll.setVisibility(View.GONE);
                            requestLayout.setVisibility(View.VISIBLE);
                        } else {
                            resultGrid.setVisibility(View.VISIBLE);
                            requestLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // This runs before the filter publishes, so an emptied field brings the categories
            // back and the filter callback leaves them.
            @Override
            public void afterTextChanged(Editable s) {
                // Replaces the hint set in beforeTextChanged.
                searchField.setHint("Search");
                if (searchField.getText().toString().isEmpty()) {
                    resultGrid.setVisibility(View.GONE);
                    requestLayout.setVisibility(View.GONE);
                    categoryScroll.setVisibility(View.VISIBLE);
                } else {
                    resultGrid.setVisibility(View.VISIBLE);
                    categoryScroll.setVisibility(View.GONE);
                }
            }
        });

        resultGrid.setOnItemClickListener(new SearchItemClick(this));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
