// Stand-in for the OpenSubtitles client's search result (com.masterwok:opensubtitles-android, not served).
package com.masterwok.opensubtitlesandroid.models;

public class OpenSubtitleItem {

    private final String subFileName;
    private final String subDownloadLink;

    public OpenSubtitleItem(String subFileName, String subDownloadLink) {
        this.subFileName = subFileName;
        this.subDownloadLink = subDownloadLink;
    }

    /** JSON key "SubFileName". */
    public String getSubFileName() {
        return subFileName;
    }

    /** JSON key "SubDownloadLink" (a gzip file). */
    public String getSubDownloadLink() {
        return subDownloadLink;
    }
}
