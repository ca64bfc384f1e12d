/*
 * Copies a category row's title and image views into the holder by id, and unbind nulls both.
 */
package com.bellenor.tianshi.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class Tab1Fragment$CateViewHolder_ViewBinding<T extends Tab1Fragment.CateViewHolder> implements Unbinder {
  protected T target;

  public Tab1Fragment$CateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These are required lookups, so ButterKnife throws if the row lacks tv_title or iv_image.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mImageView = null;

    this.target = null;
  }
}
