/*
 * Shows one title's details from its launching intent and passes its links on to a player, a
 * download picker or a report form. onCreate reads the extras, turns stored download and stream
 * values into usable URLs with a key cut from the app's own signing certificate, starts the ad
 * SDKs, fills the views through populateViews and wires the play, download and overflow-menu
 * controls. playVideo, downloadVideo and openReport read the streamUrl and downloadUrl fields that
 * onCreate prepares, so they rely on onCreate having run first. onStart closes the screen whenever
 * VpnDetector reports an active VPN.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.PinkiePie;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import me.grantland.widget.AutofitTextView;

public class MovieInfoActivity extends AppCompatActivity {

	// PowerMenu
	private PowerMenu powerMenu;

	// Views
	private TextView genreView, yearView, bioView;
	AutofitTextView titleView;
	private ImageView posterImage;
	// Variables
	private String coverUrl;
	private String movieTitle;
	private String userAgent;
	private String downloadUrl;
	private String streamUrl;
	private String fullTitle;
	private String genre;
	private String year;
	private String info;
	PreferenceStore prefs;
	// Ads
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		DisplayMetrics displayMetrics = this.getApplicationContext().getResources().getDisplayMetrics();
		int mWidthPixels = displayMetrics.widthPixels;
		float mDensityDpi = displayMetrics.density;
		// Width in density-independent pixels: e.g. 1080 px at density 3.0 gives 360, which still
		// picks the small layout, since only values above 360 choose the full one.
		int screenDpi = (int) (mWidthPixels / mDensityDpi);

		if (screenDpi > 360) {
			this.setContentView(R.layout.activity_movie_info);
		} else {
			this.setContentView(R.layout.activity_movie_info_small);
		}

		prefs = new PreferenceStore(this);

		// Views
		ImageView fabDown = findViewById(R.id.fabDown);
		posterImage = findViewById(R.id.profile_id);

		// Getting Intent Variables
		Intent intent = this.getIntent();
		movieTitle = intent.getStringExtra("title");
		genre = intent.getStringExtra("genre");
		year = intent.getStringExtra("year");
		info = intent.getStringExtra("info");
		intent.getStringExtra("video1");
		downloadUrl = intent.getStringExtra("video2");
		streamUrl = intent.getStringExtra("video3");
		coverUrl = intent.getStringExtra("cover");

		// Built before any decryption from the raw extras; a missing extra appears as the text
		// "null", e.g. title "X" with no year gives "X null".
		fullTitle = movieTitle + " " + year;

		// Decrypting Url's
		try {
			PackageManager packageManager = this.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			// The key is the last 60 characters of the first signing certificate's hex text, so it
			// depends on the certificate the installed package was signed with.
			String key = signatures[0].toCharsString();
			key = key.substring(key.length() - 60);

			// Decrypting Strings
			if (!downloadUrl.contains("https://") & !downloadUrl.contains("http://")) {
				downloadUrl = ConfigDecrypter.decrypt(downloadUrl, key);
			}
			if (!streamUrl.contains("https://") & !streamUrl.contains("http://")) {
				streamUrl = ConfigDecrypter.decrypt(streamUrl, key);
			}
		} catch (PackageManager.NameNotFoundException | NoSuchPaddingException | NoSuchAlgorithmException
				| InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException
				| IllegalBlockSizeException e) {
			// On any of these failures the URL fields keep whatever the extras held and the screen
			// carries on.
			e.printStackTrace();
		}

		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		StartAppAd.disableSplash();

		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// Create the InterstitialAd and set the adUnitId.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.Interstitial));
		// The interstitial is requested only when the shared ads flag is on; downloadVideo later
		// checks isLoaded before showing it.
		if (MainActivityNew.adsEnabled) {
			// Interstitial Ads
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}

		// Bumps the persisted "Counter" value each time this screen is created.
		prefs.increment("Counter");

		// Ads
		AdView banner = findViewById(R.id.adView);
		AdView card = findViewById(R.id.adView2);
		if (MainActivityNew.adsEnabled) {
			banner.loadAd(new AdRequest.Builder().build());
			card.loadAd(new AdRequest.Builder().build());
		}

		// Initializing Views
		titleView = findViewById(R.id.titleMovie);
		yearView = findViewById(R.id.year);
		genreView = findViewById(R.id.genre);
		bioView = findViewById(R.id.txt_bio);
		populateViews();

		findViewById(R.id.play).setOnClickListener(new MovieInfoClickListener(this));
		fabDown.setOnClickListener(new MovieInfoSecondaryClickListener(this));
		// powerMenuListener is a field initialiser, so it already exists when handed to the
		// factory here.
		powerMenu = PowerMenuFactory.createReportPowerMenu(this, this, powerMenuListener);

		RelativeLayout mainView = findViewById(R.id.main_lay);
		// A true THEME preference gives a flat matte colour; otherwise the gradient drawable is
		// used.
		if (prefs.getBoolean("THEME")) {
			mainView.setBackgroundColor(this.getResources().getColor(R.color.matte));
		} else {
			mainView.setBackground(this.getResources().getDrawable(R.drawable.gradient));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to this screen as well, so a VPN turned on while elsewhere
		// also closes it.
		if (VpnDetector.isVpnActive(this)) {
			this.finish();
		}
	}

	// PowerMenu Listener
	private OnMenuItemClickListener<PowerMenuItem> powerMenuListener = new OnMenuItemClickListener<PowerMenuItem>() {
		@Override
		public void onItemClick(int position, PowerMenuItem item) {
			// Position 0 opens the report form, 1 the request screen with a blank name, 2 the
			// stored "playLink" in a viewer, 3 the download picker with the "xod" flag; any other
			// position only dismisses the menu.
			switch (position) {
			case 0:
				MovieInfoActivity.this.openReport();
				break;
			case 1:
				Intent intent = new Intent(MovieInfoActivity.this, Request.class);
				intent.putExtra("movieName", " ");
				MovieInfoActivity.this.startActivity(intent);
				break;
			case 2:
				MovieInfoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MovieInfoActivity.this.prefs.getString("playLink"))));
				break;
			case 3:
				Intent downloadIntent = new Intent(MovieInfoActivity.this, DownloadSelect.class);
				downloadIntent.putExtra("xod", true);
				MovieInfoActivity.this.startActivity(downloadIntent);
				break;
			}
			// Reached after every item, so the menu closes whichever position was tapped.
			powerMenu.dismiss();
		}
	};

	// Open Report Activity
	private void openReport() {
		Intent intent = new Intent(this, Report.class);
		// Report builds its form title from these two extras and sends streamUrl as the current
		// video URL.
		intent.putExtra("title", movieTitle);
		intent.putExtra("year", year);
		intent.putExtra("CurrentVideoUrl", streamUrl);
		this.startActivity(intent);
	}

	// Changing Activity Data
	private void populateViews() {
		RequestOptions options = new RequestOptions();
		RequestManager requestManager = Glide.with(this);
		requestManager.applyDefaultRequestOptions(options);
		// Glide loads the cover asynchronously into the poster; the text views are set right away
		// from the raw extras.
		requestManager.load(coverUrl).into(posterImage);
		titleView.setText(movieTitle);
		yearView.setText(year);
		bioView.setText(info);
		genreView.setText(genre);
	}

	// Play Movie
	public void playVideo(View view) {

		// usePlayerExo selects an external player app reached by explicit component name;
		// otherwise the in-app ExoPlayer activity receives the stream.
		if (SplashScreen.usePlayerExo) {
			userAgent = "Mozilla/5.0 (Linux; Android 5.0.1; HTC One_M8) AppleWebKit/537.36 (KHTML, like Gecko) " +
					"Chrome/72.0.3626.76 Mobile Safari/537.36";

			// Streams whose URL contains this substring get the user agent stored under "hot"
			// instead of the fixed browser string.
			if (streamUrl.contains("hotstar")) {
				// Getting User Agent
				userAgent = prefs.getString("hot");
			}
			Intent playerIntent = new Intent(Intent.ACTION_MAIN);
			playerIntent.setComponent(new ComponentName("com.moviestime.exoplayer", "com.moviestime.exoplayer.ExoPlayer"));
			try {
				// NEW_TASK lets the external player start in its own task.
				playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				playerIntent.putExtra("title", fullTitle);
				playerIntent.putExtra("url", streamUrl);
				playerIntent.putExtra("secure", true);
				playerIntent.putExtra("useragent", userAgent);
				this.startActivity(playerIntent);
			} catch (ActivityNotFoundException except) {
				Intent intentExo = new Intent(this, Install.class);
				this.startActivity(intentExo);
			}

		} else {
			Intent intent = new Intent(MovieInfoActivity.this, ExoPlayer.class);
			intent.putExtra("title", fullTitle);
			// The in-app player takes the stream under the "video2" key, not "url" as the external
			// player does.
			intent.putExtra("video2", streamUrl);
			startActivity(intent);
		}
	}

	// Start Download
	public void downloadVideo(View view) {
		// The interstitial shows only if it has already loaded; the download check below runs
		// either way.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			PinkiePie.DianePieNull();
		}
		// Empty URLs and HLS playlists (containing "m3u8" or "/hls/") are refused with a toast;
		// anything else goes to DownloadSelect with the URL and title.
		if (downloadUrl.equals("") || downloadUrl.contains("m3u8") || downloadUrl.contains("/hls/")) {
			Toast.makeText(this, "Download is Protected, Watch Online!", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(MovieInfoActivity.this, DownloadSelect.class);
			intent.putExtra("url", downloadUrl);
			intent.putExtra("title", movieTitle);
			startActivity(intent);
		}
	}

	// PowerMenu
	public void downMenu(View view) {
		if (powerMenu.isShowing()) {
			powerMenu.dismiss();
		} else {
			// Toggles the menu; -370 shifts the drop-down that many pixels left of the anchor
			// view.
			powerMenu.showAsDropDown(view, -370, 0);
		}
	}

}
