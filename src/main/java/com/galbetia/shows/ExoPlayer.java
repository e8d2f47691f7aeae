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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.gms.ads.AdView;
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
 * Full-screen player screen. It also receives picks from the online subtitle list through
 * SubtitleAdapter.SubtitleClickListener.
 */
public class ExoPlayer extends androidx.appcompat.app.d_2 implements SubtitleAdapter.SubtitleClickListener{

    private c.d.b.b.w0 player;

    private com.google.android.exoplayer2.ui.f_2 playerView;
    SubtitleView subtitleView;
    ProgressDialog progressDialog;
    ImageButton playButton;
    private ImageButton visibleSubButton, lockButton, unlockButton, scaleButton;
    TextView durationText;

    boolean locked = false;
    RelativeLayout controlLayout;

    private c.d.b.b.g1.w mediaSource;
    private c.d.b.b.j1.s dataSourceFactory;
    private String videoUrl, videoTitle;
    long lastPosition;
    private LinearLayout adLayout, progressLayout;
    List<OpenSubtitleItem> subtitles;

    private RecyclerView subtitleRecycler;
    private Dialog onlineSubtitleDialog;
    private int resumeWindowIndex;
    private long resumePosition;

    private boolean fullscreen = false;
    /**
     * Only 1 and 3 are handled by toggleScale. With any other value the scale button only re-hides
     * the system UI.
     */
    private int resizeMode = 1;

    AppPreferences prefs;

    Uri subtitleUri = null;
    /**
     * Only ever set to true, when picture-in-picture starts. While it is true, onPause skips
     * pausePlayer.
     */
    private boolean inPipMode = false;

    @Override
    public void onSubtitleClick(OpenSubtitleItem item) {
        lastPosition = player.w();
        Uri cacheUri;
        try {
            // A failed download is only logged and shown in a toast. The method still goes on to
            // attach the cache file URI below.
            cacheUri = Uri.fromFile(subtitleCacheFile(item.getSubFileName()));
            OpenSubtitlesService service = new OpenSubtitlesService();
            service.downloadSubtitle(this, item, cacheUri);
        } catch (Exception e) {
            Log.e("Exoplayer", "Error " + e.getMessage());
            Toast.makeText(this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        onlineSubtitleDialog.dismiss();
        // Builds the same cache path the download wrote to, so the merged source reads that file.
        subtitleUri = Uri.fromFile(subtitleCacheFile(item.getSubFileName()));
        // The format is always SubRip with language "en", whatever item was picked.
        c.d.b.b.c0 subtitleFormat = c.d.b.b.c0.a(null, "application/x-subrip", null, -1, -1, "en", null, Long.MAX_VALUE);
        c.d.b.b.g1.i0.b_2 subtitle = new c.d.b.b.g1.i0.b_2(dataSourceFactory);
        c.d.b.b.g1.i0 subtitleSource = subtitle.a(subtitleUri, subtitleFormat, -9223372036854775807L);
        player.a(new c.d.b.b.g1.z(mediaSource, subtitleSource));
        player.a(lastPosition);
    }

    /**
     * Only the last path segment of fileName is kept, so the file always lands directly in the
     * cache directory. A null name becomes the file "null" through String.valueOf.
     */
    private File subtitleCacheFile(String fileName) {
        return new File(Uri.fromFile(getCacheDir()).getPath(), new File(String.valueOf(fileName)).getName());
    }

    /**
     * Builds the data source and media source for videoUrl and hands them to the player. Called
     * from onCreate and again from onPlayPauseClick.
     */
    private void preparePlayer() {

        playerView.setPlayer(player);
        String userAgent = "Mozilla/5.0 (Linux; Android 5.0.1; HTC One_M8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.76 Mobile Safari/537.36";

        // When the "live" extra is 1, the user agent comes from the intent instead of the default
        // string.
        if (getIntent().getIntExtra("live", 0) == 1){
            userAgent = getIntent().getStringExtra("useragent");
        }
        // This check runs after the live check, so a matching URL overrides even the intent's
        // agent with the stored "hot" preference.
        if (videoUrl.contains("hotstar")){
                userAgent = prefs.getString("hot");
        }

        userAgent = c.d.b.b.k1.i0.a(this, userAgent);
        c.d.b.b.j1.u factory;
        factory = new c.d.b.b.j1.u(userAgent, null, 8 * 1000, 8 * 1000, true);

        dataSourceFactory = new c.d.b.b.j1.s(this, null, factory);
        // The container is picked by URL substring: "m3u8" or "/hls/" first, then ".mpd" or
        // "/dash/", otherwise the generic factory. A URL matching both patterns is treated as HLS.
        if (videoUrl.contains("m3u8") || videoUrl.contains("/hls/")){
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
            player.a(mediaSource);

        }
        else if (videoUrl.contains(".mpd") || videoUrl.contains("/dash/")){
            mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
            player.a(mediaSource);
        }
        else{
            mediaSource = new c.d.b.b.g1.b0.a_2(dataSourceFactory).a(Uri.parse(videoUrl));
            player.a(mediaSource);
        }

        player.c(true);
        

    }

    private void pausePlayer() {
        player.c(false);
        player.f();
    }

    public boolean isPlayerIdle() {
        return player.f() == 1;
    }

    /**
     * True only when e.a is 0 and some exception in the full getCause chain is a c.d.b.b.g1.n, not
     * just the first cause.
     */
    public boolean isSourceError(c.d.b.b.w e) {
        if (e.a != 0) {
            return false;
        }
        for (Throwable cause = e.a(); cause != null; cause = cause.getCause()) {
            if (cause instanceof c.d.b.b.g1.n) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when "last_time" is 0 or absent. The dialog theme depends on TV mode.
     */
    private void showResumeDialog() {
            if (prefs.getLong("last_time", 0L) == 0)
                return;

            androidx.appcompat.app.c_2.a_2 builder;

        if (SplashScreen.isTvMode){
            builder = new androidx.appcompat.app.c_2.a_2(this, R.style.TrackSelectionDialogThemeOverlay_Tv);
        }
        else{
            builder = new androidx.appcompat.app.c_2.a_2(this, R.style.TrackSelectionDialogThemeOverlay);
        }

        builder.a("Do you wish to resume from where you stopped ?");

        builder.b("RESUME", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "last_time" always belongs to the title in "last_name". onCreate shows this
                // dialog only when the current title matches it.
                player.a(prefs.getLong("last_time", 0L));
                player.c(true);
            }


        });

        builder.a("START OVER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                player.a(0L);
                player.c(true);
                dialog.cancel();
            }
        });


        builder.c();
    }

    /**
     * A zero value is not stored, so an earlier non-zero "last_time" survives. Both keys are
     * written together so they stay paired.
     */
    private void savePosition() {
        long currentPosition = player.w();
        if(currentPosition == 0)
            return;

        prefs.putLong2("last_time", currentPosition);
        prefs.putString2("last_name", videoTitle);
    }

    /**
     * The search runs synchronously on the calling thread. The permitAll thread policy set in
     * onCreate lets blocking work run here.
     */
    private void showOnlineSubtitles() {
        progressDialog.show();
        onlineSubtitleDialog = new Dialog(this);
        onlineSubtitleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        onlineSubtitleDialog.setContentView(R.layout.online_subtitle);
        subtitleRecycler = onlineSubtitleDialog.findViewById(R.id.sub_recycler);
        subtitleRecycler.setLayoutManager(new LinearLayoutManager(ExoPlayer.this, RecyclerView.VERTICAL, false));
        subtitles = new ArrayList<>();

            String url = new OpenSubtitlesUrlBuilder().query(videoTitle).subLanguageId("eng").build();
            OpenSubtitlesService service = new OpenSubtitlesService();
            try {
                // On failure the list stays the empty ArrayList created above, so the dialog still
                // opens, with no rows.
                subtitles = Arrays.asList(service.search("YOUR_OPENSUBTITLES_USER_AGENT", url));
            } catch (Exception e) {
                Toast.makeText(ExoPlayer.this, "Error not found!", Toast.LENGTH_LONG).show();
            }
            
        SubtitleAdapter subtitleAdapter = new SubtitleAdapter(subtitles, ExoPlayer.this);
        subtitleRecycler.setAdapter(subtitleAdapter);
        progressDialog.dismiss();
        onlineSubtitleDialog.show();

    }


    @Override
    public void onUserLeaveHint() {
    }



    /**
     * Immersive sticky flags exist only from API 19, hence the version split.
     */
    public void hideSystemUi() {
        if(Build.VERSION.SDK_INT < 19){
           View v = this.getWindow().getDecorView();
           v.setSystemUiVisibility(View.GONE);
        } else{
           View decorView = getWindow().getDecorView();
           int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; 
           decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * scale is toggleScale's state and mode goes to setResizeMode. The numbers differ (state 3
     * pairs with mode 4), so they are passed separately.
     */
    private void updateScaleMode(int scale, int drawable, int mode) {
        scaleButton.setImageResource(drawable);
        playerView.setResizeMode(mode);
        resizeMode = scale;
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPipMode) {
        super.onPictureInPictureModeChanged(isInPipMode);
        if (!isInPipMode) {
            controlLayout.setVisibility(View.VISIBLE);
        }
        else{
        inPipMode = true;
        controlLayout.setVisibility(View.GONE);
        player.c(true);
        player.f();
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events reach the player view first and then still go through normal dispatch.
        playerView.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }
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
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_exo_player);
        // Permits all operations on the main thread. showOnlineSubtitles depends on this for its
        // synchronous search.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The keys must match those written in onSaveInstanceState.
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

        videoUrl = getIntent().getStringExtra("video2");
        videoTitle = getIntent().getStringExtra("title");
        adLayout = findViewById(R.id.ad);
        controlLayout = findViewById(R.id.control);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setProgressStyle(R.style.TrackSelectionDialogThemeOverlay);

        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        
        // On every duration text change, a player.w() value below -4 triggers player.a(0L).
        durationText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (player.w() < -4){
                        player.a(0L);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {



                }
            }); 

            com.google.android.gms.ads.i_2.a(this, new com.google.android.gms.ads.s.c_2() {
                @Override
                public void a(com.google.android.gms.ads.s.b_2 initializationStatus) {
                }
            });
            AdView mAdView1 = findViewById(R.id.adView1);
            com.google.android.gms.ads.d_2 adRequest1 = new com.google.android.gms.ads.d_2.a_2().a();
            AdView mAdView2 = findViewById(R.id.adView2);
            com.google.android.gms.ads.d_2 adRequest2 = new com.google.android.gms.ads.d_2.a_2().a();
            AdView mAdView3 = findViewById(R.id.adView3);
            com.google.android.gms.ads.d_2 adRequest3 = new com.google.android.gms.ads.d_2.a_2().a();
            AdView mAdView4 = findViewById(R.id.adView4);
            com.google.android.gms.ads.d_2 adRequest4 = new com.google.android.gms.ads.d_2.a_2().a();
            mAdView3.a(adRequest3);
            mAdView4.a(adRequest4);
            prefs = new AppPreferences(this);

            // Ad views 1 and 2 load only when ads are not switched off globally and the stored
            // "Flag" is 1. Views 3 and 4 always load.
            if (MainActivityNew.adsOff || (prefs.getInt("Flag") != 1) ){
                adLayout.setVisibility(View.GONE);
            }
            else {
                mAdView1.a(adRequest1);
                mAdView2.a(adRequest2);
            }

        // Callbacks a, c and e all hide the ad area. c and e also store "Flag" 2, which keeps
        // views 1 and 2 from loading on later starts, per the check above.
        mAdView1.setAdListener(new com.google.android.gms.ads.b_2() {

            @Override
            public void a(int errorCode) {
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void d(){

            }

            @Override
            public void c(){
                adLayout.setVisibility(View.GONE);
                prefs.putInt2("Flag", 2);
            }

            @Override
            public void e(){
                adLayout.setVisibility(View.GONE);
                prefs.putInt2("Flag", 2);
            }


        });
        mAdView2.setAdListener(new com.google.android.gms.ads.b_2() {

            @Override
            public void a(int errorCode) {
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void d(){

            }

            @Override
            public void c(){
                adLayout.setVisibility(View.GONE);
                prefs.putInt2("Flag", 2);
            }

            @Override
            public void e(){
                adLayout.setVisibility(View.GONE);
                prefs.putInt2("Flag", 2);
            }

        });

        

        playButton.setOnClickListener(new PlayerClickListener(this));

        visibleSubButton.setOnClickListener(new SubtitleVisibilityClickListener(this));

        visibleSubButton.setOnLongClickListener(new PlayerLongClickListener(this));
        ImageButton trackButton = findViewById(R.id.track);

        
        prefs = new AppPreferences(this);

        playerView.setControllerVisibilityListener(new PlayerVisibilityListener(this));
        c.d.b.b.j1.q.b_2 bandwidthMeterBuilder = new c.d.b.b.j1.q.b_2(this);
        bandwidthMeterBuilder.a(-2147483648L);
        c.d.b.b.j1.q bandwidthMeter = bandwidthMeterBuilder.a();
        c.d.b.b.i1.b_2.d_2 videoTrackSelectionFactory = new c.d.b.b.i1.b_2.d_2(bandwidthMeter);
        c.d.b.b.i1.d_2 trackSelector = new c.d.b.b.i1.d_2(videoTrackSelectionFactory);
        trackSelector.a(trackSelector.d().a());
        player = c.d.b.b.y.a(this, trackSelector);

        subtitlesButton.setOnClickListener(new SubtitleMenuClickListener(this));

        trackButton.setOnClickListener(new ExoPlayerTrackClick(this, trackSelector));

        // preparePlayer needs the player created just above and prefs for the URL check.
        preparePlayer();

        progressLayout = findViewById(R.id.progress);

        player.a(new c.d.b.b.n0.b_2() {
            @Override
            public void a(boolean playWhenReady, int playbackState) {  
                // Show the progress indicator while buffering
                if(playbackState == 2){
                    progressLayout.setVisibility(View.VISIBLE);
                }
                else{
                    // INVISIBLE rather than GONE keeps the layout's space reserved.
                    progressLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void a(c.d.b.b.w e) {
                // Only errors matched by isSourceError lead to player.a(0L). Any other error is
                // left alone here.
                if (isSourceError(e)) {
                    player.a(0L);
                }
            }
        });
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this));
        TextView title = findViewById(R.id.title);
        title.setText(videoTitle);

        // A missing "title" extra makes this equals call throw.
        if(videoTitle.equals(prefs.getString("last_name"))){
            pausePlayer();
            showResumeDialog();
        }

        lockButton.setOnClickListener(new LockClickListener(this));

        unlockButton.setOnClickListener(new UnlockClickListener(this));

        scaleButton.setOnClickListener(new ScaleClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
            // Checked on every start, not only the first. The screen closes whenever a VPN is
            // reported active.
            if (VpnChecker.isVpnActive(this)) {
                finish();
            }
    }
    @Override
    protected void onResume() {
        // Brings back controls that lock or picture-in-picture may have hidden.
        controlLayout.setVisibility(View.VISIBLE);
        player.c(true);
        player.f();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        
        super.onPause();
        // In picture-in-picture the player is not paused. lastPosition is refreshed either way, so
        // onActivityResult can reuse it.
        if (!inPipMode){
        pausePlayer();
        }
        lastPosition = player.w();
    }

    @Override
    protected void onDestroy() {
        // The position is saved before the player is released and nulled. Nothing after this point
        // may touch player.
        super.onDestroy();

        savePosition();
        player.y();
        player.z();
        player = null;
        mediaSource = null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("resumeWindow", resumeWindowIndex);
        savedInstanceState.putLong("resumePosition", resumePosition);
        savedInstanceState.putBoolean("playerFullscreen", fullscreen);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any RESULT_OK result is treated as a picked subtitle
        // file.
        if (resultCode == RESULT_OK) {
            subtitleUri = data.getData();
            c.d.b.b.c0 subtitleFormat = c.d.b.b.c0.a(null, "application/x-subrip", null, -1, -1, "en", null, Long.MAX_VALUE);
            c.d.b.b.g1.i0.b_2 subtitle = new c.d.b.b.g1.i0.b_2(dataSourceFactory);
            c.d.b.b.g1.i0 subtitleSource = subtitle.a(subtitleUri, subtitleFormat, -9223372036854775807L);
            player.a(new c.d.b.b.g1.z(mediaSource, subtitleSource));
            player.a(lastPosition);
        }

        if (resultCode == RESULT_CANCELED){
            Toast.makeText(this, "Download Subtitles From Opensubtitles.co", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same calls as the RESUME button in showResumeDialog.
     */
    public void onDialogResultClick(DialogInterface dialog, int which) {
                player.a(prefs.getLong("last_time", 0L));
                player.c(true);

    }

    /**
     * Same calls as the START OVER button in showResumeDialog.
     */
    public void onDialogExitClick(DialogInterface dialog, int which) {
        player.a(0L);
        player.c(true);
        dialog.cancel();
    }


    public void onLocalSubtitleClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        Intent chooser = Intent.createChooser(intent, "Choose a file");
        // Request code 101 brings the picked file back through onActivityResult.
        startActivityForResult(chooser, 101);
        Toast.makeText(this, "Choose Subtitle File", Toast.LENGTH_LONG).show();
    }

    public void onOnlineSubtitleClick(DialogInterface dialog, int which) {
        showOnlineSubtitles();
    }

    public void onSubtitleButtonClick(View view) {
        androidx.appcompat.app.c_2.a_2 builder;
        
        if (SplashScreen.isTvMode){
            builder = new androidx.appcompat.app.c_2.a_2(this, R.style.TrackSelectionDialogThemeOverlay_Tv);
        }
        else{
            builder = new androidx.appcompat.app.c_2.a_2(this, R.style.TrackSelectionDialogThemeOverlay);
        }
        builder.a("Turn on subtitle");

        builder.b("Offline", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                Intent chooser = Intent.createChooser(intent, "Choose a file");
                startActivityForResult(chooser, 101);
                Toast.makeText(ExoPlayer.this, "Choose Subtitle File", Toast.LENGTH_LONG).show();
            }
        });

        builder.a("Online", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showOnlineSubtitles();
            }
        });


        builder.c();
    }

    public void onTrackClick(c.d.b.b.i1.d_2 trackSelector, View view){
        // Without selectable tracks, the tap does nothing.
        if (TrackSelectionDialog.hasSelectableTracks(trackSelector)) {
            AtomicBoolean isDisabled = new AtomicBoolean(true);
            androidx.fragment.app.c_2 tracks = TrackSelectionDialog.newInstance(trackSelector, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isDisabled.set(false);
                }

            });
        tracks.a(g(), null);
        }
    }

    public void onExitClick(View view) {
        finish();
    }

    public boolean onSubtitleLongClick(View view) {
        Toast.makeText(this, "Subtitle Visibility", Toast.LENGTH_LONG).show();
        return false;
    }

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

    public void onControllerVisibilityChange(int visibility) {
        // The system bars are hidden again each time the controller hides, since touches can bring
        // them back.
        if (visibility == View.GONE) {
            hideSystemUi();
        }
    }
    /**
     * While locked, only the unlock button is visible and back presses are refused.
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
    public void toggleScale(View view){
        // Switches between the two scaling states, each with its own icon and resize mode
        if (resizeMode == 1) {
                    updateScaleMode(3, R.drawable.scale_fit_select, 4);
        }
        else if (resizeMode == 3){
                    updateScaleMode(1, R.drawable.scale_select, 0);
        }
                // Runs after every tap, even when resizeMode is neither 1 nor 3.
                hideSystemUi();
    }

    /**
     * When idle, a negative player.w() value leads to player.a(0L). Otherwise the source is
     * rebuilt and the earlier value passed back to player.a. When not idle, it only calls
     * player.c(true).
     */
    public void onPlayPauseClick(View view) {
        if (isPlayerIdle()) {
                if (player.w() < 0){
                    player.a(0L);
                } else{
                    long position = player.w();
                    preparePlayer();
                    player.a(position);
                }
        } else {
            player.c(true);
        }
    }

    @Override
    public void onBackPressed(){  
    if (locked){
    Toast.makeText(this, "Player is Locked!", Toast.LENGTH_SHORT).show();
    } else {
    super.onBackPressed();
    }
    }

}
