/*
 * Stand-in for the Flurry ads SDK (com.flurry.android:ads), which is not served: a native ad. No
 * ad is ever served: fetchAd reports onError to the listener, so the song list shows no ad rows.
 * An ad has no assets.
 */
package com.flurry.android.ads;

import android.content.Context;
import android.view.View;

public class FlurryAdNative {

    /**
     * The error code given with a fetch that found no ad.
     */
    private static final int NO_AD_ERROR_CODE = 0;

    private FlurryAdNativeListener mListener;

    public FlurryAdNative(Context context, String adSpaceName) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        mListener = listener;
    }

    public void fetchAd() {
        if (mListener != null) {
            mListener.onError(this, FlurryAdErrorType.FETCH, NO_AD_ERROR_CODE);
        }
    }

    public FlurryAdNativeAsset getAsset(String assetName) {
        return null;
    }

    public void setTrackingView(View view) {
    }

    public void destroy() {
        mListener = null;
    }
}
