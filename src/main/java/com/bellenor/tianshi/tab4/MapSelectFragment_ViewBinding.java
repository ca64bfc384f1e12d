/*
 * Wires MapSelectFragment to its layout. Four EditTexts for province, city, district and place are
 * looked up into the fragment's fields, and tv_action gets a debounced listener that calls
 * onConfirm. unbind nulls those fields, removes the listener and then clears target, so calling it
 * a second time throws.
 */
package com.bellenor.tianshi.tab4;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

/**
 * Binds the place fields and routes the confirm button to onConfirm.
 */
public class MapSelectFragment_ViewBinding<T extends MapSelectFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the confirm listener, which holds the fragment.
   */
  private View actionView;

  public MapSelectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProvinceEd = Utils.findRequiredViewAsType(source, R.id.ed_province, "field 'mProvinceEd'", EditText.class);
    target.mCityEd = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'mCityEd'", EditText.class);
    target.mDistrictEd = Utils.findRequiredViewAsType(source, R.id.ed_district, "field 'mDistrictEd'", EditText.class);
    target.mPlaceEd = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'mPlaceEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onConfirm'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after target has been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProvinceEd = null;
    target.mCityEd = null;
    target.mDistrictEd = null;
    target.mPlaceEd = null;

    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
