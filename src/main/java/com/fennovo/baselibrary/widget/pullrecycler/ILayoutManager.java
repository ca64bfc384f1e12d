/*
 * Lets a widget expose the RecyclerView layout manager it supplies.
 */
package com.fennovo.baselibrary.widget.pullrecycler;

import android.support.v7.widget.RecyclerView;

public interface ILayoutManager {
    RecyclerView.LayoutManager getLayoutManager();
}
