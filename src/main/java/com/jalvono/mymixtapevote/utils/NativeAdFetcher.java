package com.jalvono.mymixtapevote.utils;

import android.content.Context;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.jalvono.mymixtapevote.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches Flurry native ads for the song list and keeps the ones that arrive.
 */
public class NativeAdFetcher {

    private static final int PREFETCHED_ADS_SIZE = 3;

    private final List<FlurryAdNative> mFetchedAds = new ArrayList<>();

    private final FlurryAdNativeListener mAdNativeListener = new FlurryAdNativeListener() {
        @Override
        public void onFetched(FlurryAdNative flurryAdNative) {
            mFetchedAds.add(flurryAdNative);
        }

        @Override
        public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType, int errorCode) {
            flurryAdNative.destroy();
        }
    };

    public void prefetchAds(Context context) {
        for (int i = 0; i < PREFETCHED_ADS_SIZE; i++) {
            FlurryAdNative flurryAdNative = new FlurryAdNative(context, context.getResources().getString(R.string.flurry_name_space));
            flurryAdNative.setListener(mAdNativeListener);
            flurryAdNative.fetchAd();
        }
    }

    public int getFetchedAdsCount() {
        return mFetchedAds.size();
    }

    /**
     * The ad for the ad row with that number. There may be more ad rows than ads: the ads are
     * then used again in turn.
     */
    public FlurryAdNative getAdForIndex(int adIndex) {
        return mFetchedAds.get(adIndex % mFetchedAds.size());
    }
}
