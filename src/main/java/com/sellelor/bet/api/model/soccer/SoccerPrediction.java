/*
 * Gson model of one soccer match prediction, with both teams nested as SoccerTeam objects. The raw
 * state and match-time strings are converted into PredictionState and Date on first access and
 * cached in transient fields that Gson skips. isAllowedToShow does not come from JSON; it stays
 * false until the caller sets it with setAllowedToShow.
 */
package com.sellelor.bet.api.model.soccer;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.sellelor.bet.api.model.PredictionState;
import com.sellelor.bet.util.DateParser;

import java.util.Date;
import java.util.Locale;

public class SoccerPrediction {

    private long pk;
    @SerializedName("first_team")
    private SoccerTeam firstTeam;
    @SerializedName("second_team")
    private SoccerTeam secondTeam;
    private String coefficient;
    private String text;
    @SerializedName("is_private")
    private boolean isPrivate;
    @SerializedName("state")
    private String stateString;
    @SerializedName("match_dt")
    private String matchDtString;

    @SerializedName("match_type")
    @Nullable
    private String matchType;

    private transient Date matchDate;

    /**
     * Once assigned it is never null again, because every path in getState sets a value, so the
     * conversion runs at most once.
     */
    private transient PredictionState state;

    /**
     * Being transient and having no initializer, this is false after deserialization.
     */
    private transient boolean isAllowedToShow;

    public long getPk() {
        return pk;
    }

    public SoccerTeam getFirstTeam() {
        return firstTeam;
    }

    public SoccerTeam getSecondTeam() {
        return secondTeam;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public String getText() {
        return text;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * Matches the state by name after upper-casing in the root locale, so "success" gives SUCCESS
     * whatever the device's language. A missing state string or a name outside the enum maps to
     * UNKNOWN.
     */
    public PredictionState getState() {
        if (state == null) {
            try {
                state = stateString == null ? PredictionState.UNKNOWN : PredictionState.valueOf(stateString.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                state = PredictionState.UNKNOWN;
            }
        }
        return state;
    }

    /**
     * A null parse result is not cached, so the parse is retried on each call.
     */
    public Date getMatchDate() {
        if (matchDate == null) {
            matchDate = DateParser.parseDateTime(matchDtString);
        }
        return matchDate;
    }

    public boolean isAllowedToShow() {
        return isAllowedToShow;
    }

    public void setAllowedToShow(boolean allowedToShow) {
        isAllowedToShow = allowedToShow;
    }

    @Nullable
    public String getMatchType() {
        return matchType;
    }
}
