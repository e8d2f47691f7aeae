/*
 * Immutable record of one series, with eight string fields set once in the constructor. getCover
 * and getImage return the same field, so code written for either accessor name sees the same URL.
 * episodes stays one joined string; splitting it into links is left to the code that reads it, and
 * no getter checks for null.
 */
package com.galbetia.shows;

/**
 * One web series from "s_caches": episodes holds the episode links joined by "$".
 */
public class ShowRecord {

    private final String title;
    private final String genre;
    private final String year;
    private final String season;
    private final String imdb;
    private final String info;
    private final String episodes;
    private final String cover;

    public ShowRecord(String title, String genre, String year, String season, String imdb,
                      String info, String episodes, String cover) {
        this.title = title;
        this.genre = genre;
        this.year = year;
        this.season = season;
        this.imdb = imdb;
        this.info = info;
        this.episodes = episodes;
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public String getGenre() {
        return genre;
    }

    public String getYear() {
        return year;
    }

    public String getSeason() {
        return season;
    }

    public String getImdb() {
        return imdb;
    }

    public String getInfo() {
        return info;
    }

    public String getEpisodes() {
        return episodes;
    }

    public String getCover() {
        return cover;
    }

    /** The cover URL, as the grid adapter names it. */
    public String getImage() {
        return cover;
    }
}
