/*
 * Shows a grid of movies fetched from a remote list and opens the one the user taps. onCreate sets
 * up the window, ads, loading dialog and click handlers, then loadCache sends a Volley GET to
 * apiUrl plus "b_caches". On success, onCacheLoaded passes the body to fetchMovies, which parses
 * it into the shared items list, and then builds the grid adapter over that list; on failure,
 * onCacheError shows the retry layout. A tap goes through openMovie, which maps the tapped title
 * back to an index, copies that item's fields through selectItem, and starts either the player in
 * TV mode or the info screen. onStart closes the activity when a VPN is active or hasBlockedApp
 * reports true.
 */
package com.galbetia.shows;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

public class BollyActivity extends AppCompatActivity {

    /**
     * Rebuilt on every successful load, so a retry replaces the previous adapter.
     */
    private MovieGridAdapter adapter;
    private GridView gridView;
    /**
     * Empty until the first successful load swaps in the parser's list.
     */
    private ArrayList<MovieItem> items;
    /**
     * Base address from the "api" extra; loadCache appends "b_caches" directly, with no separator
     * added.
     */
    private String apiUrl;
    private LinearLayout failedLayout;
    /**
     * Copies of the selected item's fields, written by selectItem and read by openMovie when it
     * builds the next intent.
     */
    private String cover,title,year,genre,info,video1,video2,video3;
    /**
     * Shown in onCreate and on each retry; dismissed by fetchMovies, onCacheError and onPause.
     */
    private CatLoadingView loadingDialog;
    PreferenceStore prefs;
    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean isInstalled;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }
    /**
     * After parseRecords(), items points at the static TvRecordsJsonParser.items list rather than a copy. The
     * adapter built in onCacheLoaded therefore shares that list.
     */
    private void fetchMovies(String response) {
        // The dialog is dismissed before parsing, so it is already gone even if parsing throws.
        loadingDialog.dismiss();
        new TvRecordsJsonParser(response).parseRecords();
        items = TvRecordsJsonParser.items;

    }
    /**
     * position must be a valid index into items; each getter reads the same element.
     */
    private void selectItem(int position) {
        cover = items.get(position).getCover();
        title = items.get(position).getTitle();
        year = items.get(position).getYear();
        genre = items.get(position).getGenre();
        info = items.get(position).getInfo();
        video1 = items.get(position).getVideo1();
        video2 = items.get(position).getVideo2();
        video3 = items.get(position).getVideo3();
    }
    private void loadCache() {
        // The success and error callbacks are method references to this activity, and Volley
        // delivers both on the main thread.
        com.android.volley.Request<String> stringRequest = new StringRequest(apiUrl + "b_caches",
                this::onCacheLoaded,
                this::onCacheError);

        // Uses a 30-second timeout, one retry and a backoff multiplier of 1.0, so the retry also
        // waits 30 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Each call, including every retry tap, creates its own request queue.
        Volley.newRequestQueue(this).add(stringRequest);
    }
    /**
     * Extra "gen" = 2 matches the intent built by the search button listener in onCreate.
     */
    public void openSearch(View view) {
        Intent in = new Intent(this, Search.class);
        in.putExtra("gen",2);
        startActivity(in);

    }
    /**
     * The grid position is not trusted directly: the loop takes the first item whose title equals
     * the tapped tile's grid_text label. For example, a tile labelled with items[4]'s title sets
     * pos to 4, whatever position the grid reported. Duplicate titles resolve to the first match,
     * and with no match the reported pos is kept.
     */
    public void openMovie(AdapterView adapterView, View view, int pos, long id) {
        for (int i = 0; i < items.size(); i++) {
            TextView textView = view.findViewById(R.id.grid_text);
            if (TextUtils.equals(textView.getText(), items.get(i).getTitle()))
            {
                pos=i;
                break;
            }
        }
        selectItem(pos);

        // TV mode skips the info screen and plays video3 directly.
        if (SplashScreen.isTvMode)
        {
            try {
                final String packageName = getPackageName();
                PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                Signature[] signatures = packageInfo.signatures;
                // The key is the last 60 characters of the hex string of the first signing
                // certificate.
                String key = signatures[0].toCharsString().substring(signatures[0].toCharsString().length() - 60);

                // Links without a scheme are encrypted with a key taken from the app signature
                if (!video3.contains("https://") & !video3.contains("http://"))
                    video3 = ConfigDecrypter.decrypt(video3, key);
            } catch (PackageManager.NameNotFoundException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                // After any of these failures, video3 keeps its current value and is still sent to
                // the player.
                e.printStackTrace();
            }

            Intent in = new Intent(this,ExoPlayer.class);
            in.putExtra("title",title);
            // The player reads its link under the key "video2", but the value sent here is video3.
            in.putExtra("video2",video3);
            startActivity(in);
        }
        else
        {
            // Outside TV mode, all eight selected fields go to the info screen unchanged,
            // including video3, which is still undecrypted.
            Intent in = new Intent(this, MovieInfoActivity.class);

            in.putExtra("title", title);
            in.putExtra("genre", genre);
            in.putExtra("year", year);
            in.putExtra("info", info);
            in.putExtra("video1", video1);
            in.putExtra("video2", video2);
            in.putExtra("video3", video3);
            in.putExtra("cover", cover);
            startActivity(in);

        }

    }

    /**
     * Leaves the grid as it was and shows the layout that holds the retry button.
     */
    public void onCacheError(VolleyError error) {
        failedLayout.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }

    public void onCacheLoaded(String response) {
        // Hides any failure layout left by an earlier error before the new list is shown.
        failedLayout.setVisibility(View.GONE);
        fetchMovies(response);
        adapter = new MovieGridAdapter(getApplicationContext(), items, 1);
        gridView.setAdapter(adapter);
    }

    /**
     * Checks a fixed series of package names in turn and stops looking up further names once one
     * is found installed. It returns true if any of them is installed.
     */
    public boolean hasBlockedApp() {
        boolean hasBlockedApp = isPackageInstalled("");
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        if (!hasBlockedApp) {
            hasBlockedApp = isPackageInstalled("");
        }
        return !hasBlockedApp ? isPackageInstalled("") : hasBlockedApp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is fetched before super.onCreate, and its flags are added right after it.
        Window w = getWindow();

        super.onCreate(savedInstanceState);
        // Lets the layout extend past the screen bounds; on KitKat and later the navigation bar is
        // also made translucent.
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }


        setContentView(R.layout.activity_main);
        prefs = new PreferenceStore(this);
        findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent in = new Intent(BollyActivity.this, Search.class);
                in.putExtra("gen",2);
                startActivity(in);
            }
        });
        // Records consent as granted, stamped with the current time, before the SDK is
        // initialised.
        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();



        apiUrl = getIntent().getStringExtra("api");
        loadingDialog = new CatLoadingView();
        // Shown before loadCache so it covers the network wait. It is made non-cancelable so the
        // user cannot dismiss it while the load runs.
        loadingDialog.show(getSupportFragmentManager(),"MOVIES");
        loadingDialog.setCancelable(false);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdView mAdView1 = findViewById(R.id.adView2);

        // Banners load only when the static adsEnabled flag on MainActivityNew is set; otherwise
        // the views stay empty.
        if (MainActivityNew.adsEnabled) {
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView1.loadAd(new AdRequest.Builder().build());
        }
        gridView = findViewById(R.id.gridView);
        items = new ArrayList<>();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                openMovie(parent, view, position, id);
            }
        });

        failedLayout = findViewById(R.id.failed);

        loadCache();
        // A retry shows the dialog again and sends a fresh request; the failure layout stays
        // visible until a load succeeds.
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show(getSupportFragmentManager(),"MOVIES");
                loadCache();
            }
        });



        RelativeLayout mainLayout = findViewById(R.id.main_lay);
        // The THEME preference picks a flat matte color when true and the gradient drawable
        // otherwise.
        if (prefs.getBoolean("THEME"))
        {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.matte));
        }
        else
        {
            mainLayout.setBackground(getResources().getDrawable(R.drawable.gradient));
        }



    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here means the dialog does not come back on resume, even if a request is
        // still pending.
        loadingDialog.dismiss();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // finish() does not return from this method, so the blocked-app check below still runs
        // after a VPN hit.
        if (VpnDetector.isVpnActive(this)){
            finish();
        }
        if (hasBlockedApp())
        {
            // Shows the pp string as a long toast before closing.
            Toast.makeText(this, "" + getResources().getString(R.string.pp), Toast.LENGTH_LONG).show();
            finish();
        }
    }

}
