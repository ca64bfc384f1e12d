/*
 * Binds ProfileFragment's name EditText, phone TextView and avatar ImageView, and connects two
 * debounced click handlers: a tap on the avatar calls onAvatarClick() and a tap on tv_action calls
 * onSave(). Each required lookup throws if the id is missing or the view has the wrong type.
 * unbind() nulls the three fields, removes both listeners and the target, and throws
 * IllegalStateException if run again.
 */
package com.bellenor.tianshi.tab5.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  private View ivAvatarView;

  private View tvActionView;

  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Cast to EditText because save() reads the edited name back from this view.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", EditText.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    // iv_avatar is found once and then cast, so one view serves both as mAvatarIv and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onAvatarClick'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // tv_action has no field, so tvActionView is the only handle for removing its listener.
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
    // The null check makes a repeated unbind() fail loudly instead of throwing a
    // NullPointerException on the cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAvatarIv = null;

    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;

    this.target = null;
  }
}
