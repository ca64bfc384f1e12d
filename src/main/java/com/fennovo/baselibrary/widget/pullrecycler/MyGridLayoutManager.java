/*
 * A grid layout manager with a given span count that returns itself through ILayoutManager, so it
 * can be passed wherever that interface is expected.
 */
package com.fennovo.baselibrary.widget.pullrecycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class MyGridLayoutManager extends GridLayoutManager implements ILayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }
}
