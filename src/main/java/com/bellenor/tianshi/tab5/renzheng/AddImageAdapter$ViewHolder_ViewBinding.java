/*
 * Binds one row holder of AddImageAdapter: it fills mRatioImageView and mRemoveIv and sends
 * debounced clicks on the remove icon to onRemoveClick, passing along the clicked view. unbind()
 * clears both fields, the listener and then the target, and calling it again throws
 * IllegalStateException.
 */
package com.bellenor.tianshi.tab5.renzheng;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovo.baselibrary.widget.RatioImageView;
import com.bellenor.tianshi.R;

public class AddImageAdapter$ViewHolder_ViewBinding<T extends AddImageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View ivRemoveView;

  public AddImageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRatioImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mRatioImageView'", RatioImageView.class);
    // The remove icon is found once and then cast, since the same view backs both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'mRemoveIv' and method 'onRemoveClick'");
    target.mRemoveIv = Utils.castView(view, R.id.iv_remove, "field 'mRemoveIv'", ImageView.class);
    ivRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatioImageView = null;
    target.mRemoveIv = null;

    ivRemoveView.setOnClickListener(null);
    ivRemoveView = null;

    this.target = null;
  }
}
