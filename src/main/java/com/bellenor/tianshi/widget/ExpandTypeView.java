/*
 * Horizontal, centred label built from two TextViews inflated from view_expand_type. setText
 * changes the title, and setSelected swaps the arrow glyph so it follows the view's selected
 * state.
 */
package com.bellenor.tianshi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellenor.tianshi.R;

/**
 * A label with an arrow that points up while selected (its panel is open).
 */
public class ExpandTypeView extends LinearLayout {
    private TextView mTitleTv;
    private TextView mArrowTv;

    public ExpandTypeView(Context context) {
        // Passes null attributes so views built in code and views built from XML run the same
        // setup.
        this(context, null);
    }

    public ExpandTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Inflated with this view as the root, so the layout's children are attached directly to
        // this LinearLayout before findViewById looks them up.
        LayoutInflater.from(context).inflate(R.layout.view_expand_type, this);
        mTitleTv = findViewById(R.id.expand_type_title);
        mArrowTv = findViewById(R.id.expand_type_arrow);
    }

    public void setText(String text) {
        mTitleTv.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // super runs first so the View's own selected state and its state drawables change along
        // with the glyph.
        mArrowTv.setText(selected ? "▲" : "▼");
    }
}
