/*
 * Shows a grid of movies fetched as text from an API base URL passed in the launching intent,
 * parsed into MovieItem objects, and opens either a player or a details screen on tap. onCreate
 * sets up the window, ads, loading dialog and grid, then starts the request; the response fills
 * the shared movies list, which openMovie reads through loadMovieAt into the per-movie fields. A
 * failed request shows the failure view, whose retry button repeats the request. onStart closes
 * the screen when a VPN is active or when isOnline finds a listed package.
 */
package com.galbetia.shows;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class HollyActivity extends AppCompatActivity {
    private GridView gridView;
    private ArrayList<MovieItem> movies;
    private MovieGridAdapter adapter;
    /**
     * Holds the movie chosen by the last loadMovieAt call, plus the API base URL; openMovie reads
     * them straight after loading.
     */
    private String title,info,video1,video2,video3,year,genre,cover,apiUrl;
    private LinearLayout failedView;
    PreferenceStore prefs;
    private CatLoadingView loadingDialog;


    /**
     * Reports installation by whether getPackageInfo throws NameNotFoundException, so any name the
     * package manager cannot resolve yields false.
     */
    private boolean isPackageInstalled(String uri) {
        PackageManager pm = this.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void loadMovies(String response) {
        // Dismissed before parsing, so the dialog closes even if parsing fails.
        loadingDialog.dismiss();
        RecordsJsonParser parser = new RecordsJsonParser(response);
        parser.parseRecords();
        // The list is taken from RecordsJsonParser's static field, not from the parser instance.
        movies = RecordsJsonParser.items;
    }
    //Load movie info at index
    private void loadMovieAt(int index) {
        // Throws if index is outside movies, for example when the list is still empty.
        cover = movies.get(index).getCover();
        title = movies.get(index).getTitle();
        year = movies.get(index).getYear();
        genre = movies.get(index).getGenre();
        info = movies.get(index).getInfo();
        video1=movies.get(index).getVideo1();
        video2=movies.get(index).getVideo2();
        video3=movies.get(index).getVideo3();

    }
    //retrieve home page
    private void fetchCache(){
        // The endpoint is apiUrl with "h_caches" appended; if the intent had no "api" extra the
        // URL starts with "null".
        Request<String> req = new StringRequest(apiUrl +"h_caches", this::onMoviesLoaded, this::showFailure);
        // A 30000 ms timeout with one retry and multiplier 1.0 gives a first try of 30 s and a
        // retry of 30000 + 30000 × 1.0 = 60000 ms.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Each call, including each retry tap, builds a new request queue.
        Volley.newRequestQueue(this).add(req);
    }

    public void openSearch(View view){
        Intent intent = new Intent(this, Search.class);
        intent.putExtra("gen",1);
        startActivity(intent);
    }


    public void openMovie(AdapterView<?> parent, View view, int position, long id) {
        int index=position;
        // find the clicked item by its shown title, else fall back to the position
        for(int i=0;i<movies.size();i++){
            // Compares the tapped cell's text with every title, so with duplicate titles the first
            // match wins; with no match the grid position is used.
            if (((TextView)view.findViewById(R.id.grid_text)).getText().toString().equals(movies.get(i).getTitle())) {
                index=i;
                break;
            }
        }
        loadMovieAt(index);
        // In TV mode the details screen is skipped and only the third link is played.
        if(SplashScreen.isTvMode) {
            try {
                Signature[] sigs = HollyActivity.this.getPackageManager().getPackageInfo(HollyActivity.this.getPackageName(),PackageManager.GET_SIGNATURES).signatures;

                // links without a scheme are encrypted with a key taken from the app signature
                String key = sigs[0].toCharsString().substring(sigs[0].toCharsString().length() - 60);
                // The non-short-circuit & still evaluates both checks; decryption runs only when
                // the link contains neither scheme.
                if((!video3.contains("https://")) & (!video3.contains("http://"))){
                    video3= ConfigDecrypter.decrypt(video3,key);
                }

            } catch (PackageManager.NameNotFoundException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                // On any of these failures video3 keeps its stored value and is still sent to the
                // player.
                e.printStackTrace();
            }

            Intent intent = new Intent(this, ExoPlayer.class);
            intent.putExtra("title",title);
            // The third link is passed under the "video2" extra key.
            intent.putExtra("video2",video3);
            startActivity(intent);
        }else {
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
     * Dismisses the loading dialog as well, so the retry button is reachable.
     */
    public void showFailure(VolleyError error) {
        failedView.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }

    public void onMoviesLoaded(String response) {
        failedView.setVisibility(View.GONE);
        loadMovies(response);
        // The adapter is rebuilt on every successful load, replacing any earlier one.
        adapter = new MovieGridAdapter(getApplicationContext(), movies,1);
        gridView.setAdapter(adapter);
    }

    /**
     * Checks the listed package names in order and stops at the first installed one, returning
     * true if any of them is installed.
     */
    public boolean isOnline(){
        boolean r=isPackageInstalled("");
        if(!r){r=isPackageInstalled("");}
        if(!r){r=isPackageInstalled("");}
        if(!r){r=isPackageInstalled("");}
        if(!r){r=isPackageInstalled("");}
        if(!r){r=isPackageInstalled("");}
        if(!r){r=isPackageInstalled("");}
        if(!r){r=isPackageInstalled("");}
        if(!r){r=isPackageInstalled("");}
        if(!r){r=isPackageInstalled("");}
        if(!r){r=isPackageInstalled("");}
        return !r ? isPackageInstalled("") : r;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window is fetched before super.onCreate but its flags are added after it.
        Window window = this.getWindow();

        super.onCreate(savedInstanceState);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_main);
        prefs = new PreferenceStore(this);
        findViewById(R.id.searchBtn).setOnClickListener(this::openSearch);
        apiUrl = getIntent().getStringExtra("api");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdView mAdView2 = findViewById(R.id.adView2);
        // Banners load only when the static flag in MainActivityNew is set; otherwise the views
        // stay empty.
        if (MainActivityNew.adsEnabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);
        }
        loadingDialog = new CatLoadingView();
        // The dialog is shown before anything else loads and made non-cancelable so it stays until
        // a response or failure dismisses it.
        loadingDialog.show(getSupportFragmentManager(), "MOVIES");
        loadingDialog.setCancelable(false);
        gridView = findViewById(R.id.gridView);
        // Starts empty so movies is non-null until the first response replaces it.
        movies = new ArrayList<MovieItem>();
        StartAppSDK.setUserConsent (this,"pas",System.currentTimeMillis(),true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        gridView.setOnItemClickListener(this::openMovie);
        failedView= findViewById(R.id.failed);
        fetchCache();
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reshows the dialog, which the failure handler dismissed, before repeating the
                // request.
                loadingDialog.show(getSupportFragmentManager(), "MOVIES");
                fetchCache();
            }
        });
        RelativeLayout layout = findViewById(R.id.main_lay);
        // A true "THEME" preference picks the flat matte color; otherwise the gradient drawable is
        // used.
        if(prefs.getBoolean("THEME")) {
            layout.setBackgroundColor(getResources().getColor(R.color.matte));
        }else {
            layout.setBackground(getResources().getDrawable(R.drawable.gradient));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the dialog when the screen is paused so it does not stay over another
        // activity.
        loadingDialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // finish does not return from onStart, so the package check below still runs after it.
        if(VpnDetector.isVpnActive(this)){
            finish();
        }
        if(isOnline()){
            // The message text comes from the pp string resource before the screen closes.
            Toast.makeText(this, ""+getResources().getString(R.string.pp), Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
