/*
 * Binds a product row's views to the fields of ProductListFragment.ViewHolder with Butter Knife
 * and routes taps on the add-to-cart icon to the holder's addToCart, passing the tapped view. The
 * constructor fills the fields when the holder is created. unbind clears them, detaches the
 * listener and nulls the target, and throws if it is called a second time.
 */
package com.bellenor.tianshi.tab2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovo.baselibrary.widget.RatioImageView;
import com.bellenor.tianshi.R;

public class ProductListFragment$ViewHolder_ViewBinding<T extends ProductListFragment.ViewHolder> implements Unbinder {
  protected T target;

  private View ivAddCartView;

  public ProductListFragment$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRatioImageView = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'mRatioImageView'", RatioImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mUnitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_cart, "field 'mAddCartIv' and method 'addToCart'");
    target.mAddCartIv = Utils.castView(view, R.id.iv_add_cart, "field 'mAddCartIv'", ImageView.class);
    ivAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because addToCart reads the row position from its
        // tag.
        target.addToCart(p0);
      }
    });
    // The sales count view is optional: when the inflated row layout lacks tv_sales_count the
    // field is left null, and the holder checks for that before writing to it.
    target.mSalesCountTv = Utils.findOptionalViewAsType(source, R.id.tv_sales_count, "field 'mSalesCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatioImageView = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mUnitTv = null;
    target.mAddCartIv = null;
    target.mSalesCountTv = null;

    ivAddCartView.setOnClickListener(null);
    ivAddCartView = null;

    this.target = null;
  }
}
