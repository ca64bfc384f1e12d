/*
 * Fills the five row views of a CollectListFragment.ListViewHolder from its item view and clears
 * them again in unbind. Each lookup throws if the id is absent or the view has another type, so
 * the item layout must contain all five. There are no click handlers here, so unbind only nulls
 * fields, and calling it twice throws.
 */
package com.bellenor.tianshi.tab5;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class CollectListFragment$ListViewHolder_ViewBinding<T extends CollectListFragment.ListViewHolder> implements Unbinder {
  protected T target;

  public CollectListFragment$ListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mProIv = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'mProIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mUnitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBox = null;
    target.mProIv = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mUnitTv = null;

    this.target = null;
  }
}
