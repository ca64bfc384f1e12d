/*
 * Span whose tap calls the listener and whose colour comes from the colorPrimary resource, looked
 * up through the stored Context each time the text is drawn.
 */
package com.fennovo.baselibrary.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fennovo.baselibrary.R;

/**
 * A link in the primary colour, without underline, that reports taps to its listener.
 */
public class MyClickableSpan extends ClickableSpan {

    public interface OnActionListener {
        void onTextClick();
    }

    private Context mContext;
    private OnActionListener mListener;

    public MyClickableSpan(Context context, OnActionListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Fires only in a TextView with LinkMovementMethod, as MyDialog sets for its message.
     */
    @Override
    public void onClick(View widget) {
        // A null listener makes taps do nothing.
        if (mListener != null) {
            mListener.onTextClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        ds.setUnderlineText(false);
    }
}
