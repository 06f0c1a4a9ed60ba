/*
 * Robolectric tests of the launch path: the splash screen starts the main screen, which opens on
 * the predictions fragment. Along the way the stored subscription flag is reconciled with whatever
 * billing service is registered. The stubbed server is started before each test, and the cases
 * vary only the billing service and the flag's starting value.
 */
package com.sellelor.bet.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        ServerStub.start();
    }

    @Test
    public void launcherOpensPredictionsAndFinishesSplash() throws Exception {
        Activity splash = AppHost.launch();
        // The activity the splash asked to start, cast because these tests expect the main screen.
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

        // With no billing service registered, the flag set before launch survives.
        assertTrue(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void aBillingErrorOpensTheAppWithTheFlagLeft() throws Exception {
        SettingsManager.getInstance().setSubscriptionActive(true);
        BillingServiceStub.register(AppHost.application(), new BillingServiceStub());
        // Binding to the service throws, so billing fails; the splash still finishes and the flag
        // is kept.
        shadowOf(AppHost.application()).setThrowInBindService(new SecurityException("Not allowed to bind"));

        Activity splash = AppHost.launch();
        AppHost.startNext();

        assertTrue(splash.isFinishing());
        assertTrue(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void unpaidBillingClearsTheFlag() throws Exception {
        SettingsManager.getInstance().setSubscriptionActive(true);
        BillingServiceStub.register(AppHost.application(), new BillingServiceStub());

        Activity splash = AppHost.launch();
        AppHost.startNext();

        assertTrue(splash.isFinishing());
        // A bare stub owns nothing, so the check finds no subscription and clears the flag set
        // above.
        assertFalse(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void anAutoRenewingSubscriptionSetsTheFlag() throws Exception {
        // Of the two owned subscriptions only vip_1m renews automatically, and that one is enough
        // to set the flag.
        BillingServiceStub.register(AppHost.application(), new PaidBillingService().own("vip_1w", false).own("vip_1m", true));

        AppHost.launch();
        AppHost.startNext();

        assertTrue(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void onlyLapsedSubscriptionsClearTheFlag() throws Exception {
        SettingsManager.getInstance().setSubscriptionActive(true);
        // Both subscriptions are owned but neither renews automatically, which counts as lapsed
        // and clears the flag.
        BillingServiceStub.register(AppHost.application(), new PaidBillingService().own("vip_1w", false).own("vip_1m", false));

        AppHost.launch();
        AppHost.startNext();

        assertFalse(SettingsManager.getInstance().isSubscriptionActive());
    }
}
