/*
 * Feeds a list of articles into a RecyclerView, one data-bound item view per article, and turns a
 * tap on an item into a call, with that item's article, to the listener set by the owning
 * fragment. The list is filled through clearArticles and addArticles, which do not notify the
 * view, so the caller must call notifyDataSetChanged afterwards. Item images are loaded by a
 * static binding adapter that the item layout reaches through the article_icon attribute.
 */
package com.sellelor.bet.ui.adapter;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellelor.bet.api.model.articles.Article;
import com.sellelor.bet.databinding.ViewItemArticleBinding;
import com.sellelor.bet.ui.fragment.ArticlesFragment;
import com.sellelor.bet.util.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.ViewHolder> {

    /**
     * Backing list in display order; getItemCount and onBindViewHolder read it directly.
     */
    private final List<Article> articles = new ArrayList<>();
    /**
     * The fragment sets this to null in onDetach, so it is checked again at each click.
     */
    @Nullable
    private ArticlesFragment.OnArticleClickListener onArticleClickListener;

    public void clearArticles() {
        articles.clear();
    }

    public void addArticles(List<Article> articles) {
        this.articles.addAll(articles);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final ViewItemArticleBinding binding =
                ViewItemArticleBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);

        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the article is set here; the click handler was set once when the holder was made
        // and reads whichever article is bound at click time.
        holder.binding.setArticle(articles.get(position));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @BindingAdapter("article_icon")
    public static void loadArticleIcon(ImageView imageView, String imageUrl) {
        Picasso.with(imageView.getContext())
                .load(imageUrl)
                .transform(new CircleTransform())
                .into(imageView);
    }

    public void setOnArticleClickListener(@Nullable ArticlesFragment.OnArticleClickListener l) {
        this.onArticleClickListener = l;
    }

    public interface ArticleClickHandler {
        void onArticleClick(View view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ViewItemArticleBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            binding.setHandlers(new ArticleClickHandler() {
                @Override
                public void onArticleClick(View view) {
                    if (ArticlesAdapter.this.onArticleClickListener != null) {
                        ArticlesAdapter.this.onArticleClickListener.onArticleClick(binding.getArticle());
                    }
                }
            });
        }
    }
}
