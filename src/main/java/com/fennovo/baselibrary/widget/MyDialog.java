/*
 * Builds its views once in the constructor and wires both buttons to listeners that callers may
 * set later, any number of times; the setters only change text, visibility, colour and the
 * listeners. The buttons never dismiss the dialog themselves, so a listener that should close it
 * must call dismiss().
 */
package com.fennovo.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.fennovo.baselibrary.R;

/**
 * A dialog with a title, an optional message (text or spannable with links) and "no" (left) and
 * "yes" (right) buttons.
 */
public class MyDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private TextView mTitleTv;
    private TextView mMessageTv;
    private TextView mYesTv;
    private TextView mNoTv;
    private onYesOnclickListener mYesListener;
    private onNoOnclickListener mNoListener;

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.base_dialog);
        // Back presses and outside taps do not close it; only code can.
        setCancelable(false);
        mTitleTv = findViewById(R.id.base_dialog_title);
        mMessageTv = findViewById(R.id.base_dialog_message);
        // Lets ClickableSpans in the message, such as MyClickableSpan, receive taps.
        mMessageTv.setMovementMethod(LinkMovementMethod.getInstance());
        mYesTv = findViewById(R.id.base_dialog_yes);
        mNoTv = findViewById(R.id.base_dialog_no);
        mYesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a listener is set, a tap does nothing.
                if (mYesListener != null) {
                    mYesListener.onYesOnclick();
                }
            }
        });
        mNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoListener != null) {
                    mNoListener.onNoClick();
                }
            }
        });
    }

    /**
     * Writes to the layout's title view instead of the window title that Dialog would set.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setMessage(CharSequence message) {
        mMessageTv.setText(message);
        // Made visible here, so a dialog without setMessage keeps the layout's own visibility for
        // it.
        mMessageTv.setVisibility(View.VISIBLE);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        // null keeps the layout's own label and still replaces the listener.
        if (text != null) {
            mYesTv.setText(text);
        }
        mYesListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        if (text != null) {
            mNoTv.setText(text);
        }
        mNoListener = listener;
    }

    /**
     * Colour (a value, not a resource id) of the right-hand "yes" button.
     */
    public void setRightTextColor(int color) {
        // e.g. Color.RED works as it is, while a resource id must first go through
        // ContextCompat.getColor.
        mYesTv.setTextColor(color);
    }
}
