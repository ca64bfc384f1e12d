/*
 * Sets the order holder's four view fields from the row view in the constructor and nulls them
 * again in unbind, after which this binding holds no reference to the holder. mProductLayout is
 * the LinearLayout that the list fills with the order's goods rows.
 */
package com.bellenor.tianshi.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

/**
 * Binds an order row's views by id; a row layout missing one fails when the holder is created.
 */
public class MyOrderListFragment$ViewHolder_ViewBinding<T extends MyOrderListFragment.ViewHolder> implements Unbinder {
  protected T target;

  public MyOrderListFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mOrderNoTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'mProductLayout'", LinearLayout.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws IllegalStateException because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderNoTv = null;
    target.mStatusTv = null;
    target.mProductLayout = null;
    target.mAmountTv = null;

    this.target = null;
  }
}
