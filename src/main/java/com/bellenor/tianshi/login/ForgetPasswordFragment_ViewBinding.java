/*
 * Extends the SMS binding for ForgetPasswordFragment. The parent binds the phone, code and
 * get-code views, and this class adds two layout containers, two password fields, an info text and
 * the next and confirm buttons. Clicks on next and confirm reach onNextClick and onConfirmClick
 * through debouncing listeners. unbind tears down the parent's bindings first, then these.
 */
package com.bellenor.tianshi.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.common.BaseSmsFragment_ViewBinding;

public class ForgetPasswordFragment_ViewBinding<T extends ForgetPasswordFragment> extends BaseSmsFragment_ViewBinding<T> {

  private View mNextBtnView;
  private View mConfirmBtnView;

  public ForgetPasswordFragment_ViewBinding(final T target, View source) {
    super(target, source);
    // layout_1 and layout_2 are bound as plain views with no cast.
    target.mView1 = Utils.findRequiredView(source, R.id.layout_1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.layout_2, "field 'mView2'");
    target.mPass1Ed = Utils.findRequiredViewAsType(source, R.id.ed_pass_1, "field 'mPass1Ed'", EditText.class);
    target.mPass2Ed = Utils.findRequiredViewAsType(source, R.id.ed_pass_2, "field 'mPass2Ed'", EditText.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
    mNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'onConfirmClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", Button.class);
    mConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which sets this.target to null; this local copy is
    // what lets the fields below be cleared. After an earlier unbind the target is null, and
    // super.unbind throws before anything here runs.
    ForgetPasswordFragment target = this.target;

    super.unbind();
    target.mView1 = null;
    target.mView2 = null;
    target.mPass1Ed = null;
    target.mPass2Ed = null;
    target.mInfoTv = null;
    target.mNextBtn = null;
    target.mConfirmBtn = null;

    mNextBtnView.setOnClickListener(null);
    mNextBtnView = null;
    mConfirmBtnView.setOnClickListener(null);
    mConfirmBtnView = null;
  }
}
