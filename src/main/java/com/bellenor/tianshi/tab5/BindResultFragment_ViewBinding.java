/*
 * Binds a BindResultFragment's avatar, name and mobile views from a root view and wires two click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id and throws
 * if one is missing. unbind clears the target's fields and both listeners, so the views stop
 * referring to the fragment. It may run only once per binding.
 */
package com.bellenor.tianshi.tab5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class BindResultFragment_ViewBinding<T extends BindResultFragment> implements Unbinder {
  protected T target;

  private View tvMobileView;

  private View toolbarRightTvView;

  public BindResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    // One lookup serves both the mobile field and its click handler, so the view is kept in
    // tvMobileView for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'mMobileTv' and method 'call'");
    target.mMobileTv = Utils.castView(view, R.id.tv_mobile, "field 'mMobileTv'", TextView.class);
    tvMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mMobileTv = null;

    tvMobileView.setOnClickListener(null);
    tvMobileView = null;
    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;

    this.target = null;
  }
}
