/*
 * Plays the video whose URL comes in the starting intent, full screen, and lets the user add
 * SubRip subtitles from a picked file or from an OpenSubtitles search. onCreate sets up the views,
 * ads and a SimpleExoPlayer, then preparePlayer builds mediaSource and dataSourceFactory. Both
 * subtitle paths later merge a subtitle source with that mediaSource, prepare the player again and
 * seek back to lastPosition. On destroy the position and title are stored in PreferenceStore under
 * "last_time" and "last_name", and reopening the same title pauses playback behind a resume
 * dialog. The lock state hides the controls and blocks Back.
 */
package com.galbetia.shows;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.masterwok.opensubtitlesandroid.OpenSubtitlesUrlBuilder;
import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;
import com.masterwok.opensubtitlesandroid.services.OpenSubtitlesService;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the user's pick from the online subtitle list through onSubtitleClick.
 */
public class ExoPlayer extends AppCompatActivity implements SubtitleAdapter.SubtitleClickListener{

    /**
     * Built in onCreate, then released and set to null in onDestroy, which is why the background
     * subtitle callback checks it for null.
     */
    private SimpleExoPlayer player;

    private PlayerView playerView;
    SubtitleView subtitleView;
    ProgressDialog progressDialog;
    ImageButton playButton;
    private ImageButton visibleSubButton, lockButton, unlockButton, scaleButton;
    TextView durationText;

    /**
     * Set by lockPlayer and cleared by unlockPlayer, and onBackPressed refuses to leave while it
     * is set.
     */
    boolean locked = false;
    RelativeLayout controlLayout;

    /**
     * Kept so that a subtitle source can be merged with it later; set to null in onDestroy.
     */
    private MediaSource mediaSource;
    /**
     * Set by preparePlayer, and the subtitle sources reuse it, so a subtitle can only be attached
     * after preparePlayer has run.
     */
    private DefaultDataSourceFactory dataSourceFactory;
    private String videoUrl, videoTitle;
    /**
     * The position to return to after the player is prepared again with subtitles; onPause and
     * onSubtitleClick record it.
     */
    long lastPosition;
    private LinearLayout adLayout, progressLayout;
    List<OpenSubtitleItem> subtitles;

    private RecyclerView subtitleRecycler;
    private Dialog onlineSubtitleDialog;
    /**
     * Together with resumePosition, this round-trips through the saved instance state under the
     * keys "resumeWindow" and "resumePosition".
     */
    private int resumeWindowIndex;
    private long resumePosition;

    private boolean fullscreen = false;
    /**
     * 1 stands for fit and 3 for zoom; toggleScale moves between them, and any other value leaves
     * the mode unchanged.
     */
    private int resizeMode = 1;

    PreferenceStore prefs;

    /**
     * Holds the subtitle loaded last, either the cached download or the content URI the user
     * picked.
     */
    Uri subtitleUri = null;
    /**
     * Set on entering picture-in-picture so that onPause keeps playing while the window is still
     * visible.
     */
    private boolean inPipMode = false;
    /** While it shows, onResume leaves the player paused until the user chooses. */
    private AlertDialog resumeDialog;

    @Override
    public void onSubtitleClick(final OpenSubtitleItem item) {
        // The position is captured and the list closed before the download starts, so the later
        // prepare can return to the same spot.
        lastPosition = player.getCurrentPosition();
        onlineSubtitleDialog.dismiss();
        // The download runs off the main thread; the rest goes back to it once the file is written.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri cacheUri;
                try {
                    // subtitleCacheFile keeps only the last segment of the name, so the file lands
                    // directly in the app cache directory.
                    cacheUri = Uri.fromFile(subtitleCacheFile(item.getSubFileName()));
                    OpenSubtitlesService service = new OpenSubtitlesService();
                    service.downloadSubtitle(ExoPlayer.this, item, cacheUri);
                } catch (final Exception e) {
                    // A failed download is logged and shown in a toast, and the source stays as it was.
                    Log.e("Exoplayer", "Error " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ExoPlayer.this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The player is gone once the screen is destroyed.
                        if (player == null)
                            return;
                        // This rebuilds the same path the download was written to.
                        subtitleUri = Uri.fromFile(subtitleCacheFile(item.getSubFileName()));
                        // Declares the file as SubRip text tagged "en", the same format the local
                        // picker path uses in onActivityResult.
                        Format subtitleFormat = Format.createTextSampleFormat(null, "application/x-subrip", Format.NO_VALUE, "en", Format.NO_VALUE, Long.MAX_VALUE, null);
                        SingleSampleMediaSource.Factory subtitleFactory = new SingleSampleMediaSource.Factory(dataSourceFactory);
                        SingleSampleMediaSource subtitleSource = subtitleFactory.createMediaSource(subtitleUri, subtitleFormat, C.TIME_UNSET);
                        // Preparing again resets the position, so the seek that follows restores
                        // where the viewer was.
                        player.prepare(new MergingMediaSource(mediaSource, subtitleSource));
                        player.seekTo(lastPosition);
                    }
                });
            }
        }).start();
    }

    /**
     * String.valueOf turns a null name into "null", and getName drops any directories, so
     * "a/b/movie.srt" becomes cacheDir/movie.srt.
     */
    private File subtitleCacheFile(String fileName) {
        return new File(Uri.fromFile(getCacheDir()).getPath(), new File(String.valueOf(fileName)).getName());
    }

    /**
     * The user agent starts as a fixed browser-style string. An intent extra "live" equal to 1
     * replaces it with the "useragent" extra, and a URL containing the checked substring replaces
     * it again with the stored "hot" preference, so the last matching rule wins. The source type
     * is then chosen by URL substrings, with HLS tested first.
     */
    private void preparePlayer() {

        playerView.setPlayer(player);
        String userAgent = "Mozilla/5.0 (Linux; Android 5.0.1; HTC One_M8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.76 Mobile Safari/537.36";

        if (getIntent().getIntExtra("live", 0) == 1){
            userAgent = getIntent().getStringExtra("useragent");
        }
        if (videoUrl.contains("hotstar")){
                userAgent = prefs.getString("hot");
        }

        // Util.getUserAgent puts the chosen string in the application-name slot and appends the
        // app, Android and library versions.
        userAgent = Util.getUserAgent(this, userAgent);
        DefaultHttpDataSourceFactory factory;
        // The connect and read timeouts are both 8000 ms, and the final true allows redirects
        // between http and https.
        factory = new DefaultHttpDataSourceFactory(userAgent, null, 8 * 1000, 8 * 1000, true);

        // DefaultDataSourceFactory reads file and content URIs itself and hands http(s) to the
        // factory above, so local subtitle files work through it as well.
        dataSourceFactory = new DefaultDataSourceFactory(this, null, factory);
        // For example, ".../index.m3u8" goes to HLS, ".../manifest.mpd" to DASH and
        // ".../movie.mp4" to progressive, and a URL that contains both "m3u8" and ".mpd" is
        // treated as HLS.
        if (videoUrl.contains("m3u8") || videoUrl.contains("/hls/")){
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
            player.prepare(mediaSource);

        }
        else if (videoUrl.contains(".mpd") || videoUrl.contains("/dash/")){
            mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
            player.prepare(mediaSource);
        }
        else{
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
            player.prepare(mediaSource);
        }

        // Playback starts once the player is ready; onCreate may pause it right away for the
        // resume dialog.
        player.setPlayWhenReady(true);
        

    }

    /**
     * Only clears playWhenReady, so the prepared source and position stay in place.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * The player is idle before a source is prepared and after an error or stop, and
     * onPlayPauseClick uses this test to rebuild the source.
     */
    public boolean isPlayerIdle() {
        return player.getPlaybackState() == Player.STATE_IDLE;
    }

    /**
     * True only when e.type is 0 and some exception in the full getCause chain is a
     * BehindLiveWindowException, not just the first cause.
     */
    public boolean isSourceError(ExoPlaybackException e) {
        // Renderer and unexpected errors return false here without the cause chain being checked.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        for (Throwable cause = e.getSourceException(); cause != null; cause = cause.getCause()) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
        }
        return false;
    }

    /**
     * A stored time of 0 means no position was saved, since savePosition never writes 0, so no
     * dialog appears. The dialog is kept in resumeDialog so that onResume does not restart
     * playback underneath it.
     */
    private void showResumeDialog() {
            if (prefs.getLong("last_time", 0L) == 0)
                return;

            AlertDialog.Builder builder;

        if (SplashScreen.isTvMode){
            builder = new AlertDialog.Builder(this, R.style.TrackSelectionDialogThemeOverlay_Tv);
        }
        else{
            builder = new AlertDialog.Builder(this, R.style.TrackSelectionDialogThemeOverlay);
        }

        builder.setTitle("Do you wish to resume from where you stopped ?");

        builder.setPositiveButton("RESUME", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The stored value is a position in milliseconds taken from getCurrentPosition.
                player.seekTo(prefs.getLong("last_time", 0L));
                player.setPlayWhenReady(true);
            }


        });

        builder.setNegativeButton("START OVER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                player.seekTo(0L);
                player.setPlayWhenReady(true);
                dialog.cancel();
            }
        });


        resumeDialog = builder.show();
    }

    /**
     * Position 0 is skipped, which leaves the previous entry in place. Only one time and title
     * pair is kept, so a later title overwrites the earlier one.
     */
    private void savePosition() {
        long currentPosition = player.getCurrentPosition();
        if(currentPosition == 0)
            return;

        prefs.putLong("last_time", currentPosition);
        prefs.putString("last_name", videoTitle);
    }

    /**
     * The search runs on its own thread while the progress dialog shows; the list opens back on
     * the main thread.
     */
    private void showOnlineSubtitles() {
        progressDialog.show();
        onlineSubtitleDialog = new Dialog(this);
        onlineSubtitleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        onlineSubtitleDialog.setContentView(R.layout.online_subtitle);
        subtitleRecycler = onlineSubtitleDialog.findViewById(R.id.sub_recycler);
        subtitleRecycler.setLayoutManager(new LinearLayoutManager(ExoPlayer.this, RecyclerView.VERTICAL, false));
        // An empty list is set up front, so a failed search still hands the adapter a list.
        subtitles = new ArrayList<>();

        // Searches by the video title, limited to English subtitles.
        final String url = new OpenSubtitlesUrlBuilder().query(videoTitle).subLanguageId("eng").build();
        final OpenSubtitlesService service = new OpenSubtitlesService();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    subtitles = Arrays.asList(service.search("YOUR_OPENSUBTITLES_USER_AGENT", url));
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ExoPlayer.this, "Error not found!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // This also runs after the catch, so a failed search shows the toast and then an
                // empty list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen destroyed during the search shows no dialog.
                        if (isDestroyed())
                            return;
                        SubtitleAdapter subtitleAdapter = new SubtitleAdapter(subtitles, ExoPlayer.this);
                        subtitleRecycler.setAdapter(subtitleAdapter);
                        progressDialog.dismiss();
                        onlineSubtitleDialog.show();
                    }
                });
            }
        }).start();

    }


    /**
     * Does nothing, so leaving with Home starts no picture-in-picture from here.
     */
    @Override
    public void onUserLeaveHint() {
    }



    /**
     * Below KitKat only the navigation bar is hidden. From KitKat on, IMMERSIVE_STICKY lets a
     * swipe show the bars for a moment, after which they hide again.
     */
    public void hideSystemUi() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
           View v = this.getWindow().getDecorView();
           v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else{
           View decorView = getWindow().getDecorView();
           int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; 
           decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Updates the icon, the view's resize mode and the stored state code together, so toggleScale
     * reads a value that matches what is on screen.
     */
    private void updateScaleMode(int scale, int drawable, int mode) {
        scaleButton.setImageResource(drawable);
        playerView.setResizeMode(mode);
        resizeMode = scale;
    }

    /**
     * On entering picture-in-picture the controls are hidden and playback continues; on leaving it
     * the controls come back.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPipMode) {
        super.onPictureInPictureModeChanged(isInPipMode);
        if (!isInPipMode) {
            controlLayout.setVisibility(View.VISIBLE);
        }
        else{
        inPipMode = true;
        controlLayout.setVisibility(View.GONE);
        player.setPlayWhenReady(true);
        player.getPlaybackState();
        }
    }
    /**
     * Each key goes to the player view first so that its controller can react. Its return value is
     * ignored, so the activity still handles the key, and Back still reaches onBackPressed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        playerView.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }
    /**
     * The order matters: player and prefs must exist before preparePlayer, which reads the "hot"
     * preference, and the listeners and the resume check come after the source is prepared.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        // Hide the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_exo_player);
        // Permits all operations on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Restores the fields that onSaveInstanceState writes under the same keys.
        if (savedInstanceState != null) {
            resumeWindowIndex = savedInstanceState.getInt("resumeWindow");
            resumePosition = savedInstanceState.getLong("resumePosition");
            fullscreen = savedInstanceState.getBoolean("playerFullscreen");
        }
        playerView = findViewById(R.id.player);
        subtitleView = findViewById(R.id.exo_subtitles);
        playButton = findViewById(R.id.exo_play);
        durationText = findViewById(R.id.exo_duration);
        ImageButton subtitlesButton = findViewById(R.id.subtitles);
        visibleSubButton = findViewById(R.id.visible_sub);
        lockButton = findViewById(R.id.lock);
        unlockButton = findViewById(R.id.unlock);
        scaleButton = findViewById(R.id.scale);

        // The URL comes from the "video2" extra and the title from "title"; preparePlayer and the
        // resume check use both.
        videoUrl = getIntent().getStringExtra("video2");
        videoTitle = getIntent().getStringExtra("title");
        adLayout = findViewById(R.id.ad);
        controlLayout = findViewById(R.id.control);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Records consent as given, with the current time, before the SDK is initialised.
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        
        // On every duration text change, a player.getCurrentPosition() value below -4 triggers
        // player.seekTo(0L).
        durationText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (player.getCurrentPosition() < -4){
                        player.seekTo(0L);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {



                }
            }); 

            // Initialisation uses an empty callback. Ad views 3 and 4 load in every case, while 1
            // and 2 load only when this branch allows it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdView mAdView1 = findViewById(R.id.adView1);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            AdView mAdView2 = findViewById(R.id.adView2);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            AdView mAdView3 = findViewById(R.id.adView3);
            AdRequest adRequest3 = new AdRequest.Builder().build();
            AdView mAdView4 = findViewById(R.id.adView4);
            AdRequest adRequest4 = new AdRequest.Builder().build();
            mAdView3.loadAd(adRequest3);
            mAdView4.loadAd(adRequest4);
            prefs = new PreferenceStore(this);

            // For example, a stored "Flag" of 2, written after an ad was clicked, hides the ad
            // area and skips loading views 1 and 2.
            if (MainActivityNew.adsOff || (prefs.getInt("Flag") != 1) ){
                adLayout.setVisibility(View.GONE);
            }
            else {
                mAdView1.loadAd(adRequest1);
                mAdView2.loadAd(adRequest2);
            }

        // onAdFailedToLoad, onAdOpened and onAdClicked all hide the ad area. The last two also
        // store "Flag" 2, which keeps views 1 and 2 from loading on later starts, per the check above.
        mAdView1.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(){

            }

            @Override
            public void onAdOpened(){
                adLayout.setVisibility(View.GONE);
                prefs.putInt("Flag", 2);
            }

            @Override
            public void onAdClicked(){
                adLayout.setVisibility(View.GONE);
                prefs.putInt("Flag", 2);
            }


        });
        mAdView2.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(){

            }

            @Override
            public void onAdOpened(){
                adLayout.setVisibility(View.GONE);
                prefs.putInt("Flag", 2);
            }

            @Override
            public void onAdClicked(){
                adLayout.setVisibility(View.GONE);
                prefs.putInt("Flag", 2);
            }

        });

        

        // Each click listener receives this activity.
        playButton.setOnClickListener(new PlayerClickListener(this));

        visibleSubButton.setOnClickListener(new ExoPlayerSubtitleToggleClick(this));

        visibleSubButton.setOnLongClickListener(new PlayerLongClickListener(this));
        ImageButton trackButton = findViewById(R.id.track);

        
        prefs = new PreferenceStore(this);

        playerView.setControllerVisibilityListener(new PlayerVisibilityListener(this));
        DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(this);
        bandwidthMeterBuilder.setInitialBitrateEstimate(-2147483648L);
        DefaultBandwidthMeter bandwidthMeter = bandwidthMeterBuilder.build();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        trackSelector.setParameters(trackSelector.buildUponParameters().build());
        // The same track selector goes to ExoPlayerTrackClick below, so the track dialog changes
        // what this player selects.
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

        subtitlesButton.setOnClickListener(new ExoPlayerSubtitleButtonClick(this));

        trackButton.setOnClickListener(new ExoPlayerTrackClick(this, trackSelector));

        // Builds the source and starts playback now that the player and prefs exist.
        preparePlayer();

        progressLayout = findViewById(R.id.progress);

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {  
                // Show the progress indicator while buffering
                if(playbackState == Player.STATE_BUFFERING){
                    progressLayout.setVisibility(View.VISIBLE);
                }
                else{
                    progressLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // Only errors matched by isSourceError lead to player.seekTo(0L). Any other error is
                // left alone here.
                if (isSourceError(e)) {
                    player.seekTo(0L);
                }
            }
        });
        findViewById(R.id.exit).setOnClickListener(new ExoPlayerExitClick(this));
        TextView title = findViewById(R.id.title);
        title.setText(videoTitle);

        // onResume runs after onCreate and starts playback unless resumeDialog is showing. The
        // pause here therefore lasts only while the dialog is up, and only if showResumeDialog
        // found a stored time.
        if(videoTitle.equals(prefs.getString("last_name"))){
            pausePlayer();
            showResumeDialog();
        }

        lockButton.setOnClickListener(new ExoPlayerLockClick(this));

        unlockButton.setOnClickListener(new PlayerSecondClickListener(this));

        scaleButton.setOnClickListener(new PlayerThirdClickListener(this));
    }

    /**
     * The check runs on every start, including a return from the background, and closes the screen
     * when VpnDetector reports an active VPN.
     */
    @Override
    protected void onStart() {
        super.onStart();
            if (VpnDetector.isVpnActive(this)) {
                finish();
            }
    }
    /**
     * Starts playback again unless the user still has to choose in the resume dialog; a dismissed
     * dialog no longer counts as showing.
     */
    @Override
    protected void onResume() {
        controlLayout.setVisibility(View.VISIBLE);
        if (resumeDialog == null || !resumeDialog.isShowing()) {
            player.setPlayWhenReady(true);
        }
        player.getPlaybackState();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * In picture-in-picture the activity is paused but still visible, so playback continues. The
     * position is stored for a later subtitle prepare.
     */
    @Override
    protected void onPause() {
        
        super.onPause();
        if (!inPipMode){
        pausePlayer();
        }
        lastPosition = player.getCurrentPosition();
    }

    /**
     * savePosition reads the player's position, so it has to run before release. Setting player to
     * null lets a pending subtitle callback stop early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        savePosition();
        player.stop();
        player.release();
        player = null;
        mediaSource = null;
    }

    /**
     * Writes the three fields under the keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("resumeWindow", resumeWindowIndex);
        savedInstanceState.putLong("resumePosition", resumePosition);
        savedInstanceState.putBoolean("playerFullscreen", fullscreen);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Any RESULT_OK is taken as a subtitle pick, whatever the request code, and the chosen URI is
     * read through dataSourceFactory. A cancelled pick shows a hint toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            subtitleUri = data.getData();
            Format subtitleFormat = Format.createTextSampleFormat(null, "application/x-subrip", Format.NO_VALUE, "en", Format.NO_VALUE, Long.MAX_VALUE, null);
            SingleSampleMediaSource.Factory subtitleFactory = new SingleSampleMediaSource.Factory(dataSourceFactory);
            SingleSampleMediaSource subtitleSource = subtitleFactory.createMediaSource(subtitleUri, subtitleFormat, C.TIME_UNSET);
            player.prepare(new MergingMediaSource(mediaSource, subtitleSource));
            player.seekTo(lastPosition);
        }

        if (resultCode == RESULT_CANCELED){
            Toast.makeText(this, "Download Subtitles From Opensubtitles.co", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does the same as the RESUME button in showResumeDialog.
     */
    public void onResumeClick(DialogInterface dialog, int which) {
                player.seekTo(prefs.getLong("last_time", 0L));
                player.setPlayWhenReady(true);

    }

    /**
     * Does the same as the START OVER button in showResumeDialog.
     */
    public void onStartOverClick(DialogInterface dialog, int which) {
        player.seekTo(0L);
        player.setPlayWhenReady(true);
        dialog.cancel();
    }


    /**
     * Opens the system chooser for any file type, and the result comes back to onActivityResult
     * under request code 101.
     */
    public void onLocalSubtitleClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        Intent chooser = Intent.createChooser(intent, "Choose a file");
        startActivityForResult(chooser, 101);
        Toast.makeText(this, "Choose Subtitle File", Toast.LENGTH_LONG).show();
    }

    public void onOnlineSubtitleClick(DialogInterface dialog, int which) {
        showOnlineSubtitles();
    }

    /**
     * "Offline" starts the same file picker as onLocalSubtitleClick, and "Online" runs the
     * OpenSubtitles search.
     */
    public void onSubtitleButtonClick(View view) {
        AlertDialog.Builder builder;
        
        if (SplashScreen.isTvMode){
            builder = new AlertDialog.Builder(this, R.style.TrackSelectionDialogThemeOverlay_Tv);
        }
        else{
            builder = new AlertDialog.Builder(this, R.style.TrackSelectionDialogThemeOverlay);
        }
        builder.setTitle("Turn on subtitle");

        builder.setPositiveButton("Offline", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                Intent chooser = Intent.createChooser(intent, "Choose a file");
                startActivityForResult(chooser, 101);
                Toast.makeText(ExoPlayer.this, "Choose Subtitle File", Toast.LENGTH_LONG).show();
            }
        });

        builder.setNegativeButton("Online", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showOnlineSubtitles();
            }
        });


        builder.show();
    }

    /**
     * The dialog opens only when the selector has tracks that can be chosen. The flag starts as
     * true and goes to the dialog's DismissListener, and onDialogDismiss below clears such a flag.
     */
    public void onTrackClick(DefaultTrackSelector trackSelector, View view){
        if (TrackSelectionDialog.hasSelectableTracks(trackSelector)) {
            AtomicBoolean isDialogShowing = new AtomicBoolean(true);
            DialogFragment trackDialog = TrackSelectionDialog.newInstance(trackSelector, new DismissListener(isDialogShowing));
        trackDialog.show(getSupportFragmentManager(), null);
        }
    }

    public static void onDialogDismiss(AtomicBoolean isDialogShowing, DialogInterface dialog) {
        isDialogShowing.set(false);
    }

    public void onExitClick(View view) {
        finish();
    }

    /**
     * Returns false, which marks the long press as not consumed.
     */
    public boolean onSubtitleLongClick(View view) {
        Toast.makeText(this, "Subtitle Visibility", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Switches the subtitle view between visible and gone and changes the button icon to match.
     */
    public void toggleSubtitles(View view) {
        if (subtitleView.getVisibility() == View.VISIBLE){
            visibleSubButton.setImageResource(R.drawable.no_visi_select);
            subtitleView.setVisibility(View.GONE);
        }
        else{
            subtitleView.setVisibility(View.VISIBLE);
            visibleSubButton.setImageResource(R.drawable.visi_select);
        }
    }

    /**
     * Hides the system bars again each time the player controller disappears.
     */
    public void onControllerVisibilityChange(int visibility) {
        if (visibility == View.GONE) {
            hideSystemUi();
        }
    }
    /**
     * While locked only the unlock button stays visible.
     */
    public void lockPlayer(View view) {
        locked = true;
        controlLayout.setVisibility(View.GONE);
        unlockButton.setVisibility(View.VISIBLE);
    }
    public void unlockPlayer(View view) {
        locked = false;
        controlLayout.setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.GONE);
    }
    /**
     * For example, resizeMode 1 switches to zoom and stores 3, and the next call switches back to
     * fit and stores 1.
     */
    public void toggleScale(View view){
        // Switches between the two scaling states, each with its own icon and resize mode
        if (resizeMode == 1) {
                    updateScaleMode(3, R.drawable.scale_fit_select, AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        }
        else if (resizeMode == 3){
                    updateScaleMode(1, R.drawable.scale_select, AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
                hideSystemUi();
    }

    /**
     * When idle, a negative player.getCurrentPosition() value leads to player.seekTo(0L). Otherwise
     * the source is rebuilt and the earlier value passed back to player.seekTo. When not idle, it
     * only calls player.setPlayWhenReady(true).
     */
    public void onPlayPauseClick(View view) {
        if (isPlayerIdle()) {
                if (player.getCurrentPosition() < 0){
                    player.seekTo(0L);
                } else{
                    long position = player.getCurrentPosition();
                    // preparePlayer prepares only mediaSource, so a subtitle merged in earlier is
                    // not part of the rebuilt source.
                    preparePlayer();
                    player.seekTo(position);
                }
        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * While locked, Back only shows a toast and the screen stays open.
     */
    @Override
    public void onBackPressed(){  
    if (locked){
    Toast.makeText(this, "Player is Locked!", Toast.LENGTH_SHORT).show();
    } else {
    super.onBackPressed();
    }
    }

}
