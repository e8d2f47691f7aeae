package com.galbetia.shows;

/**
 * View holder tags for the episode grid.
 */
final class EpisodeViewTags {

    /** Tag of one episode cell; it holds no views. */
    static final class EpisodeTag {
    }
}
