/*
 * Stand-in for the Flurry ads SDK (com.flurry.android:ads), which is not served: one asset (text or
 * image) of a native ad. Since the stand-in serves no ad, no asset is ever handed out.
 */
package com.flurry.android.ads;

import android.view.View;

public class FlurryAdNativeAsset {

    public String getValue() {
        return null;
    }

    public void loadAssetIntoView(View view) {
    }
}
