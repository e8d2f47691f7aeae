/*
 * Sends a free-text request as one form field in a POST to a Google Forms response URL through
 * Volley. While the request runs, a progress dialog that the user cannot cancel is shown, and the
 * screen closes once a reply with a non-empty body arrives. onCreate must build the views,
 * shimmer, dialog, queue and preference store before any click reaches submitRequest, because that
 * method and its listeners use those fields. The screen also records StartApp consent, starts the
 * ad SDKs, loads two banners when ads are enabled, and can open a Telegram link read from the
 * preferences, falling back to the store page when Telegram is missing.
 */
package com.galbetia.shows;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerButton;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields are set in onCreate so that the Volley callbacks and click listeners created later
 * all reach the same views, dialog and queue.
 */
public class Request extends AppCompatActivity {

    EditText feedbackField;
    ShimmerButton requestButton;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    Shimmer buttonShimmer;
    PreferenceStore preferences;
    /**
     * Opens the link stored under "tel" in the Telegram app only. If nothing handles that, a toast
     * is shown and the Telegram store page is opened, first through the market: scheme and then,
     * if that also has no handler, through the web listing.
     */
    public void joinTelegram(View view) {
        try {
            Intent telegram = new Intent(Intent.ACTION_VIEW , Uri.parse(preferences.getString("tel")));
            // setPackage limits resolution to Telegram, so a missing app raises
            // ActivityNotFoundException and the link does not open in another app.
            telegram.setPackage("org.telegram.messenger");
            startActivity(telegram);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getBaseContext(), "Install Telegram to Join Group !", Toast.LENGTH_LONG).show();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.telegram.messenger")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger")));
            }
        }
    }
    /**
     * Queues one POST that carries the given text. The dialog shown first is dismissed in both the
     * success and the error listener, so exactly one of them ends the wait.
     */
    public void submitRequest(final String feedback) {

        progressDialog.show();

        com.android.volley.Request<String> request = new StringRequest(com.android.volley.Request.Method.POST, "https://docs.google.com/fo" +
                "rms/d/e/YOUR_FORM_ID/formResponse",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("TAG", "Response: " + response);
                        // Any non-empty body counts as success. An empty body shows a retry
                        // message and keeps the activity open with the text.
                        if (response.length() > 0) {
                            Toast.makeText(Request.this, "Successfully Requested!", Toast.LENGTH_LONG).show();
                            // Clearing the field, switching the button to the requested label and
                            // stopping the shimmer mark the request as done in case the screen
                            // stays visible.
                            feedbackField.setText(null);
                            requestButton.setText(R.string.requested);
                            buttonShimmer.cancel();
                        } else {
                            Toast.makeText(Request.this, "Try Again!", Toast.LENGTH_LONG).show();
                        }

                        // The dialog is dismissed before finish so it does not outlive the
                        // activity's window.
                        progressDialog.dismiss();
                        if (response.length() > 0) {
                            Request.this.finish();
                        }
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Any network or HTTP failure ends here, and the text stays in the field
                        // so the user can tap again.
                        progressDialog.dismiss();
                        Toast.makeText(Request.this, "Error while Submitting Data", Toast.LENGTH_LONG).show();

                        //displaying an error message on the screen

                    }

                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                //here we pass params
                params.put("entry.1419838652", feedback);

                return params;
            }
        };

        // The first timeout is 50000 ms with one retry and a multiplier of 1.0. Volley raises the
        // retry's timeout to 50000 + 50000 × 1.0 = 100000 ms, so the dialog can stay up for about
        // 150 seconds before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        requestQueue.add(request);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        // A touch outside the window does not finish the activity, which matters when the screen
        // is shown as a floating dialog.
        setFinishOnTouchOutside(false);

        feedbackField = (EditText) findViewById(R.id.edtFeedback);
        requestButton = (ShimmerButton) findViewById(R.id.request);
        // Prefilled with the opener's text (Search passes the searched title).
        feedbackField.setText(getIntent().getStringExtra("movieName"));

        buttonShimmer = new Shimmer();
        // The shimmer starts at once. It is cancelled after a successful submit and restarted when
        // the field is tapped.
        buttonShimmer.start(requestButton);
        progressDialog = new ProgressDialog(this);
        // The user cannot cancel the dialog, so it stays until one of the Volley listeners
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending...");
        // One queue per activity instance. submitRequest adds to it.
        requestQueue = Volley.newRequestQueue(this);

        preferences = new PreferenceStore(this);
        MobileAds.initialize(Request.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Records StartApp consent with the current time, then initialises the SDK and turns off
        // its splash ad.
        StartAppSDK.setUserConsent(Request.this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppSDK.init(Request.this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        MobileAds.initialize(Request.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdView adView2 = findViewById(R.id.adView2);
        // The banners load only when MainActivityNew's static flag is set; otherwise the ad views
        // stay empty.
        if(MainActivityNew.adsEnabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            adView2.loadAd(adRequest2);
        }

        feedbackField.setTextColor(Color.WHITE);

        feedbackField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field after a successful send restarts the shimmer and puts back the
                // original button label.
                buttonShimmer.start(requestButton);
                requestButton.setText(R.string.req);
            }
        });

        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text made only of whitespace counts as empty and shows a snackbar. The text that
                // is sent is the untrimmed field content.
                if (feedbackField.getText().toString().trim().length() > 0) {
                    submitRequest(feedbackField.getText().toString());
                } else {
                    Snackbar.make(view, "Required Field is Empty!",
                            Snackbar.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.join).setOnClickListener(new RequestTelegramClick(this));
    }
}
