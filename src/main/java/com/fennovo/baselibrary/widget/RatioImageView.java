/*
 * Measures normally, then overrides only the height, derived from the measured width and mRatio.
 */
package com.fennovo.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose height is its width times the ratio (0 keeps the normal measure).
 */
public class RatioImageView extends AppCompatImageView {

    /**
     * 0 until set; any value up to 0 keeps normal measuring.
     */
    private float mRatio;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        // Relayouts only when the ratio actually changes.
        if (mRatio != ratio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatio > 0) {
            int width = getMeasuredWidth();
            // e.g. width 300 px at ratio 0.5 gives 150; the cast truncates, and the height spec is
            // ignored.
            setMeasuredDimension(width, (int) (width * mRatio));
        }
    }
}
