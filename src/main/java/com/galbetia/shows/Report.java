package com.galbetia.shows;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
 * Feedback form that posts the message, movie title and current video URL to a form endpoint.
 */
public class Report extends AppCompatActivity {

    // Views
    TextView titleView;
    EditText feedbackField;
    ProgressDialog progressDialog;
    ShimmerButton submitButton;
    // Shimmer
    Shimmer submitShimmer;
    // Volley
    c.a.a.l requestQueue;
    // Variables
    String formTitle;
    String currentVideoUrl;

    public void submitFeedback(final String message, final String movieName, final String videoUrl) {
        // The dialog is not cancelable, so it stays up until the request succeeds or fails.
        progressDialog.show();
        String formURL = "https://docs.google.com/forms/d/e/" +
                "YOUR_FORM_ID/formResponse";
        c.a.a.k<String> stringRequest = new c.a.a.t.i_2(1, formURL,
                new c.a.a.m.b_2<String>() {
                    @Override
                    public void a(String response) {
                        // Any non-empty response body counts as success.
                        boolean correct = response.length() > 0;
                        Log.d("TAG", "Response: " + response);
                        if (correct) {
                            Toast.makeText(Report.this, "Successfully Submitted!", Toast.LENGTH_LONG).show();
                            titleView.setText(null);
                            feedbackField.setText(null);
                            submitShimmer.cancel();
                        } else {
                            Toast.makeText(Report.this, "Try Again!", Toast.LENGTH_LONG).show();
                        }
                        progressDialog.dismiss();
                        // Finishes after any response, so an empty body shows "Try Again!" and
                        // then closes the screen anyway.
                        Report.this.finish();
                    }
                },
                new c.a.a.m.a_2() {
                    @Override
                    public void a(c.a.a.r error) {
                        // On error the screen stays open with the text kept, so the user can
                        // resubmit.
                        progressDialog.dismiss();
                        Toast.makeText(Report.this, "Error while Submitting Data", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> r() {
                Map<String, String> params = new HashMap<>();
                // These keys are posted as the form field names and must match the form's entries.
                params.put("entry.990644446", message);
                params.put("entry.1062127738", movieName);
                params.put("entry.1792835315", videoUrl);
                return params;
            }
        };

        // Milliseconds, so 50 seconds.
        int socketTimeout = 50000;
        c.a.a.d_2 policy = new c.a.a.d_2(socketTimeout,
                1,
                1.0F);
        stringRequest.a(policy);
        requestQueue.a(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_report);
        int i = 7 >> 0;
        this.setFinishOnTouchOutside(false);
        titleView = findViewById(R.id.title);
        feedbackField = findViewById(R.id.edtFeedback);
        submitButton = findViewById(R.id.submit);

        AppPreferences prefs = new AppPreferences(this);
        // Built from stored preferences, not intent extras; a missing value appears as whatever
        // getString returns.
        formTitle = prefs.getString("title") + " " + prefs.getString("year");
        currentVideoUrl = prefs.getString("CurrentVideoUrl");
        titleView.setText(formTitle);

        // Shimmer
        submitShimmer = new Shimmer();
        // Create progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending...");
        submitShimmer.start(submitButton);
        // To track requests
        requestQueue = c.a.a.t.j.a(getApplicationContext());
        feedbackField.setTextColor(Color.WHITE);
        // Submit button press listener
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Required field in validated
                if (feedbackField.getText().toString().trim().length() > 0)
                    submitFeedback(feedbackField.getText().toString(), formTitle, currentVideoUrl);
                else
                    Snackbar.make(v, "Required Field is Empty!", Snackbar.LENGTH_LONG).show();
            }
        });

        // Consent is recorded as granted with the current time on every creation.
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
        // Ad views are only loaded when ads are enabled.
        if (MainActivityNew.adsEnabled) {
            banner.loadAd(new AdRequest.Builder().build());
            card.loadAd(new AdRequest.Builder().build());
        }
    }
}
