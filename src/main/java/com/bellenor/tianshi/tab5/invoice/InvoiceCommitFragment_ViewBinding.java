/*
 * Binds the invoice commit screen's views into an InvoiceCommitFragment and sends its clicks back
 * to it. The constructor fills six EditText fields, a TextView, a CheckBox and the action
 * TextView. It also attaches debounced click listeners to tv_action and tv_xieyi, which call
 * onActionClick() and xieyi(). unbind() undoes all of this: it nulls every field it assigned,
 * removes both listeners and drops the target, so it can run only once per instance.
 */
package com.bellenor.tianshi.tab5.invoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class InvoiceCommitFragment_ViewBinding<T extends InvoiceCommitFragment> implements Unbinder {
  protected T target;

  private View tvActionView;

  private View tvXieyiView;

  public InvoiceCommitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view is not of the given type;
    // the quoted string names the member in that error.
    target.mEditText1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'mEditText1'", EditText.class);
    target.mEditText2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'mEditText2'", EditText.class);
    target.mEditText3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'mEditText3'", EditText.class);
    target.mEditText4 = Utils.findRequiredViewAsType(source, R.id.ed_4, "field 'mEditText4'", EditText.class);
    target.mEditText5 = Utils.findRequiredViewAsType(source, R.id.ed_5, "field 'mEditText5'", EditText.class);
    target.mEditText6 = Utils.findRequiredViewAsType(source, R.id.ed_6, "field 'mEditText6'", EditText.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'mTextView7'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // tv_action is found once and then cast, because the same view backs both the mActionTv field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mActionTv' and method 'onActionClick'");
    target.mActionTv = Utils.castView(view, R.id.tv_action, "field 'mActionTv'", TextView.class);
    // Kept so unbind() can remove the listener, whose anonymous class holds a reference to the
    // fragment.
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    // tv_xieyi has no field, so tvXieyiView is the only reference kept for clearing its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'xieyi'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before touching the view references
    // that were nulled on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText1 = null;
    target.mEditText2 = null;
    target.mEditText3 = null;
    target.mEditText4 = null;
    target.mEditText5 = null;
    target.mEditText6 = null;
    target.mTextView7 = null;
    target.mCheckBox = null;
    target.mActionTv = null;

    tvActionView.setOnClickListener(null);
    tvActionView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;

    this.target = null;
  }
}
