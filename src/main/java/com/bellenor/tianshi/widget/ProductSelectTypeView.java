/*
 * Centred text label whose colour comes from the text_select_primary colour state list, so the
 * colour can follow view states such as selected.
 */
package com.bellenor.tianshi.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.bellenor.tianshi.R;

/**
 * A selectable label of the product list's panels, coloured while selected.
 */
public class ProductSelectTypeView extends AppCompatTextView {

    public ProductSelectTypeView(Context context) {
        this(context, null);
    }

    public ProductSelectTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // A ColorStateList rather than a single colour, so a state change needs no code here.
        setTextColor(getResources().getColorStateList(R.color.text_select_primary));
    }
}
