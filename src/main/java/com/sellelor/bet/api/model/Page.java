package com.sellelor.bet.api.model;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * One page of a Django REST list as received through Gson; next is the URL of the following page,
 * null on the last one.
 */
public class Page<T> {

    @Nullable
    private String next;
    private List<T> results;

    public List<T> getResults() {
        return results;
    }

    public boolean hasNext() {
        return next != null;
    }
}
