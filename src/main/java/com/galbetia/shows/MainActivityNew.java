package com.galbetia.shows;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.stevenyang.snowfalling.SnowFlakesLayout;
import com.google.android.gms.ads.AdView;
import com.skydoves.powermenu.PowerMenu;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Random;

/**
 * The app's main activity which shows links to all other activities and other
 * relevant info
 */
public class MainActivityNew extends androidx.appcompat.app.d_2 implements MovieAdapter.OnMovieClickListener {

    private com.roger.catloadinglibrary.a_2 loadingDialog;
    CardView liveTvCard;
    PreferenceStore prefs;
    private String uplink;
    private String apiUrl;
    ImageView donateIcon;
    String appLink;
    String flashMessage;
    private String telegramLink;
    Boolean flashEnabled = true;
    ArrayList<MovieItem> movieList;
    ArrayList<MovieItem> coverList;
    Boolean liveTvEnabled;
    ImageView mainCover;
    MovieItem currentItem;
    private TextView promotionText;
    private ImageView teleIcon;
    private ImageView youtubeIcon;
    private ImageView websiteIcon;
    TextView flashText;
    TextView liveTvText;
    MovieAdapter adapter;
    private LinearLayout failedLayout;
    private RecyclerView recyclerView;
    com.google.firebase.remoteconfig.c_2 remoteConfig;
    static Boolean adsOff = true;
    /**
     * adsEnabled copies adsOff once, when the class is initialized, so it starts as true.
     * Assigning adsOff later (as in onRemoteConfigFetched) does not change adsEnabled, and the
     * "ads" preference stores adsEnabled.
     */
    static Boolean adsEnabled = adsOff;

    int latestVersion, currentVersion;

    /**
     * Click listener for the PowerMenu of the main activity; opens the screen
     * or performs the action that belongs to the clicked position.
     */
    private com.skydoves.powermenu.h_2<com.skydoves.powermenu.i_2> menuListener = new com.skydoves.powermenu.h_2<com.skydoves.powermenu.i_2>() {
        @Override
        public void a(int position, com.skydoves.powermenu.i_2 item) {
            powerMenu.h(position);
            if (position == 0) {
                Intent i = new Intent(MainActivityNew.this, Readme.class);
                startActivity(i);

            } else if (position == 1) {
                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);
                // "appLink" is stored by onRemoteConfigFetched, so the shared link appears only
                // after a fetch has stored it.
                myIntent.putExtra(Intent.EXTRA_TEXT, "Movies Time\n\n" +
                        "◘ Latest Movie On the Go\n" +
                        "◘ Easy to Download\n" +
                        "◘ Less or no ads\n" +
                        "◘ Simple & Clean UI\n" +
                        "\n" +
                        "Telegram support group " + prefs.getString("tel") + "\n" +
                        "Link to download App " + prefs.getString("appLink"));
                myIntent.setType("text/plain");
                startActivity(Intent.createChooser(myIntent, "Movies Time"));
            } else if (position == 2) {

                // liveTvEnabled is a Boolean that gets its value only from a successful remote
                // config fetch. This branch relies on that fetch having completed.
                if (liveTvEnabled) {
                    Intent q = new Intent(MainActivityNew.this, TvActivityMain.class);
                    q.putExtra("api", apiUrl);
                    startActivity(q);

                } else {
                    Toast.makeText(MainActivityNew.this, "LiveTv is Offline!...", Toast.LENGTH_LONG).show();
                }
            } else if (position == 3) {
                Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse("http://donate.example/"));
                startActivity(k);

            } else if (position == 4) {
                requestStoragePermission();
                if (currentVersion < latestVersion) {
                    showUpdateDialog();
                } else {
                    Toast.makeText(MainActivityNew.this, "You have the latest version of App", Toast.LENGTH_LONG).show();
                }

            } else if (position == 5) {
                Intent q = new Intent(MainActivityNew.this, Request.class);
                q.putExtra("movieName", " ");
                startActivity(q);
            } else if (position == 6) {
                Intent w = new Intent(MainActivityNew.this, SettingActivity.class);
                startActivity(w);

            } else if (position == 7) {
                Intent n = new Intent(MainActivityNew.this, Feedback.class);
                startActivity(n);

            } else if (position == 8) {
                // This is null when the package is not installed or has no launcher activity.
                Intent descIntent = getPackageManager().getLaunchIntentForPackage("com.moviestime.downloader");
                if (descIntent != null) {
                    descIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(descIntent);
                } else {
                    Toast.makeText(getBaseContext(), "Install Downloader !", Toast.LENGTH_LONG).show();
                    try {
                        // The market: URI needs a store app. Without one,
                        // ActivityNotFoundException falls through to the web URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.moviestime.downloader")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.moviestime.downloader")));

                    }
                }
            }
        }
    };

    private com.skydoves.powermenu.g_2 menuAnimation = PowerMenuDismissListener.INSTANCE;
    private PowerMenu powerMenu;

    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = this.getPackageManager();
        boolean installed;
        try {
            // Only existence matters here. NameNotFoundException means the package is absent, and
            // the flag 1 (GET_ACTIVITIES) does not affect the result.
            pm.getPackageInfo(packageName, 1);

            installed = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    // <network request to send requests to Fe_Caches>
    private void requestFeCache(String caches) {
        c.a.a.k<String> feRequest = new c.a.a.t.i_2(caches, new MainActivityNewStringCallback(this), new MainActivityNewItemCallback(this));

        feRequest.a(new c.a.a.d_2(30000, 1, 1.0f));
        c.a.a.t.j.a(this).a(feRequest);
    }

    // <network request to send requests to R_Caches>
    private void requestRCache(String caches) {
        c.a.a.k<String> rRequest = new c.a.a.t.i_2(caches, new MainActivityStringListener(this), new MainActivityResultListener(this));
        rRequest.a(new c.a.a.d_2(30000, 1, 1.0f));
        c.a.a.t.j.a(this).a(rRequest);
    }

    // <parser to parse movies>
    private void parseMovies(String response) {
        RecordsJsonLoader loader = new RecordsJsonLoader(response);
        loader.parseRecords();
        movieList = loader.items;
        // Only the movie feed dismisses the loading dialog on success. The covers path leaves it
        // alone, and either error path also dismisses it.
        loadingDialog.n0();
    }

    private void parseCovers(String response) {
        MovieParser parser = new MovieParser(response);
        parser.parseRecords();
        coverList = parser.movies;

    }
    /**
     * Sets up Firebase Remote Config, subscribes to the messaging topic and
     * applies the saved theme to the main layout.
     **/

    private void setupRemoteConfig() {
        remoteConfig = com.google.firebase.remoteconfig.c_2.c();
        com.google.firebase.remoteconfig.i_2.b_2 configSettings = new com.google.firebase.remoteconfig.i_2.b_2();
        configSettings.a(false);
        com.google.firebase.remoteconfig.i_2 s = configSettings.a();
        remoteConfig.a(s);
        remoteConfig.a(R.xml.default_config);
        remoteConfig.a(0L).a(this, new MainActivityNewResultCallback(this));
        // The topic name is the version number 61, the same literal used for currentVersion and
        // the "v61" tag. All three must change together.
        com.google.firebase.messaging.a_2.a().a(String.valueOf(61));
        RelativeLayout mainLay = (RelativeLayout) findViewById(R.id.main_lay);
        // THEME true selects the flat matte colour; anything else selects the gradient drawable.
        if (prefs.getBoolean("THEME")) {
            mainLay.setBackgroundColor(getResources().getColor(R.color.matte));
        } else {
            mainLay.setBackground(getResources().getDrawable(R.drawable.gradient));
        }

    }

/// helper methods to check some permissions

    private boolean hasReadPermission() {
        return (androidx.core.content.a_2.a(getBaseContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    private boolean hasWritePermission() {
        return (androidx.core.content.a_2.a(getBaseContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }


///allows us to show random movie poster on main screen cover

    private void showRandomCover() {
        Random random = new Random();
        // coverList must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
        // onStart checks the size first; onCoversLoaded calls this right after parsing, so an
        // empty parse result reaches this line.
        currentItem = coverList.get(random.nextInt(coverList.size()));
        c.b.a.r.f_2 options = new c.b.a.r.f_2()
                .a(R.drawable.default_error);
        c.b.a.k mainCoverSet = c.b.a.c_2.e(mainCover.getContext());
        mainCoverSet.a(options);
        c.b.a.j<Drawable> builder;
        builder = mainCoverSet
                .a(currentItem.getCover());
        builder.b(new c.b.a.r.e_2<Drawable>() {
            @Override
            public boolean a(Drawable resource, Object model, c.b.a.r.j.h_2<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {

                // Returning false lets Glide go on and update the target as usual.
                return false;
            }

            @Override
            public boolean a(com.bumptech.glide.load.n.q e, Object model, c.b.a.r.j.h_2<Drawable> target, boolean isFirstResource) {
                // fall back to Picasso when Glide fails to load the cover
                com.squareup.picasso.x fallback = com.squareup.picasso.t.b().a(currentItem.getCover());
                fallback.b(R.drawable.default_error);
                fallback.a(R.drawable.default_error);
                fallback.a(mainCover);
                // Returning false lets Glide still apply its error drawable. The Picasso request
                // then loads into the same ImageView.
                return false;
            }

        });
        builder.a(mainCover);


    }

    /// request for storage permission


    private void requestStoragePermission() {
        // Below API 21 the method returns without requesting anything.
        if (Build.VERSION.SDK_INT < 21)
            return;
        if ((!hasReadPermission()) || (!hasWritePermission())) {
            // 23 is the request code returned with the permission result. Both permissions are
            // requested together when either one is missing.
            androidx.core.app.a_2.a(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 23);
        }
    }


    public void uninstallOldApp(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:com.moviestime.shows"));
        startActivity(intent);
    }

    public void openBolly(View view) {
        Intent p = new Intent(MainActivityNew.this, BollyActivity.class);
        p.putExtra("api", apiUrl);
        startActivity(p);
    }


    public void onFeedError(c.a.a.r error) {
        failedLayout.setVisibility(View.VISIBLE);
        loadingDialog.n0();
    }

    public void onRemoteConfigFetched(c.d.b.d.j.h_2 task) {
        if (task.e()) {
            remoteConfig.a();
            flashMessage = remoteConfig.c("text4");
            telegramLink = remoteConfig.c("telegram");
            flashEnabled = remoteConfig.a("flash");
            uplink = remoteConfig.c("uplink");
            // The numeric value is cast to int, so any fraction is dropped before comparing
            // versions.
            latestVersion = (int) remoteConfig.b("version");
            appLink = remoteConfig.c("applink");
            adsOff = remoteConfig.a("adsoff");
            liveTvEnabled = remoteConfig.a("tv");
            // A failed fetch leaves the live TV card visible, because hiding it happens only here.
            if (!liveTvEnabled)
                liveTvCard.setVisibility(View.GONE);
            prefs.putString2("playLink", remoteConfig.c("playLink"));
            prefs.putString2("hot", remoteConfig.c("hot"));
            // This stores adsEnabled, not the adsOff value fetched just above.
            prefs.putBoolean2("ads", adsEnabled);
            prefs.putString2("appLink", appLink);
            // The int version is widened to double for storage.
            prefs.putDouble("vCode", latestVersion);
            if (!flashEnabled) {
                flashText.setVisibility(View.GONE);

            }
            // The text is still set while the view is hidden, so showing the view again displays
            // the current message.
            flashText.setText(flashMessage);
            flashText.requestFocus();
            // currentVersion is set only here. Before a successful fetch, both versions are 0, so
            // the menu's update check reports the latest version. For example, latest 62 against
            // 61 shows the update dialog.
            currentVersion = 61;
            if (currentVersion < latestVersion) {
                showUpdateDialog();
            }


        } else {
            // On failure, every field read here keeps its previous value, which is null or 0 on a
            // first run.
            Log.d("RemoteConfig", " Error in Remote config");
        }
    }

    @Override
    public void onMovieClick(MovieItem movie) {
        // A video1 value of "3" marks a series. For a series, video3 is passed as episodes and
        // video2 as season; otherwise all three video fields go to MovieInfoActivity.
        // openCurrentItem repeats this mapping and must be kept in step.
        if (movie.getVideo1().equals("3")) {
            Intent i = new Intent(MainActivityNew.this, EpisodeActivity.class);
            i.putExtra("title", movie.getTitle());
            i.putExtra("genre", movie.getGenre());
            i.putExtra("year", movie.getYear());
            i.putExtra("info", movie.getInfo());
            i.putExtra("episodes", movie.getVideo3());
            i.putExtra("season", movie.getVideo2());
            i.putExtra("cover", movie.getCover());
            startActivity(i);
        } else {
            Intent i = new Intent(MainActivityNew.this, MovieInfoActivity.class);
            i.putExtra("title", movie.getTitle());
            i.putExtra("genre", movie.getGenre());
            i.putExtra("year", movie.getYear());
            i.putExtra("info", movie.getInfo());
            i.putExtra("video1", movie.getVideo1());
            i.putExtra("video2", movie.getVideo2());
            i.putExtra("video3", movie.getVideo3());
            i.putExtra("cover", movie.getCover());
            startActivity(i);
        }
    }

    // feed movies callback
    public void onFeedLoaded(String response) {
        // Either request succeeding hides the retry layout, even if the other request has already
        // failed.
        failedLayout.setVisibility(View.GONE);
        parseMovies(response);
        adapter = new MovieAdapter(movieList, this);
        recyclerView.setAdapter(adapter);
    }

    public void openPromotion(String url, View view) {
        Intent i = new Intent(MainActivityNew.this, Promotion.class);
        i.putExtra("promotion", url);
        startActivity(i);
    }

    public boolean startSpin(ImageView view, View v) {
        Animation animation = AnimationUtils.loadAnimation(MainActivityNew.this, R.anim.ratation);
        // The last frame stays after the animation ends. openAppLink and openYoutube clear it.
        animation.setFillAfter(true);
        view.startAnimation(animation);
        // Returning false leaves the event unconsumed when used as a long-click result.
        return false;
    }

    public void onOldVersionDismiss(DialogInterface dialog, int which) {
        Toast.makeText(this, "Old Version no longer supported!", Toast.LENGTH_LONG).show();
    }

    public void openSearch(View view) {
        Intent i = new Intent(MainActivityNew.this, Search.class);
        i.putExtra("api", apiUrl);
        startActivity(i);
    }

    public void openAppLink(ImageView logo, View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        startActivity(i);
        logo.clearAnimation();

    }

    public void onRecentError(c.a.a.r error) {
        failedLayout.setVisibility(View.VISIBLE);
        loadingDialog.n0();
    }

    public void onCoversLoaded(String response) {
        failedLayout.setVisibility(View.GONE);
        parseCovers(response);
        showRandomCover();
    }

    public void downloadUpdate(DialogInterface dialog, int which) {
        UpdateDownloader downloader = new UpdateDownloader(this);
        // uplink comes only from remote config. This dialog is shown only from paths that follow a
        // successful fetch, or after the menu check finds a higher version.
        downloader.download(uplink);

    }

    public void openSeries(View view) {
        Intent i = new Intent(MainActivityNew.this, SeriesActivity.class);
        i.putExtra("api", apiUrl);
        startActivity(i);
    }

    public void openYoutube(ImageView youTube, View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/channel/YOUR_CHANNEL_ID"));
        startActivity(i);
        youTube.clearAnimation();
    }

    public void onUpdateRequired(DialogInterface dialog, int which) {
        Toast.makeText(this, "To watch latest content update your app!", Toast.LENGTH_LONG).show();
    }

    public void reloadContent(View view) {
        // This shows the loading dialog again before both requests are sent again.
        loadingDialog.a(g(), "MOVIES");
        loadCaches();
    }

    public void openUpdateLink(DialogInterface dialog, int which) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        startActivity(i);
    }

    public void openDonate(View view) {
        Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse("http://donate.example/"));
        startActivity(k);

    }

    public void openCurrentItem(View view) {
        if (currentItem.getVideo1().equals("3")) {
            Intent i = new Intent(MainActivityNew.this, EpisodeActivity.class);
            i.putExtra("title", currentItem.getTitle());
            i.putExtra("genre", currentItem.getGenre());
            i.putExtra("year", currentItem.getYear());
            i.putExtra("info", currentItem.getInfo());
            i.putExtra("episodes", currentItem.getVideo3());
            i.putExtra("season", currentItem.getVideo2());
            i.putExtra("cover", currentItem.getCover());
            startActivity(i);
        } else {
            Intent i = new Intent(MainActivityNew.this, MovieInfoActivity.class);
            i.putExtra("title", currentItem.getTitle());
            i.putExtra("genre", currentItem.getGenre());
            i.putExtra("year", currentItem.getYear());
            i.putExtra("info", currentItem.getInfo());
            i.putExtra("video1", currentItem.getVideo1());
            i.putExtra("video2", currentItem.getVideo2());
            i.putExtra("video3", currentItem.getVideo3());
            i.putExtra("cover", currentItem.getCover());
            startActivity(i);
        }
    }

    public void openDownloadLink(View view) {
        Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        startActivity(k);
    }

    public void joinTelegram(View view) {
        try {
            Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink));
            // Pinning the package makes startActivity throw when Telegram is absent, which sends
            // the user to the store instead of a browser.
            telegram.setPackage("org.telegram.messenger");
            startActivity(telegram);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(getBaseContext(), "Install Telegram to Join Group !", Toast.LENGTH_LONG).show();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.telegram.messenger")));
            } catch (android.content.ActivityNotFoundException anf) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger")));

            }
        }

    }


    public void openHolly(View view) {
        Intent h = new Intent(MainActivityNew.this, HollyActivity.class);
        h.putExtra("pick", 1);
        h.putExtra("api", apiUrl);
        startActivity(h);
    }

    public void openLiveTv(View view) {
        Intent e = new Intent(MainActivityNew.this, TvActivityMain.class);
        e.putExtra("api", apiUrl);
        startActivity(e);

    }

    public boolean hasBlockedApp() {
        boolean installed = isPackageInstalled("");
        if (!installed) {
            installed = isPackageInstalled("");
        }
        if (!installed) {
            installed = isPackageInstalled("");
        }
        if (!installed) {
            installed = isPackageInstalled("");
        }
        if (!installed) {
            installed = isPackageInstalled("");
        }
        if (!installed) {
            installed = isPackageInstalled("");
        }
        if (!installed) {
            installed = isPackageInstalled("");
        }
        if (!installed) {
            installed = isPackageInstalled("");
        }
        if (!installed) {
            installed = isPackageInstalled("");
        }
        if (!installed) {
            installed = isPackageInstalled("");
        }
        if (!installed) {
            installed = isPackageInstalled("");
        }

        if (!installed) {
            installed = isPackageInstalled("");
        }

        // The checks stop at the first installed package. The method returns true if any check
        // found one.
        return installed;
    }

    // function which calls on network requests for caches
    protected void loadCaches() {
        // The path is appended directly to apiUrl, so the "api" extra needs its trailing
        // separator. For example, a base ending in "/" yields base + "fe_caches". Both requests
        // are sent together, and each one reports on its own.
        requestFeCache(apiUrl + "fe_caches");
        requestRCache(apiUrl + "r_caches");
    }


    @Override
    public void onBackPressed() {
        // Back closes an open menu first; only a second press leaves the activity.
        if (powerMenu.d()) {
            powerMenu.a();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = this.getWindow();
        super.onCreate(savedInstanceState);
        // The window flags are added after super.onCreate but before setContentView.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        // The width is converted to dp and truncated. For example, 1080 px at density 3.0 gives
        // 360 dp, which is not above 360, so that screen gets the small layout.
        int dpWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        if (dpWidth > 360) {
            setContentView(R.layout.activity_main_new);
        } else {
            setContentView(R.layout.activity_main_new_small);
        }

        // permitAll allows network and disk access on the main thread for this thread policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        mainCover = (ImageView) findViewById(R.id.main_cover);
        loadingDialog = new com.roger.catloadinglibrary.a_2();
        loadingDialog.a(g(), "MOVIES");
        loadingDialog.m(false);
        liveTvText = (TextView) findViewById(R.id.live_tv);
        liveTvCard = (CardView) findViewById(R.id.live_tv_card);
        promotionText = (TextView) findViewById(R.id.promotion);
        teleIcon = (ImageView) findViewById(R.id.tele);
        youtubeIcon = (ImageView) findViewById(R.id.youtube);
        websiteIcon = (ImageView) findViewById(R.id.website);
        donateIcon = (ImageView) findViewById(R.id.donate);
        // enable snow effect
        if (SplashScreen.snowEnabled) {
            SnowFlakesLayout snow = (SnowFlakesLayout) findViewById(R.id.snowflakelayout);
            snow.a();
            snow.setWholeAnimateTiming(3000000);
            snow.setAnimateDuration(10000);
            snow.setGenerateSnowTiming(300);
            snow.a(100, 6);
            snow.b();
        }
        // setting listeners to menu
        powerMenu = PowerMenuFactory.createMainPowerMenu(this, this, menuListener, menuAnimation);
        apiUrl = getIntent().getStringExtra("api"); // getting other required params
        String promoUrl = getIntent().getStringExtra("promotion");
        // promoUrl can be null when the launching intent has no "promotion" extra. It is passed on
        // as is.
        if (SplashScreen.checkPro) {
            promotionText.setVisibility(View.VISIBLE);
            Intent i = new Intent(MainActivityNew.this, Promotion.class);
            i.putExtra("promotion", promoUrl);
            startActivity(i);
        }


        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        // StartApp shows an automatic interstitial at most once every 6 activity changes.
        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setActivitiesBetweenAds(6));
        ImageView logo = (ImageView) findViewById(R.id.logo);
        logo.setOnLongClickListener(new MainActivityNewLongClick(MainActivityNew.this, logo));

        logo.setOnClickListener(new MainActivityNewImageClickListener(MainActivityNew.this, logo));

        youtubeIcon.setOnClickListener(new MainActivityNewYoutubeClickListener(MainActivityNew.this, logo));

        checkOldApp();
        donateIcon.setOnClickListener(new MainActivityPrimaryClickListener(MainActivityNew.this));

        mainCover.setOnClickListener(new MainActivityNewClickListener(MainActivityNew.this));

        websiteIcon.setOnClickListener(new MainActivitySecondaryClickListener(MainActivityNew.this));

        promotionText.setOnClickListener(new MainActivityNewTagClickListener(MainActivityNew.this, promoUrl));
        teleIcon.setOnClickListener(new MainActivityTertiaryClickListener(MainActivityNew.this));
        prefs = new PreferenceStore(this);
        prefs.putInt2("Flag", 1);
        flashText = (TextView) findViewById(R.id.flashText);
        failedLayout = (LinearLayout) findViewById(R.id.failed);
        recyclerView = (RecyclerView) findViewById(R.id.fe_recycler);
        // Both lists are created here, so onStart can read coverList.size() without a null check.
        movieList = new ArrayList<>();
        coverList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // ad related operations
        com.google.android.gms.ads.i_2.a(this, new com.google.android.gms.ads.s.c_2() {
            @Override
            public void a(com.google.android.gms.ads.s.b_2 initializationStatus) {

            }
        });
        AdView mAdView = (AdView) findViewById(R.id.adViewMain);
        com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2().a();

        mAdView.a(adRequest);
        mAdView = (AdView) findViewById(R.id.adViewMain2);
        adRequest = new com.google.android.gms.ads.d_2.a_2().a();
        mAdView.a(adRequest);
        findViewById(R.id.holly).setOnClickListener(new MainActivityNewHollyClickListener(MainActivityNew.this));

        liveTvText.setOnClickListener(new MainActivityNewLiveTvClickListener(MainActivityNew.this));

        findViewById(R.id.bolly).setOnClickListener(new MainActivityNewBollyClickListener(MainActivityNew.this));

        findViewById(R.id.searchBtn).setOnClickListener(new MainActivityNewSearchClickListener(MainActivityNew.this));

        findViewById(R.id.web).setOnClickListener(new MainActivityNewWebClickListener(MainActivityNew.this));

        // This must run after prefs, flashText and liveTvCard are assigned, because both this
        // method and the fetch callback use them.
        setupRemoteConfig();
        // This must run after failedLayout and recyclerView are bound, because the response and
        // error callbacks use both.
        loadCaches();
        findViewById(R.id.retry).setOnClickListener(new MainActivityNewRetryClickListener(MainActivityNew.this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.app_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_LOW));
        }

        TextView tag = findViewById(R.id.tagg);
        String ctag = getString(R.string.app_name) + " v61";
        tag.setText(ctag);

        requestStoragePermission();

    }


    public void onHamburger(View view) {
        // The hamburger button toggles the menu, anchored at the tapped view.
        if (powerMenu.d()) {
            powerMenu.a();
        } else {
            powerMenu.c(view);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        loadingDialog.n0();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the list is still empty because covers arrive later. Each later
        // return to the screen picks a new random cover.
        if (coverList.size() >= 1) {
            showRandomCover();
        }

        if (VpnDetector.isVpnActive(this)) {
            // finish() does not leave onStart, so the package check below still runs.
            finish();
        }
        // A positive result closes the activity on every start, after showing the pp string.
        if (hasBlockedApp()) {
            Toast.makeText(this, "" + getResources().getString(R.string.pp), Toast.LENGTH_LONG).show();
            finish();
        }
    }


    protected void checkOldApp() {
        Boolean installOld = false;

        PackageManager packageManager = this.getPackageManager();
        try {
            // An old app with this package name triggers the uninstall dialog on every onCreate.
            packageManager.getPackageInfo("com.moviestime.shows", 1);

            installOld = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            installOld = false;

        }
        if (installOld) {

            androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(this);
            builder.a("Uninstall Old App");
            builder.b("Uninstall", new MainActivityNewUninstallClickListener(MainActivityNew.this));
            builder.a(R.string.later, new MainActivityDialogClickListener(MainActivityNew.this));
            builder.a().show();
        }
    }

    protected void showUpdateDialog() {
        androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(this);
        builder.a(R.string.update_a);


        builder.c(R.string.update_o, new MainActivityNewUpdateClickListener(MainActivityNew.this));
        builder.a(R.string.later, new MainActivityNewLaterClickListener(MainActivityNew.this));
        builder.b(R.string.website, new MainActivityNewDialogClickListener(MainActivityNew.this));
        builder.a().show();
    }


}
