/*
 * Connects a GLSurfaceView to a native game engine: surface callbacks from the GL thread, plus
 * input, focus and lifecycle events, go to native methods, and native code calls the public
 * fromJNI methods for fonts, single-glyph rasters, textures, strings, sounds and dialog requests.
 * A 128 by 128 int array made in onSurfaceCreated is handed to JNIInit and to every later native
 * call that takes pixels, and fromJNIDrawCharacter writes rendered glyph rows into that same
 * array, so it is the shared exchange buffer. onSurfaceCreated has to run first, because it stores
 * the GL handle and creates the glyph canvas, the pixel array and the sound players. Effects
 * requested through fromJNIPlaySound sit in 19 MediaPlayer slots that are prepared asynchronously
 * and are only started once their prepared flag is set, while background music is gated by a
 * static bitmask of pause reasons. Requests for dialogs and the market place reach the UI side as
 * Messages posted on the Handler given to the constructor.
 */
package com.bradelia.wordsvzombies;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 *  Renders application on the view.
 *  Handles all life cycle/event communication with native code.
 * 
 */
class AppRenderer implements GLSurfaceView.Renderer {
    /**
     * GL handle saved by onSurfaceCreated. fromJNILoadBitmap issues its texture calls through it,
     * and onHandleCommand treats null as meaning the surface has not been created yet and drops
     * the command.
     */
    private GL10    iGl;
    
    /**
     * Holds the text from the latest fromJNIDialogMessage call. Each call replaces the previous
     * text, and nothing in this class reads it back.
     */
    public String   iDialogText;
    /**
     * Offset 0 to 4 into the five consecutive played-word slots. fromJNIPlaySound advances it on
     * every played-word request and wraps it from 5 back to 0.
     */
    private int     iPlayedWordSoundIndex;

    /**
     * Bitmask of reasons the background music must stay silent, built from the ESoundFlag bits.
     * Because it is static, one value is shared by every instance of the class and outlives any
     * single renderer. It starts at 0 by default, and onSurfaceCreated ORs in the looping bit.
     */
    private static int iBackgroundMusicPaused;
    /**
     * Sound ids as native code sends them to fromJNIPlaySound. They are not slot indexes:
     * fromJNIPlaySound translates each handled id into an EIndividualSnd slot, and an id without a
     * case there plays nothing.
     */
    private static final int ESoundIdBackground  = 0;
    private static final int ESoundIdDialogArrive  = 1;
    private static final int ESoundIdDialogRemove  = 2;
    private static final int ESoundIdInvalidMove  = 3;
    private static final int ESoundIdBonusWord  = 4;
    private static final int ESoundIdPlayedWord  = 5;
    private static final int ESoundIdLevelComplete  = 6;
    private static final int ESoundIdHintLetters  = 7;
    /**
     * Zombie sound ids 8 to 12 map in order onto slots 1 to 5 of the media player table.
     */
    private static final int ESoundIdZombieBubblePop = 8;
    private static final int ESoundIdZombieWalk = 9;
    private static final int ESoundIdZombieBounce = 10;
    private static final int ESoundIdZombieBurst = 11;
    private static final int ESoundIdZombieCake = 12;
    /**
     * Pause-reason bits for iBackgroundMusicPaused. Callers pass combinations of them as the set
     * and clear masks of handlePauseResumeBackgroundMusic, so each reason can be added or removed
     * without affecting the others.
     */
    public static final int ESoundFlagDisableVideoAd    = 0x00000001;   // Bit0 = video adverts
    public static final int ESoundFlagDisableUserSetting = 0x00000002;  // Bit1 = user settings
    public static final int ESoundFlagDisableAppPaused = 0x00000004;    // Bit2 = AppLifeCycle events
    /**
     * Unlike the other three bits, this one does not pause. While it is set,
     * handlePauseResumeBackgroundMusic neither pauses nor starts the music. Once it is the only
     * bit left, looping is switched on and the whole mask is reset to 0.
     */
    public static final int ESoundFlagDisableLoopingRequired = 0x00000008;  // Bit3 = Looping required
    
    private static final int ESoundIdResult1 = 13;
    private static final int ESoundIdResult2 = 14;
    private static final int ESoundIdResult3 = 15;
    private static final int ESoundIdResultAbandoned = 16;
    
    /**
     * Texture ids that native code passes to fromJNILoadBitmap, each selecting one drawable. The
     * same id is handed back through JNISetBitmapInfo together with the GL texture name that was
     * generated for it.
     */
    private static final int EMbmTexture1 = 2;
    private static final int EMbmTexture2 = 3;
    private static final int EMbmTexture3 = 4;
    private static final int EMbmTexture4 = 5;
    private static final int EMbmTexture5 = 6;
    private static final int EMbmTexture6 = 7;
    private static final int EMbmTexture7 = 8;
    private static final int EMbmTexture8 = 9;
    private static final int EMbmTexture9 = 10;
    private static final int EMbmTexture10 = 11;
    private static final int ELastMbmTexture = 12;
    /**
     * Font atlas ids. fromJNILoadBitmap accepts EMbmFont1 and the next two ids (100 to 102) as
     * three pages of one atlas, and EMbmFont2 (104) as a separate atlas.
     */
    private static final int EMbmFont1 = 100;
    private static final int EMbmFont2 = 104;

    /**
     * Number of MediaPlayer slots. It equals the count of EIndividualSnd indexes, 0 to 18, and
     * sizes both iMediaPlayers and iMediaPlayerSoundLoaded.
     */
    private static final int ELastSoundEffect = 19;
    
    /**
     * Paint objects reused as fonts. A font index given to native code by fromJNILoadFont is an
     * index into this array, and fromJNIDrawCharacter looks the Paint up by that index.
     */
    private Paint[] iFontList;
    /**
     * Parallel occupancy table: -1 marks a free slot and a used slot holds its own index.
     * fromJNILoadFont claims the first entry below zero, and fromJNIDeleteFont frees one by
     * writing -1 back.
     */
    private int[] iFontListItemUsed;
    private static final int KMaxFontListEntries = 24;
    /**
     * Size of the off-screen glyph bitmap and the row stride of iPixels. A glyph wider than 128
     * pixels is clipped by the bitmap, and a line height above 128 rows is more than getPixels can
     * copy out of it.
     */
    private static final int KMaxCharacterWidth = 128;
    private static final int KMaxCharacterHeight = 128;

    /**
     * Exchange buffer of 128 * 128 = 16384 ints shared with native code. It is created in
     * onSurfaceCreated, passed to JNIInit and to every event call, and overwritten by
     * fromJNIDrawCharacter with glyph rows; row r starts at index r * 128.
     */
    private int[] iPixels;

    /**
     * Query id answered by fromJNIGetInteger.
     */
    private static final int EJniGetIntIsSignedIn = 0;
    
    /**
     * String ids that native code sends to fromJNILoadString. Each has a case there mapping it to
     * the Android string resource of the same name, so a new id needs both a constant and a case;
     * otherwise it silently yields the application title.
     */
    private static final int R_STR_OPTIONS = 0;
    private static final int R_STR_OK = 1;
    private static final int R_STR_CANCEL = 2;
    private static final int R_STR_RETRY = 3;
    private static final int R_STR_SONGS = 4;
    private static final int R_STR_EXIT = 5;
    private static final int R_STR_RESET = 6;
    private static final int R_STR_BACK = 7;
    private static final int R_STR_CHANGE = 8;
    private static final int R_STR_DONE = 9;
    private static final int R_STR_PLAY = 10;
    private static final int R_STR_NEW_GAME = 11;
    private static final int R_STR_DELETE_GAME = 12;
    private static final int R_STR_GAME_DETAILS = 13;
    private static final int R_STR_REGISTER = 14;
    private static final int R_STR_HELP = 15;
    private static final int R_STR_VERSION = 16;
    private static final int R_STR_ABOUT = 17;
    private static final int R_STR_NEXT_GAME = 18;
    private static final int R_STR_REPLAY_GAME = 19;
    private static final int R_STR_SWITCH_BOARDS = 20;
    private static final int R_STR_SWITCH_PIECES = 21;
    private static final int R_STR_SWITCH_BACKGROUND = 22;
    private static final int R_STR_SWITCH_VIEW = 23;
    private static final int R_STR_HIGH_SCORES= 24;
    private static final int R_STR_STATISTICS = 25;
    private static final int R_STR_PREFERENCES = 26;
    private static final int R_STR_OFF = 27;
    private static final int R_STR_ON = 28;
    private static final int R_STR_NO = 29;
    private static final int R_STR_YES = 30;
    private static final int R_STR_MOVE = 31;
    private static final int R_STR_HINT = 32;
    private static final int R_STR_PLAY_HINT = 33;
    private static final int R_STR_HINT_PLAY_HINT = 34;
    private static final int R_STR_UNDO = 35;
    private static final int R_STR_REDO = 36;
    private static final int R_STR_UNDO_ALL = 37;
    private static final int R_STR_REDO_ALL = 38;
    private static final int R_STR_CANCEL_UNDO = 39;
    private static final int R_STR_VIEW = 40;
    private static final int R_STR_SHOW_LEGAL_MOVES = 41;
    private static final int R_STR_PLAYER_NAME = 42;
    private static final int R_STR_TOOLTIP_SWITCH_VIEW = 43;
    private static final int R_STR_TOOLTIP_SWITCH_BOARDS = 44;
    private static final int R_STR_TOOLTIP_SWITCH_PIECES = 45;
    private static final int R_STR_TOOLTIP_SWITCH_BACKGROUND = 46;
    private static final int R_STR_SOUNDS = 47;
    private static final int R_STR_SOUNDS_OFF = 48;
    private static final int R_STR_SOUNDS_LOW = 49;
    private static final int R_STR_SOUNDS_MEDIUM = 50;
    private static final int R_STR_SOUNDS_HIGH = 51;
    private static final int R_STR_PIECE_INFO = 52;
    private static final int R_STR_GAME_INFO = 53;
    private static final int R_STR_ADVERT_TEXT = 54;
    private static final int R_STR_LANGUAGE_CODE = 55;
    private static final int R_STR_PLAYER = 56;
    private static final int R_STR_PERSON_NO_NAME = 57;
    private static final int R_STR_PERSON_NAME_DIALOG_PROMPT = 58;
    private static final int R_STR_HIGHSCORE_NAME_0 = 59;
    private static final int R_STR_HIGHSCORE_NAME_1 = 60;
    private static final int R_STR_HIGHSCORE_NAME_2 = 61;
    private static final int R_STR_HIGHSCORE_NAME_3 = 62;
    private static final int R_STR_HIGHSCORE_NAME_4 = 63;
    private static final int R_STR_HIGHSCORE_NAME_5 = 64;
    private static final int R_STR_HIGHSCORE_SCORE_0 = 65;
    private static final int R_STR_HIGHSCORE_SCORE_1 = 66;
    private static final int R_STR_HIGHSCORE_SCORE_2 = 67;
    private static final int R_STR_HIGHSCORE_SCORE_3 = 68;
    private static final int R_STR_HIGHSCORE_SCORE_4 = 69;
    private static final int R_STR_HIGHSCORE_SCORE_5 = 70;
    private static final int R_STR_GAME_OVER = 71;
    private static final int R_STR_GAME_OVER_GENERAL = 72;
    private static final int R_STR_GAME_OVER_HIGHSCORE = 73;
    private static final int R_STR_GAME_OVER_NEW_PB = 74;
    private static final int R_STR_GAME_OVER_AVG_UP = 75;
    private static final int R_STR_GAME_OVER_AVG_DOWN = 76;
    private static final int R_STR_GAME_OVER_AVG_SAME = 77;
    private static final int R_STR_GAME_OVER_LOSE = 78;
    private static final int R_STR_RESET_HIGHSCORES_DIALOG_TITLE = 79;
    private static final int R_STR_RESET_HIGHSCORES_DIALOG_INFO = 80;
    private static final int R_STR_RESET_STATISTICS_DIALOG_TITLE = 81;
    private static final int R_STR_RESET_STATISTICS_DIALOG_INFO = 82;
    private static final int R_STR_RESIGN_GAME_TITLE = 83;
    private static final int R_STR_RESIGN_GAME_MESSAGE = 84;
    private static final int R_STR_INVALID_MOVE = 85;    
    private static final int R_STR_NO_FURTHER_MOVES = 86;
    private static final int R_STR_NO_PIECE_ONSQ = 87;
    private static final int R_STR_NO_LEGALMOVES = 88;
    private static final int R_STR_CROSS_PROMO_HEADER = 89;
    private static final int R_STR_CROSS_PROMO_FOOTER = 90;
    private static final int R_STR_BUY_NOW = 91;  
    private static final int R_STR_RESTORE = 92;
    private static final int R_STR_REMOVE_ADVERTS = 93;
    private static final int R_STR_PRODUCT_PRICE = 94;
    private static final int R_STR_LEADERBOARD = 95;
    private static final int R_STR_LB_SCORE = 96;
    private static final int R_STR_SUBMIT = 97;
    private static final int R_STR_WORLD = 98;
    private static final int R_STR_COUNTRY = 99;
    private static final int R_STR_24HRS = 100;
    private static final int R_STR_FRIENDS = 101;
    private static final int R_STR_NO_SCORES_AVAILABLE = 102;
    private static final int R_STR_CROSS_PROMO_APP_1 = 103;
    private static final int R_STR_CROSS_PROMO_APP_2 = 104;
    private static final int R_STR_CROSS_PROMO_APP_3 = 105;
    private static final int R_STR_CROSS_PROMO_APP_4 = 106;
    private static final int R_STR_CROSS_PROMO_APP_5 = 107;
    private static final int R_STR_CROSS_PROMO_APP_6 = 108;
    private static final int R_STR_CROSS_PROMO_APP_7 = 109;
    private static final int R_STR_CROSS_PROMO_APP_8 = 110;
    private static final int R_STR_CROSS_PROMO_APP_9 = 111;
    private static final int R_STR_CROSS_PROMO_APP_10 = 112;
    private static final int R_STR_CROSS_PROMO_APP_11 = 113;
    private static final int R_STR_CROSS_PROMO_APP_12 = 114;
    private static final int R_STR_CROSS_PROMO_APP_13 = 115;
    private static final int R_STR_CROSS_PROMO_APP_14 = 116;
    private static final int R_STR_CROSS_PROMO_APP_15 = 117;
    private static final int R_STR_APP_TITLE = 118;
    private static final int R_STR_APP_VERSION_INFO = 119;
    private static final int R_STR_RATE_APP = 120;
    private static final int R_STR_SCORE = 121;
    private static final int R_STR_BEST = 122;
    private static final int R_STR_GAME_COMPLETE_INFO_1 = 123;
    private static final int R_STR_GAME_COMPLETE_INFO_2 = 124;
    private static final int R_STR_GAME_COMPLETE_INFO_3 = 125;
    private static final int R_STR_GAME_COMPLETE_INFO_4 = 126;
    private static final int R_STR_GAME_COMPLETE_INFO_5 = 127;
    private static final int R_STR_DETAILS = 128;
    private static final int R_STR_PRIVACY_1 = 129;
    private static final int R_STR_PRIVACY_2 = 130;
    private static final int R_STR_PRIVACY = 131;
    private static final int R_STR_INVALID_WORD = 132;
    private static final int R_STR_UNKNOWN_WORD = 133;
    private static final int R_STR_DUPLICATE_WORD = 134;
    private static final int R_STR_BONUS_WORD = 135;
    private static final int R_STR_GAME_FINISHED = 136;
    private static final int R_STR_EARN_STARS_DIALOG_TITLE = 137; 
    private static final int R_STR_EARN_STARS_DIALOG_INFO = 138;
    private static final int R_STR_KEYWORDHINT_TITLE = 139;
    private static final int R_STR_GAME_INFO_TEXT_1 = 140;
    private static final int R_STR_GAME_INFO_TEXT_2 = 141;
    private static final int R_STR_NO_BONUS_WORDS = 142;
    private static final int R_STR_NO_HINT_AVAIL = 143;
    private static final int R_STR_PLAY_MINI_GAME = 144;
    private static final int R_STR_PLAY_MINI_GAME_INFO = 145;
    private static final int R_STR_MINI_GAME_OVER = 146;
    private static final int R_STR_MINI_GAME_OVER_INFO = 147;
    private static final int R_STR_END_MINI_GAME = 148;
    private static final int R_STR_END_MINI_GAME_INFO = 149;
    private static final int R_STR_MINI_GAME_1_INFO_MSG = 150;
    private static final int R_STR_MINI_GAME_1_GAME_INFO = 151;
    private static final int R_STR_MINI_GAME_1_LEVELHINT_TITLE = 152;
    private static final int R_STR_MINI_GAME_2_INFO_MSG = 153;
    private static final int R_STR_MINI_GAME_2_GAME_INFO = 154;
    private static final int R_STR_MINI_GAME_2_LEVELHINT_TITLE = 155;
    private static final int R_STR_MINI_GAME_3_INFO_MSG = 156;
    private static final int R_STR_MINI_GAME_3_GAME_INFO = 157;
    private static final int R_STR_MINI_GAME_5_INFO_MSG = 158;
    private static final int R_STR_MINI_GAME_5_GAME_INFO = 159;
    private static final int R_STR_MINI_GAME_7_INFO_MSG = 160;
    private static final int R_STR_MINI_GAME_7_GAME_INFO = 161;
    private static final int R_STR_MINI_GAME_8_INFO_MSG = 162;
    private static final int R_STR_MINI_GAME_8_GAME_INFO = 163;
    private static final int R_STR_MINI_GAME_8_LEVELHINT_TITLE = 164;
    private static final int R_STR_MINI_GAME_9_INFO_MSG = 165;
    private static final int R_STR_MINI_GAME_9_GAME_INFO = 166;
    private static final int R_STR_MINI_GAME_10_INFO_MSG = 167;
    private static final int R_STR_MINI_GAME_10_GAME_INFO = 168;
    private static final int R_STR_HINT_SHUFFLE_LETTERS = 169;
    private static final int R_STR_HINT_SINGLE_LETTER = 170;
    private static final int R_STR_HINT_THREE_LETTERS = 171;
    private static final int R_STR_HINT_SINGLE_WORD = 172;
    private static final int R_STR_HINT_MORE_STARS = 173; 
    private static final int R_STR_CONSENT = 174; 
    
    /**
     * One-element scratch array that glGenTextures writes the new texture name into. Each
     * fromJNILoadBitmap call overwrites it, so it only ever holds the most recently generated
     * name.
     */
    private int[] iTextureList = new int[1];
    /**
     * Context used to reach resources, the audio service and the private files directory.
     */
    private Context iThreadContext;
    /**
     * Handler that receives the Messages built by fromJNIDisplayDialog and
     * fromJNIDisplayMarketPlace.
     */
    private Handler iMessageHandler;
    
    /**
     * Values placed in Message.what so the handler can tell a dialog request (0) from a
     * market-place request (1).
     */
    public static final int EJniMsgShowDialog = 0;
    public static final int EJniMsgLaunchMarketPlace = 1;
    /**
     * Written elsewhere. When it is nonzero during onHandleCommand(201), native command 5 is sent
     * once and the field is reset to 0.
     */
    public int iClaimRewardRequired;
    
    /**
     * Dialog types as native code sends them to fromJNIDisplayDialog. That method renumbers them
     * before posting, so these values never reach the handler directly.
     */
    private static final int EJniShowDialogSignInSignOut = 0;
    private static final int EJniShowDialogShareScore = 1;
    private static final int EJniShowDialogGetIAPPrices = 2;
    private static final int EJniShowDialogPurchaseIAPItem = 3;
    private static final int EJniShowDialogAppStarted = 4;
    private static final int EJniShowDialogBackgroundMusicAllowed = 5;
    private static final int EJniShowDialogInterstitialAd = 6;
    private static final int EJniShowDialogRemoveAdverts = 7;
    private static final int EJniShowDialogExitRequested = 8;
    private static final int EJniShowDialogUpdateLeaderboard = 9;
    private static final int EJniShowDialogDisplayLeaderboard = 10;
    private static final int EJniShowDialogPrivacyDetails = 11;
    private static final int EJniShowDialogRateApplication = 12;
    private static final int EJniShowDialogReportAnalytics = 13;
    private static final int EJniShowDialogConsent = 14;
    private static final int EJniShowDialogEditPlayerName = 15;
    private static final int EJniShowDialogEditClubName = 16;
    private static final int EJniShowDialogNewClubName = 17;
    private static final int EJniShowDialogTournamentId = 18;
    private static final int EJniShowDialogRequestResults = 19;
    private static final int EJniShowDialogTournamentScore = 20;
    private static final int EJniShowDialogStartChannels = 21;
    private static final int EJniShowDialogStopChannel = 22;
    private static final int EJniShowDialogReconstructed = 23;
    
    /**
     * Banner size, packed by onSurfaceChanged into one int with the same layout as the view size:
     * width in the low 16 bits and height in the high 16 bits.
     */
    private int iBannerWidth;
    private int iBannerHeight;
    /**
     * Positive values add bit 1 and bit 2 respectively to the client flags passed to JNIInit.
     */
    private int iIsTablet;
    private int iPrivacyRequired;
    /**
     * Bitmask of KAnimPaused reasons. Window focus and app lifecycle are separate bits, so
     * clearing one reason leaves the other in place.
     */
    private int iAnimationPaused;
    /**
     * Incremented by every onDrawFrame call.
     */
    private int iRenderCount;
    
    /**
     * One player per EIndividualSnd slot. onSurfaceCreated fills slots 0 to 14; any slot never
     * passed to antiAndroidANRLoadingSounds stays null and is skipped by the configuration loop
     * and by finalize.
     */
    private MediaPlayer[] iMediaPlayers;
    /**
     * Set to 1 by the onPrepared listener once a slot's player is ready, and 0 while it is
     * loading. fromJNIPlaySound refuses any slot still at 0, so an effect requested too early is
     * simply dropped.
     */
    private int[] iMediaPlayerSoundLoaded;
    
    /**
     * ARGB bitmap of 128 by 128 pixels and the canvas that draws into it. fromJNIDrawCharacter
     * renders one glyph here and then copies the rows into iPixels.
     */
    private Bitmap iCanvasBitmap;
    private Canvas iThreadCanvas;
    
    private static final int KGooglePlayCloudSlotId = 0;    
    /**
     * Bit values for iAnimationPaused: bit 0 tracks window focus and bit 1 tracks the pause/resume
     * lifecycle commands.
     */
    private static final int KAnimPausedWindowFocus = 0x00000001;
    private static final int KAnimPausedAppLifeCycle = 0x00000002;
    
    /**
     * Native entry points. JNIInit receives the save file path, the private directory with a
     * trailing separator, the client flag bits and the shared pixel array.
     */
    private native void JNIInit(String aSaveFilePath, String aPrivatePath, int aClientFlags, int[] aPixels);
    private native void JNIRender();
    /**
     * Both size arguments are packed as width + (height << 16); see onSurfaceChanged.
     */
    private native void JNIResize(int aClientSize, int aBannerSize, int[] aPixels);
    private native void JNIKeyEvent(int code, int buttonsDown, int[] aPixels);
    private native void JNIPointerEvent(int type, int x, int y, int[] aPixels);
    private native void JNIHandleCommand(int aCommand, int[] aPixels);
    private native void JNISetBitmapInfo(int aTextureType, int aGL, int aWidth, int aHeight);
    private native void JNIExternalize();    
    
    /**
     * Slot indexes into iMediaPlayers and iMediaPlayerSoundLoaded, the media player table used for
     * all audio.
     */
    private static final int EIndividualSnd_Background  = 0;
    private static final int EIndividualSnd_ZombieBubblePop = 1;
    private static final int EIndividualSnd_ZombieWalk = 2;
    private static final int EIndividualSnd_ZombieBounce = 3;
    private static final int EIndividualSnd_ZombieBurst = 4;
    private static final int EIndividualSnd_ZombieCake = 5;
    private static final int EIndividualSnd_InvalidWord  = 6;
    private static final int EIndividualSnd_BonusWord  = 7;
    private static final int EIndividualSnd_LevelComplete  = 8;
    private static final int EIndividualSnd_HintLetters  = 9;
    /**
     * The five played-word slots are consecutive, so fromJNIPlaySound picks one as
     * EIndividualSnd_PlayedWord_1 plus an offset from 0 to 4.
     */
    private static final int EIndividualSnd_PlayedWord_1  = 10;
    private static final int EIndividualSnd_PlayedWord_2  = 11;
    private static final int EIndividualSnd_PlayedWord_3  = 12;
    private static final int EIndividualSnd_PlayedWord_4  = 13;
    private static final int EIndividualSnd_PlayedWord_5  = 14;
    private static final int EIndividualSnd_Result1 = 15;
    private static final int EIndividualSnd_Result2 = 16;
    private static final int EIndividualSnd_Result3 = 17;
    private static final int EIndividualSnd_ResultAbandoned = 18;
    
    /**
     * Constructor for the renderer class.
     */
    public AppRenderer(Context aThreadContext, Handler aMessageHandler, int aBannerWidth, int aBannerHeight, int aIsTablet, int aPrivacyRequired) {
        // Only stores configuration and builds the font and sound tables here. The GL handle, the
        // glyph canvas, the pixel buffer and the players themselves are created in
        // onSurfaceCreated.
        iThreadContext = aThreadContext;
        iMessageHandler = aMessageHandler;
        iBannerWidth = aBannerWidth;
        iBannerHeight = aBannerHeight;
        iIsTablet = aIsTablet;
        iPrivacyRequired = aPrivacyRequired;
        
        // Both animation pause reasons start cleared.
        iAnimationPaused = 0;
        
        // Create font list
        iFontList = new Paint[KMaxFontListEntries];
        iFontListItemUsed = new int[KMaxFontListEntries];
        // Every slot gets an anti-aliased Paint up front and is marked free with -1.
        // fromJNILoadFont later changes only text size and stroke width, so these Paint objects
        // are reused rather than recreated.
        for(int ii = 0; ii < KMaxFontListEntries; ii++) {
	        iFontList[ii] = new Paint();
	        iFontList[ii].setAntiAlias(true);
	        iFontListItemUsed[ii] = -1;
        }
        // Runs on an empty table, so this 56-point font with stroke width 4 always takes index 0,
        // and fonts that native code loads later start at index 1.
        fromJNILoadFont(56, 4, 0);
        
        // Initialise render counter
        iRenderCount = 0;
        
        // Create the media player objects
        iMediaPlayers = new MediaPlayer[ELastSoundEffect];
        // Every slot starts unprepared. The players remain null until antiAndroidANRLoadingSounds
        // creates them.
        iMediaPlayerSoundLoaded = new int[ELastSoundEffect];
        for(int ii = 0; ii < ELastSoundEffect; ii++) {
            iMediaPlayerSoundLoaded[ii] = 0;
        }
    }
        
    /**
     * Class finalizer
     */
    protected void finalize() {
        // Runs only when the garbage collector finalizes the renderer, so the players are released
        // at no predictable moment. Each non-null player is released before its reference is
        // dropped.
        for(int ii = 0; ii < KMaxFontListEntries; ii++) {
        	iFontList[ii] = null;
        }
        for(int ii = 0; ii < ELastSoundEffect; ii++) {
        	MediaPlayer mediaPlayer = iMediaPlayers[ii];
        	if (mediaPlayer != null) {
        		mediaPlayer.release();
        	}
        	iMediaPlayers[ii] = null;
        }
        iPixels = null;
        iThreadCanvas = null;
        iCanvasBitmap = null;
    }
    
    /**
     * Loads a sound asynchronously. Avoids Android ANR errors when loading sounds.
     * @param aSoundIndex index into the array of sound resources.
     * @param aResourceId resource Id of the resource to be loaded.
     */
    public void antiAndroidANRLoadingSounds(int aSoundIndex, int aResourceId) {
    	// Any player already in this slot is released before it is replaced, and the slot is not
    	// loaded until the new player is prepared.
    	if (iMediaPlayers[aSoundIndex] != null) {
    		iMediaPlayers[aSoundIndex].release();
    	}
    	// Cleared before the new player is created, so any play request for this slot is refused
    	// until the new player reports that it is prepared.
    	iMediaPlayerSoundLoaded[aSoundIndex] = 0;
    	iMediaPlayers[aSoundIndex] = new MediaPlayer();
    	// The listener finds its slot by identity instead of capturing aSoundIndex. It marks
    	// whichever slot holds that player when preparation finishes; if the slot was replaced in
    	// the meantime, no entry matches and nothing is marked.
    	iMediaPlayers[aSoundIndex].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            	for(int ii = 0; ii < ELastSoundEffect; ii++) {
                    if (iMediaPlayers[ii] == mp) {
                        iMediaPlayerSoundLoaded[ii] = 1;
                        break;
                    }
            	}
            }
        });
        // A raw resource is opened as a descriptor with a start offset and a length, which
        // together delimit the sound's bytes for setDataSource below.
        AssetFileDescriptor descriptor = iThreadContext.getResources().openRawResourceFd(aResourceId);
        // Without a descriptor the slot keeps a new but unprepared player and stays marked 0, so
        // fromJNIPlaySound refuses it.
        if (descriptor == null) return;
        try {
	        iMediaPlayers[aSoundIndex].setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
	        // prepareAsync returns immediately and preparation completes later, reported through
	        // onPrepared. The caller therefore never blocks on decoding, which is why the prepared
	        // flag is needed at all.
	        iMediaPlayers[aSoundIndex].prepareAsync();
	        // Closing here is allowed because the player takes its own reference to the file when
	        // setDataSource returns.
	        descriptor.close();
        } catch (Exception eX) {            
        }
    }

    /**
     * Called when the surface is created.
     * 
     * @param aGl Used to access EGL functionality.
     * @param aConfig Android Config
     */
    @Override
    public void onSurfaceCreated(GL10 aGl, EGLConfig aConfig) {
    	// Client flag bits for JNIInit. Bit 0 starts set, bits 1 and 2 depend on the constructor
    	// arguments, and bit 3 is always added below.
    	int clientFlags = 1;
        // Stored so fromJNILoadBitmap can issue GL calls, and so onHandleCommand knows the surface
        // exists.
        iGl = aGl;
        
        // Initialise the canvas and associated bitmap for font rendering
        iCanvasBitmap = Bitmap.createBitmap(KMaxCharacterWidth, KMaxCharacterHeight, Bitmap.Config.ARGB_8888);
        // The canvas draws into iCanvasBitmap, which fromJNIDrawCharacter reads back pixel by
        // pixel.
        iThreadCanvas = new Canvas(iCanvasBitmap);
        
        iPixels = new int[KMaxCharacterWidth * KMaxCharacterHeight];
        // Fills every element with one constant value before native code first receives the buffer
        // in JNIInit.
        Arrays.fill(iPixels, 0, KMaxCharacterWidth * KMaxCharacterHeight, 0xff123456);
        
        // Load all the audio resources
        antiAndroidANRLoadingSounds(EIndividualSnd_Background, R.raw.background);
        // Slots 0 to 14 are loaded here. Each call replaces any player already in its slot, so
        // when the surface is created again after a GL context loss the sounds are reloaded
        // instead of extra players piling up.
        antiAndroidANRLoadingSounds(EIndividualSnd_ZombieBubblePop, R.raw.bubbleburst);
        antiAndroidANRLoadingSounds(EIndividualSnd_ZombieWalk, R.raw.zombiewalk);
        antiAndroidANRLoadingSounds(EIndividualSnd_ZombieBounce, R.raw.zombiebounce);        
        antiAndroidANRLoadingSounds(EIndividualSnd_ZombieBurst, R.raw.zombieburst);
        antiAndroidANRLoadingSounds(EIndividualSnd_ZombieCake, R.raw.zombiecake);
        antiAndroidANRLoadingSounds(EIndividualSnd_InvalidWord, R.raw.invalidmove);
        antiAndroidANRLoadingSounds(EIndividualSnd_BonusWord, R.raw.bonusword);
        antiAndroidANRLoadingSounds(EIndividualSnd_LevelComplete, R.raw.levelcomplete);
        antiAndroidANRLoadingSounds(EIndividualSnd_HintLetters, R.raw.hintletters);
        antiAndroidANRLoadingSounds(EIndividualSnd_PlayedWord_1, R.raw.combo1);
        antiAndroidANRLoadingSounds(EIndividualSnd_PlayedWord_2, R.raw.combo2);
        antiAndroidANRLoadingSounds(EIndividualSnd_PlayedWord_3, R.raw.combo3);
        antiAndroidANRLoadingSounds(EIndividualSnd_PlayedWord_4, R.raw.combo4);
        antiAndroidANRLoadingSounds(EIndividualSnd_PlayedWord_5, R.raw.combo5);
               
        // Configures only slots that received a player; the players may still be preparing at this
        // point.
        for(int ii = 0; ii < ELastSoundEffect; ii++) {
        	if (iMediaPlayers[ii] != null) {
        		// Slot 0 is the background music. Its looping is deferred: bit3 is added here to the
        		// pause reasons already set, and handlePauseResumeBackgroundMusic turns looping on
        		// once no pause reason is left.
        		if (ii == EIndividualSnd_Background) {
        			iBackgroundMusicPaused |= ESoundFlagDisableLoopingRequired;
        		} else {
                    // Effects play once per start; only the background slot is made to loop, and
                    // only later.
                    iMediaPlayers[ii].setLooping(false);
        		}
                iMediaPlayers[ii].setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The completion listener does nothing. A finished player stays in its completed
                // state, from which fromJNIPlaySound can start it again from the beginning.
                iMediaPlayers[ii].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {                    
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
                // Returning true reports the error as handled, which keeps MediaPlayer from
                // calling the completion listener afterwards. The error itself is otherwise
                // ignored.
                iMediaPlayers[ii].setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return true;
                    }
                    
                });
        	}
        }  
        
        // Initialise native code
        String privateDir = iThreadContext.getFilesDir().getParent().concat(File.separator);
        // privateDir is the parent of the app's files directory plus a separator, so the save file
        // sits beside that directory rather than inside it.
        String saveFilePath = privateDir.concat("ZmGameServerZ.bin");
        // Example: a tablet without the privacy requirement gives 1 | 2 | 8 = 11, and a tablet
        // with it gives 15.
        if (iIsTablet > 0) {
        	clientFlags |= 0x00000002;
        }
        if (iPrivacyRequired > 0) {
        	clientFlags |= 0x00000004;
        }
        clientFlags |= 0x00000008;
        // The pixel array passed here is the same object passed to every later resize, key,
        // pointer and command call, so native code sees a single buffer throughout.
        JNIInit(saveFilePath, privateDir, clientFlags, iPixels);        
    }
    
    /**
     * Called if the geometry of the view changes, for example when the device's screen orientation changes.
     * 
     * @param aGl Used to access EGL functionality.
     * @param aWidth Changed width of the view.
     * @param aHeight Changed height of the view.
     */
    @Override
    public void onSurfaceChanged(GL10 aGl, int aWidth, int aHeight) {
        // Packs each size into one int, width in the low 16 bits and height in the high 16 bits. A
        // 1080 by 1920 view gives 1080 + (1920 << 16) = 125830200. A width of 65536 or more would
        // spill into the height bits.
        JNIResize(aWidth + (aHeight << 16), iBannerWidth + (iBannerHeight << 16), iPixels);
    }

    /**
     * Called for drawing the current frame.
     * 
     * @param aGl Used to access EGL functionality.
     */
    @Override
    public void onDrawFrame(GL10 aGl) {
        // Native code draws the whole frame; the counter is bumped afterwards, once per frame.
        JNIRender();
        iRenderCount++;
    }
    
    /**
     * Called to handle Key events
     * @param kco key code
     * @param buttons button state passed on to native code
     */
    public void onKeyEvent(int kco, int buttons) {
        // Key code and button state are forwarded unchanged together with the shared pixel buffer.
        JNIKeyEvent(kco, buttons, iPixels);
    }
    
   
    /**
     * Called to handle Pointer events like mouse or stylus.
     *
     * @param type pointer event type
     * @param x X-coord of the pointer on the screen
     * @param y Y-coord of the pointer on the screen
     */
    public void onPointerEvent(int type, int x, int y) {
        // Type and coordinates are forwarded unchanged together with the shared pixel buffer.
        JNIPointerEvent(type, x, y, iPixels);
    }
   
    /**
     * Called to handle Command events like Window Focus events.
     *
     * @param command command code; 200 pauses and 201 resumes the application
     */
    public void onHandleCommand(int command) {
        // Commands that arrive before onSurfaceCreated has stored the GL handle are logged and
        // discarded, not queued, so an early pause or resume is lost.
        if (iGl == null) {
            Log.i("onHandleCommand", "iGl is NULL!");
            return;
        }
        if (command == 200) {
            // Pause: native command 2 goes first, then JNIExternalize, and only then is the
            // lifecycle pause bit set.
            JNIHandleCommand(2, iPixels);
            JNIExternalize();
            iAnimationPaused |= KAnimPausedAppLifeCycle;
        } else if (command == 201) {
            // Resume: native command 3 is sent, then the lifecycle bit is cleared.
            JNIHandleCommand(3, iPixels);
            iAnimationPaused &= ~KAnimPausedAppLifeCycle;
            // A pending reward claim is poked with native command 5. Resetting the flag right
            // after means it fires at most once per claim.
            if (iClaimRewardRequired != 0) {
                Log.i("AppRenderer", "claimReward was paused, poked it");
                JNIHandleCommand(5, iPixels);
                iClaimRewardRequired = 0;
            }
        } else {
            // Any other command code goes to native code unchanged, with no bookkeeping here.
            JNIHandleCommand(command, iPixels);
        }
    }
    
    /**
     * Called to handle activity changes to window focus.
     * 
     * @param hasWindowFocus - boolean value which is true if window focus has been gained
     */
    public void handleWindowFocusChanged(boolean hasWindowFocus) {
        // Only the focus bit of iAnimationPaused changes; native code is not notified from here.
        if (hasWindowFocus) {
            iAnimationPaused &= ~KAnimPausedWindowFocus;
        } else {
            iAnimationPaused |= KAnimPausedWindowFocus;
        }
    }
    
    /** 
     * Called when the native graphics server wishes to unload a font.
     * 
     * @param aFontIndex - index to specify the font being deleted
     */
    public void fromJNIDeleteFont(int aFontIndex) {
    	// Frees the slot without resetting its Paint. The next fromJNILoadFont may return this
    	// same index with a new size and stroke width.
    	iFontListItemUsed[aFontIndex] = -1;
    }

    /** 
     * Called when the native graphics server wishes to load a font.
     * 
     * @param aPointSize - point size for the new font
     * @param aStrokeWidth - stroke width in pixels for the new font
     * @param aFlags - unused
     * @return - index of the newly created font, or -1 if the font list is full
     */
    public int fromJNILoadFont(int aPointSize, int aStrokeWidth, int aFlags) {
    	// Linear search in index order for the first free slot. When all 24 slots are used the
    	// loop ends without a match and -1 is returned. aFlags is never read.
    	int fontIndex = -1;
    	for(int ii = 0; ii < KMaxFontListEntries; ii++) {
    	    if (iFontListItemUsed[ii] < 0) {
    	    	fontIndex = ii;
    	    	// Only size and stroke width are set. Colour and anti-aliasing come from
    	    	// construction and from fromJNIDrawCharacter, which sets the colour before each
    	    	// draw.
    	    	iFontList[fontIndex].setTextSize(aPointSize);
    	    	iFontList[fontIndex].setStrokeWidth(aStrokeWidth);
    	    	// Marking a slot used means storing its own non-negative index, which is what the
    	    	// < 0 test above checks for.
    	    	iFontListItemUsed[ii] = ii;
    	    	break;
    	    }
    	}
    	return fontIndex;    	
    }

    /** 
     * Called when the native graphics server wishes to draw an individual character. The character
     * is drawn off-screen in a Canvas / Bitmap, then the resulting pixels are copied into the
     * pixel buffer shared with the native side.
     * 
     * @param aCharacter - array whose first element is the character to draw
     * @param aFont - font to be used for rendering the character.
     * @return - integer value for the character width in bits 0-15 and height in bits 16-31
     */
    public int fromJNIDrawCharacter(char [] aCharacter, int aFont) {
    	// The font index is used as given, and only the first char of aCharacter is measured and
    	// drawn.
    	Paint fontInfo = iFontList[aFont];

    	float fontDescent = fontInfo.descent();
    	float fontAscent = fontInfo.ascent();
    	// ascent is negative, so descent - ascent is the full line height. Example: ascent -52.3
    	// and descent 13.6 give 65.9 + 1 = 66.9, truncated to 66.
    	int height = (int)((fontDescent - fontAscent) + 1);
    	// Advance width of that single character, truncated to an int.
    	int width = (int)fontInfo.measureText(aCharacter, 0, 1);
    	
    	// Draw the character onto the canvas and copy the pixels out.
		if (width > 0) {
		    // Clears the entire bitmap to transparent, so no pixels from the previous glyph remain
		    // in the rows copied below.
		    iThreadCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		    // Glyphs are always drawn in white here, whatever colour the Paint had before.
		    fontInfo.setColor(Color.WHITE);		
		    // Placing the baseline at y = -ascent puts the top of the ascent at row 0, so the
		    // glyph fills rows 0 to height - 1.
		    iThreadCanvas.drawText(aCharacter, 0, 1, 0.0f, -fontInfo.ascent(), fontInfo);
		    // Copies `height` full rows of 128 pixels into iPixels with stride 128, whatever the
		    // character's width. height must not exceed 128, the bitmap's size.
		    iCanvasBitmap.getPixels(iPixels, 0, KMaxCharacterWidth, 0, 0, KMaxCharacterWidth, height);
		}
    	// Example: height 66 and width 31 return (66 << 16) + 31 = 4325407. When width is 0
    	// nothing is drawn, iPixels keeps its previous contents, and only the size is reported.
    	return (height << 16) + width;
    }

    /**
     * Called when the native graphics server wishes to load a bitmap as a GL texture.
     * 
     * @param aTextureId value for the new bitmap
     */
    public void fromJNILoadBitmap(int aTextureId) {
        Resources res = iThreadContext.getResources();
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;      // Avoids image auto-scaling for high DPI resources
        
        // Ids without a case, for example 12 or 103, leave bitmap null. No texture is then created
        // and JNISetBitmapInfo is not called, so native code gets no answer for that id.
        switch (aTextureId) {
        	case EMbmTexture1 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture1_2048x2048, opts);
        		break;
        	case EMbmTexture2 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture2_2048x2048, opts);
        		break;
        	case EMbmTexture3 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture3_1024x1024, opts);
        		break;
        	case EMbmTexture4 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture4_1024x1024, opts);
        		break;
        	case EMbmTexture5 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture5_1024x1024, opts);
        		break;
        	case EMbmTexture6 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture6_2048x2048, opts);
        		break;
        	case EMbmTexture7 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture7_2048x2048, opts);
        		break;
        	case EMbmTexture8 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture8_2048x2048, opts);
        		break;
        	case EMbmTexture9 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture9_2048x2048, opts);
        		break;
        	case EMbmTexture10 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.texture10_2048x2048, opts);
        		break;
            case EMbmFont1 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.font2_1024x1024_0, opts);
        		break;
            case EMbmFont1+1 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.font2_1024x1024_1, opts);
        		break;
            case EMbmFont1+2 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.font2_1024x1024_2, opts);
        		break;
            case EMbmFont2 :
        		bitmap = BitmapFactory.decodeResource(res, R.drawable.font2_48_1024x1024_0, opts);
        		break;
        	default :
                break;
        }
        if (bitmap != null) {
        	int bitmapWidth = bitmap.getWidth();
        	// Size of the decoded bitmap, read before recycle. With scaling off it matches the
        	// image file rather than the screen density.
        	int bitmapHeight = bitmap.getHeight();
            // Generate textures        
            iGl.glGenTextures(1, iTextureList, 0);
            // Uses the handle stored in onSurfaceCreated. The new name is bound so that the
            // parameter and upload calls below apply to it.
            iGl.glBindTexture(GL10.GL_TEXTURE_2D, iTextureList[0]);
            // Nearest filtering for both magnification and minification, and no mipmap levels are
            // generated.
            iGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            iGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            // Uploads mip level 0 in the bitmap's own format.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // Reports the requested id, the GL texture name and the pixel size, so native code can
            // associate its id with the texture.
            JNISetBitmapInfo(aTextureId, iTextureList[0], bitmapWidth, bitmapHeight);
            // The pixels now reside in the GL texture, so the Java bitmap is freed at once.
            bitmap.recycle();
        }
    }

    /** Called when the native graphics server wishes to display a particular dialog
     * @param aDialogType dialog type requested by native code; unknown types are ignored
     * @param aDialogId message identifier passed on to the message handler
     */
    public void fromJNIDisplayDialog(int aDialogType, int aDialogId) {
    	// obtainMessage binds the message to iMessageHandler, so sendMessage below queues it on
    	// that handler's thread.
    	Message msg = iMessageHandler.obtainMessage();
    	msg.what = EJniMsgShowDialog;
    	// Placeholder only: every handled type overwrites it, and unknown types return before
    	// sending, so the handler never receives -1 from this method.
    	msg.arg1 = -1;
    	
    	// Dialog types 0 and 1 map to 0 and 1, and types 2 to 23 map to 100 to 121, i.e. type +
    	// 98. For example, EJniShowDialogConsent (14) is sent as 112.
    	switch(aDialogType) {
	    	case EJniShowDialogSignInSignOut :
	    		msg.arg1 = 0;
	    		break;
	    	case EJniShowDialogShareScore :
	    		msg.arg1 = 1;
	    		break;
	    	case EJniShowDialogGetIAPPrices :
	    		msg.arg1 = 100;
	    		break;
	    	case EJniShowDialogPurchaseIAPItem :
	    		msg.arg1 = 101;
	    		break;
	    	case EJniShowDialogAppStarted :
	    		msg.arg1 = 102;
	    		break;
	    	case EJniShowDialogBackgroundMusicAllowed :
	    		msg.arg1 = 103;
	    		break;
	    	case EJniShowDialogInterstitialAd :
	    		msg.arg1 = 104;
	    		break;
	    	case EJniShowDialogRemoveAdverts :
	    		msg.arg1 = 105;
	    		break;
	    	case EJniShowDialogExitRequested :
	    		msg.arg1 = 106;
	    		break;
	    	case EJniShowDialogUpdateLeaderboard :
	    		msg.arg1 = 107;
	    		break;
	    	case EJniShowDialogDisplayLeaderboard :
	    		msg.arg1 = 108;
	    		break;
	    	case EJniShowDialogPrivacyDetails :
	    		msg.arg1 = 109;
	    		break;
	    	case EJniShowDialogRateApplication :
	    		msg.arg1 = 110;
	    		break;
	    	case EJniShowDialogReportAnalytics :
	    		msg.arg1 = 111;
	    		break;
	    	case EJniShowDialogConsent :
	    		msg.arg1 = 112;
	    		break;
	    	case EJniShowDialogEditPlayerName :
	    		msg.arg1 = 113;
	    		break;
	    	case EJniShowDialogEditClubName :
	    		msg.arg1 = 114;
	    		break;
	    	case EJniShowDialogNewClubName :
	    		msg.arg1 = 115;
	    		break;
	    	case EJniShowDialogTournamentId :
	    		msg.arg1 = 116;
	    		break;
	    	case EJniShowDialogRequestResults :
	    		msg.arg1 = 117;
	    		break;
	    	case EJniShowDialogTournamentScore :
	    		msg.arg1 = 118;
	    		break;
	    	case EJniShowDialogStartChannels :
	    		msg.arg1 = 119;
	    		break;
	    	case EJniShowDialogStopChannel :
	    		msg.arg1 = 120;
	    		break;
	    	case EJniShowDialogReconstructed :
	    		msg.arg1 = 121;
	    		break;
	    	default :
	    		// An unknown type returns without sending anything.
	    		return;    	
    	}
    	// arg2 carries the caller's dialog id unchanged.
    	msg.arg2 = aDialogId;
        iMessageHandler.sendMessage(msg);
    }

    /** Called when the native graphics server wishes to display a dialog message
     * @param aText dialog message text, unicode
     * @param aDialogId message identifier
     */
    public void fromJNIDialogMessage(char [] aText, int aDialogId) {
    	// Copies the characters into a new String that replaces any earlier text; aDialogId is not
    	// used.
    	iDialogText = new String(aText);
    }
    
    /** Called when the native graphics server wishes to display the Google MarketPlace
     * @param aPackageId id of the package to be launched.
     */
    public void fromJNIDisplayMarketPlace(int aPackageId) {
    	// what = 1 tells the handler this is a market-place request. arg1 is the package id and
    	// arg2 is always -1.
    	Message msg = iMessageHandler.obtainMessage();
    	msg.what = EJniMsgLaunchMarketPlace;
    	msg.arg1 = aPackageId;
    	msg.arg2 = -1;
        iMessageHandler.sendMessage(msg);
    }
    
    /** method to pause or resume the background music.
     * 
     * @param aSetBits bits that will be added to the background music paused flag.
     * @param aClearBits bits that will be cleared from the background music paused flag.
     */
    public void handlePauseResumeBackgroundMusic(int aSetBits, int aClearBits) {
    	// Set bits take precedence over clear bits: new = aSetBits | (old & ~aClearBits). Example:
    	// old 8, set 0, clear 2 gives 8, which leaves only the looping bit; old 1, set 2, clear 1
    	// gives 2.
    	iBackgroundMusicPaused = aSetBits | (iBackgroundMusicPaused & ~aClearBits);
    	
    	// While the looping bit is set, the pause and resume branches are skipped entirely, even
    	// if other bits are present.
    	if ((iBackgroundMusicPaused & ESoundFlagDisableLoopingRequired) != 0) {
    		// Set looping since required.
    		if ((iBackgroundMusicPaused & ~ESoundFlagDisableLoopingRequired) == 0) {
    			// Only when bit 3 is the sole bit left and a player exists is the mask reset to 0
    			// and looping switched on. Playback is not started here; the next call that leaves
    			// the mask at 0 starts it. Example: 8 with set 0, clear 0 loops; a following call
    			// with 0, 0 starts.
    			MediaPlayer mediaPlayer = iMediaPlayers[EIndividualSnd_Background];
    			if (mediaPlayer != null) {
    				iBackgroundMusicPaused = 0;
                    mediaPlayer.setLooping(true);
    			}
    		}
    	} else if (iBackgroundMusicPaused != 0) {
    		// pause the background music.
    		MediaPlayer mediaPlayer = iMediaPlayers[EIndividualSnd_Background];
    		// Any remaining reason pauses the music; a player that is not playing is left alone.
    		if (mediaPlayer != null) {
    			if (mediaPlayer.isPlaying()) {
    				iMediaPlayers[EIndividualSnd_Background].pause();    				
    			}
    		}
    	} else {
    		// resume the background music.
    		MediaPlayer mediaPlayer = iMediaPlayers[EIndividualSnd_Background];
    		// With no reasons left, the player is started if it is not already playing. A paused
    		// player resumes from its position.
    		if (mediaPlayer != null) {
    			if (!mediaPlayer.isPlaying()) {
    				iMediaPlayers[EIndividualSnd_Background].start();
    			}
    		}
    	}
    }
    
    /**  Called when the native graphics server wishes to play a particular sound
     * @param aSoundId sound identifier from native code
     */
    public void fromJNIPlaySound(int aSoundId) {
        // Any ringer mode other than normal suppresses every effect before the id is even looked
        // at, so the played-word sequence does not advance while the device is silent or
        // vibrating.
        AudioManager audioManager = (AudioManager)iThreadContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;          
        }
    	
    	// -1 means no slot. Ids without a case, including the background id, keep it and play
    	// nothing.
    	int soundId = -1;
    	
    	switch(aSoundId) {
            // Sound ids and slot numbers differ, for example hint letters (7) plays slot 9,
            // invalid move (3) plays slot 6 and level complete (6) plays slot 8.
            case ESoundIdHintLetters :
    	    	soundId = EIndividualSnd_HintLetters;
            	break;
            case ESoundIdZombieBubblePop:
            	soundId = EIndividualSnd_ZombieBubblePop;
            	break;
            case ESoundIdZombieWalk:
            	soundId = EIndividualSnd_ZombieWalk;
            	break;
            case ESoundIdZombieBounce:
            	soundId = EIndividualSnd_ZombieBounce;
            	break;
            case ESoundIdZombieBurst:
            	soundId = EIndividualSnd_ZombieBurst;
            	break;
            case ESoundIdZombieCake:
            	soundId = EIndividualSnd_ZombieCake;
            	break;
            case ESoundIdInvalidMove:
            	soundId = EIndividualSnd_InvalidWord;
            	break;
            case ESoundIdBonusWord:
            	soundId = EIndividualSnd_BonusWord;
            	break;
            case ESoundIdLevelComplete:
            	soundId = EIndividualSnd_LevelComplete;
            	break;
            case ESoundIdPlayedWord:
            	// Play the next sound out of a sequence of sounds to add interest.
            	soundId = EIndividualSnd_PlayedWord_1 + iPlayedWordSoundIndex;
            	// The offset advances even if the selected sound then turns out not to be
            	// prepared. Example: offset 4 selects slot 14, then it becomes 5 and wraps to 0,
            	// so the next request plays slot 10.
            	iPlayedWordSoundIndex++;
            	if (iPlayedWordSoundIndex >= 5) iPlayedWordSoundIndex = 0;
            	break;
    	    default :
    	    	break;
    	}
		if (soundId >= 0) {
			// A slot whose preparation has not reported back is skipped without queuing the
			// request.
			if (iMediaPlayerSoundLoaded[soundId] == 0) {
				return;				// the sound isn't yet loaded.
			}
			MediaPlayer mediaPlayer = iMediaPlayers[soundId];
			if (mediaPlayer != null) {
				// Starting a player that has completed replays it from the beginning. Starting one
				// that is still playing does nothing, so a repeated effect never overlaps itself.
				mediaPlayer.start();
			}
    	}
    }    

    /** Called when the native graphics server wishes to load one of its string resources
     * @param aStringId id of the string to be loaded into the server
     * @return returns the actual string as a Java string
     */
    public String fromJNILoadString(int aStringId) {
    	// getText resolves each resource for the device's current configuration, so the returned
    	// text follows its locale.
    	Resources appRes = iThreadContext.getResources();
    	CharSequence str;
    	
    	// Each known id maps to the resource of the same name. Any other id, negative or above
    	// 174, falls through to the application title instead of failing.
    	switch(aStringId) {
    		case	R_STR_OPTIONS :
    			str =appRes.getText(R.string.R_STR_OPTIONS);
    			break;
    		case	R_STR_OK :
    			str =appRes.getText(R.string.R_STR_OK);
    			break;
    		case	R_STR_CANCEL :
    			str =appRes.getText(R.string.R_STR_CANCEL);
    			break;
    		case	R_STR_RETRY :
    			str =appRes.getText(R.string.R_STR_RETRY);
    			break;
    		case	R_STR_SONGS :
    			str =appRes.getText(R.string.R_STR_SONGS);
    			break;
    		case	R_STR_EXIT :
    			str =appRes.getText(R.string.R_STR_EXIT);
    			break;
    		case	R_STR_RESET :
    			str =appRes.getText(R.string.R_STR_RESET);
    			break;
    		case	R_STR_BACK :
    			str =appRes.getText(R.string.R_STR_BACK);
    			break;
    		case	R_STR_CHANGE :
    			str =appRes.getText(R.string.R_STR_CHANGE);
    			break;
    		case	R_STR_DONE :
    			str =appRes.getText(R.string.R_STR_DONE);
    			break;
    		case	R_STR_PLAY :
    			str =appRes.getText(R.string.R_STR_PLAY);
    			break;
    		case	R_STR_NEW_GAME :
    			str =appRes.getText(R.string.R_STR_NEW_GAME);
    			break;
    		case	R_STR_DELETE_GAME :
    			str =appRes.getText(R.string.R_STR_DELETE_GAME);
    			break;
    		case	R_STR_GAME_DETAILS :
    			str =appRes.getText(R.string.R_STR_GAME_DETAILS);
    			break;
    		case	R_STR_REGISTER :
    			str =appRes.getText(R.string.R_STR_REGISTER);
    			break;
    		case	R_STR_HELP :
    			str =appRes.getText(R.string.R_STR_HELP);
    			break;
    		case	R_STR_VERSION :
    			str =appRes.getText(R.string.R_STR_VERSION);
    			break;
    		case	R_STR_ABOUT :
    			str =appRes.getText(R.string.R_STR_ABOUT);
    			break;
    		case	R_STR_NEXT_GAME :
    			str =appRes.getText(R.string.R_STR_NEXT_GAME);
    			break;
    		case	R_STR_REPLAY_GAME :
    			str =appRes.getText(R.string.R_STR_REPLAY_GAME);
    			break;
    		case	R_STR_SWITCH_BOARDS :
    			str =appRes.getText(R.string.R_STR_SWITCH_BOARDS);
    			break;
    		case	R_STR_SWITCH_PIECES :
    			str =appRes.getText(R.string.R_STR_SWITCH_PIECES);
    			break;
    		case	R_STR_SWITCH_BACKGROUND :
    			str =appRes.getText(R.string.R_STR_SWITCH_BACKGROUND);
    			break;
    		case	R_STR_SWITCH_VIEW :
    			str =appRes.getText(R.string.R_STR_SWITCH_VIEW);
    			break;
    		case	R_STR_HIGH_SCORES :
    			str =appRes.getText(R.string.R_STR_HIGH_SCORES);
    			break;
    		case	R_STR_STATISTICS :
    			str =appRes.getText(R.string.R_STR_STATISTICS);
    			break;
    		case	R_STR_PREFERENCES :
    			str =appRes.getText(R.string.R_STR_PREFERENCES);
    			break;
    		case	R_STR_OFF :
    			str =appRes.getText(R.string.R_STR_OFF);
    			break;
    		case	R_STR_ON :
    			str =appRes.getText(R.string.R_STR_ON);
    			break;
    		case	R_STR_NO :
    			str =appRes.getText(R.string.R_STR_NO);
    			break;
    		case	R_STR_YES :
    			str =appRes.getText(R.string.R_STR_YES);
    			break;
    		case	R_STR_MOVE :
    			str =appRes.getText(R.string.R_STR_MOVE);
    			break;
    		case	R_STR_HINT :
    			str =appRes.getText(R.string.R_STR_HINT);
    			break;
    		case	R_STR_PLAY_HINT :
    			str =appRes.getText(R.string.R_STR_PLAY_HINT);
    			break;
    		case	R_STR_HINT_PLAY_HINT :
    			str =appRes.getText(R.string.R_STR_HINT_PLAY_HINT);
    			break;
    		case	R_STR_UNDO :
    			str =appRes.getText(R.string.R_STR_UNDO);
    			break;
    		case	R_STR_REDO :
    			str =appRes.getText(R.string.R_STR_REDO);
    			break;
    		case	R_STR_UNDO_ALL :
    			str =appRes.getText(R.string.R_STR_UNDO_ALL);
    			break;
    		case	R_STR_REDO_ALL :
    			str =appRes.getText(R.string.R_STR_REDO_ALL);
    			break;
    		case	R_STR_CANCEL_UNDO :
    			str =appRes.getText(R.string.R_STR_CANCEL_UNDO);
    			break;
    		case	R_STR_VIEW :
    			str =appRes.getText(R.string.R_STR_VIEW);
    			break;
    		case	R_STR_SHOW_LEGAL_MOVES :
    			str =appRes.getText(R.string.R_STR_SHOW_LEGAL_MOVES);
    			break;
    		case	R_STR_PLAYER_NAME :
    			str =appRes.getText(R.string.R_STR_PLAYER_NAME);
    			break;
    		case	R_STR_TOOLTIP_SWITCH_VIEW :
    			str =appRes.getText(R.string.R_STR_TOOLTIP_SWITCH_VIEW);
    			break;
    		case	R_STR_TOOLTIP_SWITCH_BOARDS :
    			str =appRes.getText(R.string.R_STR_TOOLTIP_SWITCH_BOARDS);
    			break;
    		case	R_STR_TOOLTIP_SWITCH_PIECES :
    			str =appRes.getText(R.string.R_STR_TOOLTIP_SWITCH_PIECES);
    			break;
    		case	R_STR_TOOLTIP_SWITCH_BACKGROUND :
    			str =appRes.getText(R.string.R_STR_TOOLTIP_SWITCH_BACKGROUND);
    			break;
    		case	R_STR_SOUNDS :
    			str =appRes.getText(R.string.R_STR_SOUNDS);
    			break;
    		case	R_STR_SOUNDS_OFF :
    			str =appRes.getText(R.string.R_STR_SOUNDS_OFF);
    			break;
    		case	R_STR_SOUNDS_LOW :
    			str =appRes.getText(R.string.R_STR_SOUNDS_LOW);
    			break;
    		case	R_STR_SOUNDS_MEDIUM :
    			str =appRes.getText(R.string.R_STR_SOUNDS_MEDIUM);
    			break;
    		case	R_STR_SOUNDS_HIGH :
    			str =appRes.getText(R.string.R_STR_SOUNDS_HIGH);
    			break;
    		case	R_STR_PIECE_INFO :
    			str =appRes.getText(R.string.R_STR_PIECE_INFO);
    			break;
    		case	R_STR_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_GAME_INFO);
    			break;
    		case	R_STR_ADVERT_TEXT :
    			str =appRes.getText(R.string.R_STR_ADVERT_TEXT);
    			break;
    		case	R_STR_LANGUAGE_CODE :
    			str =appRes.getText(R.string.R_STR_LANGUAGE_CODE);
    			break;
    		case	R_STR_PLAYER :
    			str =appRes.getText(R.string.R_STR_PLAYER);
    			break;
    		case	R_STR_PERSON_NO_NAME :
    			str =appRes.getText(R.string.R_STR_PERSON_NO_NAME);
    			break;
    		case	R_STR_PERSON_NAME_DIALOG_PROMPT :
    			str =appRes.getText(R.string.R_STR_PERSON_NAME_DIALOG_PROMPT);
    			break;
    		case	R_STR_HIGHSCORE_NAME_0 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_NAME_0);
    			break;
    		case	R_STR_HIGHSCORE_NAME_1 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_NAME_1);
    			break;
    		case	R_STR_HIGHSCORE_NAME_2 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_NAME_2);
    			break;
    		case	R_STR_HIGHSCORE_NAME_3 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_NAME_3);
    			break;
    		case	R_STR_HIGHSCORE_NAME_4 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_NAME_4);
    			break;
    		case	R_STR_HIGHSCORE_NAME_5 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_NAME_5);
    			break;
    		case	R_STR_HIGHSCORE_SCORE_0 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_SCORE_0);
    			break;
    		case	R_STR_HIGHSCORE_SCORE_1 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_SCORE_1);
    			break;
    		case	R_STR_HIGHSCORE_SCORE_2 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_SCORE_2);
    			break;
    		case	R_STR_HIGHSCORE_SCORE_3 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_SCORE_3);
    			break;
    		case	R_STR_HIGHSCORE_SCORE_4 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_SCORE_4);
    			break;
    		case	R_STR_HIGHSCORE_SCORE_5 :
    			str =appRes.getText(R.string.R_STR_HIGHSCORE_SCORE_5);
    			break;
    		case	R_STR_GAME_OVER :
    			str =appRes.getText(R.string.R_STR_GAME_OVER);
    			break;
    		case	R_STR_GAME_OVER_GENERAL :
    			str =appRes.getText(R.string.R_STR_GAME_OVER_GENERAL);
    			break;
    		case	R_STR_GAME_OVER_HIGHSCORE :
    			str =appRes.getText(R.string.R_STR_GAME_OVER_HIGHSCORE);
    			break;
    		case	R_STR_GAME_OVER_NEW_PB :
    			str =appRes.getText(R.string.R_STR_GAME_OVER_NEW_PB);
    			break;
    		case	R_STR_GAME_OVER_AVG_UP :
    			str =appRes.getText(R.string.R_STR_GAME_OVER_AVG_UP);
    			break;
    		case	R_STR_GAME_OVER_AVG_DOWN :
    			str =appRes.getText(R.string.R_STR_GAME_OVER_AVG_DOWN);
    			break;
    		case	R_STR_GAME_OVER_AVG_SAME :
    			str =appRes.getText(R.string.R_STR_GAME_OVER_AVG_SAME);
    			break;
    		case	R_STR_GAME_OVER_LOSE :
    			str =appRes.getText(R.string.R_STR_GAME_OVER_LOSE);
    			break;
    		case	R_STR_RESET_HIGHSCORES_DIALOG_TITLE :
    			str =appRes.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_TITLE);
    			break;
    		case	R_STR_RESET_HIGHSCORES_DIALOG_INFO :
    			str =appRes.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_INFO);
    			break;
    		case	R_STR_RESET_STATISTICS_DIALOG_TITLE :
    			str =appRes.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_TITLE);
    			break;
    		case	R_STR_RESET_STATISTICS_DIALOG_INFO :
    			str =appRes.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_INFO);
    			break;
    		case	R_STR_RESIGN_GAME_TITLE :
    			str =appRes.getText(R.string.R_STR_RESIGN_GAME_TITLE);
    			break;
    		case	R_STR_RESIGN_GAME_MESSAGE :
    			str =appRes.getText(R.string.R_STR_RESIGN_GAME_MESSAGE);
    			break;
    		case	R_STR_INVALID_MOVE :
    			str =appRes.getText(R.string.R_STR_INVALID_MOVE);
    			break;
    		case	R_STR_NO_FURTHER_MOVES :
    			str =appRes.getText(R.string.R_STR_NO_FURTHER_MOVES);
    			break;
    		case	R_STR_NO_PIECE_ONSQ :
    			str =appRes.getText(R.string.R_STR_NO_PIECE_ONSQ);
    			break;
    		case	R_STR_NO_LEGALMOVES :
    			str =appRes.getText(R.string.R_STR_NO_LEGALMOVES);
    			break;
    		case	R_STR_CROSS_PROMO_HEADER :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_HEADER);
    			break;
    		case	R_STR_CROSS_PROMO_FOOTER :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_FOOTER);
    			break;
    		case	R_STR_BUY_NOW :
    			str =appRes.getText(R.string.R_STR_BUY_NOW);
    			break;
    		case	R_STR_RESTORE :
    			str =appRes.getText(R.string.R_STR_RESTORE);
    			break;
    		case	R_STR_REMOVE_ADVERTS :
    			str =appRes.getText(R.string.R_STR_REMOVE_ADVERTS);
    			break;
    		case	R_STR_PRODUCT_PRICE :
    			str =appRes.getText(R.string.R_STR_PRODUCT_PRICE);
    			break;
    		case	R_STR_LEADERBOARD :
    			str =appRes.getText(R.string.R_STR_LEADERBOARD);
    			break;
    		case	R_STR_LB_SCORE :
    			str =appRes.getText(R.string.R_STR_LB_SCORE);
    			break;
    		case	R_STR_SUBMIT :
    			str =appRes.getText(R.string.R_STR_SUBMIT);
    			break;
    		case	R_STR_WORLD :
    			str =appRes.getText(R.string.R_STR_WORLD);
    			break;
    		case	R_STR_COUNTRY :
    			str =appRes.getText(R.string.R_STR_COUNTRY);
    			break;
    		case	R_STR_24HRS :
    			str =appRes.getText(R.string.R_STR_24HRS);
    			break;
    		case	R_STR_FRIENDS :
    			str =appRes.getText(R.string.R_STR_FRIENDS);
    			break;
    		case	R_STR_NO_SCORES_AVAILABLE :
    			str =appRes.getText(R.string.R_STR_NO_SCORES_AVAILABLE);
    			break;
    		case	R_STR_CROSS_PROMO_APP_1 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_1);
    			break;
    		case	R_STR_CROSS_PROMO_APP_2 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_2);
    			break;
    		case	R_STR_CROSS_PROMO_APP_3 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_3);
    			break;
    		case	R_STR_CROSS_PROMO_APP_4 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_4);
    			break;
    		case	R_STR_CROSS_PROMO_APP_5 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_5);
    			break;
    		case	R_STR_CROSS_PROMO_APP_6 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_6);
    			break;
    		case	R_STR_CROSS_PROMO_APP_7 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_7);
    			break;
    		case	R_STR_CROSS_PROMO_APP_8 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_8);
    			break;
    		case	R_STR_CROSS_PROMO_APP_9 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_9);
    			break;
    		case	R_STR_CROSS_PROMO_APP_10 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_10);
    			break;
    		case	R_STR_CROSS_PROMO_APP_11 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_11);
    			break;
    		case	R_STR_CROSS_PROMO_APP_12 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_12);
    			break;
    		case	R_STR_CROSS_PROMO_APP_13 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_13);
    			break;
    		case	R_STR_CROSS_PROMO_APP_14 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_14);
    			break;
    		case	R_STR_CROSS_PROMO_APP_15 :
    			str =appRes.getText(R.string.R_STR_CROSS_PROMO_APP_15);
    			break;
    		case	R_STR_APP_TITLE :
    			str =appRes.getText(R.string.R_STR_APP_TITLE);
    			break;
    		case	R_STR_APP_VERSION_INFO :
    			str =appRes.getText(R.string.R_STR_APP_VERSION_INFO);
    			break;
    		case	R_STR_RATE_APP :
    			str =appRes.getText(R.string.R_STR_RATE_APP);
    			break;
    		case	R_STR_SCORE :
    			str =appRes.getText(R.string.R_STR_SCORE);
    			break;
    		case	R_STR_BEST :
    			str =appRes.getText(R.string.R_STR_BEST);
    			break;
    		case	R_STR_GAME_COMPLETE_INFO_1 :
    			str =appRes.getText(R.string.R_STR_GAME_COMPLETE_INFO_1);
    			break;
    		case	R_STR_GAME_COMPLETE_INFO_2 :
    			str =appRes.getText(R.string.R_STR_GAME_COMPLETE_INFO_2);
    			break;
    		case	R_STR_GAME_COMPLETE_INFO_3 :
    			str =appRes.getText(R.string.R_STR_GAME_COMPLETE_INFO_3);
    			break;
    		case	R_STR_GAME_COMPLETE_INFO_4 :
    			str =appRes.getText(R.string.R_STR_GAME_COMPLETE_INFO_4);
    			break;
    		case	R_STR_GAME_COMPLETE_INFO_5 :
    			str =appRes.getText(R.string.R_STR_GAME_COMPLETE_INFO_5);
    			break;
    		case	R_STR_DETAILS :
    			str =appRes.getText(R.string.R_STR_DETAILS);
    			break;
    		case	R_STR_PRIVACY_1 :
    			str =appRes.getText(R.string.R_STR_PRIVACY_1);
    			break;
    		case	R_STR_PRIVACY_2 :
    			str =appRes.getText(R.string.R_STR_PRIVACY_2);
    			break;
    		case	R_STR_PRIVACY :
    			str =appRes.getText(R.string.R_STR_PRIVACY);
    			break;
    		case	R_STR_INVALID_WORD :
    			str =appRes.getText(R.string.R_STR_INVALID_WORD);
    			break;
    		case	R_STR_UNKNOWN_WORD :
    			str =appRes.getText(R.string.R_STR_UNKNOWN_WORD);
    			break;
    		case	R_STR_DUPLICATE_WORD :
    			str =appRes.getText(R.string.R_STR_DUPLICATE_WORD);
    			break;
    		case	R_STR_BONUS_WORD :
    			str =appRes.getText(R.string.R_STR_BONUS_WORD);
    			break;
    		case	R_STR_GAME_FINISHED :
    			str =appRes.getText(R.string.R_STR_GAME_FINISHED);
    			break;
    		case	R_STR_EARN_STARS_DIALOG_TITLE :
    			str =appRes.getText(R.string.R_STR_EARN_STARS_DIALOG_TITLE);
    			break;
    		case	R_STR_EARN_STARS_DIALOG_INFO :
    			str =appRes.getText(R.string.R_STR_EARN_STARS_DIALOG_INFO);
    			break;
    		case	R_STR_KEYWORDHINT_TITLE :
    			str =appRes.getText(R.string.R_STR_KEYWORDHINT_TITLE);
    			break;
    		case	R_STR_GAME_INFO_TEXT_1 :
    			str =appRes.getText(R.string.R_STR_GAME_INFO_TEXT_1);
    			break;
    		case	R_STR_GAME_INFO_TEXT_2 :
    			str =appRes.getText(R.string.R_STR_GAME_INFO_TEXT_2);
    			break;
    		case	R_STR_NO_BONUS_WORDS :
    			str =appRes.getText(R.string.R_STR_NO_BONUS_WORDS);
    			break;
    		case	R_STR_NO_HINT_AVAIL :
    			str =appRes.getText(R.string.R_STR_NO_HINT_AVAIL);
    			break;
    		case	R_STR_PLAY_MINI_GAME :
    			str =appRes.getText(R.string.R_STR_PLAY_MINI_GAME);
    			break;
    		case	R_STR_PLAY_MINI_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_PLAY_MINI_GAME_INFO);
    			break;
    		case	R_STR_MINI_GAME_OVER :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_OVER);
    			break;
    		case	R_STR_MINI_GAME_OVER_INFO :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_OVER_INFO);
    			break;
    		case	R_STR_END_MINI_GAME :
    			str =appRes.getText(R.string.R_STR_END_MINI_GAME);
    			break;
    		case	R_STR_END_MINI_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_END_MINI_GAME_INFO);
    			break;
    		case	R_STR_MINI_GAME_1_INFO_MSG :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_1_INFO_MSG);
    			break;
    		case	R_STR_MINI_GAME_1_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_1_GAME_INFO);
    			break;
    		case	R_STR_MINI_GAME_1_LEVELHINT_TITLE :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_1_LEVELHINT_TITLE);
    			break;
    		case	R_STR_MINI_GAME_2_INFO_MSG :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_2_INFO_MSG);
    			break;
    		case	R_STR_MINI_GAME_2_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_2_GAME_INFO);
    			break;
    		case	R_STR_MINI_GAME_2_LEVELHINT_TITLE :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_2_LEVELHINT_TITLE);
    			break;
    		case	R_STR_MINI_GAME_3_INFO_MSG :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_3_INFO_MSG);
    			break;
    		case	R_STR_MINI_GAME_3_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_3_GAME_INFO);
    			break;
    		case	R_STR_MINI_GAME_5_INFO_MSG :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_5_INFO_MSG);
    			break;
    		case	R_STR_MINI_GAME_5_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_5_GAME_INFO);
    			break;
    		case	R_STR_MINI_GAME_7_INFO_MSG :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_7_INFO_MSG);
    			break;
    		case	R_STR_MINI_GAME_7_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_7_GAME_INFO);
    			break;
    		case	R_STR_MINI_GAME_8_INFO_MSG :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_8_INFO_MSG);
    			break;
    		case	R_STR_MINI_GAME_8_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_8_GAME_INFO);
    			break;
    		case	R_STR_MINI_GAME_8_LEVELHINT_TITLE :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_8_LEVELHINT_TITLE);
    			break;
    		case	R_STR_MINI_GAME_9_INFO_MSG :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_9_INFO_MSG);
    			break;
    		case	R_STR_MINI_GAME_9_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_9_GAME_INFO);
    			break;
    		case	R_STR_MINI_GAME_10_INFO_MSG :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_10_INFO_MSG);
    			break;
    		case	R_STR_MINI_GAME_10_GAME_INFO :
    			str =appRes.getText(R.string.R_STR_MINI_GAME_10_GAME_INFO);
    			break;
    		case	R_STR_HINT_SHUFFLE_LETTERS :
    			str =appRes.getText(R.string.R_STR_HINT_SHUFFLE_LETTERS);
    			break;
    		case	R_STR_HINT_SINGLE_LETTER :
    			str =appRes.getText(R.string.R_STR_HINT_SINGLE_LETTER);
    			break;
    		case	R_STR_HINT_THREE_LETTERS :
    			str =appRes.getText(R.string.R_STR_HINT_THREE_LETTERS);
    			break;
    		case	R_STR_HINT_SINGLE_WORD :
    			str =appRes.getText(R.string.R_STR_HINT_SINGLE_WORD);
    			break;
    		case	R_STR_HINT_MORE_STARS :
    			str =appRes.getText(R.string.R_STR_HINT_MORE_STARS);
    			break;
    		case	R_STR_CONSENT :
    			str =appRes.getText(R.string.R_STR_CONSENT);
    			break;
    		default :
    			str = appRes.getText(R.string.R_STR_APP_TITLE);
    			break;
    	}
    	
    	// toString drops any styling spans kept by getText, so native code receives plain text.
    	return str.toString();
    }
    
    /** Called by the native graphics server to determine information about a particular query
     * @param aJniGetIntQuery ID for the particular query
     * @return result for that particular query
     */
    public int fromJNIGetInteger(int aJniGetIntQuery) {
        // -1 is the answer to every query that has no case.
        int result = -1;
        
        switch(aJniGetIntQuery) {
            case EJniGetIntIsSignedIn :
                // The signed-in query is answered with 1 unconditionally; no sign-in state is
                // consulted.
                result = 1;
                break;
            default :
                break;
        }
        return result;
    }
    
    /** Receives externalized data from native code; the data is not used.
     * @param aBuffer byte array containing the externalized data.
     */
    public void fromJNIExternalize(byte[] aBuffer) {
    }
}
