/*
 * Builds five star ImageViews once, in the constructor, keeps them in mStars in display order and
 * adds each as a child, so child i is star i. A tap goes through that star's click handler, which
 * repaints through setStar and then calls the listener if one is set. setStar alone repaints
 * without a callback, so a caller can show a stored rating. mStarClickable is read at tap time, so
 * turning it off stops only later taps.
 */
package com.jalvono.mymixtapevote.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvono.mymixtapevote.R;

/**
 * A row of five stars. A tap on a star fills the stars up to it and reports that count, unless the
 * bar is made read-only with setStarClickable(false).
 */
public class MixTapeRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private final ImageView[] mStars = new ImageView[STAR_COUNT];

    private boolean mStarClickable = true;

    private OnRatingChangeListener mOnRatingChangeListener;

    public MixTapeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured for each star, so the third star (i = 2) always reports 3, not the loop's
            // final value.
            final int starCount = i + 1;
            mStars[i] = new ImageView(context);
            mStars[i].setImageResource(R.drawable.star_empty);
            mStars[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mStarClickable) {
                        setStar(starCount);
                        if (mOnRatingChangeListener != null) {
                            mOnRatingChangeListener.onRatingChange(starCount);
                        }
                    }
                }
            });
            addView(mStars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows that many filled stars. The listener is not called.
     */
    public void setStar(int stars) {
        for (int i = 0; i < STAR_COUNT; i++) {
            // setStar(2) fills stars 0 and 1 and empties 2 to 4; a count of 0 or less empties
            // every star, and 5 or more fills every star.
            mStars[i].setImageResource(i < stars ? R.drawable.star_filled : R.drawable.star_empty);
        }
    }

    public void setStarClickable(boolean starClickable) {
        mStarClickable = starClickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }
}
