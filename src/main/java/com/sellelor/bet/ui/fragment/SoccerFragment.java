/*
 * Shows a refreshable, paged list of soccer predictions and loads the next page from the API when
 * the list is scrolled to its end. Paging state lives in nextPageIndex and hasNextPage:
 * reloadForecasts resets it to the first page, and loadNextPage fetches the page at nextPageIndex,
 * then advances it on success. The SwipeRefreshLayout's refreshing state doubles as the in-flight
 * flag that stops the scroll listener from starting a second request. The host must implement
 * OnSoccerPredictionClickListener, and each time the fragment starts, the predictions are checked
 * again against the subscription.
 */
package com.sellelor.bet.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelor.bet.R;
import com.sellelor.bet.api.ApiSingleton;
import com.sellelor.bet.api.model.Page;
import com.sellelor.bet.api.model.soccer.SoccerPrediction;
import com.sellelor.bet.databinding.FragmentSoccerBinding;
import com.sellelor.bet.ui.adapter.SoccerAdapter;
import com.sellelor.bet.util.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.xip.errorview.ErrorView;

public class SoccerFragment extends Fragment {

    public interface OnSoccerPredictionClickListener {
        void onSoccerForecastClick(SoccerPrediction prediction);
    }

    private final SoccerAdapter soccerAdapter = new SoccerAdapter();
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadForecasts();
        }
    };
    private final ErrorView.RetryListener onRetryListener = new ErrorView.RetryListener() {
        @Override
        public void onRetry() {
            reloadForecasts();
        }
    };

    private FragmentSoccerBinding binding;

    /**
     * One-based index of the page the next request asks for; it is advanced only after a
     * successful response.
     */
    private int nextPageIndex = 1;
    /**
     * Set from the last loaded page's hasNext; while false, loadNextPage does nothing until a
     * reload resets it.
     */
    private boolean hasNextPage = true;

    public static SoccerFragment newInstance() {
        return new SoccerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_soccer, container, false);
        binding.swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        binding.errorView.setOnRetryListener(onRetryListener);

        binding.feedRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.feedRv.setAdapter(soccerAdapter);
        binding.feedRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list the next page loads, unless a page is loading already.
                if (!recyclerView.canScrollVertically(1) && !binding.swipeRefreshLayout.isRefreshing()) {
                    loadNextPage();
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadForecasts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement
        // OnSoccerPredictionClickListener.
        soccerAdapter.setOnSoccerPredictionClickListener((OnSoccerPredictionClickListener) context);
    }

    @Override
    public void onDetach() {
        soccerAdapter.setOnSoccerPredictionClickListener(null);
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Marks the predictions again, so a subscription change made while the fragment was
        // stopped shows up when it returns.
        soccerAdapter.processPredictions();
        soccerAdapter.notifyDataSetChanged();
    }

    private void reloadForecasts() {
        nextPageIndex = 1;
        hasNextPage = true;
        
        loadNextPage();
    }

    private void loadNextPage() {
        if (!hasNextPage) {
            Logger.i(SoccerFragment.class, "There is no next page. Do not load.");
            return;
        }

        // Set before the request is queued so the scroll listener sees a load in flight at once;
        // every callback path clears it.
        binding.swipeRefreshLayout.setRefreshing(true);
        ApiSingleton.getInstance().getApi().getSoccerPredictions(nextPageIndex).enqueue(new Callback<Page<SoccerPrediction>>() {
            @Override
            public void onResponse(Call<Page<SoccerPrediction>> call, Response<Page<SoccerPrediction>> response) {
                if (response.isSuccessful()) {
                    final Page<SoccerPrediction> page = response.body();
                    List<SoccerPrediction> predictions = page.getResults();
                    // Page 1 replaces the list and later pages append. The first load fetches page
                    // 1 and sets the index to 2; the next scroll to the end appends page 2 and
                    // sets it to 3, and so on.
                    if (nextPageIndex == 1) {
                        soccerAdapter.setPredictions(predictions);
                    } else {
                        soccerAdapter.addPredictions(predictions);
                    }

                    soccerAdapter.processPredictions();
                    soccerAdapter.notifyDataSetChanged();

                    onLoaded();

                    // On failure neither field changes, so the next scroll to the end asks for the
                    // same page again, while refresh or retry start over from page 1.
                    hasNextPage = page.hasNext();
                    ++nextPageIndex;

                    Logger.i(SoccerFragment.class, "Loaded forecasts: " + page.getResults().size());
                } else {
                    Logger.e(SoccerFragment.class, "Failed to load forecasts: " + response.code());
                    binding.feedRv.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.VISIBLE);
                }

                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Page<SoccerPrediction>> call, Throwable t) {
                binding.swipeRefreshLayout.setRefreshing(false);
                Logger.e(SoccerFragment.class, "Failed to load forecasts: " + t.getMessage());
                binding.feedRv.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs only after a successful page, undoing the error state that a failed request leaves
     * behind.
     */
    private void onLoaded() {
        binding.errorView.setVisibility(View.GONE);
        binding.feedRv.setVisibility(View.VISIBLE);
    }
}
