/*
 * Shows soccer predictions in a RecyclerView through data-bound item views and passes a tap on an
 * item, with its prediction, to the listener set by SoccerFragment. The fragment fills the list
 * with setPredictions for the first page and addPredictions for later ones. It then calls
 * processPredictions to mark each prediction as showable or not against the subscription state,
 * and finally notifyDataSetChanged, since none of these methods notify the view. Two static
 * binding adapters serve the item layout: one loads a team icon, the other sets a background
 * drawable.
 */
package com.sellelor.bet.ui.adapter;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelor.bet.api.model.soccer.SoccerPrediction;
import com.sellelor.bet.databinding.ViewItemSoccerPredictionBinding;
import com.sellelor.bet.ui.fragment.SoccerFragment;
import com.sellelor.bet.util.Constants;
import com.sellelor.bet.util.SettingsManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SoccerAdapter extends RecyclerView.Adapter<SoccerAdapter.ViewHolder> {

    @Nullable
    private SoccerFragment.OnSoccerPredictionClickListener onSoccerPredictionClickListener;
    private List<SoccerPrediction> predictions = new ArrayList<>(0);

    /**
     * Keeps the given list object itself, so later addPredictions calls append into that same
     * list.
     */
    public void setPredictions(List<SoccerPrediction> predictions) {
        this.predictions = predictions;
    }

    public void addPredictions(List<SoccerPrediction> forecasts) {
        predictions.addAll(forecasts);
    }

    public void setOnSoccerPredictionClickListener(@Nullable SoccerFragment.OnSoccerPredictionClickListener l) {
        this.onSoccerPredictionClickListener = l;
    }

    // Private predictions are shown only while a subscription is active.
    public void processPredictions() {
        // Read once per pass, so each call reflects the subscription state at that moment. For
        // example, a private prediction is hidden with no subscription and shown after this runs
        // again with one, while a public one is shown either way.
        boolean hasSubscription = SettingsManager.getInstance().isSubscriptionActive();
        for (SoccerPrediction prediction : predictions) {
            prediction.setAllowedToShow(!prediction.isPrivate() || hasSubscription);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final ViewItemSoccerPredictionBinding binding =
                ViewItemSoccerPredictionBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);

        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.setPrediction(predictions.get(position));
    }

    @Override
    public int getItemCount() {
        return predictions.size();
    }

    @BindingAdapter("app:soccer_team_icon")
    public static void loadSoccerTeamIcon(ImageView imageView, String iconUrl) {
        Picasso.with(imageView.getContext())
                .load(Constants.getMediaImageUrl(iconUrl))
                .into(imageView);
    }

    @BindingAdapter("app:state_bg")
    public static void setSoccerPredictionStateBackground(TextView textView, @DrawableRes int drawableResId) {
        textView.setBackgroundResource(drawableResId);
    }

    public interface SoccerPredictionClickHandler {
        void onPredictionClick(View view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ViewItemSoccerPredictionBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            binding.setHandler(new SoccerPredictionClickHandler() {
                @Override
                public void onPredictionClick(View view) {
                    if (SoccerAdapter.this.onSoccerPredictionClickListener != null) {
                        SoccerAdapter.this.onSoccerPredictionClickListener.onSoccerForecastClick(binding.getPrediction());
                    }
                }
            });
        }
    }
}
