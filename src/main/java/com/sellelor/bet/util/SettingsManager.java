/*
 * Holds one process-wide wrapper over the "bets" SharedPreferences file, which stores whether a
 * subscription is active. init must run with the Application before getInstance, or getInstance
 * throws IllegalStateException. Calling init again replaces the instance.
 */
package com.sellelor.bet.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class SettingsManager {

    private static SettingsManager instance;

    public static void init(@NonNull Application application) {
        instance = new SettingsManager(application);
    }

    @NonNull
    public static SettingsManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Initialize SettingsManager!");
        }
        return instance;
    }

    private static final String PREFS_NAME = "bets";

    private static final String KEY_SUBSCRIPTION_ACTIVE = "subscription_active";

    private final SharedPreferences sharedPreferences;

    public SettingsManager(@NonNull Application application) {
        sharedPreferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isSubscriptionActive() {
        // Returns false when the key was never written, as on first launch.
        return sharedPreferences.getBoolean(KEY_SUBSCRIPTION_ACTIVE, false);
    }

    public void setSubscriptionActive(boolean isActive) {
        // apply() updates memory at once and writes to disk later, so the next
        // isSubscriptionActive call already sees the new value.
        sharedPreferences.edit().putBoolean(KEY_SUBSCRIPTION_ACTIVE, isActive).apply();
    }
}
