/*
 * Binds the subscription screen's layout to public view fields and sends clicks on the five plan
 * cards to a SubscriptionClickHandler. The constructor takes views out of the inflated tree by
 * slot index, then invalidateAll marks everything dirty and asks for a rebind. setHandlers stores
 * the handler, sets dirty bit 1 and asks for a rebind. executeBindings later reads and clears the
 * flags and, if bit 1 or 2 is set, puts one shared listener, or null, on all five cards. The
 * static inflate and bind methods create instances and check the root tag first.
 */
package com.sellelor.bet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelor.bet.R;
import com.sellelor.bet.ui.activity.SubscriptionActivity;

public class ActivitySubscriptionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final NestedScrollView container;
    @NonNull
    public final TextView price1mTv;
    @NonNull
    public final TextView price1wTv;
    @NonNull
    public final TextView price1yTv;
    @NonNull
    public final TextView price3mTv;
    @NonNull
    public final TextView price6mTv;
    @NonNull
    public final TextView title1mTv;
    @NonNull
    public final TextView title1wTv;
    @NonNull
    public final TextView title1yTv;
    @NonNull
    public final TextView title3mTv;
    @NonNull
    public final TextView title6mTv;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CardView vip1mCv;
    @NonNull
    public final CardView vip1wCv;
    @NonNull
    public final CardView vip1yCv;
    @NonNull
    public final CardView vip3mCv;
    @NonNull
    public final CardView vip6mCv;
    @Nullable
    private SubscriptionActivity.SubscriptionClickHandler mHandlers;
    /**
     * This object is reused across rebinds, so a new handler repoints the same listener instead of
     * allocating another.
     */
    private ActivitySubscriptionBinding.OnClickListenerImpl mHandlersClickListener;
    /**
     * Bit value 1 means the handler changed and bit value 2 means a full invalidation. The field
     * starts at -1, so every bit is set until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.price_1w_tv, 9);
        sViewsWithIds.put(R.id.title_1w_tv, 10);
        sViewsWithIds.put(R.id.price_1m_tv, 11);
        sViewsWithIds.put(R.id.title_1m_tv, 12);
        sViewsWithIds.put(R.id.price_3m_tv, 13);
        sViewsWithIds.put(R.id.title_3m_tv, 14);
        sViewsWithIds.put(R.id.price_6m_tv, 15);
        sViewsWithIds.put(R.id.title_6m_tv, 16);
        sViewsWithIds.put(R.id.price_1y_tv, 17);
        sViewsWithIds.put(R.id.title_1y_tv, 18);
    }

    public ActivitySubscriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 19 must cover the highest index used, 18.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[6];
        this.container = (NestedScrollView) bindings[8];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root and the cards are found through their tags, and each tag is cleared once the
        // view has been mapped.
        this.mboundView0.setTag(null);
        this.price1mTv = (TextView) bindings[11];
        this.price1wTv = (TextView) bindings[9];
        this.price1yTv = (TextView) bindings[17];
        this.price3mTv = (TextView) bindings[13];
        this.price6mTv = (TextView) bindings[15];
        this.title1mTv = (TextView) bindings[12];
        this.title1wTv = (TextView) bindings[10];
        this.title1yTv = (TextView) bindings[18];
        this.title3mTv = (TextView) bindings[14];
        this.title6mTv = (TextView) bindings[16];
        this.toolbar = (Toolbar) bindings[7];
        this.vip1mCv = (CardView) bindings[2];
        this.vip1mCv.setTag(null);
        this.vip1wCv = (CardView) bindings[1];
        this.vip1wCv.setTag(null);
        this.vip1yCv = (CardView) bindings[5];
        this.vip1yCv.setTag(null);
        this.vip3mCv = (CardView) bindings[3];
        this.vip3mCv.setTag(null);
        this.vip6mCv = (CardView) bindings[4];
        this.vip6mCv.setTag(null);
        this.setRootTag(root);
        // This call must follow all field assignments, because a rebind reads the card fields.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1. Nothing is lost, because executeBindings tests
            // both bits together with mask 3.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 3, BR.handlers, is accepted. Any other id returns false and leaves the binding
     * unchanged. A value of the wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                this.setHandlers((SubscriptionActivity.SubscriptionClickHandler) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setHandlers(@Nullable SubscriptionActivity.SubscriptionClickHandler handlers) {
        this.mHandlers = handlers;
        synchronized (this) {
            // The flags are set under the same lock that executeBindings uses to read and clear
            // them.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public SubscriptionActivity.SubscriptionClickHandler getHandlers() {
        return this.mHandlers;
    }

    /**
     * No observable fields are bound, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a change that arrives during
            // binding sets fresh bits and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        android.view.View.OnClickListener handlersOnClickListener = null;
        SubscriptionActivity.SubscriptionClickHandler handlers = this.mHandlers;
        // With a null handler the listener stays null, and the cards below get null listeners,
        // which removes any earlier click handling.
        if ((dirtyFlags & 3L) != 0L && handlers != null) {
            if (this.mHandlersClickListener == null) {
                this.mHandlersClickListener = new ActivitySubscriptionBinding.OnClickListenerImpl();
            }

            handlersOnClickListener = this.mHandlersClickListener.setValue(handlers);
        }

        // Example: after setHandlers the flags are 1, and 1 & 3 is nonzero, so all five cards get
        // the listener. With flags of 0, nothing is touched.
        if ((dirtyFlags & 3L) != 0L) {
            this.vip1mCv.setOnClickListener(handlersOnClickListener);
            this.vip1wCv.setOnClickListener(handlersOnClickListener);
            this.vip1yCv.setOnClickListener(handlersOnClickListener);
            this.vip3mCv.setOnClickListener(handlersOnClickListener);
            this.vip6mCv.setOnClickListener(handlersOnClickListener);
        }

    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_subscription, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind then checks the root tag.
        return bind(inflater.inflate(R.layout.activity_subscription, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root carries any other tag, such as a view inflated from a different
        // layout.
        if (!"layout/activity_subscription_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySubscriptionBinding(bindingComponent, view);
        }
    }

    /**
     * One instance forwards clicks from all five cards to the current handler. It passes along the
     * clicked view, so the handler can tell which card was tapped.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private SubscriptionActivity.SubscriptionClickHandler value;

        public void onClick(View arg0) {
            this.value.onSubscriptionClick(arg0);
        }

        public ActivitySubscriptionBinding.OnClickListenerImpl setValue(SubscriptionActivity.SubscriptionClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener rather than one
            // that would fail on click.
            return value == null ? null : this;
        }
    }
}
