/*
 * At launch, shows a loading dialog and fetches Firebase Remote Config. It then decrypts the
 * "api4" value with a key taken from the app's signing certificate. On a television UI mode it
 * opens TMainActivity, otherwise MainActivityNew, passing the API URL and the promotion text.
 * Config and preference values land in static fields that other screens read. A failed fetch shows
 * a toast and a retry button that repeats the fetch. The signing key is computed after the fetch
 * starts, which works because the completion listener runs on the main thread only after onCreate
 * returns.
 */
package com.galbetia.shows;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.savegame.SavesRestoringPortable;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.roger.catloadinglibrary.CatLoadingView;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SplashScreen extends AppCompatActivity {

    FirebaseRemoteConfig remoteConfig;
    private CatLoadingView loadingDialog;
    String promotion;
    PreferenceStore prefs;

    /**
     * Static so other activities can read them without intent extras. They last for the process.
     * isTvMode, snowEnabled and checkPro are rewritten on each successful fetch, and usePlayerExo
     * on each splash onCreate.
     */
    static boolean isTvMode = false;
    static boolean usePlayerExo;
    static boolean snowEnabled;
    static boolean checkPro;
    String apiUrl;
    Button retryButton;
    /**
     * Null until the end of onCreate; holds the last 60 characters of the first certificate's
     * character string.
     */
    String signingKey;


    /**
     * fetch(0L) asks for a zero cache expiry, so each call goes to the server rather than reusing
     * cached values. Until a fetch is activated, reads return the R.xml.default_config values. The
     * listener is tied to this activity and is removed when it stops. The topic subscription
     * repeats on every call, retries included.
     */
    private void fetchRemoteConfig(){
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings
                = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(false);

        final FirebaseRemoteConfigSettings settings = configSettings.build();

        remoteConfig.setConfigSettings(settings);
        remoteConfig.setDefaults(R.xml.default_config);

        remoteConfig.fetch(0L)
                .addOnCompleteListener(SplashScreen.this, new ConfigCompleteListener(this));
        FirebaseMessaging.getInstance().subscribeToTopic(String.valueOf(61));

    }

    private void showLoading(){
        loadingDialog.show(getSupportFragmentManager(), "MOVIES");
        loadingDialog.setCancelable(false);
    }

    public void onRetryClick(View view) {
        showLoading();
        fetchRemoteConfig();

    }



    public void onConfigFetched(Task<Void> task) {
        if(task.isSuccessful()) {

            // Activation must come before the reads below, or they would return the previously
            // active or default values.
            remoteConfig.activateFetched();
            apiUrl =  remoteConfig.getString("api4");

            promotion = remoteConfig.getString("promotion");
            checkPro = remoteConfig.getBoolean("checkpro");
            snowEnabled = remoteConfig.getBoolean("snow");
            PreferenceStore prefs = new PreferenceStore(SplashScreen.this);
            // "hot" is the only value persisted. The rest live in fields and statics, or travel as
            // intent extras.
            prefs.putString("hot",remoteConfig.getString("hot"));


            try {
                // If decryption throws, apiUrl keeps the raw config string and the exception text
                // appears in a long toast. The check below then runs on that raw value.
                apiUrl = ConfigDecrypter.decrypt(apiUrl,signingKey);
            } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException
                    | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
                Toast.makeText(SplashScreen.this," " + e,Toast.LENGTH_LONG).show();
            }

            // When the result equals "o", neither branch runs and no screen is opened.
            if(!apiUrl.equals("o")){
                UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);

                // Both targets receive the same "api" and "promotion" extras. isTvMode records
                // which one was chosen.
                if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {

                    isTvMode = true;

                    Intent moviesIntent = new Intent(SplashScreen.this, TMainActivity.class);
                    moviesIntent.putExtra("api", apiUrl);
                    moviesIntent.putExtra("promotion", promotion);
                    startActivity(moviesIntent);


                } else {
                    isTvMode = false;

                    Intent moviesIntent = new Intent(SplashScreen.this, MainActivityNew.class);
                    moviesIntent.putExtra("api", apiUrl);
                    moviesIntent.putExtra("promotion", promotion);
                    startActivity(moviesIntent);


                }
                loadingDialog.dismiss();

                // Finishing removes the splash from the back stack, so back from the main screen
                // does not return here.
                finish();
            }

        } else {
            // The toast tells a missing connection apart from other failures. In both cases the
            // dialog closes and the retry button appears.
            if (!isNetworkAvailable()) {
                Toast.makeText(SplashScreen.this, "Check your Internet Connection!..", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(SplashScreen.this, "Error in loading.....", Toast.LENGTH_LONG).show();
            }
            loadingDialog.dismiss();
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network types 0 and 1 are the mobile and Wi-Fi types. Returns true if either is connected or
     * connecting, and false in every other case. A device without one of them (a TV or a Wi-Fi-only
     * tablet has no mobile radio) has no network info for it, which counts as disconnected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager)    getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobile == null ? NetworkInfo.State.DISCONNECTED : mobile.getState();
        NetworkInfo.State wifiState = wifi == null ? NetworkInfo.State.DISCONNECTED : wifi.getState();
        if (mobileState == NetworkInfo.State.CONNECTED || mobileState
                == NetworkInfo.State.CONNECTING || wifiState
                == NetworkInfo.State.CONNECTING || wifiState
                == NetworkInfo.State.CONNECTED)
        {
            return  true;
        }
        else if (mobileState
                != NetworkInfo.State.DISCONNECTED && wifiState
                == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        SavesRestoringPortable.DoSmth(this);

        Window w = getWindow();
        super.onCreate(savedInstanceState);
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }




        setContentView(R.layout.activity_splash_screen);

        prefs = new PreferenceStore(this);

        //retry button
        retryButton = (Button)findViewById(R.id.retry);

        //loading dialog
        loadingDialog = new CatLoadingView();
        showLoading();

        RelativeLayout mainLay = (RelativeLayout) findViewById(R.id.main_lay);
        if (prefs.getBoolean("THEME")){
            mainLay.setBackgroundColor(getResources().getColor(R.color.matte));
        }
        else {
            mainLay.setBackground(getResources().getDrawable(R.drawable.gradient));
        }

        // Reloaded from "PLAYER" on every launch. SettingActivity seeds its switch from this
        // static.
        if (prefs.getBoolean("PLAYER")){
            usePlayerExo = true;
        } else {
            usePlayerExo = false;
        }



        fetchRemoteConfig();

        retryButton.setOnClickListener(new SplashClickListener(this));

        // The break keeps only the first signature. For example, a 700-character string yields
        // substring(640), the last 60 characters.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                // the last 60 characters of the first signature serve as the decryption key
                signingKey  = signature.toCharsString();
                signingKey = signingKey.substring(signingKey.length() - 60);
                break;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismissing on pause keeps the dialog from outliving the screen once the next activity
        // opens.
        loadingDialog.dismiss();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a VPN reported after launch also closes the splash.
        if (VpnDetector.isVpnActive(this)) {
            finish();
        }
    }

}
