/*
 * Robolectric tests that launch WordsVZombies through GameHost, drive it with dialog commands and
 * renderer calls, and then check three things: the engine log, the banner views under the content
 * root, and the default shared preferences. Ad availability is read from the
 * "JNISetInterstitialAvailable" log lines, and log offsets limit each check to the lines written
 * after a step. Static fields on the UserMessagingPlatform, Ogury and AdRequest classes set the
 * consent status and load errors. Reflection puts a FixedRandom into iRandNo to choose which
 * network serves a request, and sets the interstitial-allowed flags.
 */
package com.bradelia.wordsvzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ogury.core.OguryError;
import com.ogury.sdk.Ogury;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;

/**
 * J12 consent and ads, J13 show ad, and J2's stop after no-fill banners.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentAndAdsTest {
    /**
     * The trailing space is part of the prefix, so removing it leaves just "interstitials videos",
     * for example "2 11".
     */
    private static final String KMask = "JNISetInterstitialAvailable ";
    /**
     * The engine log line for command 5, which the tests count to see whether a reward reached the
     * engine.
     */
    private static final String KReward = "JNIHandleCommand 5 16384";

    /** Answers every nextInt with the value a case needs. */
    private static final class FixedRandom extends Random {
        /**
         * The value every nextInt call returns; tests set it just before a request to pick a
         * branch.
         */
        int iNext;

        /**
         * Ignores aBound and returns iNext unchecked, so a case can choose a value outright, such
         * as 50.
         */
        @Override
        public int nextInt(int aBound) {
            return iNext;
        }
    }

    /**
     * Copies the log from aFrom onward, so the result stays fixed when the engine logs more and
     * can be indexed from 0; aFrom above the log size throws.
     */
    private static List<String> since(WordsVZombies aActivity, int aFrom) {
        List<String> log = GameHost.engineLog(aActivity);
        return new ArrayList<>(log.subList(aFrom, log.size()));
    }

    /** The availability masks in aLog, each as "interstitials videos". */
    private static List<String> masks(List<String> aLog) {
        // Keeps log order, so index 0 is the first mask sent after a step and the last index is
        // the state that step left.
        List<String> masks = new ArrayList<>();
        for (String line : aLog) {
            if (line.startsWith(KMask)) {
                masks.add(line.substring(KMask.length()));
            }
        }
        return masks;
    }

    private static String lastMask(WordsVZombies aActivity, int aFrom) {
        List<String> masks = masks(since(aActivity, aFrom));
        // An empty string when no mask was sent, so a comparison with an expected mask fails as a
        // plain mismatch instead of throwing.
        return masks.isEmpty() ? "" : masks.get(masks.size() - 1);
    }

    private static List<AdView> banners(WordsVZombies aActivity) {
        List<AdView> banners = new ArrayList<>();
        ViewGroup content = aActivity.findViewById(android.R.id.content);
        for (int ii = 0; ii < content.getChildCount(); ii++) {
            View child = content.getChildAt(ii);
            // Counts only direct children of the content root that are a RelativeLayout whose
            // first child is an AdView; an AdView placed anywhere else is not found.
            if (child instanceof RelativeLayout && ((RelativeLayout) child).getChildAt(0) instanceof AdView) {
                banners.add((AdView) ((RelativeLayout) child).getChildAt(0));
            }
        }
        return banners;
    }

    private static Field field(String aName) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on WordsVZombies itself, and setAccessible
        // lets the tests read and write private ones.
        Field field = WordsVZombies.class.getDeclaredField(aName);
        field.setAccessible(true);
        return field;
    }

    private static FixedRandom steerRandom(WordsVZombies aActivity) throws ReflectiveOperationException {
        FixedRandom random = new FixedRandom();
        // From here on, every random draw the activity makes through iRandNo returns
        // FixedRandom.iNext.
        field("iRandNo").set(aActivity, random);
        return random;
    }

    private static SharedPreferences prefs(WordsVZombies aActivity) {
        return PreferenceManager.getDefaultSharedPreferences(aActivity);
    }

    /** J12: reconstructed (parameter 0) and privacy details start consent once, then the networks, banner and loads. */
    @Test
    public void consentStartsTheAdNetworksOnce() {
        WordsVZombies activity = GameHost.start().get();
        // Dialog 23 with parameter 1 asks for consent but leaves it REQUIRED, and no banner
        // appears yet.
        GameHost.dialog(activity, 23, 1);
        assertEquals(ConsentStatus.REQUIRED, UserMessagingPlatform.consentStatus);
        assertTrue(banners(activity).isEmpty());

        // The privacy request comes while consent is being asked.
        GameHost.engine(activity, aRenderer -> {
            aRenderer.fromJNIDisplayDialog(23, 0);
            aRenderer.fromJNIDisplayDialog(11, 0);
        });
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.consentStatus);
        List<AdView> banners = banners(activity);
        assertEquals(1, banners.size());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banners.get(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // Ogury's interstitial (2); AdMob (1), Ogury (2) and IronSource (8) videos.
        assertEquals("2 11", lastMask(activity, 0));
        // Repeating dialog 23 once ads are on adds no second banner.
        GameHost.dialog(activity, 23, 0);
        assertEquals(1, banners(activity).size());

        WordsVZombies privacy = GameHost.start().get();
        // Taken before the dialog so that lastMask ignores lines already in the engine log.
        int from = GameHost.engineLog(privacy).size();
        GameHost.dialog(privacy, 11, 0);
        assertEquals(1, banners(privacy).size());
        assertEquals("2 11", lastMask(privacy, from));
    }

    /** J12: a failed consent update leaves ads off and its retry, 120 s later, asks again. */
    @Test
    public void failedConsentUpdateRetriesAfterTwoMinutes() throws Exception {
        WordsVZombies activity = GameHost.start().get();
        UserMessagingPlatform.updateError = new FormError(2, "offline");
        // before and after bracket the call, so the retry time must lie between before + 120000
        // and after + 120000 ms.
        long before = System.currentTimeMillis();
        GameHost.dialog(activity, 23, 0);
        long after = System.currentTimeMillis();
        TimerTask retry = (TimerTask) field("iConsentFormTimerTask").get(activity);
        long due = retry.scheduledExecutionTime();
        // Cancelling stops the timer from firing on its own; the test then calls run directly to
        // act as the retry.
        retry.cancel();
        assertTrue(due - before >= 120000 && due - after <= 120000);
        // A failed update sends no mask at all, not even "0 0".
        assertTrue(masks(GameHost.engineLog(activity)).isEmpty());
        assertTrue(banners(activity).isEmpty());

        UserMessagingPlatform.updateError = null;
        retry.run();
        assertEquals("2 11", lastMask(activity, 0));
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.consentStatus);
        assertEquals(1, banners(activity).size());
    }

    /** J12: consent (112) reopens the form and rebuilds every slot, only once ads are on and while trial. */
    @Test
    public void consentReopensAndRebuildsWhileTrial() {
        WordsVZombies activity = GameHost.start().get();
        GameHost.dialog(activity, 14, 0);
        // Dialog 14 before ads are on leaves the status REQUIRED and sends nothing.
        assertEquals(ConsentStatus.REQUIRED, UserMessagingPlatform.consentStatus);
        assertTrue(masks(GameHost.engineLog(activity)).isEmpty());

        GameHost.dialog(activity, 23, 0);
        AdView first = banners(activity).get(0);
        int from = GameHost.engineLog(activity).size();
        UserMessagingPlatform.consentStatus = ConsentStatus.NOT_REQUIRED;
        GameHost.dialog(activity, 14, 0);
        // The form is shown whatever the status.
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.consentStatus);
        List<String> masks = masks(since(activity, from));
        // The rebuild first clears every slot to "0 0" and then reloads them up to "2 11".
        assertEquals("0 0", masks.get(0));
        assertEquals("2 11", masks.get(masks.size() - 1));
        assertEquals(1, banners(activity).size());
        // The banner is a new AdView instance, not the old one reattached.
        assertNotSame(first, banners(activity).get(0));

        GameHost.dialog(activity, 7, 0);
        assertTrue(banners(activity).isEmpty());
        // After dialog 7 the banner is gone and no interstitial is ready, while all three videos
        // still are.
        assertEquals("0 11", lastMask(activity, from));
        from = GameHost.engineLog(activity).size();
        UserMessagingPlatform.consentStatus = ConsentStatus.NOT_REQUIRED;
        GameHost.dialog(activity, 14, 0);
        assertEquals(ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.consentStatus);
        // Now dialog 14 neither changes the status nor writes any log line.
        assertTrue(since(activity, from).isEmpty());
    }

    /** J13: a video request follows the chain (IronSource over AdMob 5 %); rewards reach the engine as 5, or wait while paused. */
    @Test
    public void videoRequestFollowsTheChainAndRewards() throws Exception {
        ActivityController<WordsVZombies> controller = GameHost.start();
        WordsVZombies activity = controller.get();
        GameHost.dialog(activity, 6, 1);
        assertTrue(masks(GameHost.engineLog(activity)).isEmpty());

        FixedRandom random = steerRandom(activity);
        Ogury.loadError = new OguryError(1, "no fill");
        GameHost.dialog(activity, 23, 0);
        // Ogury fails to load, so only AdMob (1) and IronSource (8) videos are ready: 1 + 8 = 9.
        assertEquals("0 9", lastMask(activity, 0));

        int from = GameHost.engineLog(activity).size();
        // 4 and 5 lie on either side of the split: with 4 the first mask is "0 1", so IronSource's
        // bit 8 was used.
        random.iNext = 4;
        GameHost.dialog(activity, 6, 1);
        List<String> log = since(activity, from);
        assertEquals("0 1", masks(log).get(0));
        assertEquals(1, Collections.frequency(log, KReward));
        // The last mask is "0 9" again because the video that was shown loads once more.
        assertEquals("0 9", lastMask(activity, from));

        from += log.size();
        // With 5 the first mask is "0 8", so AdMob's bit 1 was used.
        random.iNext = 5;
        GameHost.dialog(activity, 6, 1);
        log = since(activity, from);
        assertEquals("0 8", masks(log).get(0));
        assertEquals(1, Collections.frequency(log, KReward));
        assertEquals("0 9", lastMask(activity, from));

        // An interstitial request served by a video earns nothing.
        from += log.size();
        // iNext is still 5, yet the first mask "0 1" shows that IronSource's video served this
        // interstitial request.
        GameHost.dialog(activity, 6, 0);
        log = since(activity, from);
        assertEquals("0 1", masks(log).get(0));
        assertEquals(0, Collections.frequency(log, KReward));
        assertEquals("0 9", lastMask(activity, from));

        Ogury.loadError = null;
        // Pausing and resuming fetches again the loads that failed; Ogury now succeeds, so
        // everything is ready: "2 11".
        controller.pause().resume();
        assertEquals("2 11", lastMask(activity, from));

        // Ogury's video first; once it fails to reload, Ogury's interstitial serves the video request.
        Ogury.loadError = new OguryError(1, "no fill");
        from = GameHost.engineLog(activity).size();
        GameHost.dialog(activity, 6, 1);
        log = since(activity, from);
        assertEquals("2 11", masks(log).get(0));
        assertEquals(1, Collections.frequency(log, KReward));
        from += log.size();
        GameHost.dialog(activity, 6, 1);
        log = since(activity, from);
        // By the second request Ogury's interstitial has failed to reload too, so the first mask
        // has lost bit 2 and reads "0 9".
        assertEquals("0 9", masks(log).get(0));
        assertEquals(1, Collections.frequency(log, KReward));

        from += log.size();
        controller.pause();
        random.iNext = 50;
        GameHost.dialog(activity, 6, 1);
        // While paused, the reward is held in iClaimRewardRequired and is not sent as command 5.
        assertEquals(1, GameHost.view(activity).iRenderer.iClaimRewardRequired);
        assertEquals(0, Collections.frequency(since(activity, from), KReward));
        controller.resume();
        log = since(activity, from);
        // After resume, the held reward comes in the line right after the resume command 3.
        assertEquals(KReward, log.get(log.indexOf("JNIHandleCommand 3 16384") + 1));
    }

    /** J13: an interstitial request takes Ogury's interstitial, then AdMob's over IronSource's but for 5 %. */
    @Test
    public void interstitialRequestFollowsTheChain() throws Exception {
        WordsVZombies activity = GameHost.start().get();
        FixedRandom random = steerRandom(activity);
        // Both are off by default; no public path turns them on.
        field("iAdmobInterstitialAdsAllowed").setBoolean(activity, true);
        field("iIronSourceInterstitialAdsAllowed").setBoolean(activity, true);
        GameHost.dialog(activity, 23, 0);
        // With both flags on, all three interstitials load: 1 + 2 + 8 = 11.
        assertEquals("11 11", lastMask(activity, 0));

        Ogury.loadError = new OguryError(1, "no fill");
        // Each pair is the iNext value and the first mask expected after the request. With 0,
        // Ogury's loaded interstitial is used first. With 4 IronSource's is used ("1 11"), and
        // with 5 AdMob's ("8 11").
        String[][] cases = { { "0", "9 11" }, { "4", "1 11" }, { "5", "8 11" } };
        for (String[] each : cases) {
            int from = GameHost.engineLog(activity).size();
            random.iNext = Integer.parseInt(each[0]);
            GameHost.dialog(activity, 6, 0);
            List<String> log = since(activity, from);
            // The iNext value serves as the failure message, so a failing case names itself.
            assertEquals(each[0], each[1], masks(log).get(0));
            assertEquals(0, Collections.frequency(log, KReward));
            // Ogury now fails to reload, so each case settles at "9 11".
            assertEquals("9 11", lastMask(activity, from));
        }
    }

    /** J12 and J2's stop: failed loads reload on the next fetch; two no-fill banners make stop clear the TCF values and finish. */
    @Test
    public void failedLoadsReloadAndNoFillBannersFinishAtStop() {
        ActivityController<WordsVZombies> controller = GameHost.start();
        WordsVZombies activity = controller.get();
        SharedPreferences prefs = prefs(activity);
        AdRequest.loadErrorCode = AdRequest.ERROR_CODE_NO_FILL;
        Ogury.loadError = new OguryError(1, "no fill");
        GameHost.dialog(activity, 23, 0);
        // AdMob and Ogury both return no fill, so only IronSource's video is ready ("0 8").
        assertEquals("0 8", lastMask(activity, 0));

        prefs.edit().putString("IABTCF_TCString", GameStartTest.tcString(1)).putInt("IABTCF_CmpSdkID", 300).commit();
        controller.pause().stop();
        assertFalse(activity.isFinishing());
        // One no-fill banner is not enough: stop neither finishes nor clears the stored values.
        assertEquals(300, prefs.getInt("IABTCF_CmpSdkID", 0));

        // Clears the injected errors so the next loads succeed.
        AdRequest.loadErrorCode = -1;
        Ogury.loadError = null;
        controller.restart().resume();
        assertEquals("2 11", lastMask(activity, 0));

        AdRequest.loadErrorCode = AdRequest.ERROR_CODE_NO_FILL;
        // The rebuild loads a banner that gets no fill again, the second one, so the following
        // stop finishes.
        GameHost.dialog(activity, 14, 0);
        controller.pause().stop();
        assertTrue(activity.isFinishing());
        // Nothing was read, so nothing is written back.
        assertFalse(prefs.contains("IABTCF_TCString"));
        assertFalse(prefs.contains("IABTCF_CmpSdkID"));
    }

    /** TCF values: a TC string over 365 days old is cleared; stop writes back what an AdMob interstitial load read. */
    @Test
    public void tcfValuesAgeAndAreWrittenBackAsRead() throws Exception {
        ActivityController<WordsVZombies> controller = GameHost.start();
        WordsVZombies activity = controller.get();
        SharedPreferences prefs = prefs(activity);
        prefs.edit().putString("IABTCF_TCString", GameStartTest.tcString(366)).putInt("IABTCF_CmpSdkID", 300).commit();
        // A TC string 366 days old counts as out of date, so both it and the CMP id are removed.
        activity.deletePrefsIfOutOfDate();
        assertFalse(prefs.contains("IABTCF_TCString"));
        assertFalse(prefs.contains("IABTCF_CmpSdkID"));
        prefs.edit().putString("IABTCF_TCString", "").putInt("IABTCF_CmpSdkID", 300).commit();
        activity.deletePrefsIfOutOfDate();
        // An empty TC string is not aged out, and the CMP id stays.
        assertEquals(300, prefs.getInt("IABTCF_CmpSdkID", 0));
        String young = GameStartTest.tcString(365);
        prefs.edit().putString("IABTCF_TCString", young).putInt("IABTCF_PolicyVersion", 4)
                .putString("IABTCF_PurposeConsents", "11").commit();
        // 365 days is still in date, so the string is kept.
        activity.deletePrefsIfOutOfDate();
        assertEquals(young, prefs.getString("IABTCF_TCString", ""));

        // AdMob interstitials are off by default; no public path turns them on.
        field("iAdmobInterstitialAdsAllowed").setBoolean(activity, true);
        GameHost.dialog(activity, 23, 0);
        // These values are stored after the ads start; the assertions below show which ones stop
        // writes back.
        prefs.edit().putInt("IABTCF_CmpSdkID", 301).putString("IABTCF_AddtlConsent", "1~").commit();
        AdRequest.loadErrorCode = AdRequest.ERROR_CODE_NO_FILL;
        GameHost.dialog(activity, 14, 0);
        // Two rebuilds whose banners both get no fill make the next stop finish.
        GameHost.dialog(activity, 14, 0);
        controller.pause().stop();
        assertTrue(activity.isFinishing());
        assertEquals(300, prefs.getInt("IABTCF_CmpSdkID", 0));
        assertEquals(4, prefs.getInt("IABTCF_PolicyVersion", 0));
        assertEquals(young, prefs.getString("IABTCF_TCString", ""));
        assertEquals("11", prefs.getString("IABTCF_PurposeConsents", ""));
        // PublisherCC was never stored, yet it comes back as an empty string rather than staying
        // absent.
        assertEquals("", prefs.getString("IABTCF_PublisherCC", null));
        assertEquals("1~", prefs.getString("IABTCF_AddtlConsent", ""));
    }
}
