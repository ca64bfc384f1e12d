/*
 * Binds AddAddressFragment's views with ButterKnife. The constructor looks up the area text, the
 * three input fields, the default checkbox and the delete button in the inflated root. It attaches
 * debounced click handlers that call delete, save and selectAddr. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.bellenor.tianshi.tab4;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class AddAddressFragment_ViewBinding<T extends AddAddressFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View mDelBtnView, mSaveView, mAreaView;

  public AddAddressFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The area is shown in a TextView filled by the map pick, not typed by the user; save treats
    // it as required.
    target.mAddrDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mAddrDetailTv'", TextView.class);
    target.mAddrNameEd = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mAddrNameEd'", EditText.class);
    target.mAddrPhoneEd = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mAddrPhoneEd'", EditText.class);
    target.mAddrDetailEd = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'mAddrDetailEd'", EditText.class);
    target.mDefaultCb = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'mDefaultCb'", CheckBox.class);

    // The delete button is both a field, whose visibility initViews switches, and a click target,
    // so it is looked up once and cast.
    View view = Utils.findRequiredView(source, R.id.btn_del, "field 'mDelBtn' and method 'delete'");
    target.mDelBtn = Utils.castView(view, R.id.btn_del, "field 'mDelBtn'", TextView.class);
    mDelBtnView = view;
    // The debounced listener drops rapid repeat taps, so a double tap sends only one delete
    // request.
    mDelBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }});

    // The save button is only a click target, so no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    mSaveView = view;
    mSaveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }});

    // Tapping the area row opens the map picker through selectAddr.
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'selectAddr'");
    mAreaView = view;
    mAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAddr();
      }});
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddrDetailTv = null;
    target.mAddrNameEd = null;
    target.mAddrPhoneEd = null;
    target.mAddrDetailEd = null;
    target.mDefaultCb = null;
    target.mDelBtn = null;

    // Removing the listeners stops any late tap from calling into a fragment whose view fields are
    // already null.
    mDelBtnView.setOnClickListener(null);
    mDelBtnView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
    mAreaView.setOnClickListener(null);
    mAreaView = null;

    this.target = null;
  }
}
