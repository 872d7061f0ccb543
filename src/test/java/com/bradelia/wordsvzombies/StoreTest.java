package com.bradelia.wordsvzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * J11: the store through the billing stand-in, and ad removal.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private static final String KDelivered = "JNIHandleCommand 1 16384";

    /**
     * Counts exact whole-line matches only, so a line with extra text does not count; an empty
     * list gives 0.
     */
    private static long count(List<String> aLines, String aLine) {
        return aLines.stream().filter(aLine::equals).count();
    }

    /**
     * Counts every entry under aTag, since the test began, whose message equals aMessage exactly.
     */
    private static long logged(String aTag, String aMessage) {
        return ShadowLog.getLogsForTag(aTag).stream().filter(aItem -> aItem.msg.equals(aMessage)).count();
    }

    /**
     * Counts aView itself and, by recursion, every descendant that is an AdView, so a banner
     * nested in other layouts still counts once.
     */
    private static int banners(View aView) {
        int found = aView instanceof AdView ? 1 : 0;
        if (aView instanceof ViewGroup) {
            for (int ii = 0; ii < ((ViewGroup) aView).getChildCount(); ii++) {
                found += banners(((ViewGroup) aView).getChildAt(ii));
            }
        }
        return found;
    }

    private static int banners(WordsVZombies aActivity) {
        return banners(aActivity.findViewById(android.R.id.content));
    }

    /**
     * Returns the most recent availability line, or null when none was logged; the trailing space
     * in the prefix keeps out other commands that share its start.
     */
    private static String lastAvailability(List<String> aLines) {
        String last = null;
        for (String line : aLines) {
            if (line.startsWith("JNISetInterstitialAvailable ")) {
                last = line;
            }
        }
        return last;
    }

    /** Prices (2 -> 100): the listed price reaches the engine; one connection at a time. */
    @Test
    public void pricesReachTheEngine() {
        WordsVZombies activity = GameHost.start().get();
        BillingClient.products.put(WordsVZombies.IAP_SKU_REMOVEADS, "$1.99");

        // Both requests run in one GL call before the main looper is idled, so the second arrives
        // while the first connection's posted answers are still unrun; exactly one price line and
        // one getIAPProductPrices log must follow.
        GameHost.engine(activity, aRenderer -> {
            aRenderer.fromJNIDisplayDialog(2, 0);
            aRenderer.fromJNIDisplayDialog(2, 0);
        });
        assertEquals(1, count(GameHost.engineLog(activity), "JNISetIapItemPrice 0 $1.99"));
        assertEquals(1, logged("IAP", "billing getIAPProductPrices"));

        // Once the prices are in, a later request asks again.
        GameHost.dialog(activity, 2, 0);
        assertEquals(2, count(GameHost.engineLog(activity), "JNISetIapItemPrice 0 $1.99"));
    }

    /** Owned purchases are replayed on the prices' connection: remove-ads only reaches the engine. */
    @Test
    public void ownedPurchasesAreReplayed() {
        WordsVZombies activity = GameHost.start().get();
        // The unknown product comes first, so the test shows it is logged and skipped without
        // keeping the remove-ads purchase after it from being delivered.
        BillingClient.ownedPurchases.add(new Purchase("other.product", "t1", Purchase.PurchaseState.PURCHASED, true));
        BillingClient.ownedPurchases.add(
                new Purchase(WordsVZombies.IAP_SKU_REMOVEADS, "t2", Purchase.PurchaseState.PURCHASED, true));

        GameHost.dialog(activity, 2, 0);
        assertEquals(1, count(GameHost.engineLog(activity), KDelivered));
        assertEquals(1, logged("IAP", "Unknown SKU:[other.product]"));
    }

    /** Purchase (3 -> 101) of item 0: not ready, unpaid, paid and acknowledged once, already owned. */
    @Test
    public void purchaseDeliversOnlyWhatIsPaid() {
        WordsVZombies activity = GameHost.start().get();
        BillingClient.products.put(WordsVZombies.IAP_SKU_REMOVEADS, "$1.99");
        GameHost.dialog(activity, 23, 0);
        assertEquals(1, banners(activity));

        // This purchase comes before any prices request, and nothing is delivered. nextFlowPaid is
        // reset by hand because the stub clears it only when a flow actually runs, and the next
        // step must be unpaid.
        BillingClient.nextFlowPaid = true;
        GameHost.dialog(activity, 3, 0);
        assertEquals(0, count(GameHost.engineLog(activity), KDelivered));
        BillingClient.nextFlowPaid = false;

        // With the prices in, the flow runs unpaid and the stub answers USER_CANCELED, so nothing
        // is delivered and the banner stays.
        GameHost.dialog(activity, 2, 0);
        GameHost.dialog(activity, 3, 0);
        assertEquals(0, count(GameHost.engineLog(activity), KDelivered));
        assertEquals(1, banners(activity));

        BillingClient.nextFlowPaid = true;
        GameHost.dialog(activity, 3, 0);
        assertEquals(1, count(GameHost.engineLog(activity), KDelivered));
        // Index 0 is the new purchase, because launch emptied ownedPurchases; the stub's
        // acknowledgePurchase replaced it with an acknowledged copy.
        assertTrue(BillingClient.ownedPurchases.get(0).isAcknowledged());

        // A second buy gets ITEM_ALREADY_OWNED with the owned list. It delivers again, giving 2 in
        // the cumulative log, but only one OK acknowledgement is logged in all.
        GameHost.dialog(activity, 3, 0);
        assertEquals(2, count(GameHost.engineLog(activity), KDelivered));
        assertEquals(1, logged("IAP", "onAcknowledgePurchaseResponse:OK"));
    }

    /** App started (4 -> 102) with param != 0 and remove adverts (7 -> 105): ads gone, videos kept, trial over. */
    @Test
    public void removingAdsKeepsOnlyRewardedVideos() {
        WordsVZombies activity = GameHost.start().get();
        GameHost.dialog(activity, 23, 0);
        assertEquals(1, banners(activity));
        // The line reads "JNISetInterstitialAvailable <first> <second>", and here the first value
        // must not be 0.
        String before = lastAvailability(GameHost.engineLog(activity));
        assertFalse(before.startsWith("JNISetInterstitialAvailable 0 "));

        GameHost.dialog(activity, 4, 0);
        assertEquals(1, banners(activity));

        GameHost.dialog(activity, 7, 0);
        assertEquals(0, banners(activity));
        // Only the first value drops to 0; the second, at split index 2, is carried over from the
        // line before.
        assertEquals("JNISetInterstitialAvailable 0 " + before.split(" ")[2],
                lastAvailability(GameHost.engineLog(activity)));

        // A freshly launched activity starts with a reset store. App started with 1 before dialog
        // 23 gives no banner, and both values are reported as 0.
        WordsVZombies owned = GameHost.start().get();
        GameHost.dialog(owned, 4, 1);
        GameHost.dialog(owned, 23, 0);
        assertEquals(0, banners(owned));
        assertEquals("JNISetInterstitialAvailable 0 0", lastAvailability(GameHost.engineLog(owned)));
    }
}
