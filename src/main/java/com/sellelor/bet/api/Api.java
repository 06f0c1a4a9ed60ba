/*
 * Retrofit endpoint declarations for articles and soccer predictions, resolved against the base
 * URL that ApiSingleton configures. Each method returns a Call that the caller must execute or
 * enqueue.
 */
package com.sellelor.bet.api;

import com.sellelor.bet.api.model.Page;
import com.sellelor.bet.api.model.articles.Article;
import com.sellelor.bet.api.model.soccer.SoccerPrediction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {

    @GET("articles/?only_howto=1")
    Call<Page<Article>> getHowToArticles();

    @GET("articles/")
    Call<Page<Article>> getArticles();

    @GET("articles/{pk}/")
    Call<Article> getArticle(@Path("pk") Long articleId);

    /**
     * The page number is sent as the "page" query parameter.
     */
    @GET("predictions/soccer/")
    Call<Page<SoccerPrediction>> getSoccerPredictions(@Query("page") int page);
}
