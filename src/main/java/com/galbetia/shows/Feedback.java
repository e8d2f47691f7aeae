package com.galbetia.shows;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.romainpiel.shimmer.ShimmerButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen that posts one text field to a form endpoint.
 */
public class Feedback extends androidx.appcompat.app.d_2 {

    ProgressDialog progressDialog;
    ShimmerButton submitButton;
    EditText feedbackInput;
    com.romainpiel.shimmer.b_2 shimmer;

    c.a.a.l requestQueue;

    /**
     * The body carries a single form field, whose key must match the form's entry id.
     */
    public void submitFeedback(final String feedback) {

        progressDialog.show();
        c.a.a.k<String> stringRequest = new c.a.a.t.i_2(1, "https://docs.google.com/forms/d/e/YOUR_FORM_ID/formResponse",
                new c.a.a.m.b_2<String>() {
                    @Override
                    public void a(String response) {
                        Log.d("TAG", "Response: " + response);
                        // An empty response body counts as failure. The screen closes after any
                        // response, but stays open on a request error so the text can be sent
                        // again.
                        if (response.length() > 0) {
                            Toast.makeText(Feedback.this, "Successfully Submitted!", Toast.LENGTH_LONG).show();
                            feedbackInput.setText(null);
                            shimmer.a();
                        } else {
                            Toast.makeText(Feedback.this, "Try Again!", Toast.LENGTH_LONG).show();
                        }
                        progressDialog.dismiss();
                        finish();
                    }
                }, new c.a.a.m.a_2() {
            @Override
            public void a(c.a.a.r error) {
                progressDialog.dismiss();
                Toast.makeText(Feedback.this, "Error while Submitting Data", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> r() {
                Map<String, String> map = new HashMap<>();

                map.put("entry.1585527949", feedback);

                return map;
            }
        };
        stringRequest.a(new c.a.a.d_2(50000, 1, 1.0F));
        requestQueue.a(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Touches outside the window do not close the screen, so a pending submit is not cut off.
        setFinishOnTouchOutside(false);
        feedbackInput = (EditText) findViewById(R.id.edtFeedback);
        submitButton = findViewById(R.id.submit);
        submitButton.setTextColor(Color.parseColor("#830481"));
        shimmer = new com.romainpiel.shimmer.b_2();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays until the response or error callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending...");
        shimmer.a(submitButton);
        requestQueue = c.a.a.t.j.a(getApplicationContext());
        feedbackInput.setTextColor(Color.WHITE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input counts as empty, but non-empty text is sent untrimmed.
                if (feedbackInput.getText().toString().trim().length() > 0) {
                    submitFeedback(feedbackInput.getText().toString());
                } else {
                    Snackbar.a(v, "Required Field is Empty!", 0).j();
                }

            }
        });

        com.google.android.gms.ads.i_2.a(this, new com.google.android.gms.ads.s.c_2() {
            @Override
            public void a(com.google.android.gms.ads.s.b_2 initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdView mAdView2 = findViewById(R.id.adView2);

        // Both banners load only when MainActivityNew.adsEnabled is set.
        if (MainActivityNew.adsEnabled) {
            mAdView.a(new com.google.android.gms.ads.d_2.a_2().a());
            mAdView2.a(new com.google.android.gms.ads.d_2.a_2().a());
        }
    }
}
