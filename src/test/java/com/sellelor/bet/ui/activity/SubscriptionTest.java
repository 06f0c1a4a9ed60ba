package com.sellelor.bet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sellelor.bet.R;
import com.sellelor.bet.stubs.AppHost;
import com.sellelor.bet.stubs.BillingServiceStub;
import com.sellelor.bet.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * The request code under which the fake result below is delivered to the screen.
     */
    private static final int PURCHASE_FLOW_REQUEST_CODE = 32459;

    @Test
    public void eachCardStartsTheBillingFlowForItsProductAndUnpaidBuysNothing() {
        BillingServiceStub billing = new BillingServiceStub();
        BillingServiceStub.register(AppHost.application(), billing);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        for (int card : new int[] {R.id.vip_1w_cv, R.id.vip_1m_cv, R.id.vip_3m_cv, R.id.vip_6m_cv, R.id.vip_1y_cv}) {
            activity.findViewById(card).performClick();
        }

        // requestedProducts records the buy requests in order, one per card.
        assertEquals(Arrays.asList("vip_1w", "vip_1m", "vip_3m", "vip_6m", "vip_1y"), billing.requestedProducts);
        // The bare stub completes no purchase, so the flag stays off.
        assertFalse(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void aCompletedPurchaseSetsTheFlag() {
        BillingServiceStub.register(AppHost.application(), new PaidBillingService().own("vip_3m", true));
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        // The paid service answers the buy request for an owned product as already owned, which
        // the screen counts as bought.
        activity.findViewById(R.id.vip_3m_cv).performClick();

        assertTrue(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void aPurchaseThatTheLicenceKeyCannotVerifyBuysNothing() {
        BillingServiceStub.register(AppHost.application(), new BillingServiceStub());
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        Intent result = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"vip_1m\",\"purchaseToken\":\"token\",\"autoRenewing\":true}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk");
        // A successful response code alone is not enough: the signature check against the licence
        // key fails, so nothing is bought.
        activity.onActivityResult(PURCHASE_FLOW_REQUEST_CODE, Activity.RESULT_OK, result);

        assertFalse(SettingsManager.getInstance().isSubscriptionActive());
    }

    @Test
    public void upClosesAndLeavingReleasesBilling() {
        BillingServiceStub.register(AppHost.application(), new BillingServiceStub());
        ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();

        shadowOf(controller.get()).clickMenuItem(android.R.id.home);
        assertTrue(controller.get().isFinishing());

        controller.pause().stop().destroy();
        // Destroying the screen unbinds the billing connection exactly once.
        assertEquals(1, shadowOf(AppHost.application()).getUnboundServiceConnections().size());
    }
}
