/*
 * Unit tests for rules that need no device: how a prediction's state is read from JSON, and how
 * team icon paths become URLs. Each case parses with a plain Gson, so it checks the model's own
 * default and conversion.
 */
package com.sellelor.bet;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sellelor.bet.api.model.PredictionState;
import com.sellelor.bet.api.model.soccer.SoccerPrediction;
import com.sellelor.bet.util.Constants;

import org.junit.Test;

import java.util.Locale;

public class FeedRulesTest {

    @Test
    public void aPredictionWithoutAStateIsUnknown() {
        assertEquals(PredictionState.UNKNOWN, new Gson().fromJson("{\"pk\": 1}", SoccerPrediction.class).getState());
    }

    @Test
    public void statesAreReadAlikeInATurkishLocale() {
        Locale before = Locale.getDefault();
        // Under a Turkish locale, case conversion of the letter i differs, so "fail" and "pending"
        // match their states only if the conversion ignores the locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(PredictionState.FAIL, new Gson().fromJson("{\"state\": \"fail\"}", SoccerPrediction.class).getState());
            assertEquals(PredictionState.PENDING, new Gson().fromJson("{\"state\": \"pending\"}", SoccerPrediction.class).getState());
        } finally {
            // Restores the default so later tests in the same JVM are unaffected.
            Locale.setDefault(before);
        }
    }

    @Test
    public void teamIconsResolveAgainstTheMediaUrlUnlessAbsolute() {
        assertEquals(Constants.MEDIA_URL + "teams/red.png", Constants.getMediaImageUrl("teams/red.png"));
        // A path that is already absolute is returned as it is.
        assertEquals("https://cdn.example/red.png", Constants.getMediaImageUrl("https://cdn.example/red.png"));
    }
}
