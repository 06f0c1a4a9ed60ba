package com.sellelor.bet;

import android.app.Application;

import com.sellelor.bet.api.ApiSingleton;
import com.sellelor.bet.util.SettingsManager;

/**
 * Sets up the settings and the API before any screen asks for them.
 */
public class BetApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsManager.init(this);
        ApiSingleton.init();
    }
}
