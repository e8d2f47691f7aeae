// Stand-in for the OpenSubtitles client's URL builder (com.masterwok:opensubtitles-android, not served).
package com.masterwok.opensubtitlesandroid;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class OpenSubtitlesUrlBuilder {

    private String query = "";
    private String subLanguageId;

    public OpenSubtitlesUrlBuilder query(String query) {
        this.query = String.valueOf(query);
        return this;
    }

    public OpenSubtitlesUrlBuilder subLanguageId(String subLanguageId) {
        this.subLanguageId = subLanguageId;
        return this;
    }

    /** https://rest.opensubtitles.org/search/query-<encoded lower-case query>[/sublanguageid-<id>] */
    public String build() {
        try {
            String url = "https://rest.opensubtitles.org/search/query-"
                    + URLEncoder.encode(query.toLowerCase(Locale.ROOT), "UTF-8");
            return subLanguageId == null ? url : url + "/sublanguageid-" + subLanguageId;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
