// Stand-in for Google Play Billing's Purchase, not the real SDK: one product's purchase with its
// token, state and whether it was acknowledged. Tests build owned ones with the public constructor.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String iProductId;
    private final String iPurchaseToken;
    private final int iPurchaseState;
    private final boolean iAcknowledged;

    /**
     * @param aPurchaseState one of PurchaseState
     */
    public Purchase(String aProductId, String aPurchaseToken, int aPurchaseState, boolean aAcknowledged) {
        iProductId = aProductId;
        iPurchaseToken = aPurchaseToken;
        iPurchaseState = aPurchaseState;
        iAcknowledged = aAcknowledged;
    }

    /** The purchased product ids; here always the one given to the constructor. */
    public List<String> getProducts() {
        return Collections.singletonList(iProductId);
    }

    public String getPurchaseToken() {
        return iPurchaseToken;
    }

    public int getPurchaseState() {
        return iPurchaseState;
    }

    public boolean isAcknowledged() {
        return iAcknowledged;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }
}
