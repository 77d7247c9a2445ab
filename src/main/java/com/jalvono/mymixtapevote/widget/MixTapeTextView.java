package com.jalvono.mymixtapevote.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, used in the layouts.
 */
public class MixTapeTextView extends TextView {

    public MixTapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
