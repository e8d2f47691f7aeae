/*
 * Sends typed feedback as a form POST to a Google Forms response endpoint through a Volley queue,
 * with a progress dialog that cannot be dismissed while the request runs. The submit button,
 * animated with Shimmer, sends only text that is not blank, and submitFeedback posts it under one
 * form field. The response listener counts a non-empty body as success and then clears the input
 * and closes the screen. Two banner ads load when a global flag allows them.
 */
package com.galbetia.shows;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

public class Feedback extends AppCompatActivity {

    ProgressDialog progressDialog;
    ShimmerButton submitButton;
    EditText feedbackInput;
    Shimmer shimmer;

    RequestQueue requestQueue;

    /**
     * Relies on progressDialog and requestQueue, which onCreate creates.
     */
    public void submitFeedback(final String feedback) {

        progressDialog.show();
        Request<String> stringRequest = new StringRequest(Request.Method.POST, "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("TAG", "Response: " + response);
                        // An empty response body counts as failure. The screen closes after a
                        // success, but stays open otherwise so the text can be sent again.
                        if (response.length() > 0) {
                            Toast.makeText(Feedback.this, "Successfully Submitted!", Toast.LENGTH_LONG).show();
                            feedbackInput.setText(null);
                            shimmer.cancel();
                        } else {
                            Toast.makeText(Feedback.this, "Try Again!", Toast.LENGTH_LONG).show();
                        }
                        progressDialog.dismiss();
                        if (response.length() > 0) {
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors and timeouts that remain after the retry end here, and the text stays
            // in the field for another try.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Feedback.this, "Error while Submitting Data", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                // The text goes under one fixed field key exactly as typed; it is not trimmed.
                map.put("entry.1585527949", feedback);

                return map;
            }
        };
        // Volley waits 50000 ms and then retries once, and the backoff multiplier of 1.0 doubles
        // the timeout, so the retry waits 100000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // A tap outside the window does not close the screen.
        setFinishOnTouchOutside(false);
        feedbackInput = (EditText) findViewById(R.id.edtFeedback);
        submitButton = findViewById(R.id.submit);
        submitButton.setTextColor(Color.parseColor("#830481"));
        shimmer = new Shimmer();
        progressDialog = new ProgressDialog(this);
        // The user cannot dismiss the dialog while the request is running.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending...");
        shimmer.start(submitButton);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        feedbackInput.setTextColor(Color.WHITE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming applies only to this check, so "   " counts as empty, while the text
                // that is sent keeps its spaces.
                if (feedbackInput.getText().toString().trim().length() > 0) {
                    submitFeedback(feedbackInput.getText().toString());
                } else {
                    Snackbar.make(v, "Required Field is Empty!", Snackbar.LENGTH_LONG).show();
                }

            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdView mAdView2 = findViewById(R.id.adView2);

        // The ads load only when the flag is set; otherwise both views are left without an ad.
        if (MainActivityNew.adsEnabled) {
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView2.loadAd(new AdRequest.Builder().build());
        }
    }
}
