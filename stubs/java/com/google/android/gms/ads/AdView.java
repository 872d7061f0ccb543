// Stand-in for Google Mobile Ads' AdView, not the real SDK: an empty view the size of its AdSize.
// loadAd answers its listener later on the main looper, with onAdLoaded, or with onAdFailedToLoad
// when AdRequest.loadErrorCode is set. destroy drops an answer still to come.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize iAdSize;
    private AdListener iListener;
    private boolean iDestroyed;

    public AdView(Context aContext) {
        super(aContext);
    }

    public void setAdSize(AdSize aAdSize) {
        iAdSize = aAdSize;
    }

    public void setAdUnitId(String aAdUnitId) {
    }

    public void setAdListener(AdListener aListener) {
        iListener = aListener;
    }

    public void loadAd(AdRequest aRequest) {
        final int code = AdRequest.loadErrorCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (iDestroyed)
                return;
            if (code == -1)
                iListener.onAdLoaded();
            else
                iListener.onAdFailedToLoad(new LoadAdError(code, "Load failed, code " + code));
        });
    }

    public void destroy() {
        iDestroyed = true;
    }

    @Override
    protected void onMeasure(int aWidthMeasureSpec, int aHeightMeasureSpec) {
        setMeasuredDimension(iAdSize.getWidthInPixels(getContext()), iAdSize.getHeightInPixels(getContext()));
    }
}
