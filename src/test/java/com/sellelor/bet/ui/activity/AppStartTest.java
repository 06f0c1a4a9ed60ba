package com.sellelor.bet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.sellelor.bet.R;
import com.sellelor.bet.stubs.AppHost;
import com.sellelor.bet.stubs.BillingServiceStub;
import com.sellelor.bet.stubs.ServerStub;
import com.sellelor.bet.ui.fragment.SoccerFragment;
import com.sellelor.bet.util.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        ServerStub.start();
    }

    @Test
    public void launcherOpensPredictionsAndFinishesSplash() throws Exception {
        Activity splash = AppHost.launch();
        MainActivity main = (MainActivity) AppHost.startNext();

        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SoccerFragment);
    }

    @Test
    public void withoutBillingTheStoredFlagStays() throws Exception {
        SettingsManager.getInstance().setSubscriptionActive(true);

        AppHost.launch();
        AppHost.startNext();

        assertTrue(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void unpaidBillingClearsTheFlag() throws Exception {
        SettingsManager.getInstance().setSubscriptionActive(true);
        BillingServiceStub.register(AppHost.application(), new BillingServiceStub());

        Activity splash = AppHost.launch();
        AppHost.startNext();

        assertTrue(splash.isFinishing());
        assertFalse(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void anAutoRenewingSubscriptionSetsTheFlag() throws Exception {
        BillingServiceStub.register(AppHost.application(), new PaidBillingService(false, true));

        AppHost.launch();
        AppHost.startNext();

        assertTrue(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void onlyLapsedSubscriptionsClearTheFlag() throws Exception {
        SettingsManager.getInstance().setSubscriptionActive(true);
        BillingServiceStub.register(AppHost.application(), new PaidBillingService(false, false));

        AppHost.launch();
        AppHost.startNext();

        assertFalse(SettingsManager.getInstance().isSubscriptionActive());
    }

    /**
     * Test code alone makes the billing stand-in paid: it owns one subscription per given
     * auto-renewing state.
     */
    static class PaidBillingService extends BillingServiceStub {
        private final boolean[] autoRenewing;

        PaidBillingService(boolean... autoRenewing) {
            this.autoRenewing = autoRenewing;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = super.getPurchases(apiVersion, packageName, type, continuationToken);
            if ("subs".equals(type)) {
                ArrayList<String> data = new ArrayList<>();
                for (int i = 0; i < autoRenewing.length; i++) {
                    data.add("{\"productId\":\"vip_" + i + "\",\"purchaseToken\":\"t" + i + "\",\"autoRenewing\":" + autoRenewing[i] + "}");
                }
                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(data.size(), "")));
            }
            return bundle;
        }
    }
}
