/*
 * Offers two download routes for the "url" and "title" extras, and the "xod" flag switches what
 * each button does. With the flag set, the first button opens the system downloads list and the
 * second launches an external downloader app. Without it, the first button opens the in-app
 * Download screen and the second hands the URL to that external app's add-download activity. If
 * the external app is missing, a toast appears and its store listing opens, falling back to the
 * web page when no market handler exists.
 */
package com.galbetia.shows;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class DownloadSelect extends AppCompatActivity {

    private String url;
    private String title;
    /**
     * Read from the "xod" extra and false when the extra is absent; EpisodeActivity's menu sends
     * true without a url.
     */
    private boolean externalAppReady;

    private boolean hasReadPermission() {
        return ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasWritePermission() {
        return ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns early below Lollipop, or when both storage permissions are already granted.
     * Otherwise it requests read and write together with request code 23.
     */
    private void requestStoragePermissions(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            return;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                hasReadPermission() &&
                hasWritePermission()){
            return;
        }

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                23);
    }


    public void onDownloadClick(View view)
    {
        if (externalAppReady)
        {
               Intent intent = new Intent();
               intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
               startActivity(intent);

        }
        else
        {
            Intent call = new Intent(this, Download.class);
            // The extension is "mp4" when ".mp4" appears anywhere in the url and "mkv" otherwise.
            // For example, a url ending "/a.mp4?x=1" with title T gives the name "T Movies
            // Time.mp4".
            String movieType = url.contains(".mp4") ? "mp4" : "mkv";
            call.putExtra("DownloadName", title+" Movies Time." + movieType);
            call.putExtra("Url", url);
            startActivity(call);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_select);

        // Permissions are requested as soon as the screen opens, before either button can be used.
        requestStoragePermissions();

        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdView mAdView1 = findViewById(R.id.adView2);

        if (MainActivityNew.adsEnabled) {
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView1.loadAd(new AdRequest.Builder().build());
        }



        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        externalAppReady = getIntent().getBooleanExtra("xod",false);

        findViewById(R.id.down_one).setOnClickListener(this::onDownloadClick);

        findViewById(R.id.down_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (externalAppReady)
                {
                    PackageManager manager = getPackageManager();
                    Intent launchIntent = manager.getLaunchIntentForPackage
                            ("com.moviestime.downloader");
                    // getLaunchIntentForPackage returns null when the app is not installed or has
                    // no launcher entry.
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launchIntent);
                    } else {
                        Toast.makeText(getBaseContext(),"Install Downloader !",Toast.LENGTH_LONG).show();
                        try {
                            // The market: scheme needs a store app. Without one,
                            // ActivityNotFoundException leads to the https store page instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.moviestime.downloader")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.moviestime.downloader")));
                        }
                    }
                }
                else
                {

                    // This targets the external app's activity by explicit component.
                    // startActivity throws ActivityNotFoundException when it is absent, which the
                    // catch below turns into the install prompt.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setComponent(new ComponentName("com.moviestime.downloader",
                            "com.moviestime.downloader.ui.adddownload.AddDownloadActivity"));
                    try
                    {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The external activity receives "check" = true along with the url to add.
                        intent.putExtra("check",true);
                        intent.putExtra("url",url);
                        startActivity(intent);
                    } catch(ActivityNotFoundException e) {
                        Toast.makeText(getBaseContext(),"Install Downloader !",Toast.LENGTH_LONG).show();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.moviestime.downloader")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.moviestime.downloader")));
                        }
                    }
                }
            }
        });
    }
}
