/*
 * Binds OrderDetailFragment's view fields to views in its layout and wires up the copy button,
 * following ButterKnife's binding pattern. The constructor looks up each required view by id in
 * source, casts it where a type is given, and assigns it straight to the fragment's fields. That
 * is why those fields are package-visible or public. unbind reverses this by nulling every bound
 * field, detaching the copy listener and clearing target, so a second call throws
 * IllegalStateException.
 */
package com.bellenor.tianshi.order;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove its click listener. The fragment itself never stores this view.
   */
  private View tvCopyView;

  public OrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with the quoted field name in its message. A layout that
    // lacks any of these ids therefore breaks construction.
    target.mStausTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStausTv'", TextView.class);
    target.mAddrNameTv = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'mAddrNameTv'", TextView.class);
    target.mAddrPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_addr_phone, "field 'mAddrPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'mProductLayout'", LinearLayout.class);
    target.mCount1Tv = Utils.findRequiredViewAsType(source, R.id.tv_count_1, "field 'mCount1Tv'", TextView.class);
    target.mCount3Tv = Utils.findRequiredViewAsType(source, R.id.tv_count_3, "field 'mCount3Tv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTv'", TextView.class);
    target.mPeisongTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_peisong_type, "field 'mPeisongTypeTv'", TextView.class);
    // mZitiLayout and mViewBg are plain View fields, so they are found without a cast.
    target.mZitiLayout = Utils.findRequiredView(source, R.id.layout_ziti, "field 'mZitiLayout'");
    target.mZitiAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_addr_ziti, "field 'mZitiAddrTv'", TextView.class);
    target.mPeisongTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_peisong_time, "field 'mPeisongTimeTv'", TextView.class);
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mOrderNoTv'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTimeTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemarkTv'", TextView.class);
    target.mPayTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mPayTypeTv'", TextView.class);
    target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'mActionLayout'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copy'");
    tvCopyView = view;
    // The debouncing listener ignores rapid repeat taps and then calls copy on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStausTv = null;
    target.mAddrNameTv = null;
    target.mAddrPhoneTv = null;
    target.mAddressTv = null;
    target.mProductLayout = null;
    target.mCount1Tv = null;
    target.mCount3Tv = null;
    target.mTotalPriceTv = null;
    target.mPeisongTypeTv = null;
    target.mZitiLayout = null;
    target.mZitiAddrTv = null;
    target.mPeisongTimeTv = null;
    target.mOrderNoTv = null;
    target.mOrderTimeTv = null;
    target.mRemarkTv = null;
    target.mPayTypeTv = null;
    target.mActionLayout = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mTitleTv = null;
    target.mCollapsingToolbarLayout = null;
    target.mViewBg = null;

    // The anonymous listener captured target, so it is detached before the view reference is
    // dropped.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    this.target = null;
  }
}
