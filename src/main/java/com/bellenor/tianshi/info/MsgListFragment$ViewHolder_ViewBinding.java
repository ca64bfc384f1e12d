/*
 * Binds a message row's title, time and content views by id onto the holder's fields, and unbind
 * clears them. Each lookup is required, so a row layout that lacks one of these ids throws when
 * the holder is built.
 */
package com.bellenor.tianshi.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class MsgListFragment$ViewHolder_ViewBinding<T extends MsgListFragment.ViewHolder> implements Unbinder {
  protected T target;

  public MsgListFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;

    this.target = null;
  }
}
