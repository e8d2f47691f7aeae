/*
 * Lets the user send a problem report about a title by posting to a web form. onCreate builds the
 * form title from the opener's extras, prepares a non-cancelable progress dialog and a Volley
 * queue, and on submit passes the feedback text, form title and video URL to submitFeedback. The
 * response listener treats any non-empty body as success, clearing the fields and finishing; an
 * empty body or a network error only dismisses the dialog and shows a toast, so the typed text
 * stays for another try.
 */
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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

public class Report extends AppCompatActivity {

    // Views
    TextView titleView;
    EditText feedbackField;
    ProgressDialog progressDialog;
    ShimmerButton submitButton;
    // Shimmer
    Shimmer submitShimmer;
    // Volley
    RequestQueue requestQueue;
    // Variables
    String formTitle;
    String currentVideoUrl;

    public void submitFeedback(final String message, final String movieName, final String videoUrl) {
        progressDialog.show();
        String formURL = "https://docs.google.com/forms/d/e/" +
                "YOUR_FORM_ID/formResponse";
        Request<String> stringRequest = new StringRequest(Request.Method.POST, formURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Success is judged only by a non-empty body: any returned page counts,
                        // while an empty reply shows "Try Again!".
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
                        // The dialog is dismissed on both branches here and in the error listener,
                        // so the non-cancelable dialog never outlives a reply.
                        progressDialog.dismiss();
                        // Only a success closes the screen; after "Try Again!" the text stays.
                        if (correct) {
                            Report.this.finish();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(Report.this, "Error while Submitting Data", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("entry.990644446", message);
                params.put("entry.1062127738", movieName);
                params.put("entry.1792835315", videoUrl);
                return params;
            }
        };

        // 50,000 ms first timeout with one retry and multiplier 1.0: the retry's timeout grows by
        // 1.0 times the current one to 100 s, so the error listener can take up to about 150 s.
        int socketTimeout = 50000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1,
                1.0F);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_report);
        this.setFinishOnTouchOutside(false);
        titleView = findViewById(R.id.title);
        feedbackField = findViewById(R.id.edtFeedback);
        submitButton = findViewById(R.id.submit);

        // Built from the opener's intent extras; a missing extra appears as "null".
        formTitle = getIntent().getStringExtra("title") + " " + getIntent().getStringExtra("year");
        currentVideoUrl = getIntent().getStringExtra("CurrentVideoUrl");
        titleView.setText(formTitle);

        // Shimmer
        submitShimmer = new Shimmer();
        // Create progress dialog
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while the request is in flight; every
        // response path dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending...");
        submitShimmer.start(submitButton);
        // To track requests
        requestQueue = Volley.newRequestQueue(getApplicationContext());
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
        // Both ad views load only when the shared ads flag is on.
        if (MainActivityNew.adsEnabled) {
            banner.loadAd(new AdRequest.Builder().build());
            card.loadAd(new AdRequest.Builder().build());
        }
    }
}
