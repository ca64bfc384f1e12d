/*
 * Binds the old, new and repeated password fields into a ChangePassFragment and sends debounced
 * clicks on tv_action to onSave(). Every id must exist in source, or the lookup throws. unbind()
 * nulls the three EditText fields, removes the listener and clears the target, and it throws if
 * called a second time.
 */
package com.bellenor.tianshi.tab5.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class ChangePassFragment_ViewBinding<T extends ChangePassFragment> implements Unbinder {
  protected T target;

  private View tvActionView;

  public ChangePassFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mOldPEd = Utils.findRequiredViewAsType(source, R.id.ed_old_pass, "field 'mOldPEd'", EditText.class);
    target.mNewPEd = Utils.findRequiredViewAsType(source, R.id.ed_new_pass, "field 'mNewPEd'", EditText.class);
    target.mRepeatPEd = Utils.findRequiredViewAsType(source, R.id.ed_repeat_pass, "field 'mRepeatPEd'", EditText.class);
    // tv_action has no field here, so tvActionView is the only reference that lets unbind()
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onSave'");
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run; without this check, the next line would
    // dereference the already nulled tvActionView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldPEd = null;
    target.mNewPEd = null;
    target.mRepeatPEd = null;

    tvActionView.setOnClickListener(null);
    tvActionView = null;

    this.target = null;
  }
}
