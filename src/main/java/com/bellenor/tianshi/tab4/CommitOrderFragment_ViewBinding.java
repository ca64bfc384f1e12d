/*
 * Wires CommitOrderFragment's checkout screen to its layout. The constructor looks up fourteen
 * views into the fragment's fields and attaches debounced click listeners that forward five areas
 * to the fragment's handlers, keeping each clicked view so unbind can later detach it. unbind
 * reverses that work by clearing the fields and listeners. It must run at most once per binding,
 * because the cleared target makes a second call throw.
 */
package com.bellenor.tianshi.tab4;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

/**
 * Binds the checkout views and routes the address, delivery and submit clicks. Every lookup is
 * required, so a layout missing one of these ids fails when the binding is created.
 */
public class CommitOrderFragment_ViewBinding<T extends CommitOrderFragment> implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled as the last step of unbind,
   * which is what marks the binding as cleared.
   */
  protected T target;

  /**
   * Views that hold a click listener, kept only so unbind can remove those listeners. The target's
   * own fields are not enough here, because only layout_ziti is also a target field.
   */
  private View addressView, peisongTypeView, zitiView, peisongTimeView, actionView;

  public CommitOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up without a type check, unlike the other fields, so tv_no_address may be any kind of
    // View.
    target.mNoAddressTv = Utils.findRequiredView(source, R.id.tv_no_address, "field 'mNoAddressTv'");
    target.mAddrNameTv = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'mAddrNameTv'", TextView.class);
    target.mAddrPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_addr_phone, "field 'mAddrPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'mProductLayout'", LinearLayout.class);
    target.mGoodsAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'mGoodsAmountTv'", TextView.class);
    target.mScoreDeductTv = Utils.findRequiredViewAsType(source, R.id.tv_score_deduct, "field 'mScoreDeductTv'", TextView.class);
    target.mPeisongTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_peisong_type, "field 'mPeisongTypeTv'", TextView.class);
    target.mTakeAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_take_address, "field 'mTakeAddressTv'", TextView.class);
    target.mPeisongTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_peisong_time, "field 'mPeisongTimeTv'", TextView.class);
    target.mRemarkEd = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'mRemarkEd'", EditText.class);
    target.mNotesLayout = Utils.findRequiredViewAsType(source, R.id.layout_notes, "field 'mNotesLayout'", LinearLayout.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTv'", TextView.class);

    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onAddressClick'");
    addressView = view;
    // DebouncingOnClickListener drops a tap that arrives while another debounced click is still
    // pending. A quick double tap therefore does not open the address picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_peisong_type, "method 'onPeisongTypeClick'");
    peisongTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeisongTypeClick();
      }
    });
    // layout_ziti is both the mZitiLayout field and the click target for the pickup point.
    view = Utils.findRequiredView(source, R.id.layout_ziti, "field 'mZitiLayout' and method 'onTakeAddressClick'");
    target.mZitiLayout = view;
    zitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakeAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_peisong_time, "method 'onPeisongTimeClick'");
    peisongTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeisongTimeClick();
      }
    });
    // Submit goes through the same debounce, which keeps a rapid double tap from calling onSubmit
    // twice.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onSubmit'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoAddressTv = null;
    target.mAddrNameTv = null;
    target.mAddrPhoneTv = null;
    target.mAddressTv = null;
    target.mProductLayout = null;
    target.mGoodsAmountTv = null;
    target.mScoreDeductTv = null;
    target.mPeisongTypeTv = null;
    target.mZitiLayout = null;
    target.mTakeAddressTv = null;
    target.mPeisongTimeTv = null;
    target.mRemarkEd = null;
    target.mNotesLayout = null;
    target.mTotalPriceTv = null;

    // Listeners are removed before the views are dropped. The anonymous listeners hold the
    // fragment, so this stops views that outlive the binding from keeping it reachable.
    addressView.setOnClickListener(null);
    addressView = null;
    peisongTypeView.setOnClickListener(null);
    peisongTypeView = null;
    zitiView.setOnClickListener(null);
    zitiView = null;
    peisongTimeView.setOnClickListener(null);
    peisongTimeView = null;
    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
