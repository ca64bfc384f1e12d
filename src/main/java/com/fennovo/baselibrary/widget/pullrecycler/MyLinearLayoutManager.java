/*
 * A linear layout manager that returns itself through ILayoutManager and gives rows without layout
 * params the full width of a vertical list.
 */
package com.fennovo.baselibrary.widget.pullrecycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    /** Rows inflated with no parent fill the width of a vertical list. */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Horizontal lists keep LinearLayoutManager's default params.
        if (getOrientation() == VERTICAL) {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        return super.generateDefaultLayoutParams();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
