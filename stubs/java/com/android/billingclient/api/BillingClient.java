// Stand-in for Google Play Billing's BillingClient, not the real SDK: a pretend store whose state
// is the public static fields below, which tests set and clear themselves. Every answer is posted
// to the main looper, as the service would answer later. Nothing is ever paid unless a test sets
// nextFlowPaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    /** Products the store lists: product id -> formatted price. Empty by default. */
    public static Map<String, String> products = new LinkedHashMap<>();
    /** Purchases the player owns. Empty by default; flows, acknowledging and consuming change it. */
    public static List<Purchase> ownedPurchases = new ArrayList<>();
    /** Makes the next billing flow for a product not owned paid; cleared once used. */
    public static boolean nextFlowPaid;

    private final PurchasesUpdatedListener iListener;
    private final Handler iHandler = new Handler(Looper.getMainLooper());
    private boolean iReady;
    private boolean iEnded;

    private BillingClient(PurchasesUpdatedListener aListener) {
        iListener = aListener;
    }

    public static Builder newBuilder(Context aContext) {
        return new Builder();
    }

    /** Answers OK; the client is ready from then until endConnection. */
    public void startConnection(final BillingClientStateListener aListener) {
        iHandler.post(() -> {
            iReady = !iEnded;
            aListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        iReady = false;
        iEnded = true;
    }

    public boolean isReady() {
        return iReady;
    }

    /** Answers OK with the details of those products asked for that the store lists. */
    public void queryProductDetailsAsync(final QueryProductDetailsParams aParams,
            final ProductDetailsResponseListener aListener) {
        iHandler.post(() -> {
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : aParams.getProductList()) {
                String price = products.get(product.getProductId());
                if (price != null) {
                    details.add(new ProductDetails(product.getProductId(), price));
                }
            }
            aListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
        });
    }

    /** Answers OK with the owned purchases. */
    public void queryPurchasesAsync(QueryPurchasesParams aParams, final PurchasesResponseListener aListener) {
        iHandler.post(() -> aListener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK), new ArrayList<>(ownedPurchases)));
    }

    /**
     * Returns OK at once; the outcome for the flow's first product goes to the
     * PurchasesUpdatedListener later: ITEM_ALREADY_OWNED with the owned purchases if it is owned,
     * else OK with a new PURCHASED, unacknowledged, now owned purchase if nextFlowPaid is set,
     * else USER_CANCELED with null purchases.
     */
    public BillingResult launchBillingFlow(Activity aActivity, final BillingFlowParams aParams) {
        iHandler.post(() -> {
            String productId = aParams.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
            for (Purchase owned : ownedPurchases) {
                if (owned.getProducts().contains(productId)) {
                    iListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED),
                            new ArrayList<>(ownedPurchases));
                    return;
                }
            }
            if (nextFlowPaid) {
                nextFlowPaid = false;
                Purchase purchase = new Purchase(productId, UUID.randomUUID().toString(),
                        Purchase.PurchaseState.PURCHASED, false);
                ownedPurchases.add(purchase);
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                iListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
            } else {
                iListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Marks the owned purchase with the token acknowledged and answers OK. */
    public void acknowledgePurchase(final AcknowledgePurchaseParams aParams,
            final AcknowledgePurchaseResponseListener aListener) {
        iHandler.post(() -> {
            for (int i = 0; i < ownedPurchases.size(); i++) {
                Purchase owned = ownedPurchases.get(i);
                if (owned.getPurchaseToken().equals(aParams.getPurchaseToken())) {
                    ownedPurchases.set(i, new Purchase(owned.getProducts().get(0), owned.getPurchaseToken(),
                            owned.getPurchaseState(), true));
                }
            }
            aListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
        });
    }

    /** Removes the owned purchase with the token and answers OK. */
    public void consumeAsync(final ConsumeParams aParams, final ConsumeResponseListener aListener) {
        iHandler.post(() -> {
            ownedPurchases.removeIf(owned -> owned.getPurchaseToken().equals(aParams.getPurchaseToken()));
            aListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), aParams.getPurchaseToken());
        });
    }

    public static class Builder {
        private PurchasesUpdatedListener iListener;

        public Builder setListener(PurchasesUpdatedListener aListener) {
            iListener = aListener;
            return this;
        }

        /** Accepted and ignored: the stand-in never makes pending purchases. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(iListener);
        }
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }
}
