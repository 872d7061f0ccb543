package com.bradelia.wordsvzombies;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 *  GL view of the application.
 *  Owns the renderer and hands it life cycle, focus, touch and key events on the GL thread.
 * 
 */
class AppGLSurfaceView extends GLSurfaceView {
    public AppRenderer iRenderer;

    /**
     * The engine's part of the shell's values, implemented by the native engine.
     */
    private native int JNIGetBackgroundMusicState();
    private native void JNISetPlayerName(String aName);
    private native void JNISetInterstitialAvailable(int aInterstitials, int aVideos);
    private native void JNISetIapItemPrice(int aItem, String aPrice);

    /**
     * Constructor for the view class. The arguments are handed on to the renderer.
     */
    public AppGLSurfaceView(Context aContext, Handler aMessageHandler, int aBannerWidth, int aBannerHeight, int aIsTablet, int aPrivacyRequired) {
        super(aContext);
        iRenderer = new AppRenderer(aContext, aMessageHandler, aBannerWidth, aBannerHeight, aIsTablet, aPrivacyRequired);
        setRenderer(iRenderer);
    }

    /**
     * The engine is told to pause (command 200) before the GL thread pauses.
     */
    @Override
    public void onPause() {
        queueEvent(new Runnable() {
            public void run() {
                iRenderer.onHandleCommand(200);
            }
        });
        super.onPause();
    }

    /**
     * The engine is told to resume (command 201) once the GL thread runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
        queueEvent(new Runnable() {
            public void run() {
                iRenderer.onHandleCommand(201);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean aHasWindowFocus) {
        super.onWindowFocusChanged(aHasWindowFocus);
        iRenderer.handleWindowFocusChanged(aHasWindowFocus);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent aEvent) {
        final int type = aEvent.getActionMasked();
        final int x = (int) aEvent.getX();
        final int y = (int) aEvent.getY();
        queueEvent(new Runnable() {
            public void run() {
                iRenderer.onPointerEvent(type, x, y);
            }
        });
        return true;
    }

    /**
     * Keys go to the engine as down (1) and up (0). The engine handles back itself and asks to
     * exit with dialog 106.
     */
    @Override
    public boolean onKeyDown(final int aKeyCode, KeyEvent aMsg) {
        queueEvent(new Runnable() {
            public void run() {
                iRenderer.onKeyEvent(aKeyCode, 1);
            }
        });
        return true;
    }

    @Override
    public boolean onKeyUp(final int aKeyCode, KeyEvent aMsg) {
        queueEvent(new Runnable() {
            public void run() {
                iRenderer.onKeyEvent(aKeyCode, 0);
            }
        });
        return true;
    }

    /**
     * @return the engine's background music setting; 0 is off
     */
    public int getBackgroundMusicState() {
        return JNIGetBackgroundMusicState();
    }

    public void setPlayerName(final String aName) {
        queueEvent(new Runnable() {
            public void run() {
                JNISetPlayerName(aName);
            }
        });
    }

    /**
     * @param aInterstitials providers with an interstitial ready, one bit each
     * @param aVideos providers with a rewarded video ready, one bit each
     */
    public void setInterstitialAvailable(final int aInterstitials, final int aVideos) {
        queueEvent(new Runnable() {
            public void run() {
                JNISetInterstitialAvailable(aInterstitials, aVideos);
            }
        });
    }

    public void setIapItemPrice(final int aItem, final String aPrice) {
        queueEvent(new Runnable() {
            public void run() {
                JNISetIapItemPrice(aItem, aPrice);
            }
        });
    }
}
