/*
 * Adds the next button to Login2Fragment's SMS bindings and sends its clicks to onNextClick
 * through a debouncing listener; unbind clears the parent's bindings first, then its own.
 */
package com.bellenor.tianshi.login;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.common.BaseSmsFragment_ViewBinding;

public class Login2Fragment_ViewBinding<T extends Login2Fragment> extends BaseSmsFragment_ViewBinding<T> {

  private View mNextBtnView;

  public Login2Fragment_ViewBinding(final T target, View source) {
    super(target, source);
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
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind sets this.target to null, so the button field can
    // still be cleared afterwards.
    Login2Fragment target = this.target;

    super.unbind();
    target.mNextBtn = null;

    mNextBtnView.setOnClickListener(null);
    mNextBtnView = null;
  }
}
