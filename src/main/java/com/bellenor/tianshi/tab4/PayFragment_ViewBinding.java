/*
 * Connects PayFragment's views and click handlers to the inflated layout and later disconnects
 * them. The constructor fills the fragment's three view fields and attaches click listeners that
 * forward both row taps to onLayoutClick and the action button to onAction, keeping each clicked
 * view so unbind can remove its listener. unbind clears everything and works once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.bellenor.tianshi.tab4;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class PayFragment_ViewBinding<T extends PayFragment> implements Unbinder {
  protected T target;

  private View layout1View;

  private View layout2View;

  private View actionView;

  public PayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'mCheckBox2'", CheckBox.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'mPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'onLayoutClick'");
    layout1View = view;
    // DebouncingOnClickListener ignores a further click that arrives too soon after the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "method 'onLayoutClick'");
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'onAction'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mPriceTv = null;

    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
