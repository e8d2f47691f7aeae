/*
 * Plain holder of one channel's five strings. The fields have package access, so code in this
 * package may read or change them directly; userAgent has no getter and is reached only that way.
 */
package com.galbetia.shows;

/**
 * One live channel: title, stream link, category ("spare"), user agent ("server") and cover.
 */
public class MediaItem {
    String title;
    String url;
    String category;
    String userAgent;
    String cover;

    public MediaItem(String title, String link, String category, String userAgent, String cover) {
        this.title = title;
        this.url = link;
        this.category = category;
        this.userAgent = userAgent;
        this.cover = cover;
    }

    public String getName() {
        return title;
    }

    public String getLink() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return cover;
    }
}
