/*
 * Shows one category of live TV channels in a grid and starts playback of a tapped channel.
 * onCreate reads the category key from the cat extra and points items at the matching static list
 * held by LiveTvParser. It then passes that list to a TvSeriesGridAdapter. playItem resolves which
 * channel a tapped cell stands for and decrypts its URL when the URL has no http or https scheme.
 * It then launches either an external player component or the in-app ExoPlayer activity, depending
 * on SplashScreen.usePlayerExo. Each time the screen starts, it closes itself if a VPN is reported
 * active.
 */
package com.galbetia.shows;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.roger.catloadinglibrary.CatLoadingView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import androidx.appcompat.app.AppCompatActivity;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class TvActivity extends AppCompatActivity {
    private GridView gridView;
    private TvSeriesGridAdapter adapter;

    private String category;
    /**
     * Assigned by reference to one of LiveTvParser's static channel lists. It holds whatever that
     * list contains when onCreate runs, or the empty list made in onCreate if the key is unknown.
     */
    private ArrayList<MediaItem> items;
    PreferenceStore prefs;
    /**
     * Maps a category key to a channel list: ent, news, movie, sport, music, info, dev, all and
     * kids each select their own LiveTvParser list. A null key throws, because a String switch
     * calls hashCode on it.
     */
    private void selectCategory(String cat)
    {
        switch (cat) {
            case "ent":

                items = LiveTvParser.entertainmentChannels;

                break;
            case "news":
                items = LiveTvParser.newsChannels;

                break;
            case "movie":
                items = LiveTvParser.movieChannels;

                break;
            case "sport":
                items = LiveTvParser.sportsChannels;

                break;
            case "music":
                items = LiveTvParser.musicChannels;

                break;
            case "info":
                items = LiveTvParser.infoChannels;

                break;
            case "dev":
                items = LiveTvParser.devChannels;

                break;
            case "all":
                items = LiveTvParser.allChannels;

                break;
            case "kids":
                items = LiveTvParser.kidsChannels;

                break;
            // Any other key leaves items unchanged and prints an empty line.
            default:
                System.out.println("");
        }

    }

    /**
     * Looks for the first item whose name equals the tapped cell's text. If none matches, the
     * clicked position is kept.
     */
    public void playItem(AdapterView adapterView, View view, int position, long id) {
        // The tapped cell's text is compared with each channel name in list order, so the first
        // channel with that name wins. For example, if the cell at position 5 shows a name found
        // at index 2, index 2 is played.
        for (int i = 0; i < this.items.size(); i++) {
            // The cast assumes every cell layout holds a TextView with this id; a missing one
            // would make getText throw.
            TextView textView = (TextView) view.findViewById(R.id.grid_text);
            if (textView.getText().toString().equals(this.items.get(i).getName())) {
                position = i;
                break;
            }
        }
        // If no name matched, position is still the raw grid position and must lie within the
        // bounds of items.
        MediaItem mediaItem = items.get(position);
        String string = mediaItem.url;
        try {
            // URLs without a scheme are encrypted; the key is taken from the app signature
            final Signature[] signatures;
            signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // The key text is the last 60 characters of the hex form of the first signing
            // certificate. A certificate string shorter than 60 characters would make substring
            // throw.
            String appPrv = signatures[0].toCharsString().substring(signatures[0].toCharsString().length() - 60);

            // The non-short-circuit & evaluates both contains calls. The URL is decrypted only
            // when it carries neither scheme.
            if (!string.contains("https://") & !string.contains("http://")) {
                string = ConfigDecrypter.decrypt(string, appPrv);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // With usePlayerExo set, playback is handed to an external activity named by an explicit
        // component. The method then returns without reaching the in-app player.
        if (SplashScreen.usePlayerExo) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.moviestime.exoplayer", "com.moviestime.exoplayer.ExoPlayer"));
            try {
                // FLAG_ACTIVITY_NEW_TASK makes the external player start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", mediaItem.title);
                intent.putExtra("live", 1);
                // This path uses the url key, while the in-app path below sends the address as
                // video2.
                intent.putExtra("url", string);
                intent.putExtra("useragent", mediaItem.userAgent);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If that component cannot be resolved, the Install screen opens instead.
                startActivity(new Intent(this, Install.class));
            }
            return;
        }
        // The in-app path also marks the stream as secure; both paths mark it as live with the
        // value 1.
        Intent in = new Intent(this, ExoPlayer.class);
        in.putExtra("title", mediaItem.title);
        in.putExtra("live", 1);
        in.putExtra("video2", string);
        in.putExtra("secure", true);
        in.putExtra("useragent", mediaItem.userAgent);
        startActivity(in);
    }

    private CatLoadingView loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_NAVIGATION needs API 19.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_tv);
        prefs = new PreferenceStore(this);
        gridView = (GridView) findViewById(R.id.gridViewTv);
        category = getIntent().getStringExtra("cat");
        getIntent().getStringExtra("api");

        loadingDialog = new CatLoadingView();
        // The dialog is non-cancelable, but the channel lists are already in memory, so it is
        // dismissed later in this same method.
        loadingDialog.show(getSupportFragmentManager(), "MOVIES");
        loadingDialog.setCancelable(false);

        // Consent is recorded as granted, stamped with the current time, before the SDK is
        // initialised.
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        // The completion callback is empty, so nothing waits for ad initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });
        AdView adView = findViewById(R.id.adView);
        AdView adView2 = findViewById(R.id.adView2);
        // Banners load only when the static MainActivityNew.adsEnabled flag is set; otherwise both
        // views stay empty.
        if (MainActivityNew.adsEnabled) {
            adView.loadAd(new AdRequest.Builder().build());
            adView2.loadAd(new AdRequest.Builder().build());
        }
        // Starts empty so the adapter still gets a list when selectCategory matches no key.
        items = new ArrayList<>();
        loadingDialog.dismiss();
        selectCategory(category);
        // The application context, not the activity, is given to the adapter.
        adapter = new TvSeriesGridAdapter(getApplicationContext(), items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new TvActivityItemClickListener(this));
        RelativeLayout mainLayout = findViewById(R.id.main_lay);
        // When the THEME preference is true, the background is a flat matte colour; otherwise it
        // is the gradient drawable.
        if (prefs.getBoolean("THEME")) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.matte));
        } else {
            mainLayout.setBackground(getResources().getDrawable(R.drawable.gradient));

        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // finish does not stop the rest of this method; it only schedules the activity to close.
        if (VpnDetector.isVpnActive(this)) {
            finish();
        }
    }
}
