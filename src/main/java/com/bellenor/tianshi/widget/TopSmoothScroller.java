package com.bellenor.tianshi.widget;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Scrolls until the target item sits at the top (or start) of the list.
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
