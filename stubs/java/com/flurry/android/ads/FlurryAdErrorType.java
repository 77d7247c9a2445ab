/*
 * Stand-in for the Flurry ads SDK (com.flurry.android:ads), which is not served: the kind of an ad
 * error. The stand-in ads report FETCH, since no ad is ever fetched.
 */
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH
}
