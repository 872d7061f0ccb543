package com.bradelia.wordsvzombies;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.IronSource;
import com.ogury.sdk.Ogury;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the device's part for the game under Robolectric: the media player, the GL surface and its
 * thread, as a device would give them. The engine's own calls are made on the renderer on the GL
 * thread; what reaches the engine is read from the engine stand-in's log.
 */
final class GameHost {
    static final int KSurfaceWidth = 1080;
    static final int KSurfaceHeight = 1920;

    private GameHost() {
    }

    /**
     * Launches the activity up to resumed, with the device's media player: every sound is a short
     * clip that is prepared at once. The services' stand-ins start as on a new install.
     */
    static ActivityController<WordsVZombies> launch() {
        ShadowMediaPlayer.setMediaInfoProvider(aSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        BillingClient.products.clear();
        BillingClient.ownedPurchases.clear();
        BillingClient.nextFlowPaid = false;
        GoogleSignIn.lastSignedInAccount = null;
        LeaderboardsClient.bestScores.clear();
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
        UserMessagingPlatform.updateError = null;
        AdRequest.loadErrorCode = -1;
        Ogury.loadError = null;
        IronSource.rewardedVideoAvailable = false;
        IronSource.interstitialReady = false;
        return Robolectric.buildActivity(WordsVZombies.class).setup();
    }

    /** Launches the game and gives its view the surface. */
    static ActivityController<WordsVZombies> start() {
        ActivityController<WordsVZombies> controller = launch();
        createSurface(controller.get());
        return controller;
    }

    /** The engine asks for dialog aType with aParam, through the renderer. */
    static void dialog(WordsVZombies aActivity, int aType, int aParam) {
        engine(aActivity, aRenderer -> aRenderer.fromJNIDisplayDialog(aType, aParam));
    }

    static AppGLSurfaceView view(WordsVZombies aActivity) {
        return (AppGLSurfaceView) ((ViewGroup) aActivity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The surface is created and sized to a phone's screen, and one frame is drawn, on the GL thread
     * with a GL whose glGenTextures names each texture in turn from 1.
     */
    static void createSurface(WordsVZombies aActivity) {
        int[] nextTexture = { 1 };
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (aProxy, aMethod, aArgs) -> {
                    if (aMethod.getName().equals("glGenTextures")) {
                        int[] names = (int[]) aArgs[1];
                        for (int ii = 0; ii < (int) aArgs[0]; ii++) {
                            names[(int) aArgs[2] + ii] = nextTexture[0]++;
                        }
                    }
                    return null;
                });
        engine(aActivity, aRenderer -> {
            aRenderer.onSurfaceCreated(gl, null);
            aRenderer.onSurfaceChanged(gl, KSurfaceWidth, KSurfaceHeight);
            aRenderer.onDrawFrame(gl);
        });
    }

    /**
     * Makes a call on the renderer on the GL thread, as the engine does, waits for it, then lets the
     * main thread handle what it sent.
     */
    static void engine(WordsVZombies aActivity, Consumer<AppRenderer> aCall) {
        AppGLSurfaceView view = view(aActivity);
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        view.queueEvent(() -> {
            try {
                aCall.accept(view.iRenderer);
            } catch (Throwable aThrown) {
                failure[0] = aThrown;
            }
            done.countDown();
        });
        try {
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("GL thread did not run the call");
            }
        } catch (InterruptedException aInterrupted) {
            throw new AssertionError(aInterrupted);
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The engine stand-in's log, once the main thread and the GL thread (while the view has one)
     * have handled what is queued.
     */
    static List<String> engineLog(WordsVZombies aActivity) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!aActivity.isDestroyed()) {
            engine(aActivity, aRenderer -> { });
        }
        try {
            File log = new File(aActivity.getFilesDir().getParent(), "engine.log");
            return log.exists() ? Files.readAllLines(log.toPath()) : new ArrayList<>();
        } catch (java.io.IOException aError) {
            throw new AssertionError(aError);
        }
    }
}
