/*
 * Binds the result image into an InvoiceResultFragment and sends debounced clicks on
 * toolbar_right_tv to onRightClick(). The toolbar view has no field, so toolbarRightTvView is the
 * only reference unbind() can use to remove that listener. unbind() then nulls mImageView and the
 * target, and a second call throws.
 */
package com.bellenor.tianshi.tab5.invoice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class InvoiceResultFragment_ViewBinding<T extends InvoiceResultFragment> implements Unbinder {
  protected T target;

  private View toolbarRightTvView;

  public InvoiceResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mImageView'", ImageView.class);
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

    target.mImageView = null;

    // Removing the listener drops the anonymous class, and with it the reference to the fragment.
    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;

    this.target = null;
  }
}
