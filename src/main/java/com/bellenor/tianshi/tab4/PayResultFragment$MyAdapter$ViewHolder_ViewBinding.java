/*
 * Fills the five view fields of a product-card ViewHolder from its item view and nulls them again
 * on unbind. Each lookup throws if its id is missing or the view has the wrong type, and a second
 * unbind throws IllegalStateException because target has already been cleared.
 */
package com.bellenor.tianshi.tab4;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovo.baselibrary.widget.RatioImageView;
import com.bellenor.tianshi.R;

public class PayResultFragment$MyAdapter$ViewHolder_ViewBinding<T extends PayResultFragment.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PayResultFragment$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message when a lookup fails.
    target.mRatioImageView = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'mRatioImageView'", RatioImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mSalesCountTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_count, "field 'mSalesCountTv'", TextView.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mUnitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatioImageView = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mSalesCountTv = null;
    target.mUnitTv = null;

    this.target = null;
  }
}
