/*
 * Binds an inflated fragment_soccer tree; the view lookup lives in the shared feed base, and this
 * type adds only the tag check in bind.
 */
package com.sellelor.bet.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for fragment_soccer: its swipe layout, list and error view.
 */
public class FragmentSoccerBinding extends FeedBinding {

    public FragmentSoccerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static FragmentSoccerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag throws, even one whose ids match.
        return new FragmentSoccerBinding(bindingComponent, checkTag(view, "layout/fragment_soccer_0"));
    }
}
