/*
 * Lets the user buy one of five subscriptions. The layout's cards call the bound click handler,
 * which maps each card's view id to a product id and starts the purchase flow. The purchase result
 * comes back through onActivityResult to the billing processor, and a completed purchase marks the
 * subscription active in SettingsManager.
 */
package com.sellelor.bet.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sellelor.bet.R;
import com.sellelor.bet.databinding.ActivitySubscriptionBinding;
import com.sellelor.bet.util.Logger;
import com.sellelor.bet.util.SettingsManager;

public class SubscriptionActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private ActivitySubscriptionBinding binding;
    private BillingProcessor billingProcessor;

    /**
     * Bound into the layout in onCreate; a view whose id is not one of the five cards does
     * nothing.
     */
    private final SubscriptionClickHandler subscriptionClickHandler = new SubscriptionClickHandler() {
        @Override
        public void onSubscriptionClick(View view) {
            switch (view.getId()) {
                case R.id.vip_1w_cv:
                    subscribe("vip_1w");
                    break;
                case R.id.vip_1m_cv:
                    subscribe("vip_1m");
                    break;
                case R.id.vip_3m_cv:
                    subscribe("vip_3m");
                    break;
                case R.id.vip_6m_cv:
                    subscribe("vip_6m");
                    break;
                case R.id.vip_1y_cv:
                    subscribe("vip_1y");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The processor must exist before any card is clicked, and it is released in onDestroy.
        billingProcessor = new BillingProcessor(this, getString(R.string.iab_license), this);
        binding.setHandlers(subscriptionClickHandler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        // Releases the billing connection opened in onCreate so the service binding does not
        // outlive the activity.
        billingProcessor.release();

        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails transactionDetails) {
        Logger.i(SubscriptionActivity.class, "Product purchased: " + productId);

        // Any completed purchase sets the flag to true, whatever the product; SplashActivity
        // recomputes it on the next start from the auto-renewing state.
        SettingsManager.getInstance().setSubscriptionActive(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase screen's result must go to the processor first; only results it does not
        // recognise reach the default handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Logger.i(SubscriptionActivity.class, "Purchases history restored");
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Logger.e(SubscriptionActivity.class, "Billing error: " + errorCode + ", error: " + error);
    }

    @Override
    public void onBillingInitialized() {
        Logger.i(SubscriptionActivity.class, "Billing initialized");
    }

    private void subscribe(String sku) {
        // Opens the store's purchase flow for the given product id; the outcome arrives later
        // through onProductPurchased or onBillingError.
        billingProcessor.subscribe(SubscriptionActivity.this, sku);
    }

    /**
     * Implemented above and handed to the layout through data binding, so the cards' click
     * attributes call it.
     */
    public interface SubscriptionClickHandler {
        void onSubscriptionClick(View view);
    }
}
