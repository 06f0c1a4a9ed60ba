/*
 * Wraps an inflated activity_article view tree so the article screen can reach its toolbar and
 * WebView as typed fields. The static table maps each view id to a slot in the array that
 * mapBindings fills. The constructor casts slots 1 and 2 and tags the root, and bind first checks
 * that the view carries this layout's tag.
 */
package com.sellelor.bet.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.sellelor.bet.R;

/**
 * Binding for activity_article: the toolbar and the WebView that shows the article's HTML.
 */
public class ActivityArticleBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    static {
        // Slot 0 holds the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }

    public ActivityArticleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The count 3 is the root slot plus both table entries, so adding a view means raising it
        // and adding an entry.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[1];
        this.webView = (WebView) bindings[2];
        this.setRootTag(root);
    }

    @NonNull
    public static ActivityArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return new ActivityArticleBinding(bindingComponent, checkTag(view, "layout/activity_article_0"));
    }
}
