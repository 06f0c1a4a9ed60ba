/*
 * Holds the swipe layout, list and error view that both feed layouts declare under the same ids,
 * so each public subclass only adds its own tag check. The constructor maps the root into a slot
 * array with the shared id table and casts slots 1 to 3.
 */
package com.sellelor.bet.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.sellelor.bet.R;

import tr.xip.errorview.ErrorView;

/**
 * Views shared by the two feed layouts, fragment_soccer and fragment_articles.
 */
abstract class FeedBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView feedRv;
    @NonNull
    public final ErrorView errorView;

    static {
        // Slot 0 holds the root.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.feed_rv, 2);
        sViewsWithIds.put(R.id.error_view, 3);
    }

    FeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Four slots: the root plus the three table entries, which both layouts must keep.
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.feedRv = (RecyclerView) bindings[2];
        this.errorView = (ErrorView) bindings[3];
        this.setRootTag(root);
    }
}
