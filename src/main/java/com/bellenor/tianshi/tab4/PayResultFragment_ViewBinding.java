/*
 * Binds PayResultFragment's result image and product grid to the layout and forwards taps on the
 * toolbar's right text view to onRightClick through a debounced listener. unbind nulls both view
 * fields, removes the click listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.bellenor.tianshi.tab4;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class PayResultFragment_ViewBinding<T extends PayResultFragment> implements Unbinder {
  protected T target;

  private View rightTextView;

  public PayResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mImageView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // toolbar_right_tv must be present under source, or this lookup throws and names onRightClick
    // in the error.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "method 'onRightClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mRecyclerView = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;

    this.target = null;
  }
}
