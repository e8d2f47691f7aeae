/*
 * Runs the app's home screen. It picks a layout by screen width, wires click listeners, starts ads
 * and a menu, then fetches two JSON feeds over Volley and settings from Firebase Remote Config.
 * The movie feed fills a horizontal RecyclerView, and the cover feed supplies a random poster that
 * showRandomCover loads with Glide, falling back to Picasso. Remote config fills the link, flag
 * and version fields that the share, live TV, update, Telegram and app-link handlers read, so
 * these do nothing or act on initial values until a fetch succeeds. onCreate must create prefs
 * before setupRemoteConfig, which reads the saved theme, and onStart closes the screen when a VPN
 * is active or hasBlockedApp finds a listed package.
 */
package com.galbetia.shows;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.stevenyang.snowfalling.SnowFlakesLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.roger.catloadinglibrary.CatLoadingView;
import com.google.android.gms.ads.AdView;
import com.skydoves.powermenu.OnDismissedListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Random;

/**
 * The app's main activity which shows links to all other activities and other
 * relevant info
 */
public class MainActivityNew extends AppCompatActivity implements MovieAdapter.OnMovieClickListener {

    /**
     * Shown in onCreate and again by reloadContent. Dismissed after the movie feed is parsed, by
     * either error handler, or in onPause.
     */
    private CatLoadingView loadingDialog;
    CardView liveTvCard;
    PreferenceStore prefs;
    /**
     * Download address taken from the remote config key "uplink". downloadUpdate hands it to
     * UpdateDownloader.
     */
    private String uplink;
    /**
     * Base URL from the launching intent's "api" extra. loadCaches appends "fe_caches" and
     * "r_caches" directly with no separator, so a base of "base/" gives "base/fe_caches". It is
     * also passed on as the "api" extra to the category, search and live TV screens.
     */
    private String apiUrl;
    ImageView donateIcon;
    String appLink;
    String flashMessage;
    private String telegramLink;
    /**
     * Starts true and is replaced by the remote config key "flash". When the fetched value is
     * false, the flash text view is hidden.
     */
    Boolean flashEnabled = true;
    ArrayList<MovieItem> movieList;
    ArrayList<MovieItem> coverList;
    /**
     * Assigned only by onRemoteConfigFetched from the "tv" key. A fetched false also hides the
     * live TV card.
     */
    Boolean liveTvEnabled;
    ImageView mainCover;
    /**
     * Cover most recently picked by showRandomCover. openCurrentItem opens this item's detail
     * screen.
     */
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
    FirebaseRemoteConfig remoteConfig;
    /**
     * Static, so it is shared by every instance. It starts true and is overwritten from the remote
     * config key "adsoff".
     */
    static Boolean adsOff = true;
    /**
     * Copies adsOff's value once, when the class is initialized, and later assignments to adsOff
     * leave it unchanged. onRemoteConfigFetched stores this value under the "ads" preference.
     */
    static Boolean adsEnabled = adsOff;

    /**
     * Both stay 0 until a remote config fetch succeeds. That fetch sets latestVersion from
     * "version" and currentVersion to 61, and the update checks compare the two.
     */
    int latestVersion, currentVersion;

    /**
     * Click listener for the PowerMenu of the main activity; opens the screen
     * or performs the action that belongs to the clicked position.
     */
    private OnMenuItemClickListener<PowerMenuItem> menuListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            // Records the clicked position in the menu before acting on it.
            powerMenu.setSelectedPosition(position);
            if (position == 0) {
                Intent i = new Intent(MainActivityNew.this, Readme.class);
                startActivity(i);

            } else if (position == 1) {
                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);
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
                // config fetch. Until then it is null and live TV counts as offline.
                if (Boolean.TRUE.equals(liveTvEnabled)) {
                    Intent intent = new Intent(MainActivityNew.this, TvActivityMain.class);
                    intent.putExtra("api", apiUrl);
                    startActivity(intent);

                } else {
                    Toast.makeText(MainActivityNew.this, "LiveTv is Offline!...", Toast.LENGTH_LONG).show();
                }
            } else if (position == 3) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://donate.example/"));
                startActivity(intent);

            } else if (position == 4) {
                // Asks for storage permission, then compares versions. Before any successful fetch
                // both are 0, so 0 < 0 is false and the "latest version" toast shows. After a
                // fetch that returned 62, 61 < 62 opens the update dialog.
                requestStoragePermission();
                if (currentVersion < latestVersion) {
                    showUpdateDialog();
                } else {
                    Toast.makeText(MainActivityNew.this, "You have the latest version of App", Toast.LENGTH_LONG).show();
                }

            } else if (position == 5) {
                Intent intent = new Intent(MainActivityNew.this, com.galbetia.shows.Request.class);
                intent.putExtra("movieName", " ");
                startActivity(intent);
            } else if (position == 6) {
                Intent intent = new Intent(MainActivityNew.this, SettingActivity.class);
                startActivity(intent);

            } else if (position == 7) {
                Intent intent = new Intent(MainActivityNew.this, Feedback.class);
                startActivity(intent);

            } else if (position == 8) {
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity. The user is then sent to its store page, first through a market: URI
                // and, if no app handles that, through the web store page.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.moviestime.downloader");
                if (launchIntent != null) {
                    // NEW_TASK starts the other app in its own task rather than on top of this
                    // one.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                } else {
                    Toast.makeText(getBaseContext(), "Install Downloader !", Toast.LENGTH_LONG).show();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.moviestime.downloader")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.moviestime.downloader")));

                    }
                }
            }
        }
    };

    /**
     * A shared listener instance from PowerMenuDismissListener, handed to PowerMenuFactory in
     * onCreate.
     */
    private OnDismissedListener menuDismissListener = PowerMenuDismissListener.instance;
    private PowerMenu powerMenu;

    /**
     * Looks the package up in PackageManager. NameNotFoundException means it is not installed, so
     * the method returns false instead of throwing.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = this.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, 1);

            installed = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    // <network request to send requests to Fe_Caches>
    private void requestFeCache(String caches) {
        // A GET StringRequest whose success and error callbacks are the two listener objects, each
        // holding this activity.
        Request<String> feRequest = new StringRequest(caches, new MainActivityNewStringCallback(this), new MainActivityNewItemCallback(this));

        // Volley's DefaultRetryPolicy: 30 s initial timeout, one retry, backoff multiplier 1.0.
        // The retry's timeout therefore grows to 30000 + 30000 × 1.0 = 60000 ms.
        feRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Volley.newRequestQueue builds and starts a fresh queue on every call.
        Volley.newRequestQueue(this).add(feRequest);
    }

    // <network request to send requests to R_Caches>
    private void requestRCache(String caches) {
        // Same shape and retry policy as requestFeCache, with its own pair of listeners.
        Request<String> rRequest = new StringRequest(caches, new MainActivityStringListener(this), new MainActivityResultListener(this));
        rRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        Volley.newRequestQueue(this).add(rRequest);
    }

    // <parser to parse movies>
    private void parseMovies(String response) {
        RecordsJsonLoader loader = new RecordsJsonLoader(response);
        loader.parseRecords();
        // Replaces movieList with the loader's list rather than appending, so a reload shows only
        // the latest feed.
        movieList = loader.items;
        // The loading dialog closes here, once the movie feed is parsed. A successful cover feed
        // does not close it.
        loadingDialog.dismiss();
    }

    private void parseCovers(String response) {
        MovieParser parser = new MovieParser(response);
        parser.parseRecords();
        // Replaces coverList. onCoversLoaded checks its size before picking a cover.
        coverList = parser.movies;

    }
    /**
     * Sets up Firebase Remote Config, subscribes to the messaging topic and
     * applies the saved theme to the main layout.
     **/

    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(false);
        FirebaseRemoteConfigSettings settings = configSettings.build();
        remoteConfig.setConfigSettings(settings);
        // Until fetched values are activated, the getters return these XML defaults.
        remoteConfig.setDefaults(R.xml.default_config);
        // An expiration of 0 makes the fetch go to the server instead of using cached values.
        // Passing the activity scopes the completion listener to its lifecycle.
        remoteConfig.fetch(0L).addOnCompleteListener(this, new MainActivityNewResultCallback(this));
        // Topic name 61, the same number that onRemoteConfigFetched uses as currentVersion and
        // onCreate shows as " v61".
        FirebaseMessaging.getInstance().subscribeToTopic(String.valueOf(61));
        RelativeLayout mainLay = (RelativeLayout) findViewById(R.id.main_lay);
        // A THEME value of true gives a flat matte color, otherwise the gradient drawable is used.
        // prefs must already exist at this point.
        if (prefs.getBoolean("THEME")) {
            mainLay.setBackgroundColor(getResources().getColor(R.color.matte));
        } else {
            mainLay.setBackground(getResources().getDrawable(R.drawable.gradient));
        }

    }

/// helper methods to check some permissions

    private boolean hasReadPermission() {
        return (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    private boolean hasWritePermission() {
        return (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }


///allows us to show random movie poster on main screen cover

    private void showRandomCover() {
        Random random = new Random();
        // coverList must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
        // onStart and onCoversLoaded check the size first.
        currentItem = coverList.get(random.nextInt(coverList.size()));
        // Error drawable shown when Glide cannot load the cover.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_error);
        RequestManager mainCoverSet = Glide.with(mainCover.getContext());
        // Sets default options on the RequestManager for mainCover's context, so the error
        // drawable also applies to this load.
        mainCoverSet.applyDefaultRequestOptions(options);
        RequestBuilder<Drawable> builder;
        builder = mainCoverSet
                .load(currentItem.getCover());
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                // Returning false lets Glide place the loaded image into mainCover itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // fall back to Picasso when Glide fails to load the cover
                RequestCreator fallback = Picasso.get().load(currentItem.getCover());
                fallback.placeholder(R.drawable.default_error);
                fallback.error(R.drawable.default_error);
                fallback.into(mainCover);
                // Returning false means Glide still applies its own error drawable. Picasso's
                // request, started just above, then writes into the same view when it finishes.
                return false;
            }

        });
        builder.into(mainCover);


    }

    /// request for storage permission


    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        // Requests both permissions whenever either one is missing. 23 is the request code
        // returned with the result.
        if ((!hasReadPermission()) || (!hasWritePermission())) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 23);
        }
    }


    /**
     * Opens the system uninstall prompt for the same package that checkOldApp looks for. The
     * parameters match a dialog button callback.
     */
    public void uninstallOldApp(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:com.moviestime.shows"));
        startActivity(intent);
    }

    public void openBolly(View view) {
        Intent intent = new Intent(MainActivityNew.this, BollyActivity.class);
        intent.putExtra("api", apiUrl);
        startActivity(intent);
    }


    /**
     * Shows the failure layout with its retry button and closes the loading dialog so the retry
     * button can be used.
     */
    public void onFeedError(VolleyError error) {
        failedLayout.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }

    public void onRemoteConfigFetched(Task<Void> task) {
        if (task.isSuccessful()) {
            // Makes the fetched values visible to the getters below. Without it they would return
            // the defaults or the previously active values.
            remoteConfig.activateFetched();
            flashMessage = remoteConfig.getString("text4");
            telegramLink = remoteConfig.getString("telegram");
            flashEnabled = remoteConfig.getBoolean("flash");
            uplink = remoteConfig.getString("uplink");
            // The value is truncated, not rounded: 62.0 gives 62, and 61.9 gives 61, which does
            // not count as newer than 61.
            latestVersion = (int) remoteConfig.getDouble("version");
            appLink = remoteConfig.getString("applink");
            adsOff = remoteConfig.getBoolean("adsoff");
            liveTvEnabled = remoteConfig.getBoolean("tv");
            if (!liveTvEnabled)
                liveTvCard.setVisibility(View.GONE);
            // Persisted for other screens. "appLink" is also read back by the share text in the
            // menu.
            prefs.putString("playLink", remoteConfig.getString("playLink"));
            prefs.putString("hot", remoteConfig.getString("hot"));
            prefs.putBoolean("ads", adsEnabled);
            prefs.putString("appLink", appLink);
            prefs.putDouble("vCode", latestVersion);
            // The view is only hidden; its text is still set below.
            if (!flashEnabled) {
                flashText.setVisibility(View.GONE);

            }
            flashText.setText(flashMessage);
            flashText.requestFocus();
            // currentVersion is set only here, so the dialog opens after every successful fetch
            // that reports a higher version.
            currentVersion = 61;
            if (currentVersion < latestVersion) {
                showUpdateDialog();
            }


        } else {
            // On failure every field keeps its initial value: links stay null, versions stay 0,
            // flashEnabled stays true and liveTvEnabled stays null.
            Log.d("RemoteConfig", " Error in Remote config");
        }
    }

    @Override
    public void onMovieClick(MovieItem movie) {
        // A video1 of "3" sends the item to the episode screen, with video3 as "episodes" and
        // video2 as "season". Any other value sends all three video fields to the movie info
        // screen.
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
        // Hides the failure layout before parsing. A new adapter is built on each load, so a
        // reload replaces the whole list.
        failedLayout.setVisibility(View.GONE);
        parseMovies(response);
        adapter = new MovieAdapter(movieList, this);
        recyclerView.setAdapter(adapter);
    }

    public void openPromotion(String url, View view) {
        Intent i = new Intent(MainActivityNew.this, Promotion.class);
        // The url is passed under the same "promotion" key that onCreate uses.
        i.putExtra("promotion", url);
        startActivity(i);
    }

    public boolean startSpin(ImageView logo, View v) {
        Animation animation = AnimationUtils.loadAnimation(MainActivityNew.this, R.anim.ratation);
        // The last frame stays after the animation ends. openYoutube clears it, and so does
        // openAppLink once the link is known.
        animation.setFillAfter(true);
        logo.startAnimation(animation);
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
        // appLink, like the Telegram link, is known only after a successful remote config fetch.
        if (appLink == null)
            return;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        startActivity(i);
        logo.clearAnimation();

    }

    /**
     * Same handling as onFeedError: shows the failure layout and closes the loading dialog.
     */
    public void onRecentError(VolleyError error) {
        failedLayout.setVisibility(View.VISIBLE);
        loadingDialog.dismiss();
    }

    public void onCoversLoaded(String response) {
        // Hides the failure layout but leaves the loading dialog open; only the movie feed or an
        // error closes it.
        failedLayout.setVisibility(View.GONE);
        parseCovers(response);
        // A cover is picked only when at least one item was parsed. With five items, nextInt(5)
        // picks an index from 0 to 4.
        if (coverList.size() >= 1) {
            showRandomCover();
        }
    }

    public void downloadUpdate(DialogInterface dialog, int which) {
        UpdateDownloader downloader = new UpdateDownloader(this);
        // uplink comes from the remote config key "uplink".
        downloader.download(uplink);

    }

    public void openSeries(View view) {
        Intent i = new Intent(MainActivityNew.this, SeriesActivity.class);
        i.putExtra("api", apiUrl);
        startActivity(i);
    }

    public void openYoutube(ImageView logo, View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/channel/YOUR_CHANNEL_ID"));
        startActivity(i);
        logo.clearAnimation();
    }

    public void onUpdateRequired(DialogInterface dialog, int which) {
        Toast.makeText(this, "To watch latest content update your app!", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the loading dialog again and resends both requests. The dialog closes when parseMovies
     * or an error handler dismisses it.
     */
    public void reloadContent(View view) {
        loadingDialog.show(getSupportFragmentManager(), "MOVIES");
        loadCaches();
    }

    public void openUpdateLink(DialogInterface dialog, int which) {
        // Uses the appLink from remote config.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        startActivity(i);
    }

    public void openDonate(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://donate.example/"));
        startActivity(intent);

    }

    public void openCurrentItem(View view) {
        // No cover has been picked before the covers arrive, or when they hold no item.
        if (currentItem == null)
            return;
        // Routes the item the same way onMovieClick does, by its video1 value.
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
        // Same as openAppLink, but without stopping the logo animation.
        if (appLink == null)
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        startActivity(intent);
    }

    public void joinTelegram(View view) {
        // The link is known only after a successful remote config fetch.
        if (telegramLink == null)
            return;
        try {
            Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink));
            // Limits the intent to the Telegram app. If that app is not installed, startActivity
            // throws ActivityNotFoundException.
            telegram.setPackage("org.telegram.messenger");
            startActivity(telegram);
        } catch (ActivityNotFoundException anfe) {
            // Fallback chain: the store page through a market: URI, then the web store page if no
            // app handles market: links.
            Toast.makeText(getBaseContext(), "Install Telegram to Join Group !", Toast.LENGTH_LONG).show();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.telegram.messenger")));
            } catch (ActivityNotFoundException anf) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger")));

            }
        }

    }


    public void openHolly(View view) {
        Intent intent = new Intent(MainActivityNew.this, HollyActivity.class);
        // Sends a "pick" value of 1 along with the base URL.
        intent.putExtra("pick", 1);
        intent.putExtra("api", apiUrl);
        startActivity(intent);
    }

    public void openLiveTv(View view) {
        // Unlike menu position 2, this handler does not check liveTvEnabled.
        Intent intent = new Intent(MainActivityNew.this, TvActivityMain.class);
        intent.putExtra("api", apiUrl);
        startActivity(intent);

    }

    public boolean hasBlockedApp() {
        // Each later check runs only while nothing has been found, so the first installed match
        // stops the lookups and the method returns true.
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

        return installed;
    }

    // function which calls on network requests for caches
    protected void loadCaches() {
        // Both requests are queued back to back and run independently, so either callback may
        // arrive first.
        requestFeCache(apiUrl + "fe_caches");
        requestRCache(apiUrl + "r_caches");
    }


    @Override
    public void onBackPressed() {
        // Back closes an open menu first and leaves the activity only when no menu is showing.
        if (powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = this.getWindow();
        super.onCreate(savedInstanceState);
        // Window flags are added before setContentView so the layout is built with them. NO_LIMITS
        // lets the window extend past the screen edges, and translucent navigation applies from
        // KitKat on.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        // Width in dp. 1080 px at density 3.0 gives 360, which is not > 360, so the small layout
        // is used. 1440 px at 3.5 gives 411, so the regular layout is used.
        int dpWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        if (dpWidth > 360) {
            setContentView(R.layout.activity_main_new);
        } else {
            setContentView(R.layout.activity_main_new_small);
        }

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        mainCover = (ImageView) findViewById(R.id.main_cover);
        loadingDialog = new CatLoadingView();
        loadingDialog.show(getSupportFragmentManager(), "MOVIES");
        // Not cancelable, so the user cannot dismiss the dialog before a feed result or an error
        // arrives.
        loadingDialog.setCancelable(false);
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
            snow.init();
            snow.setWholeAnimateTiming(3000000);
            snow.setAnimateDuration(10000);
            snow.setGenerateSnowTiming(300);
            snow.setRandomSnowSizeRange(100, 6);
            snow.startSnowing();
        }
        // setting listeners to menu
        powerMenu = PowerMenuFactory.createMainPowerMenu(this, this, menuListener, menuDismissListener);
        apiUrl = getIntent().getStringExtra("api"); // getting other required params
        String promoUrl = getIntent().getStringExtra("promotion");
        // When SplashScreen.checkPro is set, the promotion text is shown and the promotion screen
        // opens at once with the intent's promotion URL.
        if (SplashScreen.checkPro) {
            promotionText.setVisibility(View.VISIBLE);
            Intent i = new Intent(MainActivityNew.this, Promotion.class);
            i.putExtra("promotion", promoUrl);
            startActivity(i);
        }


        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        // StartApp shows an automatic interstitial only after six activities have passed between
        // ads.
        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setActivitiesBetweenAds(6));
        ImageView logo = (ImageView) findViewById(R.id.logo);
        // The logo gets both a long-click and a click listener. The YouTube icon's listener also
        // receives the logo so it can stop the logo's spin.
        logo.setOnLongClickListener(new MainActivityNewLongClick(MainActivityNew.this, logo));

        logo.setOnClickListener(new MainActivityNewImageClickListener(MainActivityNew.this, logo));

        youtubeIcon.setOnClickListener(new MainActivityNewYoutubeClickListener(MainActivityNew.this, logo));

        // Shows the uninstall dialog when the old package is present.
        checkOldApp();
        donateIcon.setOnClickListener(new MainActivityPrimaryClickListener(MainActivityNew.this));

        mainCover.setOnClickListener(new MainActivityNewClickListener(MainActivityNew.this));

        websiteIcon.setOnClickListener(new MainActivitySecondaryClickListener(MainActivityNew.this));

        promotionText.setOnClickListener(new MainActivityNewTagClickListener(MainActivityNew.this, promoUrl));
        teleIcon.setOnClickListener(new MainActivityTertiaryClickListener(MainActivityNew.this));
        // prefs must be created before setupRemoteConfig (below) reads THEME from it, and before
        // any menu click reads it.
        prefs = new PreferenceStore(this);
        prefs.putInt("Flag", 1);
        flashText = (TextView) findViewById(R.id.flashText);
        failedLayout = (LinearLayout) findViewById(R.id.failed);
        recyclerView = (RecyclerView) findViewById(R.id.fe_recycler);
        // Both lists start empty so that onStart's size check works before either feed arrives.
        movieList = new ArrayList<>();
        coverList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // ad related operations
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdView mAdView = (AdView) findViewById(R.id.adViewMain);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Two banner views each get their own ad request.
        mAdView.loadAd(adRequest);
        mAdView = (AdView) findViewById(R.id.adViewMain2);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        findViewById(R.id.holly).setOnClickListener(new MainActivityNewHollyClick(MainActivityNew.this));

        liveTvText.setOnClickListener(new MainActivityNewLiveTvClickListener(MainActivityNew.this));

        findViewById(R.id.bolly).setOnClickListener(new MainActivityNewBollyClick(MainActivityNew.this));

        findViewById(R.id.searchBtn).setOnClickListener(new MainActivityNewSearchClickListener(MainActivityNew.this));

        findViewById(R.id.web).setOnClickListener(new MainActivityNewSeriesClick(MainActivityNew.this));

        // Remote config and both feed requests start here and complete independently.
        setupRemoteConfig();
        loadCaches();
        findViewById(R.id.retry).setOnClickListener(new MainActivityNewReloadClick(MainActivityNew.this));

        // Notification channels exist only from Android O. This one uses low importance, and
        // creating an existing channel again has no effect.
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
        // Shows the app name with the same 61 used as currentVersion and as the messaging topic.
        String ctag = getString(R.string.app_name) + " v61";
        tag.setText(ctag);

        // Storage permission is requested last, after the screen and requests are set up.
        requestStoragePermission();

    }


    // The main menu's dismiss listener calls this; nothing happens on dismiss.
    public static void onPowerMenuDismissed() {
    }

    public void onHamburger(View view) {
        // Toggles the menu, anchoring it below the clicked view when opening.
        if (powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {
            powerMenu.showAsDropDown(view);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause, so any screen opened on top closes the dialog, including the
        // promotion screen started from onCreate.
        loadingDialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Picks a new random cover each time the activity becomes visible once covers have loaded.
        if (coverList.size() >= 1) {
            showRandomCover();
        }

        // finish() ends the activity when a VPN is active or when hasBlockedApp reports a match.
        if (VpnDetector.isVpnActive(this)) {
            finish();
        }
        if (hasBlockedApp()) {
            Toast.makeText(this, "" + getResources().getString(R.string.pp), Toast.LENGTH_LONG).show();
            finish();
        }
    }


    protected void checkOldApp() {
        Boolean installOld = false;

        PackageManager packageManager = this.getPackageManager();
        try {
            // Same lookup as isPackageInstalled: a NameNotFoundException means the old package is
            // absent.
            packageManager.getPackageInfo("com.moviestime.shows", PackageManager.GET_ACTIVITIES);

            installOld = true;
        } catch (PackageManager.NameNotFoundException e) {
            installOld = false;

        }
        if (installOld) {

            // The dialog's positive button leads to uninstalling the old app, and its negative
            // button reads "later".
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Uninstall Old App");
            builder.setPositiveButton("Uninstall", new MainActivityNewUninstallClick(MainActivityNew.this));
            builder.setNegativeButton(R.string.later, new MainActivityDialogClickListener(MainActivityNew.this));
            builder.create().show();
        }
    }

    protected void showUpdateDialog() {
        // Three buttons: neutral "update", negative "later" and positive "website". Each listener
        // holds this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_a);


        builder.setNeutralButton(R.string.update_o, new MainActivityNewUpdateClick(MainActivityNew.this));
        builder.setNegativeButton(R.string.later, new MainActivityNewLaterClickListener(MainActivityNew.this));
        builder.setPositiveButton(R.string.website, new MainActivityNewDialogClickListener(MainActivityNew.this));
        builder.create().show();
    }


}
