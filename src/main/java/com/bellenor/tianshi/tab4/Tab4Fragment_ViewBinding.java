/*
 * Connects the toolbar right view of Tab4Fragment to onRightClick and disconnects it on unbind.
 * The constructor keeps the found view in toolbarRightTvView so unbind can clear its click
 * listener; unbind then nulls both references, and a second call throws.
 */
package com.bellenor.tianshi.tab4;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class Tab4Fragment_ViewBinding<T extends Tab4Fragment> implements Unbinder {
  protected T target;

  private View toolbarRightTvView;

  public Tab4Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "method 'onRightClick'");
    toolbarRightTvView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the first one
    // is handled.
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

    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;

    this.target = null;
  }
}
