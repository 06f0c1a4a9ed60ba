/*
 * Gson model of an article, where SerializedName maps JSON keys that differ from the field names.
 * The creation time arrives as a raw string and is parsed into a Date only when first requested.
 */
package com.sellelor.bet.api.model.articles;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.sellelor.bet.util.DateParser;

import java.util.Date;

public class Article {

    private long pk;
    private String title;
    @Nullable
    private String text;

    @SerializedName("icon")
    private String iconUrl;
    @SerializedName("is_featured")
    private boolean isFeatured;
    @SerializedName("is_howto")
    private boolean isHowTo;

    @SerializedName("created_dt")
    private String createdDt;

    /**
     * Marked transient, so Gson neither fills nor writes it; it starts null and is set by
     * getCreatedDate.
     */
    private transient Date createdDate;


    public long getPk() {
        return pk;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public boolean isHowTo() {
        return isHowTo;
    }


    /**
     * Parses once and caches the result. If parsing yields null, the cache stays empty and the
     * parse runs again on every call.
     */
    public Date getCreatedDate() {
        if (createdDate == null) {
            createdDate = DateParser.parseDateTime(createdDt);
        }
        return createdDate;
    }
}
