/*
 * Download screen for one file, named by the "DownloadName" extra and fetched from the "Url"
 * extra. A single button toggles between starting and cancelling through a Downloader created in
 * onCreate and released in onDestroy. As the DownloadCallback, the activity supplies the
 * application context and, when a download completes, opens the file in a viewer and refreshes the
 * button label.
 */
package com.galbetia.shows;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Download extends AppCompatActivity implements Downloader.DownloadCallback {
    private Downloader downloader;
    private String url;
    private Button downloadButton;
    private String fileTitle;

    private void stopDownload() {
        downloader.cancel();
    }

    /**
     * Parses the stored url, asks the downloader to fetch it under fileTitle, then shows a toast
     * and reveals the "see" view.
     */
    private void startDownload() {
        Uri uri = Uri.parse(url);
        downloader.download(uri,fileTitle);
        Toast.makeText(this, R.string.download_started, Toast.LENGTH_LONG).show();
        findViewById(R.id.see).setVisibility(View.VISIBLE);
    }

    /**
     * The label follows the downloader's current state: "cancel" while a download runs, "download"
     * otherwise.
     */
    private void updateButton() {
        if(downloader.isDownloading()){
            downloadButton.setText(R.string.cancel);
        }else {
            downloadButton.setText(R.string.download);
        }
    }

    @Override
    public void onDownloadComplete(Uri uri,String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read-URI grant lets the receiving viewer open the file at uri.
        intent.setDataAndType(uri,mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        updateButton();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Chooses stop or start from the current state, then updates the label so it matches the new
     * state.
     */
    void onButtonClick() {
        if(downloader.isDownloading()){
            stopDownload();
        }else {
            startDownload();
        }
        updateButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader);

        TextView dName = findViewById(R.id.downloadName);
        downloadButton = findViewById(R.id.downloadBtn);
        fileTitle = getIntent().getStringExtra("DownloadName");
        url = getIntent().getStringExtra("Url");
        dName.setText(fileTitle);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
        downloader = Downloader.create(this);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the downloader stops before the activity is gone.
        downloader.release();
        super.onDestroy();
    }
}
