/*
 * Connects Tab5Fragment's view fields and click handlers to a given root view, and later
 * disconnects them. The constructor looks up each required view by id, stores it in the fragment's
 * field, and attaches debouncing click listeners that call the fragment's methods. Each view that
 * has a listener is also kept here, so unbind can remove the listener, clear the fragment's fields
 * and drop the target. The fragment's own null checks on its views depend on unbind having cleared
 * those fields.
 */
package com.bellenor.tianshi.tab5;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class Tab5Fragment_ViewBinding<T extends Tab5Fragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept only so unbind can detach those listeners.
   */
  private View msgView;
  private View scView;
  private View jfView;
  private View moreView;
  private View settingsView;
  private View orderView1;
  private View orderView2;
  private View orderView3;
  private View orderView4;

  public Tab5Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These are required lookups, so a layout that lacks one of these ids makes the binding fail
    // instead of leaving the field null.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevelTv'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCount1tv = Utils.findRequiredViewAsType(source, R.id.tv_count_1, "field 'mCount1tv'", TextView.class);
    target.mCount2tv = Utils.findRequiredViewAsType(source, R.id.tv_count_2, "field 'mCount2tv'", TextView.class);
    target.mCount3tv = Utils.findRequiredViewAsType(source, R.id.tv_count_3, "field 'mCount3tv'", TextView.class);
    // iv_msg is both a field and a click target, so it is looked up once, cast for the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mInfoIv' and method 'gotoMsg'");
    target.mInfoIv = Utils.castView(view, R.id.iv_msg, "field 'mInfoIv'", ImageView.class);
    msgView = view;
    // A debouncing listener drops a click that follows another one too quickly, which prevents
    // double navigation from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMsg();
      }
    });
    target.mMsgIndicatorIv = Utils.findRequiredViewAsType(source, R.id.iv_msg_indicator, "field 'mMsgIndicatorIv'", ImageView.class);
    target.mJFCountTv = Utils.findRequiredViewAsType(source, R.id.tv_jf_count, "field 'mJFCountTv'", TextView.class);
    target.mSCCountTv = Utils.findRequiredViewAsType(source, R.id.tv_sc_count, "field 'mSCCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sc, "method 'onScClick'");
    scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jf, "method 'onJfClick'");
    jfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJfClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onOrderClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'settings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
    // All four order layouts call gotoOrderList with the clicked view, and the fragment maps that
    // view's id to an order index.
    view = Utils.findRequiredView(source, R.id.layour_order_1, "method 'gotoOrderList'");
    orderView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layour_order_2, "method 'gotoOrderList'");
    orderView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layour_order_3, "method 'gotoOrderList'");
    orderView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layour_order_4, "method 'gotoOrderList'");
    orderView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOrderList(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTv = null;
    target.mLevelTv = null;
    target.mAvatarIv = null;
    target.mRecyclerView = null;
    target.mCount1tv = null;
    target.mCount2tv = null;
    target.mCount3tv = null;
    target.mInfoIv = null;
    target.mMsgIndicatorIv = null;
    target.mJFCountTv = null;
    target.mSCCountTv = null;

    // Removing each listener breaks the reference the anonymous listener holds to the fragment.
    msgView.setOnClickListener(null);
    msgView = null;
    scView.setOnClickListener(null);
    scView = null;
    jfView.setOnClickListener(null);
    jfView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    orderView1.setOnClickListener(null);
    orderView1 = null;
    orderView2.setOnClickListener(null);
    orderView2 = null;
    orderView3.setOnClickListener(null);
    orderView3 = null;
    orderView4.setOnClickListener(null);
    orderView4 = null;

    // Cleared last; this is what marks the binding as released.
    this.target = null;
  }
}
