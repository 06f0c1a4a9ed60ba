/*
 * Gives the main screen typed access to the toolbar of an inflated activity_main tree. bind checks
 * the root's layout tag. The constructor has mapBindings fill a slot array from the id table,
 * casts slot 1 and tags the root.
 */
package com.sellelor.bet.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.sellelor.bet.R;

/**
 * Binding for activity_main: the toolbar; the fragment container is found by id.
 */
public class ActivityMainBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Toolbar toolbar;

    static {
        // Slot 0 holds the root.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Two slots: the root in 0 and the toolbar in 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[1];
        this.setRootTag(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return new ActivityMainBinding(bindingComponent, checkTag(view, "layout/activity_main_0"));
    }
}
