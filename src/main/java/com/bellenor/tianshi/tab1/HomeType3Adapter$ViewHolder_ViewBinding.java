/*
 * Binds the five views of a HomeType3Adapter.ViewHolder by id from its item view and clears them
 * again on unbind. Construction fails if any of the ids is missing from the view or has the wrong
 * type. unbind may be called once per binding; a second call throws.
 */
package com.bellenor.tianshi.tab1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovo.baselibrary.widget.RatioImageView;
import com.bellenor.tianshi.R;

public class HomeType3Adapter$ViewHolder_ViewBinding<T extends HomeType3Adapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which makes it the guard against a repeated
   * unbind.
   */
  protected T target;

  public HomeType3Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view or has the wrong type, with
    // the field name in the quoted text.
    target.mRatioImageView = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'mRatioImageView'", RatioImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mSalesCountTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_count, "field 'mSalesCountTv'", TextView.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mUnitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatioImageView = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mSalesCountTv = null;
    target.mUnitTv = null;

    // Clearing the reference ends the binding's hold on the holder.
    this.target = null;
  }
}
