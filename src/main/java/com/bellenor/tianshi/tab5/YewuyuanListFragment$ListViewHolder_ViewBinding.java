/*
 * Binds a ListViewHolder from YewuyuanListFragment to its row view. It stores the avatar and name
 * views, and the tv_bind view both as a field and as a debounced click target that forwards to
 * pre_bind. unbind clears those fields, detaches the listener and throws if called a second time.
 */
package com.bellenor.tianshi.tab5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class YewuyuanListFragment$ListViewHolder_ViewBinding<T extends YewuyuanListFragment.ListViewHolder> implements Unbinder {
  protected T target;

  private View bindView;

  public YewuyuanListFragment$ListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    // tv_bind serves as both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mBindTv' and method 'pre_bind'");
    target.mBindTv = Utils.castView(view, R.id.tv_bind, "field 'mBindTv'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged to pre_bind.
        target.pre_bind(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mBindTv = null;

    // Detaching the listener drops its reference to the holder before the view field is released.
    bindView.setOnClickListener(null);
    bindView = null;

    this.target = null;
  }
}
