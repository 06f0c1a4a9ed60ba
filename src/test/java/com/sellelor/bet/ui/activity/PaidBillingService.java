/*
 * Lets the paid cases be set up by chaining own before the service is registered. getPurchases and
 * getBuyIntent both start from the stub's bundles and only add to them.
 */
package com.sellelor.bet.ui.activity;

import android.os.Bundle;

import com.sellelor.bet.stubs.BillingServiceStub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test code alone makes the billing stand-in paid: it owns the given subscriptions, each
 * auto-renewing or lapsed, and a purchase of one of them reports it as owned already.
 */
public class PaidBillingService extends BillingServiceStub {
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;

    /**
     * Insertion order is kept, so the purchase list follows the order of the own calls; owning a
     * product twice keeps its first position but the last flag.
     */
    private final Map<String, Boolean> owned = new LinkedHashMap<>();

    public PaidBillingService own(String product, boolean autoRenewing) {
        owned.put(product, autoRenewing);
        return this;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = super.getPurchases(apiVersion, packageName, type, continuationToken);
        // Only subscription queries change; other types get the stub's bundle as it is.
        if ("subs".equals(type)) {
            ArrayList<String> data = new ArrayList<>();
            for (Map.Entry<String, Boolean> subscription : owned.entrySet()) {
                // For example vip_1m with true becomes
                // {"productId":"vip_1m","purchaseToken":"token","autoRenewing":true}.
                data.add("{\"productId\":\"" + subscription.getKey() + "\",\"purchaseToken\":\"token\",\"autoRenewing\":"
                        + subscription.getValue() + "}");
            }
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            // One empty signature per purchase, so the two lists line up by index.
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(data.size(), "")));
        }
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
        // Only a product passed to own is answered as already owned; the others keep the stub's
        // response.
        if (owned.containsKey(sku)) {
            bundle.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
        }
        return bundle;
    }
}
