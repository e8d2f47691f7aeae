/*
 * SplashScreen opens this main screen in television mode. It shows four category tiles, each
 * opening a list screen with the API URL received from the splash. It copies two links from Remote
 * Config into preferences, loads both banners, and starts a snow animation when the splash read
 * "snow" as true. onStart closes the screen when a VPN is reported or when isAnyPlayerInstalled
 * finds a listed package.
 */
package com.galbetia.shows;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.stevenyang.snowfalling.SnowFlakesLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class TMainActivity extends AppCompatActivity {

    private CategoryGridAdapter categoryAdapter;
    private GridView categoryGrid;
    private ArrayList<LabeledValue> categories;

    /**
     * Presence test: getPackageInfo throws NameNotFoundException for a package that is not
     * installed, which maps to false.
     */
    private boolean isPackageInstalled(String packagename) {

        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The order of the adds fixes the grid positions that onCategoryClick switches on: BOLLYWOOD
     * 0, HOLLYWOOD 1, WEBSERIES 2, LIVETV 3. Reordering here needs the same change in the switch.
     */
    private void addCategories() {

        LabeledValue bolly = new LabeledValue("BOLLYWOOD", "https://images.example/BOLLYWOOD.jpg");
        LabeledValue holly = new LabeledValue("HOLLYWOOD", "https://images.example/holly.jpg");
        LabeledValue series = new LabeledValue("WEBSERIES", "https://images.example/webshows.jpg");
        LabeledValue live = new LabeledValue("LIVETV","https://images.example/livetv.jpg");

        categories.add(bolly);
        categories.add(holly);
        categories.add(series);
        categories.add(live);


    }


    /**
     * Opens the "appLink" value stored in onCreate with ACTION_VIEW, then stops the logo's
     * animation.
     */
    public void openAppLink(PreferenceStore prefs, ImageView logo, View view) {
        String url = prefs.getString("appLink");
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
        logo.clearAnimation();
    }

    /**
     * For example, tapping the third tile gives position 2 and opens SeriesActivity, which appends
     * "s_caches" to the "api" extra. Positions outside 0 to 3 match no case and do nothing. Only
     * the two movie screens also get "pick" set to 1.
     */
    public void onCategoryClick(String apiUrl, AdapterView<?> adapterView, View view, int position, long id) {


        switch(position) {
            case 0:
                Intent bollyIntent = new Intent(this, BollyActivity.class);
                bollyIntent.putExtra("pick", 1);
                bollyIntent.putExtra("api", apiUrl);
                startActivity(bollyIntent);
                break;

            case 1:
                Intent hollyIntent = new Intent(this, HollyActivity.class);
                hollyIntent.putExtra("pick", 1);
                hollyIntent.putExtra("api", apiUrl);
                startActivity(hollyIntent);
                break;
            case 2:
                Intent webSeriesIntent = new Intent(this, SeriesActivity.class);
                webSeriesIntent.putExtra("api", apiUrl);
                startActivity(webSeriesIntent);
                break;

            case 3:
                Intent liveTvIntent = new Intent(this, TvCategoryActivity.class);
                liveTvIntent.putExtra("api", apiUrl);
                startActivity(liveTvIntent);
                break;
        }
    }


    /**
     * Each later check runs only while nothing has been found. The method returns true as soon as
     * one listed package is present and false when none are.
     */
    public boolean isAnyPlayerInstalled() {
        boolean isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        if (!isPlayerInstalled)
            isPlayerInstalled = isPackageInstalled("");
        return isPlayerInstalled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_main);
        categoryGrid = (GridView) findViewById(R.id.gridView);
        final ImageView logo = (ImageView) findViewById(R.id.logo);
        ImageView audiLogo = (ImageView) findViewById(R.id.audi);

        RequestOptions options = new RequestOptions();
        // Glide requests made through this manager follow the activity lifecycle, so the logo load
        // stops if the screen is destroyed.
        RequestManager requestManager = Glide.with(this);
        requestManager.applyDefaultRequestOptions(options);
        requestManager.load("https://images.example/audi.png").into(audiLogo);


        final PreferenceStore prefs = new PreferenceStore(this);
        // On TV the phone main screen never runs, so the links that the logo and the episode menu
        // open are stored here from the config the splash screen fetched.
        prefs.putString("appLink", FirebaseRemoteConfig.getInstance().getString("applink"));
        prefs.putString("playLink", FirebaseRemoteConfig.getInstance().getString("playLink"));



        StartAppSDK.setUserConsent (this,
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
        // Unlike the other screens, these banners load without checking
        // MainActivityNew.adsEnabled.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView2.loadAd(adRequest);

        // snowEnabled comes from the "snow" config value the splash read. The layout is fully
        // configured before startSnowing is called.
        if(SplashScreen.snowEnabled) {


            SnowFlakesLayout layout = (SnowFlakesLayout) findViewById(R.id.snowflakelayout);

            layout.init();
            layout.setWholeAnimateTiming(3000000);
            layout.setAnimateDuration(10000);
            layout.setGenerateSnowTiming(300);
            layout.setRandomSnowSizeRange(100, 6);
            layout.startSnowing();
        }

        logo.setOnClickListener(new LogoClickListener(this, prefs, logo));




        // The click listener captures this value once. Every tile passes the URL the splash put in
        // the intent.
        String apiUrl = getIntent().getStringExtra("api");
        categories = new ArrayList<LabeledValue>();
        addCategories();
        categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this, apiUrl));

        // Built after addCategories, so the adapter sees all four entries.
        categoryAdapter = new CategoryGridAdapter(this, categories);
        categoryGrid.setAdapter(categoryAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (VpnDetector.isVpnActive(this)) {
            finish();
        }
        // Both checks run on every start, so installing a listed package while the app is in the
        // background closes this screen on return, after the R.string.pp toast.
        if(isAnyPlayerInstalled()) {


            Toast.makeText(TMainActivity.this, "" + getResources().getString(R.string.pp), Toast.LENGTH_LONG).show();
            finish();
        }

    }

}
