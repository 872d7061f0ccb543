package com.bradelia.wordsvzombies;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * J2 (pause and resume), J3 to J8 and J10: the engine's calls and the view's events.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineJobsTest {
    private final List<MediaPlayer> iPlayers = new ArrayList<>();

    /** Launches the game with its surface; the media players are kept in creation (slot) order. */
    private ActivityController<WordsVZombies> start() {
        ShadowMediaPlayer.setCreateListener((aPlayer, aShadow) -> iPlayers.add(aPlayer));
        return GameHost.start();
    }

    /** What reached the engine after its start (JNIInit, JNIResize, JNIRender). */
    private static List<String> sent(WordsVZombies aActivity) {
        List<String> log = GameHost.engineLog(aActivity);
        return log.subList(3, log.size());
    }

    /** The slots of the players that play now, which are then paused. */
    private List<Integer> playing() {
        List<Integer> slots = new ArrayList<>();
        for (int ii = 0; ii < iPlayers.size(); ii++) {
            if (iPlayers.get(ii).isPlaying()) {
                slots.add(ii);
                iPlayers.get(ii).pause();
            }
        }
        return slots;
    }

    /** The commands that reached WordsVZombies.doDisplayDialog. */
    private static List<String> dialogs() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("doDisplayDialog")) {
            shown.add(item.msg);
        }
        return shown;
    }

    /** J2: pause sends engine command 2 then externalizes; resume sends 3. */
    @Test
    public void pauseAndResumeReachTheEngine() {
        ActivityController<WordsVZombies> controller = start();
        WordsVZombies activity = controller.get();
        controller.pause();
        assertEquals(asList("JNIHandleCommand 2 16384", "JNIExternalize"), sent(activity));
        controller.resume();
        assertEquals(asList("JNIHandleCommand 2 16384", "JNIExternalize", "JNIHandleCommand 3 16384"), sent(activity));
    }

    /** J2 rules: a reward flagged while paused is sent as 5 once, after 3; commands before the surface are dropped. */
    @Test
    public void pausedRewardIsSentOnceAndEarlyCommandsAreDropped() {
        ActivityController<WordsVZombies> controller = start();
        WordsVZombies activity = controller.get();
        controller.pause();
        GameHost.view(activity).iRenderer.iClaimRewardRequired = 1;
        controller.resume().pause().resume();
        assertEquals(asList("JNIHandleCommand 2 16384", "JNIExternalize", "JNIHandleCommand 3 16384",
                "JNIHandleCommand 5 16384", "JNIHandleCommand 2 16384", "JNIExternalize", "JNIHandleCommand 3 16384"),
                sent(activity));

        // A second game without a surface shares the engine's log, which must not hear of it.
        ActivityController<WordsVZombies> early = GameHost.launch();
        early.pause().resume();
        GameHost.engine(early.get(), aRenderer -> aRenderer.onHandleCommand(5));
        assertEquals(7, sent(activity).size());
    }

    /** J3: touch down, move and up reach the engine with their type and coordinates. */
    @Test
    public void touchReachesTheEngine() {
        WordsVZombies activity = start().get();
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10.7f, 20, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 30, 40, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 31, 42, 0));
        assertEquals(asList("JNIPointerEvent 0 10 20 16384", "JNIPointerEvent 2 30 40 16384",
                "JNIPointerEvent 1 31 42 16384"), sent(activity));
    }

    /** J4: back, a digit, a letter, #, * and DEL reach the engine down and up; volume stays with the activity. */
    @Test
    public void keysReachTheEngineDownAndUp() {
        WordsVZombies activity = start().get();
        List<String> expected = new ArrayList<>();
        for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_Q,
                KeyEvent.KEYCODE_POUND, KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_DEL }) {
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key)));
            expected.add("JNIKeyEvent " + key + " 1 16384");
            expected.add("JNIKeyEvent " + key + " 0 16384");
        }
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(expected, sent(activity));
        assertFalse(activity.isFinishing());
    }

    /** J5: a loaded font takes slot 1 and a character drawn in it fills the shared buffer's first rows. */
    @Test
    public void drawsACharacterIntoTheSharedBuffer() throws Exception {
        WordsVZombies activity = start().get();
        int[] answers = new int[2];
        GameHost.engine(activity, aRenderer -> {
            answers[0] = aRenderer.fromJNILoadFont(40, 1, 0);
            answers[1] = aRenderer.fromJNIDrawCharacter(new char[] { 'W', 'x' }, answers[0]);
        });
        assertEquals(1, answers[0]);
        Paint font = new Paint();
        font.setTextSize(40);
        int height = (int) (font.descent() - font.ascent() + 1);
        assertEquals((height << 16) + (int) font.measureText("W"), answers[1]);

        Field buffer = AppRenderer.class.getDeclaredField("iPixels");
        buffer.setAccessible(true);
        int[] pixels = (int[]) buffer.get(GameHost.view(activity).iRenderer);
        for (int ii = 0; ii < height * 128; ii++) {
            assertTrue(pixels[ii] == 0 || (pixels[ii] & 0xffffff) == 0xffffff);
        }
        assertEquals(0xff123456, pixels[height * 128]);
    }

    /** J5 rules: a deleted slot is reused and a full list of 24 answers -1. */
    @Test
    public void fontSlotsAreReusedAndLimited() {
        WordsVZombies activity = start().get();
        List<Integer> slots = new ArrayList<>();
        GameHost.engine(activity, aRenderer -> {
            for (int ii = 1; ii <= 24; ii++) {
                slots.add(aRenderer.fromJNILoadFont(20 + ii, 1, 0));
            }
            aRenderer.fromJNIDeleteFont(5);
            slots.add(aRenderer.fromJNILoadFont(30, 1, 0));
            slots.add(aRenderer.fromJNILoadFont(30, 1, 0));
        });
        assertEquals(asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, -1,
                5, -1), slots);
    }

    /** J6: each texture and font page reaches the engine as a GL texture of the drawable's size; other ids nothing. */
    @Test
    public void texturesReachTheEngine() {
        WordsVZombies activity = start().get();
        int[] ids = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 100, 101, 102, 104 };
        GameHost.engine(activity, aRenderer -> {
            aRenderer.fromJNILoadBitmap(12);
            aRenderer.fromJNILoadBitmap(103);
            for (int id : ids) {
                aRenderer.fromJNILoadBitmap(id);
            }
            aRenderer.fromJNILoadBitmap(1);
            aRenderer.fromJNILoadBitmap(105);
        });
        List<String> expected = new ArrayList<>();
        for (int ii = 0; ii < ids.length; ii++) {
            expected.add("JNISetBitmapInfo " + ids[ii] + " " + (ii + 1) + " 32 32");
        }
        assertEquals(expected, sent(activity));
    }

    /** J7: ids 0 to 174 answer the string of their name; unknown ids the app title. */
    @Test
    public void stringsAreTheAppsOwn() throws Exception {
        WordsVZombies activity = start().get();
        String[] names = new String[175];
        for (Field id : AppRenderer.class.getDeclaredFields()) {
            if (id.getName().startsWith("R_STR_")) {
                id.setAccessible(true);
                names[id.getInt(null)] = id.getName();
            }
        }
        String[] answers = new String[177];
        GameHost.engine(activity, aRenderer -> {
            for (int ii = -1; ii <= 175; ii++) {
                answers[ii + 1] = aRenderer.fromJNILoadString(ii);
            }
        });
        for (int ii = 0; ii < 175; ii++) {
            int resource = R.string.class.getField(names[ii]).getInt(null);
            assertEquals(names[ii], activity.getString(resource), answers[ii + 1]);
        }
        String title = activity.getString(R.string.R_STR_APP_TITLE);
        assertEquals(title, answers[0]);
        assertEquals(title, answers[176]);
    }

    /** J8: each sound id plays its own player. */
    @Test
    public void soundsPlayTheirOwnPlayers() {
        WordsVZombies activity = start().get();
        int[][] sounds = { { 3, 6 }, { 4, 7 }, { 5, 10 }, { 6, 8 }, { 7, 9 }, { 8, 1 }, { 9, 2 }, { 10, 3 }, { 11, 4 },
                { 12, 5 } };
        assertEquals(15, iPlayers.size());
        for (int[] sound : sounds) {
            GameHost.engine(activity, aRenderer -> aRenderer.fromJNIPlaySound(sound[0]));
            assertEquals("sound " + sound[0], asList(sound[1]), playing());
        }
    }

    /** J8 rules: the played word cycles through five players; a silent or vibrating ringer and slotless ids are mute. */
    @Test
    public void playedWordCyclesAndOtherSoundsStaySilent() {
        WordsVZombies activity = start().get();
        List<Integer> played = new ArrayList<>();
        for (int ii = 0; ii < 6; ii++) {
            GameHost.engine(activity, aRenderer -> aRenderer.fromJNIPlaySound(5));
            played.addAll(playing());
        }
        assertEquals(asList(10, 11, 12, 13, 14, 10), played);

        AudioManager audio = activity.getSystemService(AudioManager.class);
        for (int mode : new int[] { AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE }) {
            audio.setRingerMode(mode);
            GameHost.engine(activity, aRenderer -> aRenderer.fromJNIPlaySound(3));
        }
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        GameHost.engine(activity, aRenderer -> {
            for (int id : new int[] { 0, 1, 2, 13, 14, 15, 16 }) {
                aRenderer.fromJNIPlaySound(id);
            }
        });
        assertEquals(asList(), playing());
    }

    /** J8 rules: a new surface releases the old players, and a sound waits for its new player to be prepared. */
    @Test
    public void newSurfaceReleasesTheOldPlayers() {
        WordsVZombies activity = start().get();
        ShadowMediaPlayer.setMediaInfoProvider(aSource -> new ShadowMediaPlayer.MediaInfo(100, -1));
        GameHost.createSurface(activity);
        for (int ii = 0; ii < 15; ii++) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(iPlayers.get(ii)).getState());
        }
        GameHost.engine(activity, aRenderer -> aRenderer.fromJNIPlaySound(3));
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(iPlayers.get(21)).getState());
    }

    /** J8 music: app started and music allowed keep the music paused while a reason holds, else loop and play it. */
    @Test
    public void backgroundMusicFollowsItsReasons() {
        WordsVZombies activity = start().get();
        MediaPlayer music = iPlayers.get(0);
        GameHost.dialog(activity, 5, 0);
        assertFalse(music.isLooping());
        GameHost.dialog(activity, 4, 0);
        assertTrue(music.isLooping());
        assertFalse(music.isPlaying());
        GameHost.dialog(activity, 5, 1);
        assertTrue(music.isPlaying());
        GameHost.dialog(activity, 5, 0);
        assertFalse(music.isPlaying());
        GameHost.dialog(activity, 4, 1);
        assertTrue(music.isPlaying());
        assertEquals(asList("aDialogId:103 param:0", "aDialogId:102 param:0", "aDialogId:103 param:1",
                "aDialogId:103 param:0", "aDialogId:102 param:1"), dialogs());
    }

    /** J10: each dialog type reaches the activity as its id with the dialog id; unknown types send nothing. */
    @Test
    public void dialogTypesReachTheActivity() {
        WordsVZombies activity = start().get();
        List<String> expected = new ArrayList<>();
        for (int type = -1; type <= 24; type++) {
            if (type == 8) {
                continue;
            }
            int dialogType = type;
            GameHost.dialog(activity, dialogType, 40 + dialogType);
            if (type >= 0 && type <= 23) {
                expected.add("aDialogId:" + (type < 2 ? type : type + 98) + " param:" + (40 + type));
            }
        }
        assertEquals(expected, dialogs());
        assertFalse(activity.isFinishing());
    }

    /** J10 rules: the dialog text is kept; exit (106) finishes the activity. */
    @Test
    public void dialogTextIsKeptAndExitFinishes() {
        WordsVZombies activity = start().get();
        AppRenderer renderer = GameHost.view(activity).iRenderer;
        GameHost.engine(activity, aRenderer -> aRenderer.fromJNIDialogMessage("Brains?".toCharArray(), 3));
        assertEquals("Brains?", renderer.iDialogText);
        GameHost.dialog(activity, 8, 2);
        assertEquals(asList("aDialogId:106 param:2"), dialogs());
        assertTrue(activity.isFinishing());
    }
}
