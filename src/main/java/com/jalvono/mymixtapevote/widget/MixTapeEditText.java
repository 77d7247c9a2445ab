package com.jalvono.mymixtapevote.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field, used in the layouts.
 */
public class MixTapeEditText extends EditText {

    public MixTapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
