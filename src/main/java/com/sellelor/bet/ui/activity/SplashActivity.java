/*
 * Decides at startup whether the user holds an auto-renewing subscription, stores the answer in
 * SettingsManager, then hands over to MainActivity. If billing is unavailable or reports an error,
 * the check is skipped and the app opens with the stored flag left as it was. Otherwise
 * onBillingInitialized loads purchases off the main thread, and checkSubscription sets the flag
 * before launching.
 */
package com.sellelor.bet.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sellelor.bet.R;
import com.sellelor.bet.util.Logger;
import com.sellelor.bet.util.SettingsManager;

import java.util.List;

public class SplashActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.i(SplashActivity.class, "onCreate");
        if (BillingProcessor.isIabServiceAvailable(this)) {
            Logger.i(SplashActivity.class, "Billing available");
            // Creating the processor starts its asynchronous setup, which ends in
            // onBillingInitialized or onBillingError; on this path the app is launched only from
            // those callbacks.
            billingProcessor = new BillingProcessor(this, getString(R.string.iab_license), this);
        } else {
            Logger.e(SplashActivity.class, "Billing not available!");
            launchApp();
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails transactionDetails) {
        Logger.i(SplashActivity.class, "Product purchased: " + productId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        billingProcessor.listOwnedSubscriptions();

        Logger.i(SplashActivity.class, "Purchases history restored");
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Logger.e(SplashActivity.class, "Billing error: " + errorCode + ", error: " + error);
        launchApp();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onBillingInitialized() {
        Logger.i(SplashActivity.class, "Billing initialized");

        // Loading purchases contacts the billing service and may block, so it runs in the
        // background; onPostExecute comes back to the main thread to update settings and start
        // MainActivity.
        new AsyncTask<Void, Void, List<String>>() {
            @Override protected List<String> doInBackground(Void... params) {
                billingProcessor.loadOwnedPurchasesFromGoogle();
                return billingProcessor.listOwnedSubscriptions();
            }

            @Override protected void onPostExecute(List<String> listOwnedSubscriptions) {
                super.onPostExecute(listOwnedSubscriptions);
                checkSubscription(listOwnedSubscriptions);
            }
        }.execute();

    }

    private void checkSubscription(List<String> listOwnedSubscriptions) {
        // The flag is true if any owned subscription is auto-renewing. Example: two subscriptions,
        // one with autoRenewing false and one true, give true; an empty or null list gives false.
        boolean isSubscribed = false;

        if (listOwnedSubscriptions != null && !listOwnedSubscriptions.isEmpty()) {
            for (String subscription : listOwnedSubscriptions) {
                Logger.i(SplashActivity.class, "Found subscription: " + subscription);
                TransactionDetails transactionDetails = billingProcessor.getSubscriptionTransactionDetails(subscription);
                boolean subscribed = transactionDetails.purchaseInfo.purchaseData.autoRenewing;
                if (subscribed) {
                    isSubscribed = true;
                }
                Logger.i(SplashActivity.class, "Subscribed: " + subscribed);
            }
        } else {
            Logger.i(SplashActivity.class, "No subscriptions found!");
        }

        SettingsManager.getInstance().setSubscriptionActive(isSubscribed);

        launchApp();
    }

    private void launchApp() {
        Logger.i(SplashActivity.class, "Launching app");

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack so back from MainActivity does not
        // return here.
        finish();
    }
}
