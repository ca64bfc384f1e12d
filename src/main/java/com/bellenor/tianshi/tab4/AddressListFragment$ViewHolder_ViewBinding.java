/*
 * Copies five address-row views (name, phone, address, default mark and edit button) into the
 * holder by id, and unbind nulls them along with its own target.
 */
package com.bellenor.tianshi.tab4;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

/**
 * Binds an address row's views by id; a row layout missing one fails when the holder is created.
 */
public class AddressListFragment$ViewHolder_ViewBinding<T extends AddressListFragment.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null target means the bindings are already
   * gone, so a further unbind throws.
   */
  protected T target;

  public AddressListFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mDefaultTv = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mDefaultTv'", TextView.class);
    target.mEditTv = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mEditTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the holder's view fields drops its references to the row's views once the row is
    // unbound.
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mDefaultTv = null;
    target.mEditTv = null;

    this.target = null;
  }
}
