/*
 * Looks up rv_links in the given view, requires it to be a RecyclerView and stores it in the
 * target's field; unbind clears that field and drops the target.
 */
package com.bellenor.tianshi.tab5.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

/**
 * Binds the settings list, rv_links, to mRecyclerView.
 */
public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  public SettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_links, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
