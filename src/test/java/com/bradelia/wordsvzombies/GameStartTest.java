package com.bradelia.wordsvzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J1: the game starts and its surface starts the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    /** A TC string whose creation time, characters 1 to 6, lies aDaysAgo days back. */
    static String tcString(long aDaysAgo) {
        String digits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        long deciseconds = (System.currentTimeMillis() - aDaysAgo * 24 * 60 * 60 * 1000) / 100;
        StringBuilder created = new StringBuilder();
        for (int ii = 0; ii < 6; ii++) {
            created.insert(0, digits.charAt((int) (deciseconds & 63)));
            deciseconds >>= 6;
        }
        return "C" + created + "AAAAAAAA";
    }

    @Test
    public void startsTheEngineOnItsSurface() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("IABTCF_TCString", tcString(400)).putInt("IABTCF_CmpSdkID", 300).commit();

        WordsVZombies activity = GameHost.launch().get();
        GameHost.createSurface(activity);

        // An out-of-date consent string is gone before anything reads it.
        assertFalse(prefs.contains("IABTCF_TCString"));
        assertFalse(prefs.contains("IABTCF_CmpSdkID"));

        String dir = activity.getFilesDir().getParent() + "/";
        List<String> log = GameHost.engineLog(activity);
        // A phone with privacy required: flags 1|4|8; the whole pixel buffer is handed on.
        assertEquals("JNIInit " + dir + "ZmGameServerZ.bin " + dir + " 13 16384", log.get(0));
        int banner = activity.getResources().getDisplayMetrics().widthPixels + (50 << 16);
        assertEquals("JNIResize " + (GameHost.KSurfaceWidth + (GameHost.KSurfaceHeight << 16)) + " " + banner + " 16384",
                log.get(1));
        assertEquals("JNIRender", log.get(2));

        // The engine's strings are the app's own.
        String[] ok = new String[1];
        GameHost.engine(activity, aRenderer -> ok[0] = aRenderer.fromJNILoadString(1));
        assertEquals(activity.getString(R.string.R_STR_OK), ok[0]);
        assertTrue(ok[0].length() > 0);
    }
}
