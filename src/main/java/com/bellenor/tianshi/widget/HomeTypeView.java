/*
 * Vertical, centred pair of TextViews inflated from view_home_type, a title and a subtitle;
 * setText fills both at once.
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
 * A home section tab: title over subtitle, coloured while selected.
 */
public class HomeTypeView extends LinearLayout {
    private TextView mTitleTv;
    private TextView mSubTitleTv;

    public HomeTypeView(Context context) {
        // Passes null attributes so views built in code and views built from XML share one setup
        // path.
        this(context, null);
    }

    public HomeTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflated with this view as the root, so the two TextViews are direct children and can be
        // found right away.
        LayoutInflater.from(context).inflate(R.layout.view_home_type, this);
        mTitleTv = findViewById(R.id.home_type_title);
        mSubTitleTv = findViewById(R.id.home_type_sub_title);
    }

    public void setText(String title, String subTitle) {
        mTitleTv.setText(title);
        mSubTitleTv.setText(subTitle);
    }
}
