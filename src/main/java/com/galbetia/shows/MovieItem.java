/*
 * Immutable record of eight strings, set once in the constructor and read through getters.
 * MovieGridAdapter's filter matches on title, genre and year, and its cells show the cover and
 * title; no getter checks for null, so a null passed in reaches those callers unchanged.
 */
package com.galbetia.shows;

/**
 * One catalogue record: a movie, or a series when video1 is "3" (then video2 is the season and
 * video3 the episode links).
 */
public class MovieItem {

    private final String title;
    private final String cover;
    private final String genre;
    private final String info;
    private final String year;
    private final String video1;
    private final String video2;
    private final String video3;

    public MovieItem(String title, String cover, String genre, String info, String year,
                     String video1, String video2, String video3) {
        this.title = title;
        this.cover = cover;
        this.genre = genre;
        this.info = info;
        this.year = year;
        this.video1 = video1;
        this.video2 = video2;
        this.video3 = video3;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getGenre() {
        return genre;
    }

    public String getInfo() {
        return info;
    }

    public String getYear() {
        return year;
    }

    public String getVideo1() {
        return video1;
    }

    public String getVideo2() {
        return video2;
    }

    public String getVideo3() {
        return video3;
    }
}
