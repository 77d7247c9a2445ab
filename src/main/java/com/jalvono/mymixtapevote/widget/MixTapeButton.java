package com.jalvono.mymixtapevote.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button, used in the layouts.
 */
public class MixTapeButton extends Button {

    public MixTapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
