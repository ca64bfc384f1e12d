/*
 * Connects a ProductFragment to its inflated views in one pass. The constructor looks up each
 * bound field by id, casting it where a type is named. For views with handlers it installs a
 * debouncing click listener that calls the matching fragment method. Every lookup is required, so
 * a layout lacking any of these ids throws during binding instead of leaving a field null.
 * Clickable views are also kept in private fields so that unbind can detach their listeners.
 * Unbind nulls the fragment's fields, clears each listener and drops the target, and it may run
 * only once.
 */
package com.bellenor.tianshi.product;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bellenor.tianshi.R;

/**
 * Binds ProductFragment's @BindView fields to fragmnet_product (with its spec panel layout_guige)
 * and wires the click handlers. iv_add_count is the plus of jiajianCount, iv_reduce_count the minus.
 */
public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * These private view references exist only so unbind can remove click listeners; the constructor
   * sets each of them once.
   */
  private View tvGuigeSelectView;

  private View tvCartView;

  private View tabRl1View;

  private View tabRl2View;

  private View tabRl3View;

  private View ivGuigeCloseView;

  private View layoutCollectView;

  private View ivAddCountView;

  private View ivReduceCountView;

  private View tvAddCartView;

  private View tvBuyNowView;

  private View tvCallView;

  private View tvGotoCartView;

  private View tvMoreCommentView;

  /**
   * target is final because the anonymous listeners below capture it and call its methods when
   * clicked.
   */
  public ProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for every view that has a click handler, with or without a field.
    View view;
    // The description string is used only in the error thrown when the id is missing or the view
    // has the wrong type.
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mContentBanner'", BGABanner.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mUnitTv'", TextView.class);
    target.mSalesCountTv = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'mSalesCountTv'", TextView.class);
    target.mTuiRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mTuiRecyclerView'", RecyclerView.class);
    // These two are bound as plain View, so no cast is applied and any widget type at those ids
    // fits.
    target.mLayoutTJ1 = Utils.findRequiredView(source, R.id.layout_tj1, "field 'mLayoutTJ1'");
    target.mLayoutTJ2 = Utils.findRequiredView(source, R.id.layout_tj2, "field 'mLayoutTJ2'");
    target.mHotRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'mHotRecyclerView'", RecyclerView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mDetailTv'", TextView.class);
    target.mCollectIv = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mCollectIv'", ImageView.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mCollectTv'", TextView.class);
    target.mSkuLayout = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'mSkuLayout'", LinearLayout.class);
    target.mPriceGTv = Utils.findRequiredViewAsType(source, R.id.tv_g_price, "field 'mPriceGTv'", TextView.class);
    target.mUnitGTv = Utils.findRequiredViewAsType(source, R.id.tv_g_unit, "field 'mUnitGTv'", TextView.class);
    target.mGProIv = Utils.findRequiredViewAsType(source, R.id.iv_g_pro, "field 'mGProIv'", ImageView.class);
    target.mKucunGTv = Utils.findRequiredViewAsType(source, R.id.tv_kucun_g, "field 'mKucunGTv'", TextView.class);
    target.mGuigeResultTv = Utils.findRequiredViewAsType(source, R.id.tv_sku_result, "field 'mGuigeResultTv'", TextView.class);
    // For a view that has both a field and a click method, the view is found once, cast for the
    // field, kept for unbind and given its listener; the description names both, so an error shows
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_guige_select, "field 'mGuigeSelectTv' and method 'onGuigeClick'");
    target.mGuigeSelectTv = Utils.castView(view, R.id.tv_guige_select, "field 'mGuigeSelectTv'", TextView.class);
    tvGuigeSelectView = view;
    // The debouncing listener absorbs a rapid second tap, so a quick double tap calls onGuigeClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuigeClick();
      }
    });
    // tv_cart is wired to addToCart, while tv_add_cart further down calls addCart; these are two
    // different fragment methods.
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'mAddToCartTv' and method 'addToCart'");
    target.mAddToCartTv = Utils.castView(view, R.id.tv_cart, "field 'mAddToCartTv'", TextView.class);
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCart();
      }
    });
    target.mCountEd = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'mCountEd'", EditText.class);
    // Field names such as mKuncuCountTv are used exactly as spelled, so the field in
    // ProductFragment must match them character for character.
    target.mKuncuCountTv = Utils.findRequiredViewAsType(source, R.id.kucun_count, "field 'mKuncuCountTv'", TextView.class);
    // These are typed as View, so any widget at those ids is accepted without a cast.
    target.mTejiaTV = Utils.findRequiredView(source, R.id.tejia_icon, "field 'mTejiaTV'");
    target.mYszqLayout = Utils.findRequiredView(source, R.id.yszq_layout, "field 'mYszqLayout'");
    target.mYszqIv = Utils.findRequiredView(source, R.id.yszq_iv, "field 'mYszqIv'");
    target.mPriceDelTv = Utils.findRequiredViewAsType(source, R.id.tv_price_del, "field 'mPriceDelTv'", TextView.class);
    target.mPriceDel2Tv = Utils.findRequiredViewAsType(source, R.id.tv_price_del_g, "field 'mPriceDel2Tv'", TextView.class);
    target.mTimeCountTv = Utils.findRequiredViewAsType(source, R.id.time_count_tv, "field 'mTimeCountTv'", TextView.class);
    target.mGuigeView = Utils.findRequiredView(source, R.id.layout_guige, "field 'mGuigeView'");
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count_tv, "field 'mCommentCountTv'", TextView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mCommentView'", LinearLayout.class);
    // castView throws if the view at tab_rl_1 is not a TextView; the same holds for the other two
    // tabs.
    view = Utils.findRequiredView(source, R.id.tab_rl_1, "field 'mTab1Tv' and method 'onTab1Click'");
    target.mTab1Tv = Utils.castView(view, R.id.tab_rl_1, "field 'mTab1Tv'", TextView.class);
    tabRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rl_2, "field 'mTab2Tv' and method 'onTab2Click'");
    target.mTab2Tv = Utils.castView(view, R.id.tab_rl_2, "field 'mTab2Tv'", TextView.class);
    tabRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rl_3, "field 'mTab3Tv' and method 'onTab3Click'");
    target.mTab3Tv = Utils.castView(view, R.id.tab_rl_3, "field 'mTab3Tv'", TextView.class);
    tabRl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab3Click();
      }
    });
    // The three indicator views pair with the three tabs by number.
    target.mTab1V = Utils.findRequiredView(source, R.id.indicator_1, "field 'mTab1V'");
    target.mTab2V = Utils.findRequiredView(source, R.id.indicator_2, "field 'mTab2V'");
    target.mTab3V = Utils.findRequiredView(source, R.id.indicator_3, "field 'mTab3V'");
    target.mXiangqTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_result, "field 'mXiangqTv'", TextView.class);
    target.mTuijianTv = Utils.findRequiredViewAsType(source, R.id.tv_tj_result, "field 'mTuijianTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // The field name and its id, sku2_tip, differ, so search by the id when changing the layout.
    target.mUnit2Tv = Utils.findRequiredViewAsType(source, R.id.sku2_tip, "field 'mUnit2Tv'", TextView.class);
    // Views below carry only a click handler; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_guige_close, "method 'onGuigeCloseClick'");
    ivGuigeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuigeCloseClick();
      }
    });
    // Only layout_collect has a handler; mCollectIv and mCollectTv get no click listener of their
    // own here.
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'collectClick'");
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    // Both the plus and the minus pass the tapped view p0 to jiajianCount, which must tell them
    // apart by its id.
    view = Utils.findRequiredView(source, R.id.iv_add_count, "method 'jiajianCount'");
    ivAddCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiajianCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce_count, "method 'jiajianCount'");
    ivReduceCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiajianCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'addCart'");
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCart();
      }
    });
    // addCart and buyNow each get their own listener instance; no two views share a listener.
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'buyNow'");
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNow();
      }
    });
    // tv_call is wired to getConfigsData, so its tap goes through that method.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'getConfigsData'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getConfigsData();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_cart, "method 'gotoCart'");
    tvGotoCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_comment, "method 'moreComment'");
    tvMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // moreComment also receives the clicked view.
        target.moreComment(p0);
      }
    });
  }

  /**
   * Nulls every field the constructor set and removes every listener it installed, so the fragment
   * no longer holds the views and the views no longer reach the fragment.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards the single allowed unbind; a second call throws rather than running into the null
    // view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the constructor's order, so a field added to one list is easy to match
    // in the other.
    target.mContentBanner = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mUnitTv = null;
    target.mSalesCountTv = null;
    target.mTuiRecyclerView = null;
    target.mLayoutTJ1 = null;
    target.mLayoutTJ2 = null;
    target.mHotRecyclerView = null;
    target.mDetailTv = null;
    target.mCollectIv = null;
    target.mCollectTv = null;
    target.mSkuLayout = null;
    target.mPriceGTv = null;
    target.mUnitGTv = null;
    target.mGProIv = null;
    target.mKucunGTv = null;
    target.mGuigeResultTv = null;
    target.mGuigeSelectTv = null;
    target.mAddToCartTv = null;
    target.mCountEd = null;
    target.mKuncuCountTv = null;
    target.mTejiaTV = null;
    target.mYszqLayout = null;
    target.mYszqIv = null;
    target.mPriceDelTv = null;
    target.mPriceDel2Tv = null;
    target.mTimeCountTv = null;
    target.mGuigeView = null;
    target.mCommentCountTv = null;
    target.mCommentView = null;
    target.mTab1Tv = null;
    target.mTab2Tv = null;
    target.mTab3Tv = null;
    target.mTab1V = null;
    target.mTab2V = null;
    target.mTab3V = null;
    target.mXiangqTv = null;
    target.mTuijianTv = null;
    target.mScrollView = null;
    target.mUnit2Tv = null;

    // Each listener is cleared before its reference is dropped; this relies on the constructor
    // having set every one of these fields.
    tvGuigeSelectView.setOnClickListener(null);
    tvGuigeSelectView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tabRl1View.setOnClickListener(null);
    tabRl1View = null;
    tabRl2View.setOnClickListener(null);
    tabRl2View = null;
    tabRl3View.setOnClickListener(null);
    tabRl3View = null;
    ivGuigeCloseView.setOnClickListener(null);
    ivGuigeCloseView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    ivAddCountView.setOnClickListener(null);
    ivAddCountView = null;
    ivReduceCountView.setOnClickListener(null);
    ivReduceCountView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvGotoCartView.setOnClickListener(null);
    tvGotoCartView = null;
    tvMoreCommentView.setOnClickListener(null);
    tvMoreCommentView = null;

    // The target is cleared last, so the guard at the top catches any later call.
    this.target = null;
  }
}
