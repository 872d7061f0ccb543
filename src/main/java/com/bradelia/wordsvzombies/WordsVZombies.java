/*
 * Runs the game's single Android activity: it hosts the native-backed GL view and carries out
 * commands that the renderer posts through a Handler on the UI thread. doDisplayDialog maps each
 * command id to consent, advertising, billing, Play Games sign-in and leaderboards, rating, or
 * store links. For ads, enableAdverts requests consent info, may show a consent form, and then
 * calls startSdk, which arms the allowed providers. fetchInterstitialAdvert then loads ads and
 * tracks each provider in a KAdState field, and setInterstitialAvailable reports bit masks to the
 * view. displayInterstitalAd picks one ready provider, and reward callbacks send command 5 to the
 * renderer. For billing, getIAPProductPrices connects the client, sends the price to the view and
 * replays owned purchases through deliverPurchase.
 */
package com.bradelia.wordsvzombies;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ogury.core.OguryError;
import com.ogury.ed.OguryBannerAdListener;
import com.ogury.ed.OguryBannerAdSize;
import com.ogury.ed.OguryBannerAdView;
import com.ogury.ed.OguryInterstitialAd;
import com.ogury.ed.OguryInterstitialAdListener;
import com.ogury.ed.OguryOptinVideoAd;
import com.ogury.ed.OguryOptinVideoAdListener;
import com.ogury.ed.OguryReward;
import com.ogury.sdk.Ogury;
import com.ogury.sdk.OguryConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives billing results directly: onCreate registers this activity as the BillingClient
 * listener, so finished purchase flows arrive in onPurchasesUpdated.
 */
public class WordsVZombies extends Activity 
	implements PurchasesUpdatedListener {
    
	private final static int EAnalyticsLevelCompleted = 0;
	private final static int EAnalyticsGameFinished = 1;
	private final static int EAnalyticsPupUsed = 2;
	/**
	 * Index used in both directions: the native side passes it to KDialogIdPurchaseIAPItem to buy
	 * ad removal, and getIAPProductPrices uses it as the price slot in setIapItemPrice.
	 */
	private final static int EIapItemRemoveAdverts = 0;
    /**
     * Leaderboard 0 maps to this id both when a score is submitted and when the leaderboard screen
     * is opened.
     */
    private final static String GPS_LEADERBOARD_ID = "LEADERBOARD_ID_PLACEHOLDER";

	public final static int KDialogIdSignInSignOut = 0;
    public final static int KDialogIdShareScore = 1;

    /**
     * Command ids arrive as arg1 of an EJniMsgShowDialog message and are dispatched in
     * doDisplayDialog. Ids with no case there, such as 113 to 120, 0 and 1, fall to the default
     * branch and do nothing.
     */
    public final static int KDialogIdUpdateLeaderboard = 107;
	public final static int KDialogIdDisplayLeaderboard = 108;
	public final static int KDialogIdPrivacyDetails = 109;
	public final static int KDialogIdRateApplication = 110;
	public final static int KDialogIdReportAnalytics = 111;
   	public final static int KDialogIdConsent = 112;
    public final static int KDialogIdEditPlayerName = 113;
    public final static int KDialogIdEditClubName = 114;
    public final static int KDialogIdNewClubName = 115;
    public final static int KDialogIdTournamentId = 116;
    public final static int KDialogIdRequestResults = 117;
    public final static int KDialogIdTournamentScore = 118;
    public final static int KDialogIdStartChannels = 119;
    public final static int KDialogIdStopChannel = 120;
    public final static int KDialogIdReconstructed = 121;


    /**
     * Upper bound, exclusive, for the removeDialog loop in onSaveInstanceState, so that loop
     * covers ids 0 and 1.
     */
    public final static int KLastDialogId = 2;

    public final static int KDialogIdRemoveAdverts = 105;
	public final static int KDialogIdExitApplication = 106;
    public final static int KDialogIdGetIAPPrices = 100;
    public final static int KDialogIdPurchaseIAPItem = 101;
	public final static int KDialogIdAppStarted = 102;
    public final static int KDialogIdBackgroundMusicAllowed = 103;
    public final static int KDialogIdShowInterstitialAd = 104;

	public final static int KInitEngineAsTrial = 1;

	// Google Play game services request codes:
	static final int RC_GOOGLE_PLAY_SIGN_IN = 10402;
	/**
	 * Passed with the leaderboard screen intent. onActivityResult only acts on the sign-in code,
	 * so a result with this code only reaches super.
	 */
	static final int RC_GPS_GET_LEADERBOARD = 10403;

	/**
	 * These values are ordered and the code compares them with < and >=. Disabled < AskingConsent
	 * < Enabled must hold for the gates in fetchInterstitialAdvert, displayInterstitalAd, onPause
	 * and enableAdverts to work.
	 */
	private static final int KAdsEnabledStateDisabled = 0;
	private static final int KAdsEnabledStateAskingConsent = 1;
	private static final int KAdsEnabledStateEnabled = 2;

	/**
	 * Static, so the value outlives one activity instance within the process. That is why onCreate
	 * resets it to Disabled each time.
	 */
	public static int iAdsEnabled;
	/**
	 * Set to 1 in onCreate and passed to the view constructor. Nothing in this activity changes it
	 * later.
	 */
	public static int iPrivacyReqd;



	// Ad scheduling constants
	private static final int KAdStateError = -1;
	/**
	 * Per-provider ad lifecycle. fetchInterstitialAdvert starts a load only from Idle or Error, so
	 * Error is retried on the next fetch call. Fetching covers a load in flight, Available is what
	 * the masks report, Displaying marks an ad on screen, and Disabled keeps a provider out of
	 * fetching.
	 */
	private static final int KAdStateIdle = 0;
	private static final int KAdStateFetching = 1;
	private static final int KAdStateAvailable = 2;
	private static final int KAdStateDisabled = 3;
	private static final int KAdStateDisplaying = 4;

	/**
	 * Gates displayMarketPlace. When false, store-link commands are ignored.
	 */
	private boolean iExternalMarketAllowed = true;

	/**
	 * Decide which providers and formats take part. startSdk, fetchInterstitialAdvert and
	 * addBannerAds read them. removeAdsFromDisplay clears the banner and interstitial flags but
	 * leaves the rewarded ones set, so rewarded videos remain after ad removal.
	 */
	private boolean iAdmobRewardedAdsAllowed = true;
	private boolean iAdmobInterstitialAdsAllowed = false;
	private boolean iAdmobBannerAdsAllowed = true;
	private boolean iOguryRewardedAdsAllowed = true;
	private boolean iOguryInterstitialAdsAllowed = true;
    private boolean iOguryBannerAdsAllowed = false;
	private boolean iIronSourceRewardedAdsAllowed = true;
	private boolean iIronSourceInterstitialAdsAllowed = false;

	/**
	 * Set by displayInterstitalAd: false for an interstitial request (type 0), true otherwise.
	 * Every reward callback checks it, so an ad shown for a type 0 request sends no reward claim,
	 * even if it is a rewarded video.
	 */
	private boolean iDisplayedRewardedAd = false;

	/**
	 * Drives the occasional choice of IronSource over AdMob in displayInterstitalAd.
	 */
	private Random iRandNo = new Random();
	
	// Percentage chance of choosing IronSource over AdMob when both are ready
	static final int KOverrideAdmobWithIronSource = 5;
	/**
	 * nextInt(100) returns 0 to 99, and only 0 to 4 are below 5. So when both providers are ready,
	 * 5 draws in 100 pick IronSource and the other 95 pick AdMob.
	 */
	static final int KOverrideRewardedAdmobWithIronSource = 5;

	// Display information
	public static int iDisplayIsTablet = 0;
	/**
	 * Filled in onCreate from Display.getSize, which gives the usable size in pixels. Like
	 * iDisplayIsTablet, these are static and shared across instances.
	 */
	public static int iDisplayHeight = 0;
	public static int iDisplayWidth = 0;

	// Class variables:
	private int iIsTrialVersion;
	private AdView iAdmobBannerAd;
	private InterstitialAd iAdmobInterstitialAd;
	/**
	 * Stays KAdStateDisabled until startSdk sets Idle, and only when AdMob interstitials are
	 * allowed. Until then fetchInterstitialAdvert skips AdMob interstitials entirely.
	 */
	private int iAdmobInterstitialAdState;
	private RewardedAd iAdmobRewardedAd;
	private int iAdmobRewardedAdState;
	/**
	 * Anchored adaptive banner size, computed once in onCreate. Its pixel width and height go to
	 * the view constructor, and addBannerAds applies it to every AdMob banner.
	 */
	private AdSize iAdmobAdSize;

	/**
	 * Ogury objects are created in startSdk and set to null on teardown. fetchInterstitialAdvert
	 * and displayInterstitalAd test them for null rather than relying on the state fields alone.
	 */
	private OguryBannerAdView iOguryBannerAd;
	private OguryInterstitialAd iOguryInterstitialAd;
	private int iOguryInterstitialAdState;
	private OguryOptinVideoAd iOguryRewardedAd;
	private int iOguryRewardedAdState;

	/**
	 * IronSource is driven through static SDK calls with no ad object, so these states are the
	 * only local record, and its listeners update them.
	 */
	private int iIronSourceInterstitialAdState;
	private int iIronSourceRewardedAdState;


    /**
     * Null until a sign-in succeeds. Leaderboard calls return early while it is null, and a
     * non-null value makes googlePlaySignInSilently return at once.
     */
    private GoogleSignInAccount iGoogleAccount;
	/**
	 * Incremented only by the AdMob banner listener for no-fill errors. onStop reads it, and it is
	 * reset only in onCreate.
	 */
	private int iFinishRequiredCount;
	/**
	 * Obtained in enableAdverts. Until then it is null, and the KDialogIdConsent command does
	 * nothing.
	 */
	private ConsentInformation iAdmobConsentInformation;
	private ConsentForm iAdmobConsentForm;
	private TimerTask iConsentFormTimerTask;
    private Timer iConsentFormRefreshTimer;
    
    private AppGLSurfaceView iGLView;
    /**
     * Records that onKeyDown forwarded a key to the view, so the matching onKeyUp goes to the view
     * as well.
     */
    private boolean iDispatchedKeyToView;
    /**
     * Once true, googlePlaySignInSilently returns without trying. Only onCreate resets it.
     */
    private boolean iGooglePlayConnectionBroken;
    /**
     * Set while between onPause and onResume. Reward callbacks use it to choose between setting
     * the renderer's claim flag and queueing a GL event, and silent sign-in is skipped while it is
     * set.
     */
    private boolean iThisActivityPaused;

    private String iOguryAppKey;
    private String iOguryInterstitialProductId;
    private String iOguryRewardedProductId;
    private String iOguryBannerProductId;

    private String iIronSourceAppKey;

    private String iAdmobProductId;
    private String iAdmobRewardedProductId;
	private String iAdmobBannerId;

	private BillingClient iBillingClient;
	/**
	 * 0 means idle and 1 means a connect-and-price query is under way. getIAPProductPrices returns
	 * early unless it is 0. It goes back to 0 after prices arrive with an OK result, or on
	 * disconnect.
	 */
	private int iBillingStatus;


    /**
     * Called when the activity is first created. This is where you should do all of your normal static set up: create views, bind data to lists, and so on. This method is passed a Bundle object containing the activity's previous state, if that state was captured. Always followed by onStart().
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	Log.i("WordzVZombies", "onCreate");
        super.onCreate(savedInstanceState);

		// Applies immersive full screen before the content view is set. onResume applies it again.
		hideNavbar();
		// Drops stored TCF consent keys older than 365 days before this instance can start the
		// consent flow.
		deletePrefsIfOutOfDate();

		// Grab the display dimensions and derive the screen type
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point displaysize = new Point();
		display.getSize(displaysize);
		iDisplayWidth = displaysize.x;
		iDisplayHeight = displaysize.y;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// Physical size in inches is pixels divided by densityDpi. Example: 1080 x 2340 pixels at
		// 440 dpi gives about 2.45 x 5.32 inches.
		double dpx = (double)displayMetrics.widthPixels / displayMetrics.densityDpi;
		double dpy = (double)displayMetrics.heightPixels / displayMetrics.densityDpi;
        // Continuing the example, sqrt(6.02 + 28.28) is about 5.86, which is not above 6, so this
        // is a phone (0). A 1600 x 2560 panel at 320 dpi gives 5 x 8 inches and a diagonal near
        // 9.43, so 1.
        iDisplayIsTablet = Math.sqrt(dpx * dpx + dpy * dpy) > 6.0 ? 1 : 0;
		// The adaptive banner API expects the width in dp, which is pixels divided by density. For
		// example, 1080 pixels at density 2.75 is about 392 dp.
		iAdmobAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int)(displayMetrics.widthPixels / displayMetrics.density));


		// Ad provider ids

        iAdmobProductId = "ADMOB_INTERSTITIAL_AD_UNIT_ID";
        iAdmobBannerId = "ADMOB_BANNER_AD_UNIT_ID";
        iAdmobRewardedProductId = "ADMOB_REWARDED_AD_UNIT_ID";

        iOguryAppKey = "OGURY_APP_KEY";
        iOguryInterstitialProductId = "OGURY_INTERSTITIAL_AD_UNIT_ID";
        iOguryRewardedProductId = "OGURY_REWARDED_AD_UNIT_ID";
        iOguryBannerProductId = "tbd";

		iIronSourceAppKey = "IRONSOURCE_APP_KEY";

		// Starts as a trial, which lets enableAdverts and updateAdmobConsent proceed.
		// removeAdsFromDisplay sets it to 0 and stops both.
		iIsTrialVersion = 1;


		// Defaults for ad providers
		iAdmobBannerAd = null;
		iAdmobInterstitialAd = null;
		iAdmobRewardedAd = null;
		iOguryBannerAd = null;
		iOguryInterstitialAd = null;
		iOguryRewardedAd = null;

		// Every provider starts Disabled, and only startSdk moves the allowed ones to Idle.
		// Nothing is fetched before consent handling has finished.
		iAdmobInterstitialAdState = KAdStateDisabled;
		iAdmobRewardedAdState = KAdStateDisabled;
		iOguryInterstitialAdState = KAdStateDisabled;
		iOguryRewardedAdState = KAdStateDisabled;

		iIronSourceInterstitialAdState = KAdStateDisabled;
		iIronSourceRewardedAdState = KAdStateDisabled;

		// Needed because iAdsEnabled is static: a recreated activity would otherwise inherit
		// Enabled from an earlier instance and skip the consent flow.
		iAdsEnabled = KAdsEnabledStateDisabled;
        iPrivacyReqd = 1;

		// Count of banner requests that came back with no fill
        iFinishRequiredCount = 0;

        iDispatchedKeyToView = false;

        // Messages arrive on the UI thread. EJniMsgShowDialog runs command arg1 with parameter
        // arg2. EJniMsgLaunchMarketPlace opens store item arg1 with arg2 as its type. Other values
        // are ignored.
        iGLView = new AppGLSurfaceView(this, 
        		new Handler() 
        		{
        			@Override 
        			public void handleMessage(Message aInputMessage)
        			{
        				switch ( aInputMessage.what ) 
        				{
        				case AppRenderer.EJniMsgShowDialog:
        					displayDialog(aInputMessage.arg1, aInputMessage.arg2);
        					break;
        				case AppRenderer.EJniMsgLaunchMarketPlace:
        					displayMarketPlace(aInputMessage.arg1, aInputMessage.arg2);
            				break;
        				}
        			}
        		}
        		, iAdmobAdSize.getWidthInPixels(this)
			, iAdmobAdSize.getHeightInPixels(this)
			, iDisplayIsTablet
			, iPrivacyReqd
		);
        // Asks the GL view to keep its EGL context while paused, so resuming need not rebuild GL
        // state when the device allows it.
        iGLView.setPreserveEGLContextOnPause(true);
        setContentView(iGLView);
        
		iBillingStatus = 0;
	    // Only builds the client. The connection is opened later by getIAPProductPrices, and
	    // handlePurchaseIAPItem returns while the client is not ready.
	    iBillingClient = BillingClient.newBuilder(this)
	    		.setListener(this)
	    		.enablePendingPurchases()
	    		.build();

	    iGoogleAccount = null;
	    iGooglePlayConnectionBroken = false;

    }
    
    @Override
    protected void onDestroy() {
    	Log.i("WordsVZombies", "onDestroy");
    	// Banner views hold SDK resources, so they are destroyed here. Other ad objects are only
    	// dropped.
    	if (iAdmobBannerAd != null)
    		iAdmobBannerAd.destroy();

    	iAdmobInterstitialAd = null;
    	iAdmobRewardedAd = null;

    	iOguryInterstitialAd = null;
    	iOguryRewardedAd = null;
    	// Cancelling the retry timer stops a pending consent retry from calling enableAdverts on a
    	// destroyed activity.
    	if (iConsentFormRefreshTimer != null)
    		iConsentFormRefreshTimer.cancel();
    	if (iBillingClient != null)
    	{
    		// Setting the client to null lets the setup and purchase callbacks, which check for
    		// null, stop if they arrive after this.
    		iBillingClient.endConnection();
    		iBillingClient = null;
    	}
    	super.onDestroy();
    }
    
    @Override
    protected void onStart() 
    {
    	Log.i("WordsVZombies", "onStart");
        super.onStart();
	}
    
    @Override
    protected void onStop() 
    {
        super.onStop();

		// More than one banner came back with no fill: reset the remembered consent values and finish
		if ( iFinishRequiredCount > 1 )
		{
            // clearTestPrefs removes the TCF keys and setPrefs writes back the snapshot that
            // getPrefs last took, which happens when an AdMob interstitial loads. setPrefs writes
            // nothing if that snapshot has a zero CMP id or policy version.
            clearTestPrefs();
            setPrefs();
            finish();
		}
	}

	@Override
    protected void onPause() 
    {
    	super.onPause();
    	
    	// Uses the same condition under which startSdk may have initialised IronSource, so pause
    	// and resume calls only reach an SDK that can have been started.
    	if ( iAdsEnabled >= KAdsEnabledStateEnabled && (iIronSourceRewardedAdsAllowed || iIronSourceInterstitialAdsAllowed) )
    		IronSource.onPause(this);
		// Set before pausing the GL view, so a reward callback from then on records the claim in
		// iClaimRewardRequired instead of queueing onto a paused GL thread.
		iThisActivityPaused = true;
        iGLView.onPause();
    }
    
    @Override
    protected void onResume() 
    {
		super.onResume();

		iThisActivityPaused = false;

		// System UI visibility flags can be cleared while the activity is away, so immersive mode
		// is set again on every resume.
		hideNavbar();

        iGLView.onResume();
        if ( iAdsEnabled >= KAdsEnabledStateEnabled && (iIronSourceRewardedAdsAllowed || iIronSourceInterstitialAdsAllowed) )
    		IronSource.onResume(this);

		// Restarts any idle or failed ad loads. Before startSdk has run, the iAdsEnabled gate
		// rejects the call.
		fetchInterstitialAdvert();
	}

	@Override
   public boolean onKeyDown(int aKeyCode, KeyEvent aMsg)
   {
    	// Back goes to the view first. If the view does not consume it, the activity finishes.
    	// Both paths return true, so super never handles back.
    	if ( aKeyCode == KeyEvent.KEYCODE_BACK )
    	{
    		iDispatchedKeyToView = true;
    		if ( iGLView.onKeyDown(aKeyCode, aMsg) )
    			return true;
    		finish();
    		return true;
    	}
    	// Digits, letters and the #, * and DEL keys go to the view, and the view's result is
    	// returned. Every other key falls through to the default handling.
    	if ( aKeyCode >= KeyEvent.KEYCODE_0 && aKeyCode <= KeyEvent.KEYCODE_9 )
    	{
    		iDispatchedKeyToView = true;
    		return iGLView.onKeyDown(aKeyCode, aMsg);
    	}
    	if ( aKeyCode >= KeyEvent.KEYCODE_A && aKeyCode <= KeyEvent.KEYCODE_Z )
    	{
    		iDispatchedKeyToView = true;
    		return iGLView.onKeyDown(aKeyCode, aMsg);
    	}
    	if ( aKeyCode == KeyEvent.KEYCODE_POUND
    			|| aKeyCode == KeyEvent.KEYCODE_STAR
    			|| aKeyCode == KeyEvent.KEYCODE_DEL
    			)
    	{
    		iDispatchedKeyToView = true;
    		return iGLView.onKeyDown(aKeyCode, aMsg);
    	}
    	
    	return super.onKeyDown(aKeyCode, aMsg);
   }
    
    @Override
    public boolean onKeyUp(int aKeyCode, KeyEvent aMsg)
    {
    	// Only the key-up that follows a forwarded key-down goes to the view. The flag is cleared
    	// so later unrelated key-ups take the default path.
    	if ( iDispatchedKeyToView )
    	{
    		iDispatchedKeyToView = false;
    		return iGLView.onKeyUp(aKeyCode, aMsg);
    	}
    	return super.onKeyUp(aKeyCode, aMsg);
    }

    @Override
    protected void onSaveInstanceState(Bundle aOutState)
    {
    	// Removes dialogs 0 and 1 so they are not saved and restored with the activity.
    	for ( int i = 0; i < KLastDialogId; i++ )
    	{
    		removeDialog(i);
    	}
    }

    /**
     * Results from other activities
     */
    @Override
	protected void onActivityResult(int aRequestCode, int aResultCode,
			Intent aData) {
		super.onActivityResult(aRequestCode, aResultCode, aData);
		// Only the sign-in request code is processed here. The leaderboard screen result is left
		// to super.
		if ( aRequestCode == RC_GOOGLE_PLAY_SIGN_IN )
		{
			Log.i("WordsVZombies", "ManualSignIn - activityResult");
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(aData);
			if ( result.isSuccess() )
			{
				Log.i("WordsVZombies", "ManualSignIn ok");
	            iGoogleAccount = result.getSignInAccount();
	            updatePlayerInfoFromGoogleAccount();
			}
			else
			{
				Log.i("WordsVZombies", "ManualSignIn failed/cancelled");
				// A failed or cancelled manual sign-in stops googlePlaySignInSilently from trying
				// again for the life of this instance.
				iGooglePlayConnectionBroken = true;
			}
		}
	}
	
	

	/**
	 * Needs a signed-in account. The player name reaches the view asynchronously, and only when
	 * fetching the current player succeeds.
	 */
	private void updatePlayerInfoFromGoogleAccount()
	{
		if ( iGoogleAccount != null )
		{
			//Share activity so popups work:
			Games.getGamesClient(this, iGoogleAccount).setViewForPopups(iGLView);

			 // Runs asynchronously. On failure the view keeps whatever name it had.
			 Games.getPlayersClient(this, iGoogleAccount)
		        .getCurrentPlayer()
		        .addOnCompleteListener(new OnCompleteListener<Player>() {
					@Override
					public void onComplete(Task<Player> aPlayer) 
					{
						if ( aPlayer.isSuccessful() )
						{
							Log.i("WordsVZombies", "Update player name:"
									+ aPlayer.getResult().getDisplayName());
							iGLView.setPlayerName(aPlayer.getResult().getDisplayName());
						}
						else
						{
							Log.i("WordsVZombies", "Failed to get a name");
						}
					}
				});
		}
	}
		
	/**
	 * Starts the interactive sign-in screen. Its result arrives in onActivityResult under
	 * RC_GOOGLE_PLAY_SIGN_IN.
	 */
	private void googlePlayStartManualSignIn()
	{
		Log.i("WordsVZombies", "googlePlayStartManualSignIn");
		startActivityForResult(GoogleSignIn.getClient(this,
	            new GoogleSignInOptions.
	            	Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build())
            		.getSignInIntent(), RC_GOOGLE_PLAY_SIGN_IN);
	}
	
	/**
	 * Guards run in order: Play services must be available, no account yet, not marked broken, and
	 * not paused. Any one of them ends the attempt quietly.
	 */
	private void googlePlaySignInSilently()
	{
		Log.i("WordsVZombies", "googlePlaySignInSilently");
		
		// A nonzero result means Play services is missing or unusable on this device, so sign-in
		// is not attempted.
		if ( GoogleApiAvailability.getInstance()
				.isGooglePlayServicesAvailable(this) != 0 )
			return;
		
        if ( iGoogleAccount != null )
		{
        	// ok
			return;
		}
        
        if ( iGooglePlayConnectionBroken )
        	// Don't keep spamming the user
        	// Only way will unstick is to kill this process
        	return;
        
        // Skipped while paused, because a manual sign-in started from here would launch an
        // activity over a paused screen.
        if ( iThisActivityPaused )
        	return;
        
        Log.i("WordsVZombies", "need to sign in");
        
        try
        {
			GoogleSignInOptions signInOptions = 
					new GoogleSignInOptions.
					Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
					.build();
			
			GoogleSignInAccount lastSignedInAccount =
					GoogleSignIn.getLastSignedInAccount(this);
			// Reuses the last signed-in account when it already holds the games scopes, so no
			// sign-in request is sent.
			if (GoogleSignIn.hasPermissions(lastSignedInAccount, signInOptions.getScopeArray()))
			{
				Log.i("WordsVZombies", "signInSilently - alreadySigned in");
	            iGoogleAccount = lastSignedInAccount;
	            updatePlayerInfoFromGoogleAccount();
			}
			else
			{
				Log.i("WordsVZombies", "not already signed in");
				// need to sign in
				GoogleSignInClient lSignInClient = 
						GoogleSignIn.getClient(this, signInOptions);
				// The completion listener is bound to this activity. Success stores the account
				// and fetches the player name.
				lSignInClient.silentSignIn()
						.addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() 
					{
						@Override
						public void onComplete(Task<GoogleSignInAccount> aTask) 
						{
		    				Log.i("WordsVZombies", "Signed in task completed");
							if ( aTask.isSuccessful() )
							{
								Log.i("WordsVZombies", "now signed in");
								iGoogleAccount =
										aTask.getResult();
								updatePlayerInfoFromGoogleAccount();
							}
							else
							{
								if ( aTask.getException() instanceof ApiException )
								{
									ApiException apiException =
										(ApiException) aTask.getException();
									// Only SIGN_IN_REQUIRED escalates to the interactive screen.
									// Other failures leave the broken flag unset, so a later call
									// tries silently again.
									if (apiException.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_REQUIRED )
									{
										googlePlayStartManualSignIn();
									}
								}
							}
							
						}
					});
			}
        }
        catch ( Exception aException )
        {
        	Log.i("WordsVZombies", "Sign in exception:" + aException.getMessage());
        	// Any exception marks the connection broken, which stops further automatic attempts in
        	// this instance.
        	iGooglePlayConnectionBroken = true;
        }
	}

	private void setPrefs()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();

		// Writes only when the snapshot has a nonzero CMP id and policy version. The fields start
		// at 0 before getPrefs runs, so an empty snapshot never overwrites stored values.
		if ( lCmpSdkID != 0 && lPolicyVersion != 0 ) {
			editor.putInt("IABTCF_CmpSdkID", lCmpSdkID);
			editor.putInt("IABTCF_CmpSdkVersion", lCmpSdkVersion);
			editor.putInt("IABTCF_PolicyVersion", lPolicyVersion);
			editor.putInt("IABTCF_gdprApplies", lgdprApplies);
			editor.putString("IABTCF_PublisherCC", lPublisherCC);
			editor.putInt("IABTCF_PurposeOneTreatment", lPurposeOneTreatment);
			editor.putInt("IABTCF_UseNonStandardTexts", lUseNonStandardTexts);
			editor.putString("IABTCF_TCString", lTCString);
			editor.putString("IABTCF_VendorConsents", lVendorConsents);
			editor.putString("IABTCF_VendorLegitimateInterests", lVendorLegitimateInterests);
			editor.putString("IABTCF_PurposeConsents", lPurposeConsents);
			editor.putString("IABTCF_PurposeLegitimateInterests", lPurposeLegitimateInterests);
			editor.putString("IABTCF_SpecialFeaturesOptIns", lSpecialFeaturesOptIns);
			editor.putString("IABTCF_PublisherConsent", lPublisherConsent);
			editor.putString("IABTCF_PublisherLegitimateInterests", lPublisherLegitimateInterests);
			editor.putString("IABTCF_PublisherCustomPurposesConsents", lPublisherCustomPurposesConsents);
			editor.putString("IABTCF_PublisherCustomPurposesLegitimateInterests",
					lPublisherCustomPurposesLegitimateInterests);
			// commit writes synchronously. This matters in onStop, where finish follows straight
			// after.
			editor.commit();
		}
	}

	private void getPrefs()
	{
		// Consent variables:
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Missing keys read as 0 or an empty string. This snapshot is refreshed each time an AdMob
		// interstitial loads.
		lCmpSdkID = prefs.getInt("IABTCF_CmpSdkID", 0);
		lCmpSdkVersion = prefs.getInt("IABTCF_CmpSdkVersion", 0);
		lPolicyVersion = prefs.getInt("IABTCF_PolicyVersion", 0);
		lgdprApplies = prefs.getInt("IABTCF_gdprApplies", 0);
		lPublisherCC = prefs.getString("IABTCF_PublisherCC", "");
		lPurposeOneTreatment = prefs.getInt("IABTCF_PurposeOneTreatment", 0);
		lUseNonStandardTexts = prefs.getInt("IABTCF_UseNonStandardTexts", 0);
		lTCString = prefs.getString("IABTCF_TCString", "");
		lVendorConsents = prefs.getString("IABTCF_VendorConsents", "");
		lVendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "");
		lPurposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
		lPurposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
		lSpecialFeaturesOptIns = prefs.getString("IABTCF_SpecialFeaturesOptIns", "");
		lPublisherConsent = prefs.getString("IABTCF_PublisherConsent", "");
		lPublisherLegitimateInterests = prefs.getString("IABTCF_PublisherLegitimateInterests", "");
		lPublisherCustomPurposesConsents = prefs.getString("IABTCF_PublisherCustomPurposesConsents", "");
		lPublisherCustomPurposesLegitimateInterests = prefs.getString(
				"IABTCF_PublisherCustomPurposesLegitimateInterests", "");
		lAddtlConsent = prefs.getString("IABTCF_AddtlConsent", "");
	}

	private void clearTestPrefs()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();

		// Removes the same 17 keys that setPrefs writes. IABTCF_AddtlConsent appears in neither
		// list.
		editor.remove("IABTCF_CmpSdkID");
		editor.remove("IABTCF_CmpSdkVersion");
		editor.remove("IABTCF_PolicyVersion");
		editor.remove("IABTCF_gdprApplies");
		editor.remove("IABTCF_PublisherCC");
		editor.remove("IABTCF_PurposeOneTreatment");
		editor.remove("IABTCF_UseNonStandardTexts");
		editor.remove("IABTCF_TCString");
		editor.remove("IABTCF_VendorConsents");
		editor.remove("IABTCF_VendorLegitimateInterests");
		editor.remove("IABTCF_PurposeConsents");
		editor.remove("IABTCF_PurposeLegitimateInterests");
		editor.remove("IABTCF_SpecialFeaturesOptIns");
		editor.remove("IABTCF_PublisherConsent");
		editor.remove("IABTCF_PublisherLegitimateInterests");
		editor.remove("IABTCF_PublisherCustomPurposesConsents");
		editor.remove("IABTCF_PublisherCustomPurposesLegitimateInterests");

		editor.commit();
	}

	public void deletePrefsIfOutOfDate()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		String test = prefs.getString("IABTCF_TCString", "");
		// With no stored TC string there is nothing to age, so the stored keys are left as they
		// are.
		if ( test.length() == 0 )
			return;

		// test whether it is longer that a year old:
		String times = test.substring(1,7); //decisecs since 1/1/1970
		// A character's position in this alphabet is its 0 to 63 digit value. A character outside
		// it gives indexOf's -1.
		String lookup = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		long deciseconds = 0;
		// Base-64 accumulation, most significant character first. For example, the characters
		// AAAAAB give digits 0,0,0,0,0,1 and so 1 decisecond.
		for ( int i = 0; i < times.length(); ++i )
		{
			int digit = lookup.indexOf(times.charAt(i));
			deciseconds = deciseconds * 64;
			deciseconds += digit;
		}
		long now = System.currentTimeMillis();
		// Deciseconds times 100 gives milliseconds, so this leaves the age of the consent in
		// milliseconds.
		now -= deciseconds * 100;
		// Divides by 86,400,000 ms per day, with integer division. An age of 34,560,000,000 ms
		// becomes 400 days.
		now /= 1000 * 60 * 60 * 24;
		// Strictly more than 365 days: 400 clears the keys, while exactly 365 keeps them.
		if ( now > 365 )
		{
			clearTestPrefs();
		}
	}

	// Saved TCF consent values:
	private int	lCmpSdkID;
	/**
	 * getPrefs fills these fields and setPrefs writes them back. Before getPrefs runs, the ints
	 * are 0 and the strings null.
	 */
	private int lCmpSdkVersion;
	private int lPolicyVersion;
	private int lgdprApplies;
	private String lPublisherCC;
	private int lPurposeOneTreatment;
	private int lUseNonStandardTexts;
	private String lTCString;
	private String lVendorConsents;
	private String lVendorLegitimateInterests;
	private String lPurposeConsents;
	private String lPurposeLegitimateInterests;
	private String lSpecialFeaturesOptIns;
	private String lPublisherConsent;
	private String lPublisherLegitimateInterests;
	private String lPublisherCustomPurposesConsents;
	private String lPublisherCustomPurposesLegitimateInterests;
	private String lAddtlConsent;

	private void logPrefs()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// The -1 and n/a defaults tell a missing key apart from a stored 0 or empty string in the
		// log.
		Log.i("TCF Consent Info", "IABTCF_CmpSdkID:" + prefs.getInt("IABTCF_CmpSdkID", -1));
		Log.i("TCF Consent Info", "IABTCF_CmpSdkVersion:" + prefs.getInt("IABTCF_CmpSdkVersion", -1));
		Log.i("TCF Consent Info", "IABTCF_PolicyVersion:" + prefs.getInt("IABTCF_PolicyVersion", -1));
		Log.i("TCF Consent Info", "IABTCF_gdprApplies:" + prefs.getInt("IABTCF_gdprApplies", -1));
		Log.i("TCF Consent Info", "IABTCF_PublisherCC:" + prefs.getString("IABTCF_PublisherCC", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_PurposeOneTreatment:" + prefs.getInt("IABTCF_PurposeOneTreatment", -1));
		Log.i("TCF Consent Info", "IABTCF_UseNonStandardTexts:" + prefs.getInt("IABTCF_UseNonStandardTexts", -1));
		Log.i("TCF Consent Info", "IABTCF_TCString:" + prefs.getString("IABTCF_TCString", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_VendorConsents:" + prefs.getString("IABTCF_VendorConsents", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_VendorLegitimateInterests:" + prefs.getString("IABTCF_VendorLegitimateInterests", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_PurposeConsents:" + prefs.getString("IABTCF_PurposeConsents", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_PurposeLegitimateInterests:" + prefs.getString("IABTCF_PurposeLegitimateInterests", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_SpecialFeaturesOptIns:" + prefs.getString("IABTCF_SpecialFeaturesOptIns", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_PublisherConsent:" + prefs.getString("IABTCF_PublisherConsent", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_PublisherLegitimateInterests:" + prefs.getString("IABTCF_PublisherLegitimateInterests", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_PublisherCustomPurposesConsents:" + prefs.getString("IABTCF_PublisherCustomPurposesConsents", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_PublisherCustomPurposesLegitimateInterests:" + prefs.getString("IABTCF_PublisherCustomPurposesLegitimateInterests", "n/a"));
		Log.i("TCF Consent Info", "IABTCF_AddtlConsent:" + prefs.getString("IABTCF_AddtlConsent", "n/a"));
	}


	/**
	 * Can run more than once, after the first consent flow and again after updateAdmobConsent
	 * tears the providers down. Each run recreates the Ogury objects, sets the listeners, adds
	 * banners and starts fetching.
	 */
	private void startSdk()
	{
		Log.i("startSDK", "incoming iAdsEnabled:" + iAdsEnabled);
		// Set before anything else so the fetchInterstitialAdvert call at the end passes its
		// Enabled gate.
		iAdsEnabled = KAdsEnabledStateEnabled;

        // Ogury is started once for each startSdk call, and only when at least one Ogury format is
        // allowed.
        if ( iOguryInterstitialAdsAllowed || iOguryRewardedAdsAllowed || iOguryBannerAdsAllowed )
        {
            OguryConfiguration.Builder lConfigBuilder = new OguryConfiguration.Builder(this, iOguryAppKey);
            OguryConfiguration lConfig = lConfigBuilder.build();

            Ogury.start(lConfig);
        }

		if (iOguryInterstitialAdsAllowed) {
            // A new interstitial object replaces any earlier one. Idle makes it eligible for the
            // load at the end of startSdk.
            iOguryInterstitialAd = new OguryInterstitialAd(this, iOguryInterstitialProductId);
			iOguryInterstitialAdState = KAdStateIdle;

            iOguryInterstitialAd.setListener(new OguryInterstitialAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.i("Oguryinterstitial", "onAdLoaded");
                    // Publishes the new mask straight away so the view learns a provider is ready
                    // without polling.
                    iOguryInterstitialAdState = KAdStateAvailable;
                    setInterstitialAvailable();
                }

                @Override
                public void onAdDisplayed() {
                    Log.i("Oguryinterstitial", "onAdDisplayed");

                }

                @Override
                public void onAdClicked() {
                    Log.i("Oguryinterstitial", "onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    Log.i("Oguryinterstitial", "onAdClosed");
					iOguryInterstitialAdState = KAdStateIdle;
					// While the activity is paused the reward is recorded in iClaimRewardRequired
					// for the renderer to pick up. Otherwise it is queued to the GL thread. The
					// command sent is 5, the reward claim that the renderer also replays on resume.
					// The same pattern repeats in every reward callback below.
					if ( iDisplayedRewardedAd )
						if (iThisActivityPaused)
							iGLView.iRenderer.iClaimRewardRequired = 1;
						else
							iGLView.queueEvent(new Runnable() {
								public void run() {
									iGLView.iRenderer
											.onHandleCommand(5);
								}
							});
					// Refetches at once so the next interstitial is loading as soon as this one
					// closes.
					fetchInterstitialAdvert();
                }

                @Override
                public void onAdError(OguryError aOguryError) {
                    Log.i("Oguryinterstitial", "onAdError");
					// Error is not retried here. The next fetchInterstitialAdvert call, for
					// example from onResume or another ad closing, picks it up.
					iOguryInterstitialAdState = KAdStateError;
                }
            });
        }

        if (iOguryRewardedAdsAllowed)
        {
            // Same pattern as the interstitial, with a reward callback added below.
            iOguryRewardedAd = new OguryOptinVideoAd(this, iOguryRewardedProductId);
			iOguryRewardedAdState = KAdStateIdle;
            iOguryRewardedAd.setListener(new OguryOptinVideoAdListener()
            {
                @Override
                public void onAdLoaded() {
                    Log.i("Oguryrewarded", "onAdLoaded");
                    iOguryRewardedAdState = KAdStateAvailable;
                    // A loaded Ogury video sets bit 2 of the video mask through
                    // setInterstitialAvailable.
                    setInterstitialAvailable();
                }

                @Override
                public void onAdDisplayed() {
                    Log.i("Oguryrewarded", "onAdDisplayed");
                }

                @Override
                public void onAdClicked() {
                    Log.i("Oguryrewarded", "onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    Log.i("Oguryrewarded", "onAdClosed");
					iOguryRewardedAdState = KAdStateIdle;
					fetchInterstitialAdvert();
                }

                @Override
                public void onAdError(OguryError aOguryError) {
                    Log.i("Oguryrewarded", "onAdError");
					// As with the interstitial, the next fetch call retries this load.
					iOguryRewardedAdState = KAdStateError;
                }

                @Override
                public void onAdRewarded(OguryReward aOguryReward)
                {
                    Log.i("Oguryrewarded", "onAdRewarded");
					if ( iDisplayedRewardedAd )
						if (iThisActivityPaused)
							iGLView.iRenderer.iClaimRewardRequired = 1;
						else
							iGLView.queueEvent(new Runnable() {
								public void run() {
									iGLView.iRenderer
											.onHandleCommand(5);
								}
							});
                }
            });
        }

		// AdMob and IronSource interstitials only become eligible here. The loads happen in
		// fetchInterstitialAdvert.
		if (iAdmobInterstitialAdsAllowed)
			iAdmobInterstitialAdState = KAdStateIdle;

		if (iAdmobRewardedAdsAllowed)
			iAdmobRewardedAdState = KAdStateIdle;

		if (iIronSourceInterstitialAdsAllowed)
			iIronSourceInterstitialAdState = KAdStateIdle;

		if (iIronSourceRewardedAdsAllowed) {
			// IronSource rewarded video is never loaded explicitly. Its state follows
			// onRewardedVideoAvailabilityChanged, so fetchInterstitialAdvert has no rewarded
			// branch for it.
			IronSource.setRewardedVideoListener(new RewardedVideoListener() {
				@Override
				public void onRewardedVideoAdOpened() {
					Log.i("ironSource", "onRewardedVideoAdOpened");
				}

				@Override
				public void onRewardedVideoAdClosed() {
					Log.i("ironSource", "onRewardedVideoAdOpened");
				}

				@Override
				public void onRewardedVideoAvailabilityChanged(boolean available) {
					Log.i("ironSource", "onRewardedVideoAvailabilityChanged");
					// Availability true marks the video ready. False returns it to Idle, which
					// clears bit 8 from the video mask at the next publish.
					if (available) {
						iIronSourceRewardedAdState = KAdStateAvailable;
					    setInterstitialAvailable();
					} else {
						iIronSourceRewardedAdState = KAdStateIdle;
					}
				}

				@Override
				public void onRewardedVideoAdStarted() {
					Log.i("ironSource", "onRewardedVideoAdStarted");
				}

				@Override
				public void onRewardedVideoAdEnded() {
					Log.i("ironSource", "onRewardedVideoAdEnded");
					// Ending the video returns the state to Idle and triggers a refetch of the
					// other providers.
					iIronSourceRewardedAdState = KAdStateIdle;
					fetchInterstitialAdvert();
				}

				@Override
				public void onRewardedVideoAdRewarded(Placement placement) {
					Log.i("ironSource", "onRewardedVideoAdRewarded");
					if ( iDisplayedRewardedAd )
						if (iThisActivityPaused)
							iGLView.iRenderer.iClaimRewardRequired = 1;
						else
							iGLView.queueEvent(new Runnable() {
								public void run() {
									iGLView.iRenderer
											.onHandleCommand(5);
								}
							});
				}

				@Override
				public void onRewardedVideoAdShowFailed(IronSourceError aError) {
					Log.i("ironSource", "onRewardedVideoAdShowFailed");
					// A failed show only returns to Idle. Availability callbacks decide when it is
					// ready again.
					iIronSourceRewardedAdState = KAdStateIdle;
				}

				@Override
				public void onRewardedVideoAdClicked(Placement placement) {
					Log.i("ironSource", "onRewardedVideoAdClicked");
				}
			});
		}
		
		if ( iIronSourceInterstitialAdsAllowed )
		{
			// The interstitial listener must be set before IronSource.init below, so callbacks
			// from initialisation reach it.
			IronSource.setInterstitialListener(
					new InterstitialListener()
					{
						@Override
						public void onInterstitialAdReady() {
							Log.i("ironSource", "onInterstitialAdReady");
							iIronSourceInterstitialAdState = KAdStateAvailable;
					        setInterstitialAvailable();
						}

						@Override
						public void onInterstitialAdLoadFailed(IronSourceError aError) {
							Log.i("ironSource", "onInterstitialAdLoadFailed");
							// A failed load goes to Idle rather than Error. Either state lets the
							// next fetch call try again.
							iIronSourceInterstitialAdState = KAdStateIdle;
						}

						@Override
						public void onInterstitialAdOpened() {
							Log.i("ironSource", "onInterstitialAdOpened");
						}

						@Override
						public void onInterstitialAdClosed() {
							Log.i("ironSource", "onInterstitialAdClosed");
							iIronSourceInterstitialAdState = KAdStateIdle;
							// Closing an IronSource interstitial reloads all providers, including
							// another IronSource interstitial.
							fetchInterstitialAdvert();
						}

						@Override
						public void onInterstitialAdShowSucceeded() {
							Log.i("ironSource", "onInterstitialAdShowSucceeded");
						}

						@Override
						public void onInterstitialAdShowFailed(
								IronSourceError error) {
							Log.i("ironSource", "onInterstitialAdShowFailed");
							iIronSourceInterstitialAdState = KAdStateIdle;
						}

						@Override
						public void onInterstitialAdClicked() {			
							Log.i("ironSource", "onInterstitialAdClicked");
						}
					});
		}
		// Consent is passed to IronSource as true before init. Each allowed unit is initialised
		// separately after its listener is in place.
		if ( iIronSourceRewardedAdsAllowed || iIronSourceInterstitialAdsAllowed )
		{
			Log.i("ironSource", "setConsent+attmemptInit");
			IronSource.setConsent(true);
			if ( iIronSourceRewardedAdsAllowed )
				IronSource.init(this, iIronSourceAppKey, IronSource.AD_UNIT.REWARDED_VIDEO);
			if ( iIronSourceInterstitialAdsAllowed )
				IronSource.init(this, iIronSourceAppKey, IronSource.AD_UNIT.INTERSTITIAL);
		}

		// Banners are added before fetching. updateAdmobConsent removes the old banners before it
		// calls startSdk again.
		addBannerAds();
		fetchInterstitialAdvert();
	}

	/**
	 * Every path ends in startSdk: after the form is dismissed, when no form needs showing, and
	 * when the form fails to load. Ads therefore start whatever happens to the form.
	 */
	public void loadAdmobConsentForm(final boolean aForcedView)
	{
		Log.i("Consent", "loadAdmobConsentForm");
		UserMessagingPlatform.loadConsentForm(
			this,
			new UserMessagingPlatform.OnConsentFormLoadSuccessListener()
			{
				@Override
				public void onConsentFormLoadSuccess(ConsentForm consentForm)
				{
					iAdmobConsentForm = consentForm;
					Log.i("Consent", "onConsentFormLoadSuccess");
					// A forced view, as from updateAdmobConsent, shows the form whatever the
					// status. Otherwise it is shown only when consent is REQUIRED or UNKNOWN.
					if ( aForcedView ||
							( iAdmobConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED ||
									iAdmobConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN))
					{
						consentForm.show(WordsVZombies.this, new ConsentForm.OnConsentFormDismissedListener() {
							@Override
							public void onConsentFormDismissed(FormError formError) {
								Log.i("Consent", "onConsentFormDismissed");
								Log.i("Consent", "consent status=" + iAdmobConsentInformation.getConsentStatus());
								startSdk();
							}
						});
					}
					else
					{
						Log.i("Consent", "consent status=" + iAdmobConsentInformation.getConsentStatus());
						startSdk();
					}
				}
			},
			// Handle error
			new UserMessagingPlatform.OnConsentFormLoadFailureListener()
			{
				@Override
				public void onConsentFormLoadFailure(FormError formError) {
					Log.i("Consent", "onConsentFormLoadFailure");
					startSdk();
				}
			}
		);
	}

	private void updateAdmobConsent()
	{
		// After ad removal (iIsTrialVersion 0) the consent form is not offered again.
		if ( iIsTrialVersion == 0 )
		{
			Log.i("updateAdmobConsent", "not a trial version");
			return;
		}
		// Unlike enableAdverts, this request does not set the under-age tag.
		ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
		iAdmobConsentInformation.requestConsentInfoUpdate(
				this,
				params,
				new ConsentInformation.OnConsentInfoUpdateSuccessListener()
				{
					@Override
					public void onConsentInfoUpdateSuccess()
					{
						Log.i("Consent", "onConsentInfoUpdateSuccess");

						// Every provider is torn down and the masks are republished as zero before
						// the form, so no ad can show while consent is being edited. startSdk
						// rebuilds them.
						removeBannerAds();
						iAdmobInterstitialAd = null;
						iAdmobInterstitialAdState = KAdStateDisabled;

						iAdmobRewardedAd = null;
						iAdmobRewardedAdState = KAdStateDisabled;

						iOguryInterstitialAd = null;
						iOguryInterstitialAdState = KAdStateDisabled;

						iOguryRewardedAd = null;
						iOguryRewardedAdState = KAdStateDisabled;

						iIronSourceInterstitialAdState = KAdStateDisabled;
						iIronSourceRewardedAdState = KAdStateDisabled;
						setInterstitialAvailable();

						// updateAdmobConsent always forces the form when one is available. With no
						// form, providers restart straight away.
						if ( iAdmobConsentInformation.isConsentFormAvailable() ) {
							loadAdmobConsentForm(true);
						}
						else
							startSdk();
					}
				},
				new ConsentInformation.OnConsentInfoUpdateFailureListener()
				{
					@Override
					public void onConsentInfoUpdateFailure(FormError formError)
					{
						Log.i("Consent", "onConsentInfoUpdateFailure");
						// On failure only a toast is shown. The teardown happens only on success,
						// so the existing providers keep running.
						Toast.makeText(getApplicationContext(), formError.getMessage() + ", code:" + formError.getErrorCode(), Toast.LENGTH_LONG).show();
					}
				}
		);
	}


	/**
	 * 120 seconds becomes a 120,000 ms one-shot delay. Each call cancels the previous Timer and
	 * creates its own Timer thread. The task hops back to the UI thread before calling
	 * enableAdverts.
	 */
	private void scheduleConsentFormRetry(int aSeconds)
	{
		int delay = aSeconds * 1000;
		if ( iConsentFormRefreshTimer != null )
			iConsentFormRefreshTimer.cancel();
		iConsentFormRefreshTimer = new Timer();
		iConsentFormTimerTask = new ManualConsentFormRefreshTimerTask();
		iConsentFormRefreshTimer.schedule(iConsentFormTimerTask, delay);
	}

	/**
	 * Runs the consent flow at most once at a time. Trial builds only, and only while iAdsEnabled
	 * is Disabled.
	 */
	private void enableAdverts()
	{
		Log.i("Consent", "enableAdverts");

		if ( iIsTrialVersion == 0 )
		{
			Log.i("enableAdverts", "not a trial version");
			return;
		}

		// Returns while a consent request is pending (AskingConsent) or ads are already running
		// (Enabled), so repeated privacy or reconstructed commands do not restart the flow.
		if ( iAdsEnabled > KAdsEnabledStateDisabled )
		{
			return;
		}

		// Marking AskingConsent before the asynchronous request blocks re-entry until a callback
		// settles the state.
		iAdsEnabled = KAdsEnabledStateAskingConsent;

		ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
		// Stores the consent info that KDialogIdConsent later needs for updateAdmobConsent.
		iAdmobConsentInformation = UserMessagingPlatform.getConsentInformation(this);

		iAdmobConsentInformation.requestConsentInfoUpdate(
				this,
				params,
				new ConsentInformation.OnConsentInfoUpdateSuccessListener()
				{
					@Override
					public void onConsentInfoUpdateSuccess()
					{
						Log.i("TCF Consent Info", "onConsentInfoUpdateSuccess");
						// Enabled is set before the form loads, so the fetch and display gates
						// open early. Provider states stay Disabled until startSdk, so nothing
						// loads yet.
						iAdsEnabled = KAdsEnabledStateEnabled;
						if ( iAdmobConsentInformation.isConsentFormAvailable() ) {
							// Not forced: the form appears only when consent is REQUIRED or
							// UNKNOWN.
							loadAdmobConsentForm(false);
						}
						else
							startSdk();
					}
				},
				new ConsentInformation.OnConsentInfoUpdateFailureListener()
				{
					@Override
					public void onConsentInfoUpdateFailure(FormError formError)
					{
						Log.i("Consent", "onConsentInfoUpdateFailure");

						// Failed to get policy, try again later:
						iAdsEnabled = KAdsEnabledStateDisabled;
						// The reset to Disabled above lets the retried enableAdverts pass its
						// guard when the timer fires.
						scheduleConsentFormRetry(120);
					}
				});
	}

    /**
     * Sends two availability masks to the view: one for interstitials and one for rewarded
     * videos. Bit 1 is AdMob, bit 2 Ogury and bit 8 IronSource. A loaded Ogury interstitial sets
     * bit 2 in both masks, since it can also serve a video request. Example: an AdMob interstitial
     * plus an IronSource rewarded video gives interstitials = 1 and videos = 8.
     */
    private void setInterstitialAvailable()
    {
		int interstitials = 0;
		int videos = 0;
		if ( iAdmobInterstitialAdState == KAdStateAvailable )
			interstitials |= 1;
		if ( iAdmobRewardedAdState == KAdStateAvailable )
			videos |= 1;
		if ( iOguryInterstitialAdState == KAdStateAvailable )
		{
			interstitials |= 2;
			videos |= 2;
		}
		if ( iOguryRewardedAdState == KAdStateAvailable )
			videos |= 2;

		if ( iIronSourceInterstitialAdState == KAdStateAvailable )
			interstitials |= 8;
		if ( iIronSourceRewardedAdState == KAdStateAvailable )
			videos |= 8;

        iGLView.setInterstitialAvailable(interstitials, videos);
    }

    /**
     * Starts a load for each enabled provider that is Idle or in Error. It does nothing until
     * iAdsEnabled reaches Enabled. At most one load per provider is in flight, since Fetching,
     * Available and Displaying are left alone.
     */
    private void fetchInterstitialAdvert()
    {
    	// Only fetch once user has enabled content through a consent form:
		if ( iAdsEnabled < KAdsEnabledStateEnabled )
		{
			Log.i("fetchInterstitialAdvert", "Rejected, state:" + iAdsEnabled);
			return;
		}

		// ADMOB:
		if ( iAdmobInterstitialAdState != KAdStateDisabled )
		{
		    // Covers AdMob interstitials only while their state is not Disabled. A Disabled state
		    // means not allowed, torn down for consent, or removed.
		    if ( iAdmobInterstitialAdState == KAdStateIdle
		    		|| iAdmobInterstitialAdState == KAdStateError )
		    {
		    	// Drops any stale ad object before the new load, so a non-null ad always means a
		    	// freshly loaded one.
		    	iAdmobInterstitialAd = null;
				iAdmobInterstitialAdState = KAdStateFetching;
				// The same keyword set is used for the interstitial, rewarded and banner requests.
				AdRequest admobAdRequest = (new AdRequest.Builder()).
						addKeyword("sports").
						addKeyword("games").
						addKeyword("spa").
						addKeyword("phone").
						addKeyword("camera").
						addKeyword("shoes").
						addKeyword("clothes").
						addKeyword("jewellery").
						addKeyword("cars").
						addKeyword("gadgets").
						addKeyword("food").
						addKeyword("resturants").
						addKeyword("offers").
						build();

				InterstitialAd.load(this, iAdmobProductId, admobAdRequest, new InterstitialAdLoadCallback()
				{
					@Override
					public void onAdFailedToLoad(LoadAdError adError)
					{
						// Handle the error
						super.onAdFailedToLoad(adError);
						Log.i("admob interstial", "Load failed:" + adError.getMessage());
						iAdmobInterstitialAd = null;
						// Error leaves the next fetch call free to retry this provider.
						iAdmobInterstitialAdState = KAdStateError;
					}

					@Override
					public void onAdLoaded(InterstitialAd interstitialAd)
					{
						super.onAdLoaded(interstitialAd);
						Log.i("admob interstial", "Loaded OK");

						iAdmobInterstitialAd = interstitialAd;
						iAdmobInterstitialAdState = KAdStateAvailable;
						setInterstitialAvailable();

						// Takes the TCF snapshot from shared preferences at this point. onStop's
						// setPrefs restores from it.
						getPrefs();

						iAdmobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
						{
							@Override
							public void onAdDismissedFullScreenContent()
							{
								Log.i("admob interstial", "dismissed");
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError)
							{
								Log.i("admob interstial", "failed to show");
								// A failed show returns to Idle without refetching. The next fetch
								// trigger reloads it.
								iAdmobInterstitialAd = null;
								iAdmobInterstitialAdState = KAdStateIdle;
							}

							@Override
							public void onAdShowedFullScreenContent()
							{
								Log.i("admob interstial", "displayed");
								// The state is reset and a refetch starts as soon as the ad is on
								// screen. A reward claim is sent here when this interstitial
								// served a video request.
								iAdmobInterstitialAd = null;
								iAdmobInterstitialAdState = KAdStateIdle;
								if ( iDisplayedRewardedAd )
									if (iThisActivityPaused)
										iGLView.iRenderer.iClaimRewardRequired = 1;
									else
										iGLView.queueEvent(new Runnable() {
											public void run() {
												iGLView.iRenderer
														.onHandleCommand(5);
											}
										});
								fetchInterstitialAdvert();
							}

						});

					}
				});
			}
		}

		// ADMOB VIDEO:
		if ( iAdmobRewardedAdState != KAdStateDisabled )
		{
		    // Same flow as the interstitial: only Idle or Error start a rewarded load.
		    if ( iAdmobRewardedAdState == KAdStateIdle
		    		|| iAdmobRewardedAdState == KAdStateError )
		    {
				Log.i("fetchInterstitialAdvert", "AdmobRewardedVideoAd");

				iAdmobRewardedAd = null;
		    	iAdmobRewardedAdState = KAdStateFetching;
				AdRequest admobAdRequest = (new AdRequest.Builder()).
						addKeyword("sports").
						addKeyword("games").
						addKeyword("spa").
						addKeyword("phone").
						addKeyword("camera").
						addKeyword("shoes").
						addKeyword("clothes").
						addKeyword("jewellery").
						addKeyword("cars").
						addKeyword("gadgets").
						addKeyword("food").
						addKeyword("resturants").
						addKeyword("offers").
						build();

				RewardedAd.load(this,iAdmobRewardedProductId, admobAdRequest, new RewardedAdLoadCallback()
				{
					@Override
					public void onAdLoaded(RewardedAd ad)
					{
						super.onAdLoaded(ad);
						Log.i("AdMobRewarded", "onAdLoaded");
						iAdmobRewardedAd = ad;
						iAdmobRewardedAdState = KAdStateAvailable;
						setInterstitialAvailable();
						iAdmobRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback()
						{
							@Override
							public void onAdShowedFullScreenContent()
							{
								Log.i("AdMobRewarded", "ad displayed");
								// Showing clears only the object, and the state stays Displaying.
								// Dismissal or a failed show returns it to Idle.
								iAdmobRewardedAd = null;
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError)
							{
								Log.i("AdMobRewarded", "ad failed to show");
								iAdmobRewardedAdState = KAdStateIdle;
								iAdmobRewardedAd = null;
							}

							@Override
							public void onAdDismissedFullScreenContent()
							{
								Log.i("AdMobRewarded", "ad dismissd");
								iAdmobRewardedAd = null;
								iAdmobRewardedAdState = KAdStateIdle;
								// The refetch happens only on dismissal, after the rewarded video
								// is gone.
								fetchInterstitialAdvert();
							}
						});
					}

					@Override
					public void onAdFailedToLoad(LoadAdError adError)
					{
						super.onAdFailedToLoad(adError);
						Log.i("AdMobRewarded", "Load failed:" + adError.getMessage());
						iAdmobRewardedAd = null;
						// As for interstitials, Error is retried on the next fetch call.
						iAdmobRewardedAdState = KAdStateError;
					}
				});
			}
		}

		// OGURY:
		if ( iOguryInterstitialAd != null )
		{
		    // Ogury eligibility is tested through the object, which is null unless startSdk
		    // created it and nothing has torn it down since.
		    if ( iOguryInterstitialAdState == KAdStateIdle
		    		|| iOguryInterstitialAdState == KAdStateError )
		    {
				iOguryInterstitialAdState = KAdStateFetching;
				// The outcome arrives through the listener set in startSdk, as onAdLoaded or
				// onAdError.
				iOguryInterstitialAd.load();
			}
		}
		if ( iOguryRewardedAd != null )
		{
		    // The Ogury rewarded video follows the same Idle or Error rule.
		    if ( iOguryRewardedAdState == KAdStateIdle
		    		|| iOguryRewardedAdState == KAdStateError )
		    {
				iOguryRewardedAdState = KAdStateFetching;
				iOguryRewardedAd.load();
			}
		}

		// IRONSOURCE
		if ( iIronSourceInterstitialAdsAllowed )
		{
			// IronSource interstitials are keyed on the allow flag, because IronSource has no
			// object to test.
			if ( iIronSourceInterstitialAdState == KAdStateIdle
					|| iIronSourceInterstitialAdState == KAdStateError )
			{
				iIronSourceInterstitialAdState = KAdStateFetching;
				IronSource.loadInterstitial();
			}
    	}
		
		// Publishes the masks after the state changes. Providers now in Fetching drop out of the
		// masks.
		setInterstitialAvailable();
    }
    
    /**
     * Each allowed banner is placed in a new full-screen RelativeLayout and pinned to the bottom
     * over the GL view. Callers remove existing banners first, because removeBannerAds keeps only
     * one container in iBannerAdContainer.
     */
    private void addBannerAds()
    {
		Log.i("addBannerAds", "addBannerAds");

    	if ( iAdmobBannerAdsAllowed )
    	{
			Log.i("EnableAds", "iAdmobBannerAdsAllowed");

    		// A new AdView is created on every call. The old one must already have been removed
    		// through removeBannerAds.
    		iAdmobBannerAd = new AdView(this);
			iAdmobBannerAd.setAdSize(iAdmobAdSize);
			iAdmobBannerAd
    	    		.setAdUnitId(iAdmobBannerId);

			iAdmobBannerAd.setAdListener(new AdListener() {
										 @Override
										 public void onAdLoaded() {
										 }

										 @Override
										 public void onAdFailedToLoad(LoadAdError adError) {
											 // count banners that came back with no fill
											 if (adError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
												 iFinishRequiredCount++;
											 }
										 }

										 @Override
										 public void onAdImpression() {
											 // ignore
										 }

										 @Override
										 public void onAdClosed() {
											 // ignore
										 }

										 @Override
										 public void onAdOpened() {
											 // ignore
										 }

										 @Override
										 public void onAdClicked() {
											 // ignore

										 }
									 });

    		// The full-screen container lets the banner be pinned to the bottom edge over the GL
    		// view.
    		iBannerAdContainer = new RelativeLayout(this);
    		iBannerAdContainer.setLayoutParams(
    				new RelativeLayout.LayoutParams(
    						RelativeLayout.LayoutParams.MATCH_PARENT,
    						RelativeLayout.LayoutParams.MATCH_PARENT));
    		
    		RelativeLayout.LayoutParams params =
    				new RelativeLayout.LayoutParams(
    						RelativeLayout.LayoutParams.WRAP_CONTENT,
    						RelativeLayout.LayoutParams.WRAP_CONTENT);
    		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    		iAdmobBannerAd.setLayoutParams(params);
    		
    		iBannerAdContainer.addView(iAdmobBannerAd);
    		// addContentView stacks the container above the GL view set by setContentView, rather
    		// than replacing it.
    		addContentView(iBannerAdContainer, 
    				new ViewGroup.LayoutParams(
    						ViewGroup.LayoutParams.WRAP_CONTENT, 
    						ViewGroup.LayoutParams.WRAP_CONTENT));
    		
    		// Transparent background, so the game stays visible around the banner.
    		iAdmobBannerAd.setBackgroundColor(0x0);
    	    
    	    AdRequest request = (new AdRequest.Builder()).
					addKeyword("sports").
					addKeyword("games").
					addKeyword("spa").
					addKeyword("phone").
					addKeyword("camera").
					addKeyword("shoes").
					addKeyword("clothes").
					addKeyword("jewellery").
					addKeyword("cars").
					addKeyword("gadgets").
					addKeyword("food").
					addKeyword("resturants").
					addKeyword("offers").
					build();

    	    iAdmobBannerAd.loadAd(request);
    	}
    	if ( iOguryBannerAdsAllowed )
        {
			Log.i("OguryBanners", "allowed");

        	// Ogury banners use a fixed 320x50 size instead of the adaptive AdMob size.
        	iOguryBannerAd = new OguryBannerAdView(this);
        	iOguryBannerAd.setListener(new OguryBannerAdListener()
            {
                @Override
                public void onAdLoaded() {
                    Log.i("OguryBanners", "onAdLoaded");
					// Each load schedules a rebuild 40 seconds later.
					// ManualBannerAdRefreshTimerTask performs it while Ogury banners are still
					// allowed.
					scheduleBannerRefresh(40);
                }

                @Override
                public void onAdDisplayed() {
                    Log.i("OguryBanners", "onAdDisplayed");
                }

                @Override
                public void onAdClicked() {
                    Log.i("OguryBanners", "onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    Log.i("OguryBanners", "onAdClosed");
                }

                @Override
                public void onAdError(OguryError aError)
                {
					Log.i("OguryBanners", "onAdError:" + aError.getErrorCode() + " msg:" + aError.getMessage());
                    // fall back to AdMob banners
                    removeBannerAds();
					// Allows AdMob banners and rebuilds, so the next addBannerAds pass creates an
					// AdMob banner.
					iAdmobBannerAdsAllowed = true;
					addBannerAds();
				}
            });

        	iOguryBannerAd.setAdUnit(iOguryBannerProductId);
            iOguryBannerAd.setAdSize(OguryBannerAdSize.SMALL_BANNER_320x50);
            
    		iBannerAdContainer = new RelativeLayout(this);
    		
    		iBannerAdContainer.setLayoutParams(
    				new RelativeLayout.LayoutParams(
    						RelativeLayout.LayoutParams.MATCH_PARENT,
    						RelativeLayout.LayoutParams.MATCH_PARENT));
    		
    		RelativeLayout.LayoutParams params =
    				new RelativeLayout.LayoutParams(
    						RelativeLayout.LayoutParams.WRAP_CONTENT,
    						RelativeLayout.LayoutParams.WRAP_CONTENT);
    		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    		iOguryBannerAd.setLayoutParams(params);
    		
    		iBannerAdContainer.addView(iOguryBannerAd);
    		addContentView(iBannerAdContainer, 
    				new ViewGroup.LayoutParams(
    						ViewGroup.LayoutParams.WRAP_CONTENT, 
    						ViewGroup.LayoutParams.WRAP_CONTENT));
    		
    		iOguryBannerAd.loadAd();
        }
    }
    
    RelativeLayout iBannerAdContainer;
    private Timer iManualBannerRefreshTimer;
    private TimerTask iManualRefreshTimerTask;

	private void scheduleBannerRefresh(int aSeconds)
    {
        // 40 seconds becomes a 40,000 ms one-shot delay on a Timer thread of its own.
        int delay = aSeconds * 1000;
        iManualBannerRefreshTimer = new Timer();
        iManualRefreshTimerTask = new ManualBannerAdRefreshTimerTask();
    	iManualBannerRefreshTimer.schedule(iManualRefreshTimerTask, delay);
	}

    
    /**
     * The container is detached from its parent before the banner is destroyed. The AdMob and
     * Ogury branches share iBannerAdContainer, so only one banner is expected at a time.
     */
    private void removeBannerAds()
    {
		Log.i("removeBannerAds", "removeBannerAds");

		if ( iAdmobBannerAd != null )
		{
			Log.i("removeBannerAds", "adMob");
    		// The container is hidden and detached from its parent before the banner is destroyed,
    		// and the field is cleared for the next addBannerAds.
    		iBannerAdContainer.setVisibility(View.GONE);
    		((ViewGroup) iBannerAdContainer.getParent()).removeView(iBannerAdContainer);
    		iBannerAdContainer = null;
			Log.i("removeBannerAds", "destroyAdmob");
    		iAdmobBannerAd.destroy();
			iAdmobBannerAd = null;
    	}
    	if ( iOguryBannerAd != null )
    	{
			Log.i("removeBannerAds", "ogury");
    		iBannerAdContainer.setVisibility(View.GONE);
    		((ViewGroup) iBannerAdContainer.getParent()).removeView(iBannerAdContainer);
    		iBannerAdContainer = null;
			Log.i("removeBannerAds", "destroyogury");
    		iOguryBannerAd.destroy();
			iOguryBannerAd = null;
    	}
    }

	private void deliverPurchase(final Purchase aPurch)
	{
		// Only the first product id of the purchase is examined.
		final String sku = aPurch.getProducts().get(0);
		if (sku.equals(WordsVZombies.IAP_SKU_REMOVEADS))
		{
			Log.i("IAP", "Remove ads");
			// The remove-ads product queues command 1 on the GL thread, so the renderer handles it
			// on its own thread.
			iGLView.queueEvent(new Runnable(){
				public void run() {
					iGLView.iRenderer.onHandleCommand(1);
				}});
		}
		else
		{
			Log.i("IAP", "Unknown SKU:" + aPurch.getProducts());
		}
	}

	@Override
	public void onPurchasesUpdated(BillingResult aResult, List<Purchase> aPurchases)
	{
		// Null results or purchase lists are ignored. A cancelled flow commonly has a null list.
		if ( aResult == null )
			return;
		if ( aPurchases == null )
			return;

		// For an already-owned product, each listed purchase is delivered again, which restores ad
		// removal without a new charge.
		if (aResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
		{
			int index;
			for (index = 0; index < aPurchases.size(); ++index)
			{
				Purchase purchase = aPurchases.get(index);

				// isConsumable returns false for every purchase, so this branch delivers and never
				// consumes.
				if ( isConsumable(purchase) )
				{
					// just consume and ignore
					ConsumeParams consumeparams =
							ConsumeParams.newBuilder()
									.setPurchaseToken(purchase.getPurchaseToken())
									.build();
					iBillingClient.consumeAsync(consumeparams, new ConsumeResponseListener() {
						public void onConsumeResponse(BillingResult aBillingResult, String aPurchaseToken) {
							// nada
						}
					});
				}
				else
				{
					// deliver
					deliverPurchase(purchase);
				}
			}
		}
		else if ( aResult.getResponseCode() == BillingClient.BillingResponseCode.OK )
		{
			// On OK, only purchases in the PURCHASED state are delivered. Pending ones are skipped
			// until a later update reports them purchased.
			int index;
			for (index = 0; index < aPurchases.size(); ++index)
			{
				Purchase purchase = aPurchases.get(index);
				int purchaseState = purchase.getPurchaseState();
				if (purchaseState == Purchase.PurchaseState.PURCHASED)
				{
					deliverPurchase(purchase);

					if ( isConsumable(purchase) )
					{
						ConsumeParams consumeparams =
								ConsumeParams.newBuilder()
										.setPurchaseToken(purchase.getPurchaseToken())
										.build();
						iBillingClient.consumeAsync(consumeparams, new ConsumeResponseListener() {
							public void onConsumeResponse(BillingResult aBillingResult, String aPurchaseToken) {
							// nada
							}
						});
					}
					else
					{
						// Non-consumables are acknowledged once. Purchases already acknowledged
						// are skipped.
						if ( !purchase.isAcknowledged() )
						{
							AcknowledgePurchaseParams acknowledgePurchaseParams =
									AcknowledgePurchaseParams.newBuilder()
											.setPurchaseToken(purchase.getPurchaseToken())
											.build();
							iBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
									new AcknowledgePurchaseResponseListener() {
										@Override
										public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
											if ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK )
											{
												Log.i("IAP", "onAcknowledgePurchaseResponse:OK");
											}
										}
									});
						}
					}
				}
			}

		}


	}

	private boolean isConsumable(Purchase aPurchase)
	{
		// No product is consumable, so each purchase stays owned and takes the deliver or
		// acknowledge path.
		return false;
	}

	private void checkOutstandingPurchases()
	{
        Log.i("IAP", "check outstanding purchases");

		// Needs a connected client. It is called from onBillingSetupFinished after a successful
		// setup.
		if ( iBillingClient == null )
			return;
		if ( !iBillingClient.isReady() )
			return;

		// Queries owned one-time products, so ad removal is replayed each time prices are fetched.
		iBillingClient.queryPurchasesAsync(
				QueryPurchasesParams.newBuilder()
						.setProductType(BillingClient.ProductType.INAPP)
						.build(),
				new PurchasesResponseListener()
				{
					@Override
					public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
						// A non-OK response or a null list is only logged.
						if ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null )
						{
		                    Log.i("IAP", "Outstanding list is non-null");

							if ( !list.isEmpty() )
							{
		                        Log.i("IAP", "Outstanding list is non-empty");

								int index = 0;
								for ( index = 0; index < list.size(); ++index )
								{
									Purchase purchase = list.get(index);
                                    Log.i("IAP", "Outstanding item:" + purchase.getProducts());
                                    
                                    // Each returned purchase goes through the same consumable
                                    // check as onPurchasesUpdated, so with isConsumable false
                                    // every item is delivered.
                                    if ( isConsumable(purchase) )
                                    {
                                        // just consume and ignore
                                        Log.i("IAP", "Just consume item:" + purchase.getProducts());

                                        ConsumeParams consumeparams =
												ConsumeParams.newBuilder()
                                                        .setPurchaseToken(purchase.getPurchaseToken())
                                                        .build();
										iBillingClient.consumeAsync(consumeparams, new ConsumeResponseListener() {
                                            public void onConsumeResponse(BillingResult aBillingResult, String aPurchaseToken) {
                                                // nada
                                            }
                                        });
                                    }
                                    else
                                    {
                                        // deliver
                                        Log.i("IAP", "Deliver item:" + purchase.getProducts());

                                        deliverPurchase(purchase);
                                    }
								}
							}
							else
							{
								Log.i("IAP", "Outstanding list is empty");
							}
						}
						else
						{
		                    Log.i("IAP", "getPurchaseList is NULL");
						}
					}
				});
	}

	private void getIAPProductPrices()
	{
		if ( iBillingClient == null )
			return;

		// Status 1 means a setup or price query is under way, so a second call returns instead of
		// opening another connection.
		if ( iBillingStatus != 0 )
			return;

		Log.i("IAP", "billing getIAPProductPrices");
	    iBillingStatus = 1;
	    iBillingClient.startConnection(new BillingClientStateListener() 
	    {
	        @Override
	        public void onBillingSetupFinished(BillingResult aBillingResultCode) 
	        {
	    		Log.i("IAP", "billing setup finished");

        		// The setup result may arrive after onDestroy has ended the client, which is why
        		// the client is checked for null here.
        		if ( aBillingResultCode == null )
        			return;

        		if ( iBillingClient == null )
        			return;

        		if ( (aBillingResultCode.getResponseCode() == BillingClient.BillingResponseCode.OK) )
	            {
					// Only the remove-ads product is requested, as a one-time purchase.
					List<QueryProductDetailsParams.Product> products = new ArrayList<>();
					products.add(
							QueryProductDetailsParams.Product.newBuilder()
									.setProductId(IAP_SKU_REMOVEADS)
									.setProductType(BillingClient.ProductType.INAPP)
									.build()
					);

					QueryProductDetailsParams queryProductDetailsParams =
							QueryProductDetailsParams.newBuilder()
									.setProductList(products)
									.build();

	        		Log.i("IAP", "obtain product prices");
	                iBillingClient.queryProductDetailsAsync(
	                		queryProductDetailsParams,
	                		new ProductDetailsResponseListener() 
	                {
	                	@Override
						public void onProductDetailsResponse(BillingResult aBillingResultCode, List<ProductDetails> aProductDetailsList)
	                	{
							if ( aBillingResultCode == null )
								return;
							if ( aProductDetailsList == null )
								return;

                    		if ( (aBillingResultCode.getResponseCode() == BillingClient.BillingResponseCode.OK) )
                    		{
        						for (ProductDetails productDetails :
										aProductDetailsList) {
        							// The formatted price for a one-time product comes from its
        							// one-time offer details.
        							String price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        							Log.i("IAP", "Price for" + productDetails.getProductId() + " is " + price);
        							if (productDetails.getProductId().equalsIgnoreCase(IAP_SKU_REMOVEADS))
									{
										// The price goes to slot EIapItemRemoveAdverts, where the
										// view shows it.
										iGLView.setIapItemPrice(EIapItemRemoveAdverts, price);
									}
        						}

								// Returns to idle only after an OK price response, which allows a
								// later refresh.
								iBillingStatus = 0;
        					}
	                	}
	                });

	                // Runs straight after the price query is issued, without waiting for prices.
	                // Owned purchases are replayed in parallel.
	                checkOutstandingPurchases();
	            }
	        }
	        
	        @Override
	        public void onBillingServiceDisconnected() 
	        {
	    		Log.i("IAP", "disconnected");

				// A dropped connection resets the status so the next KDialogIdGetIAPPrices can
				// reconnect.
				iBillingStatus = 0;
	        }
	    });
    }


	private void handlePurchaseIAPItem(int aMarketItem)
	{
		Log.i("IAP", "handlePurchaseIAPItem");

		// Needs the connection that getIAPProductPrices opened. Before that, purchase requests
		// return with nothing done.
		if ( !iBillingClient.isReady() )
			return;

		QueryProductDetailsParams.Product product = null;
    	// Only item 0 maps to a product. Any other index leaves product null and nothing happens.
    	if ( aMarketItem == EIapItemRemoveAdverts )
		{
    		product = QueryProductDetailsParams.Product.newBuilder()
					.setProductId(IAP_SKU_REMOVEADS)
					.setProductType(BillingClient.ProductType.INAPP)
					.build();
		}

    	if ( product != null )
    	{
				List<QueryProductDetailsParams.Product> products = new ArrayList<>();
				products.add(product);

				QueryProductDetailsParams queryProductDetailsParams =
						QueryProductDetailsParams.newBuilder()
								.setProductList(products)
								.build();

				// Fetches fresh product details, then launches the purchase flow from the
				// callback. The outcome arrives in onPurchasesUpdated.
				iBillingClient.queryProductDetailsAsync(
						queryProductDetailsParams,
						new ProductDetailsResponseListener() {
							@Override
							public void onProductDetailsResponse(BillingResult aBillingResultCode, List<ProductDetails> aProductDetailsList) {
                                if ( aBillingResultCode == null )
                                    return;
                                if ( aProductDetailsList == null )
                                    return;

								// Go buy:

								if ( aProductDetailsList.isEmpty() )
									return;

								// The client may have been ended in onDestroy while the query was
								// in flight.
								if ( iBillingClient == null )
									return;

								List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
								productDetailsParamsList.add(
										BillingFlowParams.ProductDetailsParams.newBuilder()
												.setProductDetails( aProductDetailsList.get(0) )
												.build()
								);

								BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
										.setProductDetailsParamsList(productDetailsParamsList)
										.build();

								// Buys the first returned product, which is the single product
								// requested above.
								iBillingClient.launchBillingFlow(WordsVZombies.this, billingFlowParams);
							}
						});
			}
		
	}

	class ManualBannerAdRefreshTimerTask extends TimerTask
    {
		@Override
		public final void run()
		{
			// Timer tasks run on a background thread, so the work hops to the UI thread before
			// touching views.
			WordsVZombies.this.runOnUiThread(new Runnable()
	        {
				public void run()
				{
		        	// A refresh only rebuilds while Ogury banners are allowed. After
		        	// removeAdsFromDisplay clears the flag, a pending refresh does nothing.
		        	if ( iOguryBannerAdsAllowed )
		        	{
						removeBannerAds();
						iOguryBannerAdsAllowed = true;
						addBannerAds();
	        		}
				}
			});
		}
    }


	class ManualConsentFormRefreshTimerTask extends TimerTask
	{
		@Override
		public final void run()
		{
			// enableAdverts must run on the UI thread and checks iAdsEnabled again itself, so an
			// overlapping success in the meantime makes the retry do nothing.
			WordsVZombies.this.runOnUiThread(new Runnable()
			{
				public void run()
				{
						Log.i("Consent", "timer task expired");
						enableAdverts();
				}
			});
		}
	}

	
	/**
	 * Loads the native game library when the class is initialised, before any instance creates the
	 * GL view.
	 */
	static
	{
		System.loadLibrary("wordsvzombies");
	}

	/**
	 * Product id shared by the price query, the purchase request and purchase delivery.
	 */
	static final String IAP_SKU_REMOVEADS = "com.bradelia.wordsvzombies.removeads";

	private void reportAnalytics(int aEvent)
	{
	}

	private void hideNavbar()
	{
        View decorView = getWindow().getDecorView();
        // LAYOUT flags let content extend under the system bars. IMMERSIVE_STICKY keeps the bars
        // hidden after a swipe shows them briefly.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
	}

	private void handleRateApplication(int aMarket)
	{
		Log.i("WordsVZombies", "handleRateApplication:" + aMarket);
		// Market 1 uses the in-app review flow. Any other value opens the app's store page.
		if ( aMarket == 1 )
		{
			// In-App review
			try
			{

				ReviewManager manager = ReviewManagerFactory.create(this);
				// Both steps run asynchronously. A failed request is only logged.
				manager.requestReviewFlow().addOnCompleteListener(task -> {
					if (task.isSuccessful())
					{
						Log.i("WordsVZombies", "handleRateApplication launchReviewFlow");

						// We got the ReviewInfo object
						ReviewInfo reviewInfo = task.getResult();
						manager.launchReviewFlow(WordsVZombies.this, reviewInfo).addOnCompleteListener(task2 -> {
							// The flow has finished. The API does not indicate whether the user
							// reviewed or not, or even whether the review dialog was shown. Thus, no
							// matter the result, we continue our app flow.
							Log.i("WordsVZombies", "handleRateApplication completed");
						});
					}
					else
					{
						// There was some problem, continue regardless of the result.
						Log.i("WordsVZombies", "handleRateApplication FAILED");
					}
				});
			}
			catch ( Exception e )
			{
				// Any exception from the review library is logged and otherwise ignored.
				Log.i("WordsVZombies", "More undocumented exceptions");
			}
		}
		else
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + this.getPackageName()));
				// NO_HISTORY keeps the store page out of this task's back stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
						Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				startActivity(intent);
			}
			catch ( ActivityNotFoundException e )
			{
				// ignore
				try
				{
					// Falls back to the web listing when no app handles market: links. If neither
					// opens, nothing happens.
					String url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
			
					startActivity(intent);
				}
				catch ( ActivityNotFoundException ee )
				{
					// ignore
				}
			}
		}
	}

	/**
	 * Maps a command id from the renderer to its handler. Unknown ids are ignored, and
	 * displayDialog wraps this method so a throwing handler only logs.
	 */
	private void doDisplayDialog(int aDialogId, int aParam)
    {
		Log.i("doDisplayDialog", "aDialogId:" + aDialogId + " param:" + aParam);
    	switch ( aDialogId )
        {
			case KDialogIdReconstructed:
			{
				googlePlaySignInSilently();
				// Parameter 0 also starts the consent and ad flow. Any other value only signs in.
				if ( aParam == 0 )
					enableAdverts();
				break;
			}
			case KDialogIdUpdateLeaderboard:
				handleUpdateLeaderboard(aParam);
				break;

			case KDialogIdDisplayLeaderboard:
				handleDisplayLeaderboard(aParam);
				break;

			// Privacy details also start sign-in and the consent and ad flow. A parameter of 0 or
			// more opens the privacy page, while a negative one skips it.
			case KDialogIdPrivacyDetails:
			{
				googlePlaySignInSilently();
				enableAdverts();
				if ( aParam >= 0 )
					displayWebPage(aParam);
				break;
			}

			case KDialogIdRateApplication:
				handleRateApplication(aParam);
				break;

			case KDialogIdReportAnalytics:
				reportAnalytics(aParam);
				break;

			case KDialogIdConsent:
			{
				Log.i("Consent", "pre edit settings");
				logPrefs();

				// Consent can only be edited after enableAdverts has created the consent
				// information.
				if ( iAdmobConsentInformation != null )
					updateAdmobConsent();

				break;
			}

			case KDialogIdRemoveAdverts:
			{
				removeAdsFromDisplay();
				break;
			}

			case KDialogIdExitApplication:
			{
				finish();
				break;
			}

    		case KDialogIdGetIAPPrices:
    			getIAPProductPrices();
    			break;
    			
    		// The parameter is the item index, and only EIapItemRemoveAdverts starts a purchase.
    		case KDialogIdPurchaseIAPItem:
    			handlePurchaseIAPItem(aParam);
    			break;

			case KDialogIdAppStarted:
    			// A background music state of 0 sets the user setting's pause bit and any other
    			// state clears it. A nonzero parameter means ad removal is already owned. Fetching
    			// prices also replays owned purchases.
    			if ( iGLView.getBackgroundMusicState() == 0 )
    				iGLView.iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableUserSetting, 0);
    			else
    				iGLView.iRenderer.handlePauseResumeBackgroundMusic(0, AppRenderer.ESoundFlagDisableUserSetting);

    			// The same bit logic as KDialogIdAppStarted, driven by the parameter instead of
    			// the view's stored music state.
    			if ( aParam != 0 )
    			{
    				removeAdsFromDisplay();
    			}

        		getIAPProductPrices();
				break;

			case KDialogIdBackgroundMusicAllowed:
			{
    			if ( aParam == 0 )
    				iGLView.iRenderer.handlePauseResumeBackgroundMusic(AppRenderer.ESoundFlagDisableUserSetting, 0);
    			else
    				iGLView.iRenderer.handlePauseResumeBackgroundMusic(0, AppRenderer.ESoundFlagDisableUserSetting);
				break;
			}

			// The parameter selects the kind of ad: 0 for an interstitial, anything else for a
			// video.
			case KDialogIdShowInterstitialAd:
			{
				displayInterstitalAd(aParam);
				break;
			}
    			
    		default:
    			break;
    	}
    }

	private void removeAdsFromDisplay()
	{
		// Banners are removed before their allow flags are cleared, so later addBannerAds calls
		// create none. Rewarded providers are left running.
		removeBannerAds();
		iAdmobBannerAdsAllowed = false;
		iOguryBannerAdsAllowed = false;

		iAdmobInterstitialAd = null;
		iAdmobInterstitialAdState = KAdStateDisabled;
		iAdmobInterstitialAdsAllowed = false;

		iOguryInterstitialAd = null;
		iOguryInterstitialAdState = KAdStateDisabled;
		iOguryInterstitialAdsAllowed = false;

		iIronSourceInterstitialAdState = KAdStateDisabled;
		iIronSourceInterstitialAdsAllowed = false;
		setInterstitialAvailable();

		// Leaving trial mode blocks any later enableAdverts and updateAdmobConsent.
		iIsTrialVersion = 0;
	}

	/**
	 * Shows at most one ad. It first works out which providers are ready, then zeroes candidates
	 * for the requested kind, and then walks a fixed cascade. The cascade is Ogury rewarded,
	 * IronSource rewarded, AdMob rewarded, Ogury interstitial, IronSource interstitial, then AdMob
	 * interstitial. Example for type 0: with Ogury and AdMob interstitials both ready, AdMob is
	 * zeroed and Ogury shows. With only an AdMob rewarded video ready, that video shows and no
	 * reward is claimed.
	 */
	private void displayInterstitalAd(int aAdType)
	{
		Log.i("displayInterstitalAd", "displayInterstitalAd");

		// Only display once user has enabled content through a consent form:
		if (iAdsEnabled < KAdsEnabledStateEnabled) {
			return;
		}

		int ironSourceInterstitialAdIsReady = 0;
		int ironSourceRewardedAdIsReady = 0;
		int oguryInterstitialAdIsReady = 0;
		int oguryRewardedAdIsReady = 0;
		int admobRewardedAdIsReady = 0;
		int admobInterstitialAdIsReady = 0;

		// IronSource readiness is checked against the SDK as well. A stale Available state falls
		// back to Idle so a later fetch can reload it.
		if ( iIronSourceInterstitialAdState == KAdStateAvailable )
		{
			if (IronSource.isInterstitialReady()) {
			    ironSourceInterstitialAdIsReady = 1;
			} else {
				iIronSourceInterstitialAdState = KAdStateIdle;
			}
		}

		if ( iIronSourceRewardedAdState == KAdStateAvailable )
		{
			if (IronSource.isRewardedVideoAvailable()) {
			    ironSourceRewardedAdIsReady = 1;
			} else {
				iIronSourceRewardedAdState = KAdStateIdle;
			}
		}

		// Ogury readiness comes from the SDK object rather than the state field.
		if ( iOguryInterstitialAd != null )
		{
			if ( iOguryInterstitialAd.isLoaded() )
			{
				oguryInterstitialAdIsReady = 1;
			}
		}

		if (iOguryRewardedAd != null)
		{
			if ( iOguryRewardedAd.isLoaded() )
			{
				oguryRewardedAdIsReady = 1;
			}
		}

		// An AdMob object is non-null only between a successful load and its show, so non-null
		// means ready.
		if (iAdmobRewardedAd != null)
		{
			admobRewardedAdIsReady = 1;
		}

		if (iAdmobInterstitialAd != null)
		{
			admobInterstitialAdIsReady = 1;
		}

		// Firstly zero down the items that should be ignored in the selection logic, and optionally down
		// the likelihood of being called if they are ready.
		if ( aAdType == 0 )
		{
			// Interstitial
			iDisplayedRewardedAd = false;

			// A ready Ogury interstitial wins an interstitial request. All rewarded candidates and
			// the AdMob interstitial are zeroed.
			if (oguryInterstitialAdIsReady == 1) {
				oguryRewardedAdIsReady = 0;
				ironSourceRewardedAdIsReady = 0;
				admobRewardedAdIsReady = 0;
				admobInterstitialAdIsReady = 0;
			}
			if (ironSourceInterstitialAdIsReady == 1) {
				if (admobInterstitialAdIsReady == 1) {
					// Don't show both, prefer admob
					// But, pass on the 5% of the time
					if (iRandNo.nextInt(100) < KOverrideAdmobWithIronSource)
					{
						// The 5 in 100 case: IronSource shows, and AdMob and all rewarded
						// candidates are zeroed.
						ironSourceRewardedAdIsReady = 0;
						oguryRewardedAdIsReady = 0;
						admobRewardedAdIsReady = 0;
						admobInterstitialAdIsReady = 0;
					} else {
						ironSourceInterstitialAdIsReady = 0;
						ironSourceRewardedAdIsReady = 0;
						oguryRewardedAdIsReady = 0;
						admobRewardedAdIsReady = 0;
					}
				} else {
					ironSourceRewardedAdIsReady = 0;
					oguryRewardedAdIsReady = 0;
					admobRewardedAdIsReady = 0;
				}
			}

			// If we have an interstitial, don't show a rewarded video
			if ( admobInterstitialAdIsReady == 1 )
			{
				// A ready AdMob interstitial also keeps rewarded videos out of an interstitial
				// request.
				ironSourceRewardedAdIsReady = 0;
				oguryRewardedAdIsReady = 0;
				admobRewardedAdIsReady = 0;
			}

		} else {
			// Video:
			iDisplayedRewardedAd = true;

			// If Ogury has something ready, don't show the other rewarded videos
			if (oguryRewardedAdIsReady == 1 || oguryInterstitialAdIsReady == 1) {
				// For a video request, any ready Ogury ad takes priority. An Ogury interstitial
				// can serve the request and still send the reward claim when it closes.
				ironSourceRewardedAdIsReady = 0;
				admobRewardedAdIsReady = 0;
			}
			else if ( ironSourceRewardedAdIsReady == 1 && admobRewardedAdIsReady == 1 )
			{
				// Prefer admob
				// But, pass on the 5% of the time
				if ( iRandNo.nextInt(100) < KOverrideRewardedAdmobWithIronSource )
				{
					// As for interstitials, 5 draws in 100 keep IronSource and the rest keep
					// AdMob.
					admobRewardedAdIsReady = 0;
				}
				else
				{
					ironSourceRewardedAdIsReady = 0;
				}
			}
		}

		// If Ogury rewarded video has something ready:
		if ( oguryRewardedAdIsReady == 1 )
		{
			// Each branch marks its provider Displaying and republishes the masks before showing,
			// so the view stops offering that provider at once.
			Log.i("displayInterstitalAd", "OguryRewarded");
			iOguryRewardedAdState = KAdStateDisplaying;
			setInterstitialAvailable();
			iOguryRewardedAd.show();
		}
		else if ( ironSourceRewardedAdIsReady == 1 )
		{
			Log.i("displayInterstitalAd", "IronSourceRewarded");
			iIronSourceRewardedAdState = KAdStateDisplaying;
			setInterstitialAvailable();
			IronSource.showRewardedVideo();
		}
		else if ( admobRewardedAdIsReady == 1)
		{
			Log.i("displayInterstitalAd", "AdmobRewarded");
			iAdmobRewardedAdState = KAdStateDisplaying;
			setInterstitialAvailable();
			// The reward listener sends the claim only when this show served a video request.
			iAdmobRewardedAd.show(
					this, new OnUserEarnedRewardListener()
			{
				@Override
				public void onUserEarnedReward(RewardItem rewardItem)
				{
					Log.i("AdMobRewarded", "rewarded claimed");
					if ( iDisplayedRewardedAd )
						if ( iThisActivityPaused )
							iGLView.iRenderer.iClaimRewardRequired = 1;
						else
							iGLView.queueEvent(new Runnable(){
								public void run() {
									iGLView.iRenderer.onHandleCommand(5);
				}});
				}
			});
		}
		else if ( oguryInterstitialAdIsReady == 1 )
		{
			Log.i("displayInterstitalAd", "Ogury");

			iOguryInterstitialAdState = KAdStateDisplaying;
			setInterstitialAvailable();
			iOguryInterstitialAd.show();
		}
		else if ( ironSourceInterstitialAdIsReady == 1 )
		{
			Log.i("displayInterstitalAd", "IronSource");

			iIronSourceInterstitialAdState = KAdStateDisplaying;
			setInterstitialAvailable();
			IronSource.showInterstitial();
		}
		else if ( admobInterstitialAdIsReady == 1)
		{
			Log.i("displayInterstitalAd", "AdMob");

			iAdmobInterstitialAdState = KAdStateDisplaying;
			setInterstitialAvailable();
			iAdmobInterstitialAd.show(this);
		} else {
			Log.i("displayInterstitalAd", "no provider");
		}
	}

	private void handleUpdateLeaderboard(int anEncodedScore)
	{
		Log.i("WordsVZombies", "KDialogIdUpdateLeaderboard");
		if ( iGoogleAccount == null )
			return;

		LeaderboardsClient lLeaderboardsClient = Games.getLeaderboardsClient(this, iGoogleAccount);

		// Low 26 bits hold the score, the next 6 bits the leaderboard
		int score = anEncodedScore & 0x3ffffff;
		int leaderboardId = (anEncodedScore >> 26) & 0x3f;
		// Only leaderboard 0 is submitted. Example: 0x04000064 decodes to score 100 on leaderboard
		// 1 and is dropped, while plain 100 posts 100 to leaderboard 0.
		if ( leaderboardId == 0 ) {

			lLeaderboardsClient.submitScore(GPS_LEADERBOARD_ID, score);
		}
	}

	private void handleDisplayLeaderboard(int aLeaderboardId)
	{
		String leaderboardGameId = null;
		// Only id 0 maps to a leaderboard. Other ids are logged and nothing opens.
		if ( aLeaderboardId == 0 )
			leaderboardGameId = GPS_LEADERBOARD_ID;
		else
		{
			Log.i("WordzVZombies", "unknown Leaderboard");
		}
		if ( leaderboardGameId != null )
		{
			// Not signed in: sign in first, as the leaderboard needs an account.
			if ( iGoogleAccount == null )
			{
				googlePlaySignInSilently();
				return;
			}
			// The leaderboard screen intent arrives asynchronously and is launched only on
			// success.
			Games.getLeaderboardsClient(this, iGoogleAccount)
					.getLeaderboardIntent(leaderboardGameId)
					.addOnSuccessListener(new OnSuccessListener<Intent>()
		            {
		                @Override
		                public void onSuccess(Intent intent) 
		                {
		                    startActivityForResult(intent, RC_GPS_GET_LEADERBOARD);
		                }
		            });
		}
	}

	private void displayDialog(final int aDialogId, 
			final int aParam)
	{
		// Any exception from a command handler is logged here, so the Handler on the UI thread
		// keeps running.
		try
		{
			doDisplayDialog(aDialogId, aParam);
		}
		catch ( Exception aException )
		{
			Log.i("displayDialog", "exception:" + aException.getMessage());
		}
	}
	
	private void displayMarketPlace(int aMarketItem, int aMarketType)
	{
		// Store links open only while iExternalMarketAllowed is set.
		if ( iExternalMarketAllowed )
		{
			try
			{
				// Items 0 to 11 each open a fixed store listing. Any other item opens a store
				// search.
				switch ( aMarketItem )
				{
					case 0:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.bridgevfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 1:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.homerunvfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 2:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.xblokzfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 3:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.hexblokzfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 4:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.getto7free");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 5:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.mahjongvfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 6:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.fialvfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 7:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.checkersvfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 8:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.chessvfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 9:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.woodenblocksfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 10:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.enigmafree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					case 11:
					{
						Uri uri = Uri.parse("market://details?id=com.bradelia.sudokuvfree");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
					default:
					{
						Uri uri = Uri.parse("market://search?q=ExampleGames");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						break;
					}
				}
			}
			catch (ActivityNotFoundException e)
			{
				// With no app for market: links, a web store search opens instead. If that also
				// fails, it is ignored.
				try
				{
					Uri uri = Uri.parse("http://market.android.com/search?q=ExampleGames");
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
				catch (ActivityNotFoundException ee)
				{
					// dont really care
				}
			}
		}
	}

	private void displayWebPage(int aPageId)
	{
		try {
			// The page id is not used, so every call opens this same privacy page.
			String url = "http://www.examplegames.example/about-1/privacy-policy";
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
    
			startActivity(intent);
		} catch (ActivityNotFoundException ee) {
			// dont really care
		}
	}
	

}
