/*
 * Stand-in for the Flurry ads SDK (com.flurry.android:ads), which is not served. It holds only the
 * members the app calls. No ad is ever served: fetchAndDisplayAd reports onError to the listener,
 * so the screens show their AdMob view instead. destroy may be called more than once.
 */
package com.flurry.android.ads;

import android.content.Context;
import android.view.ViewGroup;

public class FlurryAdBanner {

    /**
     * The error code given with a fetch that found no ad.
     */
    private static final int NO_AD_ERROR_CODE = 0;

    private FlurryAdBannerListener mListener;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpaceName) {
    }

    public void setListener(FlurryAdBannerListener listener) {
        mListener = listener;
    }

    public void fetchAndDisplayAd() {
        if (mListener != null) {
            mListener.onError(this, FlurryAdErrorType.FETCH, NO_AD_ERROR_CODE);
        }
    }

    public void displayAd() {
    }

    public void destroy() {
        mListener = null;
    }
}
