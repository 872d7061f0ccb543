package com.bradelia.wordsvzombies;

/**
 * Wrapper class for application resources
 *
 */

public final class R
{
    ////////////////////////////////////////
    /// made private to prevent instantiation
    private R ()
    {
    }

    ////////////////////////////////////////
    /// Drawables
    public static final class drawable
    {
		private drawable () {};
		public static int texture1_2048x2048 = 0x7f07002e;
		public static int texture10_2048x2048 = 0x7f07002d;
		public static int texture2_2048x2048 = 0x7f07002f;
		public static int texture3_1024x1024 = 0x7f070030;
		public static int texture4_1024x1024 = 0x7f070031;
		public static int texture5_1024x1024 = 0x7f070032;
		public static int texture6_2048x2048 = 0x7f070033;
		public static int texture7_2048x2048 = 0x7f070034;
		public static int texture8_2048x2048 = 0x7f070035;
		public static int texture9_2048x2048 = 0x7f070036;
		public static int font2_1024x1024_0 = 0x7f070017;
		public static int font2_1024x1024_1 = 0x7f070018;
		public static int font2_1024x1024_2 = 0x7f070019;
		public static int font2_48_1024x1024_0 = 0x7f07001a;
		public static int icon = 0x7f07001e;
		public static int ic_launcher_background = 0x7f07001d;
	};
	
    ////////////////////////////////////////
    /// Layouts
	public static final class layout
    {
		private layout () {};
		public static int main = 0x7f0a0004;
	};

	////////////////////////////////////////
    /// Raw 
    public static final class raw
    {
		private raw () {};
		public static int background = 0x7f0c0000;
		public static int bonusword = 0x7f0c0001;
		public static int bubbleburst = 0x7f0c0002;
		public static int combo1 = 0x7f0c0005;
		public static int combo2 = 0x7f0c0006;
		public static int combo3 = 0x7f0c0007;
		public static int combo4 = 0x7f0c0008;
		public static int combo5 = 0x7f0c0009;
		public static int hintletters = 0x7f0c000a;
		public static int invalidmove = 0x7f0c000b;
		public static int levelcomplete = 0x7f0c000c;
		public static int zombiebounce = 0x7f0c000d;
		public static int zombieburst = 0x7f0c000e;
		public static int zombiecake = 0x7f0c000f;
		public static int zombiewalk = 0x7f0c0010;
	};

	////////////////////////////////////////
    /// Mipmap
    public static final class mipmap
    {
		private mipmap () {};
		public static int ic_launcher = 0x7f0b0000;
		public static int ic_launcher_foreground = 0x7f0b0001;
		public static int ic_launcher_round = 0x7f0b0002;
	};
	
    ////////////////////////////////////////
    /// Strings 
    public static final class string
    {
		private string () {};
		public static int R_STR_24HRS = 0x7f0d0000;
		public static int R_STR_ABANDON_TOURNAMENT_1 = 0x7f0d0001;
		public static int R_STR_ABANDON_TOURNAMENT_2 = 0x7f0d0002;
		public static int R_STR_ABOUT = 0x7f0d0003;
		public static int R_STR_ACCEPT = 0x7f0d0004;
		public static int R_STR_ADVERT_TEXT = 0x7f0d0005;
		public static int R_STR_APPLICATION_TO_JOIN_ACCEPTED = 0x7f0d0006;
		public static int R_STR_APPLICATION_TO_JOIN_REJECTED = 0x7f0d0007;
		public static int R_STR_APPLY_TO_JOIN_CLUB = 0x7f0d0008;
		public static int R_STR_APP_TITLE = 0x7f0d0009;
		public static int R_STR_APP_VERSION_INFO = 0x7f0d000a;
		public static int R_STR_ATTENTION = 0x7f0d000b;
		public static int R_STR_AVAILABLE_CLUBS = 0x7f0d000c;
		public static int R_STR_AVAILABLE_CLUB_HELP_1 = 0x7f0d000d;
		public static int R_STR_AVAILABLE_CLUB_HELP_2 = 0x7f0d000e;
		public static int R_STR_BACK = 0x7f0d000f;
		public static int R_STR_BEST = 0x7f0d0010;
		public static int R_STR_BOGOF_INFO = 0x7f0d0011;
		public static int R_STR_BOGOF_TITLE = 0x7f0d0012;
		public static int R_STR_BONUS_WORD = 0x7f0d0013;
		public static int R_STR_BUSY_COMMUNICATING = 0x7f0d0014;
		public static int R_STR_BUY_1000_TICKETZ = 0x7f0d0015;
		public static int R_STR_BUY_250_TICKETZ = 0x7f0d0016;
		public static int R_STR_BUY_500_TICKETZ = 0x7f0d0017;
		public static int R_STR_BUY_NOW = 0x7f0d0018;
		public static int R_STR_BUY_TICKETS_INFO = 0x7f0d0019;
		public static int R_STR_BUY_TICKETZ_TITLE = 0x7f0d001a;
		public static int R_STR_CANCEL = 0x7f0d001b;
		public static int R_STR_CANCEL_UNDO = 0x7f0d001c;
		public static int R_STR_CHANGE = 0x7f0d001d;
		public static int R_STR_CLUBNAME_DIALOG_TITLE = 0x7f0d001e;
		public static int R_STR_CLUBS_TITLE = 0x7f0d001f;
		public static int R_STR_CLUB_HELP_1 = 0x7f0d0020;
		public static int R_STR_CLUB_HELP_2 = 0x7f0d0021;
		public static int R_STR_CONSENT = 0x7f0d0022;
		public static int R_STR_COUNTRY = 0x7f0d0023;
		public static int R_STR_CROSS_PROMO_APP_1 = 0x7f0d0024;
		public static int R_STR_CROSS_PROMO_APP_10 = 0x7f0d0025;
		public static int R_STR_CROSS_PROMO_APP_11 = 0x7f0d0026;
		public static int R_STR_CROSS_PROMO_APP_12 = 0x7f0d0027;
		public static int R_STR_CROSS_PROMO_APP_13 = 0x7f0d0028;
		public static int R_STR_CROSS_PROMO_APP_14 = 0x7f0d0029;
		public static int R_STR_CROSS_PROMO_APP_15 = 0x7f0d002a;
		public static int R_STR_CROSS_PROMO_APP_2 = 0x7f0d002b;
		public static int R_STR_CROSS_PROMO_APP_3 = 0x7f0d002c;
		public static int R_STR_CROSS_PROMO_APP_4 = 0x7f0d002d;
		public static int R_STR_CROSS_PROMO_APP_5 = 0x7f0d002e;
		public static int R_STR_CROSS_PROMO_APP_6 = 0x7f0d002f;
		public static int R_STR_CROSS_PROMO_APP_7 = 0x7f0d0030;
		public static int R_STR_CROSS_PROMO_APP_8 = 0x7f0d0031;
		public static int R_STR_CROSS_PROMO_APP_9 = 0x7f0d0032;
		public static int R_STR_CROSS_PROMO_FOOTER = 0x7f0d0033;
		public static int R_STR_CROSS_PROMO_HEADER = 0x7f0d0034;
		public static int R_STR_DELETE_CLUB = 0x7f0d0035;
		public static int R_STR_DELETE_CLUB_DIALOG_INFO = 0x7f0d0036;
		public static int R_STR_DELETE_CLUB_DIALOG_TITLE = 0x7f0d0037;
		public static int R_STR_DELETE_GAME = 0x7f0d0038;
		public static int R_STR_DETAILS = 0x7f0d0039;
		public static int R_STR_DONE = 0x7f0d003a;
		public static int R_STR_DUPLICATE_WORD = 0x7f0d003b;
		public static int R_STR_EARN_STARS_DIALOG_INFO = 0x7f0d003c;
		public static int R_STR_EARN_STARS_DIALOG_TITLE = 0x7f0d003d;
		public static int R_STR_EDIT_CLUB = 0x7f0d003e;
		public static int R_STR_END_MINI_GAME = 0x7f0d003f;
		public static int R_STR_END_MINI_GAME_INFO = 0x7f0d0040;
		public static int R_STR_EXIT = 0x7f0d0041;
		public static int R_STR_FRIENDS = 0x7f0d0042;
		public static int R_STR_GAME_COMPLETE_INFO_1 = 0x7f0d0043;
		public static int R_STR_GAME_COMPLETE_INFO_2 = 0x7f0d0044;
		public static int R_STR_GAME_COMPLETE_INFO_3 = 0x7f0d0045;
		public static int R_STR_GAME_COMPLETE_INFO_4 = 0x7f0d0046;
		public static int R_STR_GAME_COMPLETE_INFO_5 = 0x7f0d0047;
		public static int R_STR_GAME_DETAILS = 0x7f0d0048;
		public static int R_STR_GAME_FINISHED = 0x7f0d0049;
		public static int R_STR_GAME_INFO = 0x7f0d004a;
		public static int R_STR_GAME_INFO_TEXT_1 = 0x7f0d004b;
		public static int R_STR_GAME_INFO_TEXT_2 = 0x7f0d004c;
		public static int R_STR_GAME_OVER = 0x7f0d004d;
		public static int R_STR_GAME_OVER_AVG_DOWN = 0x7f0d004e;
		public static int R_STR_GAME_OVER_AVG_SAME = 0x7f0d004f;
		public static int R_STR_GAME_OVER_AVG_UP = 0x7f0d0050;
		public static int R_STR_GAME_OVER_GENERAL = 0x7f0d0051;
		public static int R_STR_GAME_OVER_HIGHSCORE = 0x7f0d0052;
		public static int R_STR_GAME_OVER_LOSE = 0x7f0d0053;
		public static int R_STR_GAME_OVER_NEW_PB = 0x7f0d0054;
		public static int R_STR_GCLUB_TOURNAMENT_1 = 0x7f0d0055;
		public static int R_STR_GCLUB_TOURNAMENT_10 = 0x7f0d0056;
		public static int R_STR_GCLUB_TOURNAMENT_11 = 0x7f0d0057;
		public static int R_STR_GCLUB_TOURNAMENT_12 = 0x7f0d0058;
		public static int R_STR_GCLUB_TOURNAMENT_13 = 0x7f0d0059;
		public static int R_STR_GCLUB_TOURNAMENT_14 = 0x7f0d005a;
		public static int R_STR_GCLUB_TOURNAMENT_15 = 0x7f0d005b;
		public static int R_STR_GCLUB_TOURNAMENT_16 = 0x7f0d005c;
		public static int R_STR_GCLUB_TOURNAMENT_17 = 0x7f0d005d;
		public static int R_STR_GCLUB_TOURNAMENT_18 = 0x7f0d005e;
		public static int R_STR_GCLUB_TOURNAMENT_19 = 0x7f0d005f;
		public static int R_STR_GCLUB_TOURNAMENT_2 = 0x7f0d0060;
		public static int R_STR_GCLUB_TOURNAMENT_20 = 0x7f0d0061;
		public static int R_STR_GCLUB_TOURNAMENT_21 = 0x7f0d0062;
		public static int R_STR_GCLUB_TOURNAMENT_22 = 0x7f0d0063;
		public static int R_STR_GCLUB_TOURNAMENT_23 = 0x7f0d0064;
		public static int R_STR_GCLUB_TOURNAMENT_24 = 0x7f0d0065;
		public static int R_STR_GCLUB_TOURNAMENT_3 = 0x7f0d0066;
		public static int R_STR_GCLUB_TOURNAMENT_4 = 0x7f0d0067;
		public static int R_STR_GCLUB_TOURNAMENT_5 = 0x7f0d0068;
		public static int R_STR_GCLUB_TOURNAMENT_6 = 0x7f0d0069;
		public static int R_STR_GCLUB_TOURNAMENT_7 = 0x7f0d006a;
		public static int R_STR_GCLUB_TOURNAMENT_8 = 0x7f0d006b;
		public static int R_STR_GCLUB_TOURNAMENT_9 = 0x7f0d006c;
		public static int R_STR_HELP = 0x7f0d006d;
		public static int R_STR_HIGHSCORE_NAME_0 = 0x7f0d006e;
		public static int R_STR_HIGHSCORE_NAME_1 = 0x7f0d006f;
		public static int R_STR_HIGHSCORE_NAME_2 = 0x7f0d0070;
		public static int R_STR_HIGHSCORE_NAME_3 = 0x7f0d0071;
		public static int R_STR_HIGHSCORE_NAME_4 = 0x7f0d0072;
		public static int R_STR_HIGHSCORE_NAME_5 = 0x7f0d0073;
		public static int R_STR_HIGHSCORE_SCORE_0 = 0x7f0d0074;
		public static int R_STR_HIGHSCORE_SCORE_1 = 0x7f0d0075;
		public static int R_STR_HIGHSCORE_SCORE_2 = 0x7f0d0076;
		public static int R_STR_HIGHSCORE_SCORE_3 = 0x7f0d0077;
		public static int R_STR_HIGHSCORE_SCORE_4 = 0x7f0d0078;
		public static int R_STR_HIGHSCORE_SCORE_5 = 0x7f0d0079;
		public static int R_STR_HIGH_SCORES = 0x7f0d007a;
		public static int R_STR_HINT = 0x7f0d007b;
		public static int R_STR_HINT_MORE_STARS = 0x7f0d007c;
		public static int R_STR_HINT_PLAY_HINT = 0x7f0d007d;
		public static int R_STR_HINT_SHUFFLE_LETTERS = 0x7f0d007e;
		public static int R_STR_HINT_SINGLE_LETTER = 0x7f0d007f;
		public static int R_STR_HINT_SINGLE_WORD = 0x7f0d0080;
		public static int R_STR_HINT_THREE_LETTERS = 0x7f0d0081;
		public static int R_STR_IGNORE = 0x7f0d0082;
		public static int R_STR_INSUFFICIENT_TICKETZ = 0x7f0d0083;
		public static int R_STR_INVALID_MOVE = 0x7f0d0084;
		public static int R_STR_INVALID_WORD = 0x7f0d0085;
		public static int R_STR_INVITE_TO_DOWNLOAD = 0x7f0d0086;
		public static int R_STR_INVITE_TO_DOWNLOAD_DIALOG_INFO = 0x7f0d0087;
		public static int R_STR_INVITE_TO_DOWNLOAD_DIALOG_TITLE = 0x7f0d0088;
		public static int R_STR_JOIN_CLUB = 0x7f0d0089;
		public static int R_STR_JOIN_CLUB_HELP_1 = 0x7f0d008a;
		public static int R_STR_JOIN_CLUB_REQUEST = 0x7f0d008b;
		public static int R_STR_KEYWORDHINT_TITLE = 0x7f0d008c;
		public static int R_STR_LANGUAGE_CODE = 0x7f0d008d;
		public static int R_STR_LB_SCORE = 0x7f0d008e;
		public static int R_STR_LEADERBOARD = 0x7f0d008f;
		public static int R_STR_MINI_GAME_10_GAME_INFO = 0x7f0d0090;
		public static int R_STR_MINI_GAME_10_INFO_MSG = 0x7f0d0091;
		public static int R_STR_MINI_GAME_1_GAME_INFO = 0x7f0d0092;
		public static int R_STR_MINI_GAME_1_INFO_MSG = 0x7f0d0093;
		public static int R_STR_MINI_GAME_1_LEVELHINT_TITLE = 0x7f0d0094;
		public static int R_STR_MINI_GAME_2_GAME_INFO = 0x7f0d0095;
		public static int R_STR_MINI_GAME_2_INFO_MSG = 0x7f0d0096;
		public static int R_STR_MINI_GAME_2_LEVELHINT_TITLE = 0x7f0d0097;
		public static int R_STR_MINI_GAME_3_GAME_INFO = 0x7f0d0098;
		public static int R_STR_MINI_GAME_3_INFO_MSG = 0x7f0d0099;
		public static int R_STR_MINI_GAME_5_GAME_INFO = 0x7f0d009a;
		public static int R_STR_MINI_GAME_5_INFO_MSG = 0x7f0d009b;
		public static int R_STR_MINI_GAME_7_GAME_INFO = 0x7f0d009c;
		public static int R_STR_MINI_GAME_7_INFO_MSG = 0x7f0d009d;
		public static int R_STR_MINI_GAME_8_GAME_INFO = 0x7f0d009e;
		public static int R_STR_MINI_GAME_8_INFO_MSG = 0x7f0d009f;
		public static int R_STR_MINI_GAME_8_LEVELHINT_TITLE = 0x7f0d00a0;
		public static int R_STR_MINI_GAME_9_GAME_INFO = 0x7f0d00a1;
		public static int R_STR_MINI_GAME_9_INFO_MSG = 0x7f0d00a2;
		public static int R_STR_MINI_GAME_OVER = 0x7f0d00a3;
		public static int R_STR_MINI_GAME_OVER_INFO = 0x7f0d00a4;
		public static int R_STR_MOVE = 0x7f0d00a5;
		public static int R_STR_NEW_CLUB = 0x7f0d00a6;
		public static int R_STR_NEW_GAME = 0x7f0d00a7;
		public static int R_STR_NEXT_GAME = 0x7f0d00a8;
		public static int R_STR_NO = 0x7f0d00a9;
		public static int R_STR_NO_ADVERT_AVAILABLE = 0x7f0d00aa;
		public static int R_STR_NO_BONUS_WORDS = 0x7f0d00ab;
		public static int R_STR_NO_FURTHER_MOVES = 0x7f0d00ac;
		public static int R_STR_NO_HINT_AVAIL = 0x7f0d00ad;
		public static int R_STR_NO_LEGALMOVES = 0x7f0d00ae;
		public static int R_STR_NO_PIECE_ONSQ = 0x7f0d00af;
		public static int R_STR_NO_SCORES_AVAILABLE = 0x7f0d00b0;
		public static int R_STR_OFF = 0x7f0d00b1;
		public static int R_STR_OK = 0x7f0d00b2;
		public static int R_STR_ON = 0x7f0d00b3;
		public static int R_STR_OPTIONS = 0x7f0d00b4;
		public static int R_STR_PERSON_NAME_DIALOG_PROMPT = 0x7f0d00b5;
		public static int R_STR_PERSON_NO_NAME = 0x7f0d00b6;
		public static int R_STR_PIECE_INFO = 0x7f0d00b7;
		public static int R_STR_PLAY = 0x7f0d00b8;
		public static int R_STR_PLAYER = 0x7f0d00b9;
		public static int R_STR_PLAYER_NAME = 0x7f0d00ba;
		public static int R_STR_PLAY_HINT = 0x7f0d00bb;
		public static int R_STR_PLAY_MINI_GAME = 0x7f0d00bc;
		public static int R_STR_PLAY_MINI_GAME_INFO = 0x7f0d00bd;
		public static int R_STR_PREFERENCES = 0x7f0d00be;
		public static int R_STR_PRIVACY = 0x7f0d00bf;
		public static int R_STR_PRIVACY_1 = 0x7f0d00c0;
		public static int R_STR_PRIVACY_2 = 0x7f0d00c1;
		public static int R_STR_PRODUCT_PRICE = 0x7f0d00c2;
		public static int R_STR_RATE_APP = 0x7f0d00c3;
		public static int R_STR_REDO = 0x7f0d00c4;
		public static int R_STR_REDO_ALL = 0x7f0d00c5;
		public static int R_STR_REGISTER = 0x7f0d00c6;
		public static int R_STR_REJECT = 0x7f0d00c7;
		public static int R_STR_REMOVE_ADVERTS = 0x7f0d00c8;
		public static int R_STR_REPLAY_GAME = 0x7f0d00c9;
		public static int R_STR_RESET = 0x7f0d00ca;
		public static int R_STR_RESET_HIGHSCORES_DIALOG_INFO = 0x7f0d00cb;
		public static int R_STR_RESET_HIGHSCORES_DIALOG_TITLE = 0x7f0d00cc;
		public static int R_STR_RESET_STATISTICS_DIALOG_INFO = 0x7f0d00cd;
		public static int R_STR_RESET_STATISTICS_DIALOG_TITLE = 0x7f0d00ce;
		public static int R_STR_RESIGN_GAME_MESSAGE = 0x7f0d00cf;
		public static int R_STR_RESIGN_GAME_TITLE = 0x7f0d00d0;
		public static int R_STR_RESTORE = 0x7f0d00d1;
		public static int R_STR_RESULTS_INFO_1 = 0x7f0d00d2;
		public static int R_STR_RESULTS_INFO_2 = 0x7f0d00d3;
		public static int R_STR_RETRY = 0x7f0d00d4;
		public static int R_STR_SCORE = 0x7f0d00d5;
		public static int R_STR_SHARE = 0x7f0d00d6;
		public static int R_STR_SHOW_LEGAL_MOVES = 0x7f0d00d7;
		public static int R_STR_SONGS = 0x7f0d00d8;
		public static int R_STR_SOUNDS = 0x7f0d00d9;
		public static int R_STR_SOUNDS_HIGH = 0x7f0d00da;
		public static int R_STR_SOUNDS_LOW = 0x7f0d00db;
		public static int R_STR_SOUNDS_MEDIUM = 0x7f0d00dc;
		public static int R_STR_SOUNDS_OFF = 0x7f0d00dd;
		public static int R_STR_STATISTICS = 0x7f0d00de;
		public static int R_STR_SUBMIT = 0x7f0d00df;
		public static int R_STR_SWITCH_BACKGROUND = 0x7f0d00e0;
		public static int R_STR_SWITCH_BOARDS = 0x7f0d00e1;
		public static int R_STR_SWITCH_PIECES = 0x7f0d00e2;
		public static int R_STR_SWITCH_VIEW = 0x7f0d00e3;
		public static int R_STR_TAP_TO_COLLECT = 0x7f0d00e4;
		public static int R_STR_TICKETS_REQUIRED_INFO = 0x7f0d00e5;
		public static int R_STR_TICKETS_REQUIRED_TITLE = 0x7f0d00e6;
		public static int R_STR_TOOLTIP_SWITCH_BACKGROUND = 0x7f0d00e7;
		public static int R_STR_TOOLTIP_SWITCH_BOARDS = 0x7f0d00e8;
		public static int R_STR_TOOLTIP_SWITCH_PIECES = 0x7f0d00e9;
		public static int R_STR_TOOLTIP_SWITCH_VIEW = 0x7f0d00ea;
		public static int R_STR_TOO_MANY_CLUBS = 0x7f0d00eb;
		public static int R_STR_TOURNAMENTS_TITLE = 0x7f0d00ec;
		public static int R_STR_TOURNAMENT_RESULTS_TITLE = 0x7f0d00ed;
		public static int R_STR_TPLAYED_ABANDONED = 0x7f0d00ee;
		public static int R_STR_TPLAYED_FIRST = 0x7f0d00ef;
		public static int R_STR_TPLAYED_INFO_1 = 0x7f0d00f0;
		public static int R_STR_TPLAYED_INFO_2 = 0x7f0d00f1;
		public static int R_STR_TPLAYED_NORESULT = 0x7f0d00f2;
		public static int R_STR_TPLAYED_PLAYED = 0x7f0d00f3;
		public static int R_STR_TPLAYED_SECOND = 0x7f0d00f4;
		public static int R_STR_TPLAYED_THIRD = 0x7f0d00f5;
		public static int R_STR_TPLAYED_TICKETZ = 0x7f0d00f6;
		public static int R_STR_TPLAYED_TITLE = 0x7f0d00f7;
		public static int R_STR_TPLAYED_WAITING = 0x7f0d00f8;
		public static int R_STR_TTYPE_MAX_ENTRANTS = 0x7f0d00f9;
		public static int R_STR_TTYPE_PLAYERS = 0x7f0d00fa;
		public static int R_STR_TTYPE_STARTS_IN = 0x7f0d00fb;
		public static int R_STR_TTYPE_TIME = 0x7f0d00fc;
		public static int R_STR_TTYPE_TIME_REMAINING = 0x7f0d00fd;
		public static int R_STR_UNABLE_TO_COMMUNICATE_INFO = 0x7f0d00fe;
		public static int R_STR_UNDO = 0x7f0d00ff;
		public static int R_STR_UNDO_ALL = 0x7f0d0100;
		public static int R_STR_UNKNOWN_WORD = 0x7f0d0101;
		public static int R_STR_VERSION = 0x7f0d0102;
		public static int R_STR_VIEW = 0x7f0d0103;
		public static int R_STR_WORLD = 0x7f0d0104;
		public static int R_STR_YES = 0x7f0d0105;
		public static int R_STR_YOUR_BONUS = 0x7f0d0106;
		public static int default_web_client_id = 0x7f0d011c;
		public static int firebase_database_url = 0x7f0d0120;
		public static int gcm_defaultSenderId = 0x7f0d0121;
		public static int google_api_key = 0x7f0d0122;
		public static int google_app_id = 0x7f0d0123;
		public static int google_crash_reporting_api_key = 0x7f0d0124;
		public static int google_storage_bucket = 0x7f0d0125;
		public static int project_id = 0x7f0d0134;
		public static int r_str_gps_app_id = 0x7f0d0135;
};
}
