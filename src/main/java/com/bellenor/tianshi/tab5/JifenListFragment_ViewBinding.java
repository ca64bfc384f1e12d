/*
 * Binds JifenListFragment's mJifenTv and routes taps on the toolbar's right text view to its
 * onRightClick, then undoes both in unbind. Both lookups throw if their id is missing from the
 * layout. The right view is kept in a field so unbind can detach its listener. Unbinding twice
 * throws.
 */
package com.bellenor.tianshi.tab5;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class JifenListFragment_ViewBinding<T extends JifenListFragment> implements Unbinder {
  protected T target;

  private View toolbarRightTvView;

  public JifenListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mJifenTv = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'mJifenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "method 'onRightClick'");
    toolbarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mJifenTv = null;

    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;

    this.target = null;
  }
}
