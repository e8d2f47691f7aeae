/*
 * Category picker for live TV. A grid of nine image tiles, each a LabeledValue of label and image
 * address, opens TvActivity with the matching cat key. onCreate sets up ads and a non-cancelable
 * loading dialog, fills categories, starts the live TV feed request and only then binds the
 * adapter. openCategory maps taps by position alone, so the tile order in buildCategories must
 * match its case order. onStart closes the screen when a VPN is active, or, with a toast, when
 * isPlayerMissing returns true.
 */
package com.galbetia.shows;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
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

import java.util.ArrayList;

public class TvCategoryActivity extends AppCompatActivity {



    private GridView gridView;

    private CategoryGridAdapter adapter;

    /**
     * Asks PackageManager for the package's info and treats NameNotFoundException as absent.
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
     * Within this class, only onCategoryReceived and onLoadError dismiss this dialog; there is no
     * onPause here.
     */
    private CatLoadingView loader;

    public void openSearch(View view) {
        startActivity(new Intent(this, SearchTv.class));
    }

    /**
     * Maps the tile position to a category key. For example, the fourth tile, at position 3, opens
     * movie. Any position outside 0 to 8 does nothing.
     */
    public void openCategory(AdapterView adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                Intent intent = new Intent(this, TvActivity.class);
                intent.putExtra("cat", "ent");
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(this, TvActivity.class);
                intent1.putExtra("cat", "kids");
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, TvActivity.class);
                intent2.putExtra("cat", "music");
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(this, TvActivity.class);
                intent3.putExtra("cat", "movie");
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(this, TvActivity.class);
                intent4.putExtra("cat", "sport");
                startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(this, TvActivity.class);
                intent5.putExtra("cat", "info");
                startActivity(intent5);
                break;
            case 6:
                Intent intent6 = new Intent(this, TvActivity.class);
                intent6.putExtra("cat", "dev");
                startActivity(intent6);
                break;
            case 7:
                Intent intent7 = new Intent(this, TvActivity.class);
                intent7.putExtra("cat", "news");
                startActivity(intent7);
                break;
            case 8:
                Intent intent8 = new Intent(this, TvActivity.class);
                intent8.putExtra("cat", "all");
                startActivity(intent8);
                break;

        }
    }

    /**
     * Adds the nine tiles in the order openCategory expects: ent, kids, music, movie, sport, info,
     * dev, news, all. It must run after categories is created. Adding or reordering a tile here
     * needs the same change in openCategory.
     */
    private void buildCategories() {
        LabeledValue ent = new LabeledValue("Entertainment", "https://images.example/master/ent.jpg");
        LabeledValue kid = new LabeledValue("Kids", "https://images.example/master/kids.jpg");
        LabeledValue music = new LabeledValue("Music", "https://images.example/master/music.jpg");
        LabeledValue movi = new LabeledValue("Movie", "https://images.example/master/movie.jpg");
        LabeledValue sport = new LabeledValue("Sports", "https://images.example/master/sports.jpg");
        LabeledValue info = new LabeledValue("Info", "https://images.example/master/info.jpg");
        LabeledValue dev = new LabeledValue("Dev", "https://images.example/master/dev.jpg");
        LabeledValue news = new LabeledValue("News", "https://images.example/master/news.jpg");
        LabeledValue all = new LabeledValue("All", "https://images.example/master/all.jpg");
        categories.add(ent);
        categories.add(kid);
        categories.add(music);
        categories.add(movi);
        categories.add(sport);
        categories.add(info);
        categories.add(dev);
        categories.add(news);
        categories.add(all);

    }

    /**
     * Only the loading dialog is closed; the tiles stay usable because they never depended on the
     * response.
     */
    public void onLoadError(VolleyError error) {
        loader.dismiss();
    }
    /**
     * Created in onCreate before buildCategories and handed to CategoryGridAdapter, which reads it
     * for the count, the items and the image addresses.
     */
    private ArrayList<LabeledValue> categories;


    /**
     * Volley delivers responses on the main thread, so parsing runs there before the dialog is
     * dismissed.
     */
    public void onCategoryReceived(String jsonLiveTv) {
        LiveTvParser parser = new LiveTvParser(jsonLiveTv);
        parser.parseLiveTv();
        loader.dismiss();
    }
    private String api;

    private void fetchCategory(String apiurl) {
        // The endpoint is the api base with l_caches appended directly, so the base must already
        // end with any separator the path needs.
        Request<String> request = new StringRequest(apiurl + "l_caches", new TvCategoryActivityCallback(this), new TvCategoryResultListener(this));
        // The settings are a 30 s timeout, one retry and a backoff multiplier of 1.0, so the worst
        // case is about 60 s before the error callback.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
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
        // Here the flags are set before super.onCreate. FLAG_TRANSLUCENT_NAVIGATION needs API 19.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_category);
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
        // Banners load here without the MainActivityNew.adsEnabled check that the other TV screens
        // apply.
        adView.loadAd(new AdRequest.Builder().build());
        adView2.loadAd(new AdRequest.Builder().build());
        loader = new CatLoadingView();
        loader.show(getSupportFragmentManager(), "MOVIES");
        loader.setCancelable(false);
        gridView = (GridView) findViewById(R.id.gridView);
        api = getIntent().getStringExtra("api");
        categories = new ArrayList<>();
        buildCategories();
        // The tiles come from the local list, not the response; the fetch only feeds LiveTvParser
        // for the screens opened from here.
        fetchCategory(api);
        findViewById(R.id.searchBtnTv).setOnClickListener(new TvCategoryClickListener(this));
        // The click listener can be set before the adapter because clicks are only delivered once
        // cells exist.
        gridView.setOnItemClickListener(new TvCategoryItemClickListener(this));
        // The activity itself is passed as context, so Glide.with in the adapter binds its loads
        // to this activity's lifecycle.
        adapter = new CategoryGridAdapter(TvCategoryActivity.this, categories);
        gridView.setAdapter(adapter);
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
