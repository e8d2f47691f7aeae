/*
 * Landing screen for live TV. onCreate picks a layout by screen width, shows a non-cancelable
 * loading dialog and sets up ads. It then requests the live TV feed from the api base URL passed
 * in the intent. onCategoryReceived hands a response string to LiveTvParser.parseLiveTv and closes
 * the dialog, while onLoadError only closes it. Each category button starts TvActivity with its
 * key in the cat extra, and the search button opens SearchTv. onStart closes the screen when a VPN
 * is active, or, with a toast, when isPlayerMissing returns true.
 */
package com.galbetia.shows;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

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

public class TvActivityMain extends AppCompatActivity {
    private CatLoadingView loader;
    private String api;

    /**
     * Asks PackageManager for the package's info and treats NameNotFoundException as absent.
     * GET_ACTIVITIES only decides what info is fetched, not what counts as installed.
     */
    private boolean isPackageInstalled(String str) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }


    /**
     * Only the loading dialog is closed. No message is shown, and the category buttons stay wired
     * as before.
     */
    public void onLoadError(VolleyError error) {
        loader.dismiss();

    }

    /**
     * Volley delivers responses on the main thread, so parsing runs there before the dialog is
     * dismissed.
     */
    public void onCategoryReceived(String jsonLiveTv) {
        LiveTvParser parser = new LiveTvParser(jsonLiveTv);
        parser.parseLiveTv();
        loader.dismiss();
    }

    private void fetchCategory(String apiUrl) {
        // The endpoint is the api base with l_caches appended directly, so the base must already
        // end with any separator the path needs. A null base would be concatenated as the text
        // null.
        Request<String> request = new StringRequest(apiUrl + "l_caches", new TvActivityMainStringCallback(this), new TvActivityMainResultCallback(this));
        // The settings are a 30 s timeout, one retry and a backoff multiplier of 1.0. The retry
        // therefore also gets 30 s, and a silent server costs about 60 s before the error callback
        // runs.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // A new request queue is created on each call.
        Volley.newRequestQueue(this).add(request);
    }
    public void openSearch(View view) {
        startActivity(new Intent(this, SearchTv.class));
    }

    /**
     * The open methods differ only in the cat extra, which must match one of the keys
     * TvActivity.selectCategory switches on.
     */
    public void openEntertainment(View view) {
        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("cat", "ent");
        startActivity(intent);
    }

    public void openNews(View view) {
        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("cat", "news");
        startActivity(intent);
    }

    public void openMusic(View view) {
        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("cat", "music");
        startActivity(intent);
    }

    public void openMovie(View view) {
        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("cat", "movie");
        startActivity(intent);
    }

    public void openSports(View view) {
        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("cat", "sport");
        startActivity(intent);
    }

    public void openInfo(View view) {
        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("cat", "info");
        startActivity(intent);
    }

    public void openDev(View view) {
        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("cat", "dev");
        startActivity(intent);
    }

    public void openAll(View view) {
        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("cat", "all");
        startActivity(intent);
    }

    public void openKids(View view) {
        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("cat", "kids");
        startActivity(intent);
    }

    // True as soon as one of the checked packages is installed
    public boolean isPlayerMissing() {
        // Package names are probed one after another. Once one is found, every later probe is
        // skipped and true is returned; otherwise the last probe's result is returned directly.
        boolean isInstalled = isPackageInstalled("");
        if (!isInstalled) {
            isInstalled = isPackageInstalled("");
        }
        if (!isInstalled) {
            isInstalled = isPackageInstalled("");
        }
        if (!isInstalled) {
            isInstalled = isPackageInstalled("");
        }
        if (!isInstalled) {
            isInstalled = isPackageInstalled("");
        }
        if (!isInstalled) {
            isInstalled = isPackageInstalled("");
        }
        if (!isInstalled) {
            isInstalled = isPackageInstalled("");
        }
        if (!isInstalled) {
            isInstalled = isPackageInstalled("");
        }
        if (!isInstalled) {
            isInstalled = isPackageInstalled("");
        }
        if (!isInstalled) {
            isInstalled = isPackageInstalled("");
        }
        if (!isInstalled) {
            return isPackageInstalled("");
        }
        return isInstalled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        super.onCreate(savedInstanceState);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Resources resources = getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // For example, a 1080 px screen at density 2.625 is 411 dp and gets the full layout. At
        // density 3.0 it is 360 dp and gets the small one, because the test is strict.
        int widthDp = (int) (metrics.widthPixels / metrics.density);

        if (widthDp > 360) {
            setContentView(R.layout.activity_tv_main);
        } else {
            setContentView(R.layout.activity_tv_main_small);

        }
        // Must be read before fetchCategory runs, since it forms the base of the request URL.
        api = getIntent().getStringExtra("api");
        PreferenceStore prefs = new PreferenceStore(this);
        loader = new CatLoadingView();
        loader.show(getSupportFragmentManager(), "MOVIES");
        // Being non-cancelable, the dialog stays until onCategoryReceived, onLoadError or onPause
        // dismisses it.
        loader.setCancelable(false);
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });
        AdView adView = findViewById(R.id.adView);
        AdView adView2 = findViewById(R.id.adView2);
        if (MainActivityNew.adsEnabled) {
            adView.loadAd(new AdRequest.Builder().build());
            adView2.loadAd(new AdRequest.Builder().build());
        }

        // The request is asynchronous, so a category can be opened in TvActivity before the
        // response has been parsed.
        fetchCategory(api);

        // Each button gets its own listener object bound to this activity.
        findViewById(R.id.searchBtnTv).setOnClickListener(new TvActivityMainSearchClickListener(this));
        findViewById(R.id.entertainment).setOnClickListener(new TvActivityMainEntertainmentClick(this));
        findViewById(R.id.news).setOnClickListener(new TvActivityMainNewsClick(this));
        findViewById(R.id.music).setOnClickListener(new TvActivityMainClickListener(this));
        findViewById(R.id.movie).setOnClickListener(new TvActivityMainMovieClick(this));
        findViewById(R.id.sports).setOnClickListener(new TvActivityMainSportsClickListener(this));
        findViewById(R.id.information).setOnClickListener(new TvActivityMainInfoClick(this));
        findViewById(R.id.dev).setOnClickListener(new TvActivityMainDevClickListener(this));
        findViewById(R.id.all).setOnClickListener(new TvActivityMainAllClick(this));
        findViewById(R.id.kids).setOnClickListener(new TvActivityMainKidsClick(this));

        RelativeLayout mainLayout = findViewById(R.id.main_lay);
        // When the THEME preference is true, the background is a flat matte colour; otherwise it
        // is the gradient drawable.
        if (prefs.getBoolean("THEME")) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.matte));
        } else {
            mainLayout.setBackground(getResources().getDrawable(R.drawable.gradient));

        }

    }

    /**
     * Leaving the screen, for example by opening a category, closes the loader even if the fetch
     * has not finished.
     */
    @Override
    protected void onPause() {
        super.onPause();
        loader.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // finish does not return from onStart, so the player check below still runs and may show
        // its toast.
        if (VpnDetector.isVpnActive(this)) {
            finish();
        }
        // Shows the pp string as a long toast and closes the screen when isPlayerMissing returns
        // true, that is when one of the probed packages is found.
        if (isPlayerMissing()) {
            Toast.makeText(this, "" + getResources().getString(R.string.pp), Toast.LENGTH_LONG).show();
            finish();
        }
    }

}
