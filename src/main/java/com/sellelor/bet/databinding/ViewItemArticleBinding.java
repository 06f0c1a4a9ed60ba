/*
 * Binds one article list item: it keeps the card, icon, title and date views found in the inflated
 * layout and fills them from an Article and a click handler. Each setter stores its value, ORs a
 * bit into mDirtyFlags (0x1 handler, 0x2 article) and requests a rebind, while invalidateAll sets
 * 0x4 to force a full refresh. executeBindings later takes and clears those bits under the lock
 * and rewrites only the views whose inputs changed. Instances come from the static inflate and
 * bind factories, which check the root view's layout tag before constructing.
 */
package com.sellelor.bet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewItemArticleBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables stay null, so mapBindings gets neither an include table nor an id-only view
        // table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView dateView;
    // variables
    @Nullable
    private com.sellelor.bet.api.model.articles.Article mArticle;
    @Nullable
    private com.sellelor.bet.ui.adapter.ArticlesAdapter.ArticleClickHandler mHandlers;
    // listeners
    private OnClickListenerImpl mHandlersClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ViewItemArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a four-slot array from the layout's tagged views, with slots 0 to 3
        // holding card, icon, title and date in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // The tag served only to locate the view during mapBindings and is cleared afterwards; the
        // root gets its own tag through setRootTag.
        this.cardView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[3];
        this.dateView.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings pass write every view,
        // even before any variable is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, yet nothing is lost: 0x4 falls inside
                // both the 0x6 and 0x5 masks, so every block in executeBindings runs.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Only ids 1 (article) and 3 (handlers) are accepted, and any other id returns false. A
     * variable of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setArticle((com.sellelor.bet.api.model.articles.Article) variable);
        }
        else if (3 == variableId) {
            setHandlers((com.sellelor.bet.ui.adapter.ArticlesAdapter.ArticleClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable com.sellelor.bet.ui.adapter.ArticlesAdapter.ArticleClickHandler handlers) {
        // The field is written before the flag, so the rebind this requests reads the new handler.
        this.mHandlers = handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property id 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.sellelor.bet.ui.adapter.ArticlesAdapter.ArticleClickHandler getHandlers() {
        return mHandlers;
    }
    public void setArticle(@Nullable com.sellelor.bet.api.model.articles.Article article) {
        this.mArticle = article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.sellelor.bet.api.model.articles.Article getArticle() {
        return mArticle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing reaching this method ever marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter called while the views
            // are being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleIconUrl = null;
        java.util.Date articleCreatedDate = null;
        java.lang.String articleTitle = null;
        java.lang.String articleCreatedDateString = null;
        com.sellelor.bet.ui.adapter.ArticlesAdapter.ArticleClickHandler handlers = mHandlers;
        android.view.View.OnClickListener handlersOnClickListener = null;
        com.sellelor.bet.api.model.articles.Article article = mArticle;
        // Mask 0x6 covers the article bit and the full-refresh bit. After only setArticle,
        // dirtyFlags is 0x2: 0x2 & 0x6 is non-zero and 0x2 & 0x5 is zero, so the text and icon
        // views update and the click listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null article leaves icon URL, date and title null, so the views are cleared,
                // and convertNewsDateToString receives a null date.
                if (article != null) {
                    // read article.iconUrl
                    articleIconUrl = article.getIconUrl();
                    // read article.createdDate
                    articleCreatedDate = article.getCreatedDate();
                    // read article.title
                    articleTitle = article.getTitle();
                }
                // read DateParser.convertNewsDateToString(article.createdDate)
                articleCreatedDateString = com.sellelor.bet.util.DateParser.convertNewsDateToString(articleCreatedDate);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (handlers != null) {
                // One OnClickListenerImpl is created lazily and reused across rebinds, pointed at
                // the current handler each time. A null handler leaves the listener null, so the
                // card gets no click listener.
                handlersOnClickListener = (((mHandlersClickListener == null) ? (mHandlersClickListener = new OnClickListenerImpl()) : mHandlersClickListener).setValue(handlers));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.sellelor.bet.ui.adapter.ArticlesAdapter.loadArticleIcon(this.iconView, articleIconUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, articleCreatedDateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.cardView.setOnClickListener(handlersOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to; it is replaced on each rebind that touches the
         * handler bit.
         */
        private com.sellelor.bet.ui.adapter.ArticlesAdapter.ArticleClickHandler value;
        public OnClickListenerImpl setValue(com.sellelor.bet.ui.adapter.ArticlesAdapter.ArticleClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener rather than
            // one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view, the card, to the handler.
            this.value.onArticleClick(arg0); 
        }
    }
    @NonNull
    public static ViewItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, com.sellelor.bet.R.layout.view_item_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then passes through bind, so the same tag
        // check applies.
        return bind(inflater.inflate(com.sellelor.bet.R.layout.view_item_article, null, false), bindingComponent);
    }
    @NonNull
    public static ViewItemArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout fails here, and the
        // message shows the tag it actually had.
        if (!"layout/view_item_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemArticleBinding(bindingComponent, view);
    }
   /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): article
        flag 2 (0x4L): null
    flag mapping end*/
}
