/*
 * Screen with a single button that sends the user to the store listing of the external player;
 * onInstallClick first tries the store app's market: link and, if no activity handles it, opens
 * the same listing on the web.
 */
package com.galbetia.shows;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when the external player com.moviestime.exoplayer is missing; the button opens its store
 * page.
 */
public class Install extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        findViewById(R.id.install_button).setOnClickListener(new InstallClickListener(this));
    }

    /**
     * If neither link resolves, the second startActivity throws out of this method.
     */
    public void onInstallClick(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.moviestime.exoplayer")));
        } catch (ActivityNotFoundException anfe) {
            // The web store page is the fallback when no app handles market: links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.moviestime.exoplayer")));
        }
    }
}
