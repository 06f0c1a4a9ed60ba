/*
 * Binds one soccer prediction item: twelve views from the layout are filled from a
 * SoccerPrediction, and a click on the card goes to a SoccerPredictionClickHandler. setPrediction
 * and setHandler store their value, OR in bit 0x1 or 0x2 of mDirtyFlags and request a rebind,
 * while invalidateAll sets 0x4. executeBindings swaps the flags out under the lock and reads the
 * prediction, its two teams and its state once. It then derives visibility values and writes only
 * the view groups whose bits are set. Factories inflate or bind a view whose root tag names this
 * layout.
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

public class ViewItemSoccerPredictionBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.TextView dateTv;
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    private final android.widget.ImageView firstTeamIcon;
    @NonNull
    private final android.widget.TextView stateView;
    @NonNull
    private final android.widget.TextView firstTeamNameView;
    @NonNull
    private final android.widget.ImageView secondTeamIcon;
    @NonNull
    private final android.widget.TextView secondTeamNameView;
    @NonNull
    private final android.widget.TextView matchTypeView;
    @NonNull
    private final android.widget.TextView coefficientView;
    @NonNull
    private final android.widget.LinearLayout allowedLayout;
    @NonNull
    private final android.widget.TextView predictionTextView;
    @NonNull
    private final android.widget.TextView notAllowedView;
    // variables
    @Nullable
    private com.sellelor.bet.api.model.soccer.SoccerPrediction mPrediction;
    @Nullable
    private com.sellelor.bet.ui.adapter.SoccerAdapter.SoccerPredictionClickHandler mHandler;
    // listeners
    private OnClickListenerImpl mHandlerClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ViewItemSoccerPredictionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots are mapped, and the indices do not follow field order: the date view is
        // slot 10 and the state view slot 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.dateTv = (android.widget.TextView) bindings[10];
        this.dateTv.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.firstTeamIcon = (android.widget.ImageView) bindings[1];
        this.firstTeamIcon.setTag(null);
        this.stateView = (android.widget.TextView) bindings[11];
        this.stateView.setTag(null);
        this.firstTeamNameView = (android.widget.TextView) bindings[2];
        this.firstTeamNameView.setTag(null);
        this.secondTeamIcon = (android.widget.ImageView) bindings[3];
        this.secondTeamIcon.setTag(null);
        this.secondTeamNameView = (android.widget.TextView) bindings[4];
        this.secondTeamNameView.setTag(null);
        this.matchTypeView = (android.widget.TextView) bindings[5];
        this.matchTypeView.setTag(null);
        this.coefficientView = (android.widget.TextView) bindings[6];
        this.coefficientView.setTag(null);
        this.allowedLayout = (android.widget.LinearLayout) bindings[7];
        this.allowedLayout.setTag(null);
        this.predictionTextView = (android.widget.TextView) bindings[8];
        this.predictionTextView.setTag(null);
        this.notAllowedView = (android.widget.TextView) bindings[9];
        this.notAllowedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any value containing 0x4 passes both the 0x5 and 0x6 tests, so the next pass
                // rewrites every view and the listener.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 maps to the prediction and id 2 to the handler. Other ids return false, and an
        // object of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            setPrediction((com.sellelor.bet.api.model.soccer.SoccerPrediction) variable);
        }
        else if (2 == variableId) {
            setHandler((com.sellelor.bet.ui.adapter.SoccerAdapter.SoccerPredictionClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrediction(@Nullable com.sellelor.bet.api.model.soccer.SoccerPrediction prediction) {
        // The value is stored before the dirty bit is set, so the requested rebind sees it.
        this.mPrediction = prediction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.sellelor.bet.api.model.soccer.SoccerPrediction getPrediction() {
        return mPrediction;
    }
    public void setHandler(@Nullable com.sellelor.bet.ui.adapter.SoccerAdapter.SoccerPredictionClickHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.sellelor.bet.ui.adapter.SoccerAdapter.SoccerPredictionClickHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so property changes inside a prediction do not reach
        // the views until setPrediction is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so bits set by a setter during the
            // view writes survive for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the prediction or a nested object is null. For example,
        // allowedToShow stays false and hasResult stays false, which hides the allowed layout and
        // makes the state view invisible.
        com.sellelor.bet.api.model.PredictionState predictionState = null;
        java.util.Date predictionMatchDate = null;
        java.lang.String predictionFirstTeamIcon = null;
        int predictionStateStateBackground = 0;
        boolean predictionAllowedToShow = false;
        int predictionMatchTypeJavaLangNullViewGONEViewVISIBLE = 0;
        java.lang.String predictionSecondTeamName = null;
        com.sellelor.bet.api.model.soccer.SoccerTeam predictionSecondTeam = null;
        int predictionStateStateText = 0;
        java.lang.String predictionMatchType = null;
        com.sellelor.bet.api.model.soccer.SoccerPrediction prediction = mPrediction;
        int predictionAllowedToShowViewGONEViewVISIBLE = 0;
        java.lang.String predictionCoefficient = null;
        java.lang.String predictionFirstTeamName = null;
        int predictionStateHasResultViewVISIBLEViewINVISIBLE = 0;
        int predictionAllowedToShowViewVISIBLEViewGONE = 0;
        java.lang.String predictionText = null;
        com.sellelor.bet.ui.adapter.SoccerAdapter.SoccerPredictionClickHandler handler = mHandler;
        android.view.View.OnClickListener handlerOnClickListener = null;
        boolean predictionStateHasResult = false;
        java.lang.String predictionSecondTeamIcon = null;
        com.sellelor.bet.api.model.soccer.SoccerTeam predictionFirstTeam = null;

        // Mask 0x5 covers the prediction bit and the full-refresh bit, so every value read from
        // the prediction is recomputed only when one of those is pending.
        if ((dirtyFlags & 0x5L) != 0) {
                if (prediction != null) {
                    // read prediction.matchDate
                    predictionMatchDate = prediction.getMatchDate();
                    // read prediction.matchType
                    predictionMatchType = prediction.getMatchType();
                    // read prediction.secondTeam
                    predictionSecondTeam = prediction.getSecondTeam();
                    // read prediction.allowedToShow
                    predictionAllowedToShow = prediction.isAllowedToShow();
                    // read prediction.firstTeam
                    predictionFirstTeam = prediction.getFirstTeam();
                    // read prediction.text
                    predictionText = prediction.getText();
                    // read prediction.coefficient
                    predictionCoefficient = prediction.getCoefficient();
                    // read prediction.state
                    predictionState = prediction.getState();
                }


                // The extra bits record which side of allowedToShow was taken: 0x10 and 0x100 when
                // true, 0x8 and 0x80 when false. They go only into the local copy, never into
                // mDirtyFlags.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (predictionAllowedToShow) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // Without a second team, its icon URL and name stay null, so loadSoccerTeamIcon
                // receives null and the name view is cleared.
                if (predictionSecondTeam != null) {
                    // read prediction.secondTeam.icon
                    predictionSecondTeamIcon = predictionSecondTeam.getIcon();
                    // read prediction.secondTeam.name
                    predictionSecondTeamName = predictionSecondTeam.getName();
                }
                // read prediction.allowedToShow ? View.VISIBLE : View.GONE
                predictionAllowedToShowViewVISIBLEViewGONE = ((predictionAllowedToShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read prediction.allowedToShow ? View.GONE : View.VISIBLE
                predictionAllowedToShowViewGONEViewVISIBLE = ((predictionAllowedToShow) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read prediction.matchType == null
                boolean predictionMatchTypeJavaLangNull = (predictionMatchType) == (null);


                // Records whether matchType was null (0x40) or present (0x20) in the local flags.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (predictionMatchTypeJavaLangNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Background, text id and hasResult come only from a non-null state. With no
                // state, hasResult stays false and the state view becomes INVISIBLE.
                if (predictionState != null) {
                    // read prediction.state.stateBackground
                    predictionStateStateBackground = predictionState.getStateBackground();
                    // read prediction.state.stateText
                    predictionStateStateText = predictionState.getStateText();
                    // read prediction.state.hasResult
                    predictionStateHasResult = predictionState.hasResult();
                }
                // Records hasResult in the local flags, using 0x400 for true and 0x200 for false.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (predictionStateHasResult) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Without a first team, its name and icon URL stay null, and the matching views
                // are cleared.
                if (predictionFirstTeam != null) {
                    // read prediction.firstTeam.name
                    predictionFirstTeamName = predictionFirstTeam.getName();
                    // read prediction.firstTeam.icon
                    predictionFirstTeamIcon = predictionFirstTeam.getIcon();
                }
                // read prediction.matchType == null ? View.GONE : View.VISIBLE
                predictionMatchTypeJavaLangNullViewGONEViewVISIBLE = ((predictionMatchTypeJavaLangNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read prediction.state.hasResult ? View.VISIBLE : View.INVISIBLE
                predictionStateHasResultViewVISIBLEViewINVISIBLE = ((predictionStateHasResult) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x6 covers the handler bit and the full-refresh bit. After only setPrediction,
        // dirtyFlags is 0x1: 0x1 & 0x5 rewrites the views, and 0x1 & 0x6 is zero, so the listener
        // is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            if (handler != null) {
                // One listener instance is created on first use and re-pointed at each new
                // handler. A null handler yields a null listener.
                handlerOnClickListener = (((mHandlerClickListener == null) ? (mHandlerClickListener = new OnClickListenerImpl()) : mHandlerClickListener).setValue(handler));
            }
        }
        // Every view fed by the prediction is written in this single block, so a row never shows
        // fields from two different predictions.
        if((dirtyFlags & 0x5L) != 0) {
            // The raw match date is formatted by DateParser.convertDateTimeToString only at the
            // moment it is written.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, com.sellelor.bet.util.DateParser.convertDateTimeToString(predictionMatchDate));
            com.sellelor.bet.ui.adapter.SoccerAdapter.loadSoccerTeamIcon(this.firstTeamIcon, predictionFirstTeamIcon);
            // stateText is an int passed to TextView.setText(int), so it is read as a string
            // resource id, not as literal text.
            this.stateView.setText(predictionStateStateText);
            // INVISIBLE keeps the state view's space in the layout, unlike GONE, so the row's
            // shape stays the same with or without a result.
            this.stateView.setVisibility(predictionStateHasResultViewVISIBLEViewINVISIBLE);
            // The state view's background is set through
            // SoccerAdapter.setSoccerPredictionStateBackground, using the int read from the state.
            com.sellelor.bet.ui.adapter.SoccerAdapter.setSoccerPredictionStateBackground(this.stateView, predictionStateStateBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstTeamNameView, predictionFirstTeamName);
            com.sellelor.bet.ui.adapter.SoccerAdapter.loadSoccerTeamIcon(this.secondTeamIcon, predictionSecondTeamIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondTeamNameView, predictionSecondTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchTypeView, predictionMatchType);
            // A null matchType gives GONE, collapsing the view, and any non-null value, even an
            // empty string, gives VISIBLE.
            this.matchTypeView.setVisibility(predictionMatchTypeJavaLangNullViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coefficientView, predictionCoefficient);
            // allowedLayout and notAllowedView always get opposite visibility. With allowedToShow
            // true, the first is VISIBLE and the second GONE; with false, or with no prediction,
            // it is the reverse.
            this.allowedLayout.setVisibility(predictionAllowedToShowViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.predictionTextView, predictionText);
            this.notAllowedView.setVisibility(predictionAllowedToShowViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passing null removes any earlier click listener from the card.
            this.cardView.setOnClickListener(handlerOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to; it is swapped on every rebind that touches the
         * handler bit.
         */
        private com.sellelor.bet.ui.adapter.SoccerAdapter.SoccerPredictionClickHandler value;
        public OnClickListenerImpl setValue(com.sellelor.bet.ui.adapter.SoccerAdapter.SoccerPredictionClickHandler value) {
            this.value = value;
            // A null result tells the caller to install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, the card, to the handler's onPredictionClick.
            this.value.onPredictionClick(arg0); 
        }
    }
    @NonNull
    public static ViewItemSoccerPredictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemSoccerPredictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, com.sellelor.bet.R.layout.view_item_soccer_prediction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemSoccerPredictionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemSoccerPredictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then checked by bind, like any externally
        // supplied view.
        return bind(inflater.inflate(com.sellelor.bet.R.layout.view_item_soccer_prediction, null, false), bindingComponent);
    }
    @NonNull
    public static ViewItemSoccerPredictionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemSoccerPredictionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding proceeds only when the root carries this layout's tag; otherwise it throws, and
        // the message reports the tag that was found.
        if (!"layout/view_item_soccer_prediction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemSoccerPredictionBinding(bindingComponent, view);
    }
   /* flag mapping
        flag 0 (0x1L): prediction
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
