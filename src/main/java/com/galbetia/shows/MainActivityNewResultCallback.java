package com.galbetia.shows;

public final class MainActivityNewResultCallback implements c.d.b.d.j.c_2 {
    private final MainActivityNew owner;

    /**
     * Keeps no state; the task goes to onRemoteConfigFetched without any check here.
     */
    public MainActivityNewResultCallback(MainActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.d.b.d.j.h_2 task) {
        owner.onRemoteConfigFetched(task);
    }
}
