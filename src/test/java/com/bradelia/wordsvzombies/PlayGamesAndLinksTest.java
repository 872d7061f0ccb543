package com.bradelia.wordsvzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * J14 Play Games and J9 links: the engine's requests reach the sign-in, leaderboard, store and web
 * pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesAndLinksTest {
    /** The page last opened with startActivity, or null when none was. */
    private static String page(WordsVZombies aActivity, int aItem) {
        GameHost.engine(aActivity, aRenderer -> aRenderer.fromJNIDisplayMarketPlace(aItem));
        return opened(aActivity);
    }

    private static String opened(WordsVZombies aActivity) {
        Intent started = shadowOf(aActivity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    /** The screen started for aRequestCode, or null when none was started. */
    private static Intent screen(WordsVZombies aActivity, int aRequestCode) {
        ShadowActivity.IntentForResult started = shadowOf(aActivity).getNextStartedActivityForResult();
        if (started == null) {
            return null;
        }
        assertEquals(aRequestCode, started.requestCode);
        return started.intent;
    }

    /** J14: the sign-in screen signs the player in, the name reaches the engine, leaderboard 0 is used. */
    @Test
    public void signsInAndUsesTheLeaderboard() {
        WordsVZombies activity = GameHost.start().get();
        GameHost.dialog(activity, 23, 1);
        shadowOf(activity).receiveResult(screen(activity, 10402), Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "Ann"));
        assertTrue(GameHost.engineLog(activity).contains("JNISetPlayerName Ann"));

        GameHost.dialog(activity, 9, 0x00000064);
        assertEquals(List.of(100L), new ArrayList<>(LeaderboardsClient.bestScores.values()));
        GameHost.dialog(activity, 10, 0);
        assertEquals(LeaderboardsClient.bestScores.keySet().iterator().next(),
                screen(activity, 10403).getStringExtra("leaderboardId"));
    }

    /** J14 rules: a cancelled sign-in stops later tries; a signed-in account needs no screen; none while paused. */
    @Test
    public void signsInOnlyWhenItMay() {
        WordsVZombies cancelled = GameHost.start().get();
        GameHost.dialog(cancelled, 23, 1);
        shadowOf(cancelled).receiveResult(screen(cancelled, 10402), Activity.RESULT_CANCELED, null);
        GameHost.dialog(cancelled, 23, 1);
        assertNull(screen(cancelled, 10402));

        ActivityController<WordsVZombies> controller = GameHost.start();
        WordsVZombies activity = controller.get();
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount("Bob");
        controller.pause();
        GameHost.dialog(activity, 23, 1);
        assertFalse(GameHost.engineLog(activity).contains("JNISetPlayerName Bob"));
        controller.resume();
        GameHost.dialog(activity, 23, 1);
        assertNull(screen(activity, 10402));
        assertTrue(GameHost.engineLog(activity).contains("JNISetPlayerName Bob"));
    }

    /** J14 rules: only leaderboard 0 is submitted, only once signed in; only leaderboard 0 is shown. */
    @Test
    public void usesOnlyLeaderboardZeroWhenSignedIn() {
        WordsVZombies activity = GameHost.start().get();
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount("Ann");
        GameHost.dialog(activity, 9, 0x00000064);
        assertTrue(LeaderboardsClient.bestScores.isEmpty());

        GameHost.dialog(activity, 23, 1);
        GameHost.dialog(activity, 9, 0x04000064);
        assertTrue(LeaderboardsClient.bestScores.isEmpty());
        GameHost.dialog(activity, 10, 1);
        assertNull(screen(activity, 10403));
    }

    /** J9: items 0-11 open their store pages, any other the store search. */
    @Test
    public void opensTheStorePages() {
        WordsVZombies activity = GameHost.start().get();
        Set<String> pages = new HashSet<>();
        for (int ii = 0; ii < 12; ii++) {
            String page = page(activity, ii);
            assertTrue(page, page.startsWith("market://details?id="));
            pages.add(page);
        }
        assertEquals(12, pages.size());
        assertEquals("market://search?q=ExampleGames", page(activity, 12));
    }

    /** J9: privacy details open for a parameter >= 0 only; rating 1 runs the review flow, 0 the store page. */
    @Test
    public void opensPrivacyAndRatingPages() {
        WordsVZombies activity = GameHost.start().get();
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount("Ann");
        GameHost.dialog(activity, 11, 0);
        assertEquals("http://www.examplegames.example/about-1/privacy-policy", opened(activity));
        GameHost.dialog(activity, 11, -1);
        assertNull(opened(activity));

        GameHost.dialog(activity, 12, 1);
        assertNull(opened(activity));
        assertTrue(ShadowLog.getLogsForTag("WordsVZombies").stream()
                .anyMatch(aLog -> aLog.msg.equals("handleRateApplication completed")));
        GameHost.dialog(activity, 12, 0);
        assertEquals("market://details?id=" + activity.getPackageName(), opened(activity));
    }

    /** J9: with no store app, the store search and the rating page open on the web. */
    @Test
    public void fallsBackToTheWebWithoutAStoreApp() {
        WordsVZombies activity = GameHost.start().get();
        shadowOf(activity.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);

        assertEquals("http://market.android.com/search?q=ExampleGames", page(activity, 0));
        GameHost.dialog(activity, 12, 0);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), opened(activity));
    }
}
