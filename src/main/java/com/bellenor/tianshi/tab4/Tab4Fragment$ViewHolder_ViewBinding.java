/*
 * Connects the nine widget fields of a cart row holder to views inside the row's source view, and
 * clears them again on unbind. The constructor resolves each field by resource id and expected
 * class. unbind nulls every field and then drops the target, so the holder keeps no views after
 * it.
 */
package com.bellenor.tianshi.tab4;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class Tab4Fragment$ViewHolder_ViewBinding<T extends Tab4Fragment.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType fails with an error quoting the given
   * field description when the id is absent or the view has another class.
   */
  public Tab4Fragment$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.googsCb = Utils.findRequiredViewAsType(source, R.id.googs_cb, "field 'googsCb'", CheckBox.class);
    target.googsIv = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'googsIv'", ImageView.class);
    target.googsTv = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'googsTv'", TextView.class);
    target.guigeTv = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'guigeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'unitTv'", TextView.class);
    target.countEd = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'countEd'", EditText.class);
    target.jianCountIv = Utils.findRequiredViewAsType(source, R.id.iv_jian_count, "field 'jianCountIv'", ImageView.class);
    target.jiaCountIv = Utils.findRequiredViewAsType(source, R.id.iv_add_count, "field 'jiaCountIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A first unbind leaves target null, so any second call ends here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.googsCb = null;
    target.googsIv = null;
    target.googsTv = null;
    target.guigeTv = null;
    target.priceTv = null;
    target.unitTv = null;
    target.countEd = null;
    target.jianCountIv = null;
    target.jiaCountIv = null;

    // Clearing target last is what marks the binding as spent for the guard above.
    this.target = null;
  }
}
