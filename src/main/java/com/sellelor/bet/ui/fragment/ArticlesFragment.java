/*
 * Shows a refreshable list of articles, loaded in one request from either the how-to endpoint or
 * the general one, as chosen by the flag given to newInstance. Pull-to-refresh and the error
 * view's retry button both call reloadArticles. On success it replaces the adapter's whole list;
 * on failure it swaps the list for the error view. The host the fragment attaches to must
 * implement OnArticleClickListener, and the adapter forwards item taps to it until the fragment
 * detaches.
 */
package com.sellelor.bet.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelor.bet.R;
import com.sellelor.bet.api.ApiSingleton;
import com.sellelor.bet.api.model.Page;
import com.sellelor.bet.api.model.articles.Article;
import com.sellelor.bet.databinding.FragmentArticlesBinding;
import com.sellelor.bet.ui.adapter.ArticlesAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.xip.errorview.ErrorView;

public class ArticlesFragment extends Fragment {

    public interface OnArticleClickListener {
        void onArticleClick(Article article);
    }

    private static final String ARG_HOWTO = "howto";
    
    /**
     * Created with the fragment rather than with its view, so the loaded list stays in the adapter
     * when the view is recreated.
     */
    private final ArticlesAdapter articlesAdapter = new ArticlesAdapter();
    private FragmentArticlesBinding binding;
    private boolean loadHowTo = false;
    
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadArticles();
        }
    };
    private final ErrorView.RetryListener onRetryListener = new ErrorView.RetryListener() {
        @Override
        public void onRetry() {
            reloadArticles();
        }
    };

    public static ArticlesFragment newInstance(boolean howTo) {
        final Bundle args = new Bundle();
        args.putBoolean(ARG_HOWTO, howTo);

        final ArticlesFragment fragment = new ArticlesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_articles, container, false);
        binding.swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        binding.errorView.setOnRetryListener(onRetryListener);

        binding.feedRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.feedRv.setAdapter(articlesAdapter);

        // Read here, before onViewCreated starts the first load; getArguments() is dereferenced,
        // so the fragment must be made through newInstance.
        loadHowTo = getArguments().getBoolean(ARG_HOWTO, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadArticles();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement
        // OnArticleClickListener.
        articlesAdapter.setOnArticleClickListener((OnArticleClickListener) context);
    }

    @Override
    public void onDetach() {
        articlesAdapter.setOnArticleClickListener(null);
        super.onDetach();
    }

    private void reloadArticles() {
        // The spinner is shown and any earlier error hidden before the request starts; every
        // callback path turns the spinner off again.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.errorView.setVisibility(View.GONE);

        Callback<Page<Article>> callback = new Callback<Page<Article>>() {
            @Override
            public void onResponse(Call<Page<Article>> call, Response<Page<Article>> response) {
                if (response.isSuccessful()) {
                    // Clearing before adding replaces the list instead of appending; for example,
                    // a refresh that returns 5 articles leaves exactly 5 rows.
                    articlesAdapter.clearArticles();
                    articlesAdapter.addArticles(response.body().getResults());
                    articlesAdapter.notifyDataSetChanged();

                    onLoaded();
                } else {
                    // An HTTP error such as 500 hides the list and shows the error view, whose
                    // retry calls reloadArticles again.
                    binding.feedRv.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.VISIBLE);
                }

                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Page<Article>> call, Throwable t) {
                binding.swipeRefreshLayout.setRefreshing(false);

                binding.feedRv.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.VISIBLE);
            }
        };

        // Both endpoints share one callback, so results and errors are handled the same way
        // whichever set is loaded.
        if (loadHowTo) {
            ApiSingleton.getInstance().getApi().getHowToArticles().enqueue(callback);
        } else {
            ApiSingleton.getInstance().getApi().getArticles().enqueue(callback);
        }
    }

    private void onLoaded() {
        binding.errorView.setVisibility(View.GONE);
        binding.feedRv.setVisibility(View.VISIBLE);
    }
}
