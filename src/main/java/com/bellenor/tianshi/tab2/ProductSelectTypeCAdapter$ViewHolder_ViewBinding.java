package com.bellenor.tianshi.tab2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.widget.ProductSelectTypeView;

/**
 * Binds a row of the product list's panels. item_product_select_type_c and _c_3 hold tv_title,
 * _c_2 holds the tv_type chip, so both lookups are optional.
 */
public class ProductSelectTypeCAdapter$ViewHolder_ViewBinding<T extends ProductSelectTypeCAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProductSelectTypeCAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTypeTv = Utils.findOptionalViewAsType(source, R.id.tv_type, "field 'mTypeTv'", ProductSelectTypeView.class);
    target.mTitleTv = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeTv = null;
    target.mTitleTv = null;

    this.target = null;
  }
}
