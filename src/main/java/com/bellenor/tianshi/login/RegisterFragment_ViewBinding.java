/*
 * Binds RegisterFragment on top of the base SMS binding. The superclass constructor binds the
 * inherited fields first. This one then binds the stage containers, checkbox, agreement text, both
 * password fields and both next buttons, forwarding debounced clicks to onNextClick and
 * onNext2Click. unbind clears the superclass bindings before its own.
 */
package com.bellenor.tianshi.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.common.BaseSmsFragment_ViewBinding;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> extends BaseSmsFragment_ViewBinding<T> {
  private View nextBtnView;
  private View nextBtn2View;

  /**
   * super must run first, because it binds the inherited phone and code fields and stores the
   * target that unbind reads back.
   */
  public RegisterFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mView1 = Utils.findRequiredView(source, R.id.layout_1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.layout_2, "field 'mView2'");
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mXieyiTv = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mXieyiTv'", TextView.class);
    target.mPass1Ed = Utils.findRequiredViewAsType(source, R.id.ed_pass_1, "field 'mPass1Ed'", EditText.class);
    target.mPass2Ed = Utils.findRequiredViewAsType(source, R.id.ed_pass_2, "field 'mPass2Ed'", EditText.class);
    // The button view is kept both as the typed field and as nextBtnView, so unbind can still
    // remove its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_2, "field 'mNextBtn2' and method 'onNext2Click'");
    target.mNextBtn2 = Utils.castView(view, R.id.btn_next_2, "field 'mNextBtn2'", Button.class);
    nextBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext2Click();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind, so the subclass fields can still be cleared even
    // if the superclass resets this.target.
    T target = this.target;
    super.unbind();

    target.mView1 = null;
    target.mView2 = null;
    target.mCheckBox = null;
    target.mXieyiTv = null;
    target.mPass1Ed = null;
    target.mPass2Ed = null;
    target.mNextBtn = null;
    target.mNextBtn2 = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the fragment
    // through target.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    nextBtn2View.setOnClickListener(null);
    nextBtn2View = null;
  }
}
