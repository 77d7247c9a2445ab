/*
 * Stand-in for the Flurry ads SDK (com.flurry.android:ads), which is not served: the native ad
 * listener, with the callbacks the app's NativeAdFetcher uses. The stand-in ad only ever calls
 * onError.
 */
package com.flurry.android.ads;

public interface FlurryAdNativeListener {

    void onFetched(FlurryAdNative flurryAdNative);

    void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType, int errorCode);
}
