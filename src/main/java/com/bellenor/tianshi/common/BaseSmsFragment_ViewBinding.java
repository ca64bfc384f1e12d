/*
 * Connects BaseSmsFragment's three views to its fields by resource id and sends clicks on the
 * get-code view to getVerificationCode through a debouncing listener. unbind reverses this by
 * clearing the fields, detaching the listener and dropping the target, so a second call throws
 * IllegalStateException.
 */
package com.bellenor.tianshi.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class BaseSmsFragment_ViewBinding<T extends BaseSmsFragment> implements Unbinder {
  protected T target;

  private View mGetSmsCodeView;

  public BaseSmsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPhoneNumEd = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mPhoneNumEd'", EditText.class);
    target.mSmsCodeEd = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'mSmsCodeEd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'mGetSmsCodeTv' and method 'getVerificationCode'");
    target.mGetSmsCodeTv = Utils.castView(view, R.id.tv_get_sms_code, "field 'mGetSmsCodeTv'", TextView.class);
    // The view is kept separately so unbind can remove its click listener after the fragment field
    // has been nulled.
    mGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumEd = null;
    target.mSmsCodeEd = null;
    target.mGetSmsCodeTv = null;

    mGetSmsCodeView.setOnClickListener(null);
    mGetSmsCodeView = null;

    this.target = null;
  }
}
