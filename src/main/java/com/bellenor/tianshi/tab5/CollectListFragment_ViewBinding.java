/*
 * Connects the toolbar's right text view to CollectListFragment.onRightClick and disconnects it in
 * unbind. The lookup throws if the layout lacks that id. The view is kept so unbind can remove the
 * listener, and a second unbind throws.
 */
package com.bellenor.tianshi.tab5;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class CollectListFragment_ViewBinding<T extends CollectListFragment> implements Unbinder {
  protected T target;

  private View toolbarRightTvView;

  public CollectListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "method 'onRightClick'");
    toolbarRightTvView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap does not flip edit mode twice.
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
