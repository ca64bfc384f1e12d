/*
 * Binds LoginFragment to its layout. The constructor looks up both input fields and the login
 * button, then attaches debounced click listeners that forward to the fragment's handlers. It
 * keeps each clickable view so that unbind can detach its listener. unbind nulls the fragment's
 * fields and listeners, then the target, so a second call throws.
 */
package com.bellenor.tianshi.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View loginBtnView;
  private View forgetPassView;
  private View registerView;
  private View login2View;

  /**
   * Every lookup is a required one, so a layout without one of these ids fails here instead of
   * leaving a null field for the fragment to hit later.
   */
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumEd = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mPhoneNumEd'", EditText.class);
    target.mPasswordEd = Utils.findRequiredViewAsType(source, R.id.ed_pass, "field 'mPasswordEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onLoginButtonClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which stops a double tap from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onForgetPassClick'");
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    // The toolbar's right text view is bound only to a method, not to a field, so only its
    // listener needs tracking.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "method 'onLogin2Click'");
    login2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin2Click();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag. It is cleared last, so a null here means unbind has
    // already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumEd = null;
    target.mPasswordEd = null;
    target.mLoginBtn = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    login2View.setOnClickListener(null);
    login2View = null;

    this.target = null;
  }
}
