/*
 * Full-screen promotion that loads the URL from the "promotion" extra into a JavaScript-enabled
 * WebView and closes itself after a countdown. startTimer counts 11 seconds in 900 ms ticks,
 * showing whole seconds left, and onFinish sets canClose before finishing; until then the back key
 * only steps back through WebView history and otherwise does nothing. Touches outside the window
 * do not close it, while closePromotion finishes at once.
 */
package com.galbetia.shows;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Promotion extends AppCompatActivity {

    // Variables
    PreferenceStore prefs;
    WebView webView;
    CountDownTimer countDownTimer = null;
    TextView clickText, promotionText, closeButton, timerText;
    boolean canClose = false;

    // Open AppLinks
    public void openAppPromotion(View view) {
        // The literal text "promotion" is appended to the stored link with no separator, e.g. a
        // link ending "?ref=" becomes "?ref=promotion".
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("appLink") + "promotion")));
    }

    public void openLink(String link, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public void closePromotion(View view) {
        finish();
    }

    void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    void startTimer() {
        countDownTimer = new CountDownTimer(11000, 900) {
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 10,300 ms left shows " 10".
                timerText.setText(" " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                canClose = true;
                finish();
            }

        };

        countDownTimer.start();
    }

    @Override
    public void onBackPressed() {

        // Back is ignored until canClose is set, which happens only in the timer's onFinish.
        if (canClose) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_promotion);
        this.setFinishOnTouchOutside(false);

        prefs = new PreferenceStore(this);
        promotionText = findViewById(R.id.promotion);
        webView = findViewById(R.id.webView);
        clickText = findViewById(R.id.click);
        closeButton = findViewById(R.id.close);
        timerText = findViewById(R.id.timmer);

        final String promotion = getIntent().getStringExtra("promotion");

        // Listeners
        promotionText.setOnClickListener(new PromotionAppClickListener(this));
        closeButton.setOnClickListener(new PromotionClickListener(this));
        clickText.setOnClickListener(new PromotionTagClickListener(this, promotion));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        PromotionWebViewClient webViewClient = new PromotionWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(promotion);

        // Starting Auto Close
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views or calling finish after the screen is
        // destroyed.
        cancelTimer();
    }

    private class PromotionWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every navigated link inside this WebView instead of handing it
            // to another app.
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks page history first; only when there is none does it reach onBackPressed and
        // its canClose check.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
