/*
 * Shows one article fetched by its key: createIntent packs the key into an Intent, onCreate reads
 * it back, configures the WebView and then starts an asynchronous fetch. A successful response
 * stores the article and renders its HTML body in the WebView, with the title in the action bar.
 * Any HTTP error or network failure goes to an error dialog that either closes the screen or
 * retries the same fetch.
 */
package com.sellelor.bet.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellelor.bet.R;
import com.sellelor.bet.api.ApiSingleton;
import com.sellelor.bet.api.model.articles.Article;
import com.sellelor.bet.databinding.ActivityArticleBinding;
import com.sellelor.bet.util.Logger;

import java.nio.charset.Charset;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleActivity extends AppCompatActivity {

    /**
     * Key shared by createIntent and onCreate; both must use it so the stored long is found again.
     */
    private static final String EXTRA_ARTICLE_ID = "article_id";

    private ActivityArticleBinding binding;
    private long articlePk;
    private Article article;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // -1 is the default when the extra is absent, so a screen started without createIntent
        // closes at once and never fetches; an article whose key is -1 cannot be shown either.
        articlePk = getIntent().getLongExtra(EXTRA_ARTICLE_ID, -1);
        if (articlePk == -1) {
            finish();
            return;
        }

        // The WebView is configured before the fetch starts so its settings are already in place
        // when setArticle loads content.
        setupWebView();
        loadArticle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation finishes through the transition API so any shared-element exit
                // transition can play instead of an abrupt close.
                supportFinishAfterTransition();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @NonNull
    public static Intent createIntent(@NonNull Context context, long articlePk) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articlePk);
        return intent;
    }


    /**
     * Each call builds a fresh Retrofit call, which is why the retry button can call this again
     * after a failure; on Android the callbacks arrive on the main thread, so they may touch views
     * directly.
     */
    private void loadArticle() {
        Call<Article> call = ApiSingleton.getInstance()
                .getApi()
                .getArticle(articlePk);
        call.enqueue(new Callback<Article>() {
            @Override
            public void onResponse(Call<Article> call, Response<Article> response) {
                // Non-2xx status codes land here rather than in onFailure, so both paths must lead
                // to onError.
                if (response.isSuccessful()) {
                    article = response.body();
                    setArticle();
                } else {
                    Logger.e(ArticleActivity.class, "Failed to load article: " + response.code());
                    onError();
                }
            }

            @Override
            public void onFailure(Call<Article> call, Throwable t) {
                Logger.e(ArticleActivity.class, "Failed to load article: " + t.getMessage());
                onError();
            }
        });

    }

    private void setArticle() {
        setTitle(article.getTitle());
        // The article text is loaded as an HTML document encoded as UTF-8, in base64 so that a '#'
        // or '%' in it stays text; the title and body both come from the last successful response.
        binding.webView.loadData(Base64.encodeToString(article.getText().getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING),
                "text/html; charset=utf-8", "base64");
    }


    private void onError() {
        AlertDialog errorDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.title_dialog_error)
                .setMessage(R.string.message_dialog_article_error)
                .setPositiveButton(R.string.title_btn_ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.title_btn_retry, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        loadArticle();
                    }
                })
                .create();
        // The response can arrive after the user has left; showing a dialog on a finishing
        // activity would fail, so it is skipped then.
        if (!isFinishing()) {
            errorDialog.show();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // TEXT_AUTOSIZING exists only from KitKat on; older devices fall back to the single-column
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            private void injectJs() {
                binding.webView.loadUrl("javascript:fixImages();");
            }
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
    }

}
