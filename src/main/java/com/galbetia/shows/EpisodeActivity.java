/*
 * Shows one season of a series and plays or downloads its episodes. onCreate picks a layout by TV
 * mode and screen width, fills the header from intent extras, and decrypts the "episodes" extra
 * when it contains no http or https scheme. It then splits that text on "$" into the static
 * episodeLinks list, which both this grid and EpisodeDownload read. A tap on an episode goes to an
 * external player app or the in-app ExoPlayer, depending on SplashScreen.usePlayerExo. The
 * overflow menu offers report, request, a stored link and the download chooser.
 */
package com.galbetia.shows;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import me.grantland.widget.AutofitTextView;

public class EpisodeActivity extends AppCompatActivity
{
    private TextView yearView;
    private TextView genreView;
    private TextView infoView;
    private TextView imdbView;
    private TextView seasonView;
    /**
     * Static so that EpisodeDownload can read it; each onCreate replaces it, so it always holds
     * the season opened last.
     */
    static ArrayList<String> episodeLinks;
    AutofitTextView titleView ;
    private ImageView coverView ;
    private String title;
    private String genre;
    private String year;
    private String season;
    private String imdbRating;
    private String episodes;
    private String info;
    private String coverUrl;
    private PowerMenu powerMenu;
    private InterstitialAd interstitialAd;
    PreferenceStore prefs;

    /**
     * Menu positions 0 to 3 map to report, a request with a blank movie name, the URL stored under
     * "playLink", and DownloadSelect with "xod" = true. The menu is dismissed after any of them.
     */
    private OnMenuItemClickListener<PowerMenuItem> menuListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {

            switch (position) {
                case 0:
                    openReport();
                    break;
                case 1:
                    Intent in = new Intent(EpisodeActivity.this, Request.class);
                    in.putExtra("movieName", " ");
                    startActivity(in);
                    break;
                case 2:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("playLink"))));
                    break;
                case 3:
                    Intent intent = new Intent(EpisodeActivity.this, DownloadSelect.class);
                    intent.putExtra("xod", true);
                    startActivity(intent);
                    break;
            }
            powerMenu.dismiss();
        }
    };

    /**
     * Sends the whole episodes string, already decrypted by onCreate, as CurrentVideoUrl.
     */
    private void openReport() {
        startActivity(new Intent(this,Report.class).putExtra("title", title).putExtra("year", year)
                .putExtra("CurrentVideoUrl", episodes));
    }

    private void populateViews() {
        RequestOptions options = new RequestOptions();
        RequestManager requestManager = Glide.with(this);
        requestManager.applyDefaultRequestOptions(options);
        requestManager.load(coverUrl).into(coverView);
        titleView.setText(title);
        yearView.setText(year);
        infoView.setText(info);
        genreView.setText(genre);
        // For example, season "2" becomes "Season 2", and a rating "7.5" becomes "IMDb 7.5".
        String seasonText = "Season "+season;
        seasonView.setText(seasonText);
        String rating = "IMDb " + imdbRating;
        imdbView.setText(rating);
    }

    /**
     * pos indexes episodeLinks directly. Episode numbers are 1-based, so pos 2 of season "2" of
     * show S gives "S Season 2 Episode 3".
     */
    public void onEpisodeClick(AdapterView adapterView, View view, int pos, long id) {
        String url = episodeLinks.get(pos);
        String title = this.title+" Season "+season+" Episode "+(pos+1);
        if(SplashScreen.usePlayerExo) {
            ComponentName comp;
            String ua = "Mozilla/5.0 (Linux; Android 5.0.1; HTC One_M8) "
                    +"AppleWebKit/537.36 (KHTML, like Gecko) "
                    +"Chrome/72.0.3626.76 Mobile Safari/537.36";
            // For URLs containing this substring, the default browser user agent is replaced by
            // the one stored under the "hot" preference.
            if(url.contains("hotstar")){
                ua = prefs.getString("hot");
            }

            // Launches the external player by explicit component with "secure" = true. If that
            // player is missing, the Install screen opens instead.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            comp = new ComponentName("com.moviestime.exoplayer", "com.moviestime.exoplayer.ExoPlayer");
            intent.setComponent(comp);
            try{
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("secure", true);
                intent.putExtra("useragent",ua);
                startActivity(intent);
            }catch(ActivityNotFoundException ae){
                startActivity(new Intent(this,Install.class));
            }
        }
        else
        {
            Intent intent = new Intent(this, ExoPlayer.class);
            intent.putExtra("title", title);
            intent.putExtra("video2", url);
            startActivity(intent);
        }
    }

    public void downMenu (View view) {

        // The same button both opens and closes the menu.
        if (powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {

            // The dropdown is shifted 370 pixels left of the anchor view.
            powerMenu.showAsDropDown(view, -370, 0);
        }
    }

    public void downloadDialog(View v)
    {
        // The interstitial shows only if it has loaded, but the episode download list opens in
        // both cases.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        Intent intent = new Intent(this, EpisodeDownload.class);
        intent.putExtra("title",  title);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window w = getWindow();
        super.onCreate(savedInstanceState);
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width in dp, e.g. 1080 px at density 3.0 gives 360. Because the test is strictly greater
        // than 360, that screen gets the small layout.
        int dpWidth = (int) (metrics.widthPixels / metrics.density);
        if (SplashScreen.isTvMode)
            setContentView(R.layout.activity_episode_tv);
        else if (dpWidth > 360)
            setContentView(R.layout.activity_episode);
        else
            setContentView(R.layout.activity_episode_small);


        prefs = new PreferenceStore(this);
        coverView = findViewById(R.id.cover);
        titleView = findViewById(R.id.titleEpi);
        yearView = findViewById(R.id.year);
        genreView = findViewById(R.id.genre);
        infoView = findViewById(R.id.info);
        imdbView = findViewById(R.id.imdb);
        seasonView = findViewById(R.id.season);

        title = getIntent().getStringExtra("title");
        genre = getIntent().getStringExtra("genre");
        year = getIntent().getStringExtra("year");
        info = getIntent().getStringExtra("info");
        imdbRating = getIntent().getStringExtra("imdb");
        episodes = getIntent().getStringExtra("episodes");
        season = getIntent().getStringExtra("season");
        coverUrl = getIntent().getStringExtra("cover");

        populateViews();

        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        powerMenu = PowerMenuFactory.createReportPowerMenu
                (this,
                        this,
                        menuListener);

        // Reset before parsing so no links from a previous season survive.
        episodeLinks=new ArrayList<>();
        try {
            final String packageName = getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Same key derivation as in BollyActivity: the last 60 hex characters of the first
            // signing certificate.
            String key = signatures[0].toCharsString().substring(signatures[0].toCharsString().length() - 60);

            // Episode lists without a scheme are encrypted with a key taken from the app signature
            if (!episodes.contains("http://") & !episodes.contains("https://"))
                episodes = ConfigDecrypter.decrypt(episodes,key);
        } catch (PackageManager.NameNotFoundException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            // After a failure, episodes keeps its current text, and that text is still split
            // below.
            e.printStackTrace();
        }

        // The "$" is escaped because split takes a regex. For example, "a$b$c" gives three links,
        // trailing empty pieces are dropped, and an empty string gives one empty entry.
        episodeLinks = new ArrayList<>(Arrays.asList(episodes.split("\\$")));

        GridView gridView = findViewById(R.id.gridViewEp);
        EpisodeGridAdapter adapter = new EpisodeGridAdapter(getApplicationContext(), episodeLinks);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long id) {
                onEpisodeClick(adapterView, view, pos, id);

            }

        });
        // Ad
        MobileAds.initialize(this, getString(R.string.appID));
        // The interstitial is always created but loaded only when ads are enabled; otherwise
        // isLoaded stays false in downloadDialog.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Interstitial));
        if (MainActivityNew.adsEnabled) {
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);}

        AdView mAdView = findViewById(R.id.adView);
        AdView mAdView1 = findViewById(R.id.adView2);

        if (MainActivityNew.adsEnabled) {
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView1.loadAd(new AdRequest.Builder().build());
        }



        RelativeLayout mainLayout = findViewById(R.id.main_lay);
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
    protected void onStart() {
        super.onStart();
        // Closes the screen whenever a VPN is active on start.
        if (VpnDetector.isVpnActive(this)){
            finish();
        }
    }
}
