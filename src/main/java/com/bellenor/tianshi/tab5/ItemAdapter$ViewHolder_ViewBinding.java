/*
 * Looks up the six views of an ItemAdapter.ViewHolder row in its item view and clears them in
 * unbind. The divider is kept as a plain View, since only its visibility is used. The others are
 * checked against their widget type, and any missing id or type mismatch throws during
 * construction. unbind has no listeners to remove and throws when called a second time.
 */
package com.bellenor.tianshi.tab5;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class ItemAdapter$ViewHolder_ViewBinding<T extends ItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoTv'", TextView.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mArrowIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewDivider = null;
    target.mIconIv = null;
    target.mTitleTv = null;
    target.mInfoTv = null;
    target.mSwitchCompat = null;
    target.mArrowIv = null;

    this.target = null;
  }
}
