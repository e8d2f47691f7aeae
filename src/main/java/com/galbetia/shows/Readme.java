/*
 * Builds the about screen, refreshes contact links from Remote Config and turns taps into view
 * intents. onCreate applies the defaults, starts a fetch whose success copies the messaging links
 * into PreferenceStore and sets joinLink and the title text, then wires each view to a small
 * listener class that calls back into this activity. The messaging handlers try the stored link in
 * the specific app, then the store app, then the store web page. Links read from PreferenceStore
 * hold whatever the last successful fetch saved, possibly from an earlier visit.
 */
package com.galbetia.shows;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * About screen whose contact links come from Remote Config and PreferenceStore.
 */
public class Readme extends AppCompatActivity {

	// Firebase RemoteConfig
	FirebaseRemoteConfig remoteConfig;
	TextView urlView, teamView, donateView;
	// Variables
	String remoteTitle, joinLink;
	PreferenceStore prefs;


	/**
	 * joinLink stays null until the Remote Config fetch succeeds; until then the tap does nothing.
	 */
	public void openJoinLink(View view) {
		if (joinLink == null)
			return;
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(joinLink)));
	}

	public void openDonate(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://donate.example/app")));
	}

	// Open AppPage

	public void openAppLink(View view) {
		// openAppLink, openAppPage and openWebsite all open the same stored "appLink" value.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("appLink"))));
	}
	// Open AppPage
	public void openAppPage(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("appLink"))));
	}
	// Join Telegram
	public void joinTelegram(View view) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("tel")));
			// Restricting the intent to one package makes startActivity throw
			// ActivityNotFoundException when that app is absent, which leads into the store
			// fallbacks below.
			intent.setPackage("org.telegram.messenger");
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getBaseContext(), "Install Telegram to Join Group !", Toast.LENGTH_LONG).show();
			try {
				// A market: link needs a store app; if none handles it, the nested catch opens the
				// web listing instead.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.telegram.messenger"));
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger"));
				startActivity(intent);
			}
		}
	}

	public void openWhatsApp(View view) {
		try {
			// Same three-step fallback as joinTelegram, using the link stored under "what".
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("what")));
			intent.setPackage("com.whatsapp");
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getBaseContext(), "WhatsApp is not Install, Install Now!", Toast.LENGTH_LONG).show();
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
				startActivity(intent);
			}
		}
	}

	public void openWebsite(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("appLink"))));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = this.getWindow();
		super.onCreate(savedInstanceState);
		// Lets the layout draw under the system bars; translucent navigation is added only from
		// KitKat on.
		window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.read_me);
		setFinishOnTouchOutside(false);
		prefs = new PreferenceStore(this);

		// Declaring Instances
		ShimmerTextView textView = findViewById(R.id.copyR);
		teamView = findViewById(R.id.team);
		//Shimmering Effect
		Shimmer shimmerCopyright = new Shimmer();
		shimmerCopyright.start(textView);

		// RemoteConfig
		remoteConfig = FirebaseRemoteConfig.getInstance();
		// Create Config Settings
		FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
		configSettings.setDeveloperModeEnabled(false);
		FirebaseRemoteConfigSettings config = configSettings.build();
		remoteConfig.setConfigSettings(config);
		// Default Cache
		remoteConfig.setDefaults(R.xml.default_config);

		// Getting Views
		urlView = findViewById(R.id.url);
		donateView = findViewById(R.id.donate);

		// Initializing Remote Config
		remoteConfig.fetch(10L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				if (task.isSuccessful()) {
					// activateFetched makes the fetched values visible to getString; without it
					// the reads below would return the previously active values.
					remoteConfig.activateFetched();
					// Saved to PreferenceStore so the messaging buttons still work on later visits
					// even if that visit's fetch fails.
					prefs.putString("what", remoteConfig.getString("whatsapp"));
					prefs.putString("tel", remoteConfig.getString("telegram"));
					joinLink = remoteConfig.getString("link");
					remoteTitle = remoteConfig.getString("title");
					urlView.setText(remoteTitle);
				}
			}
		});

		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		StartAppAd.disableSplash();

		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Ads
		AdView banner = findViewById(R.id.adView);
		AdView card = findViewById(R.id.adView2);
		// Both ad views load only when the shared ads flag is on; otherwise they stay empty.
		if (MainActivityNew.adsEnabled) {
			banner.loadAd(new AdRequest.Builder().build());
			card.loadAd(new AdRequest.Builder().build());
		}

		// Set Listeners
		urlView.setOnClickListener(new ReadmeJoinLinkClick(this));
		donateView.setOnClickListener(new ReadmeDonateClickListener(this));
		teamView.setOnClickListener(new ReadmeAppPageClickListener(this));
		textView.setOnClickListener(new ReadmeAppLinkClickListener(this));
		findViewById(R.id.tel).setOnClickListener(new ReadmeTelegramClick(this));
		findViewById(R.id.what).setOnClickListener(new ReadmeWhatsAppClick(this));
		findViewById(R.id.web).setOnClickListener(new ReadmeDownloadLinkClickListener(this));
	}

	// Open Terms and Conditions
	public void termsActivity(View view) {
		Intent intent = new Intent(this, Terms.class);
		startActivity(intent);
	}
}
