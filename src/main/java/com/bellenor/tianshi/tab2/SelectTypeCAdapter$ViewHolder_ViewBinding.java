package com.bellenor.tianshi.tab2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds a grid row of the category tab. The header layout (item_select_type_c) holds tv_header and
 * the brand flow, the tile layout (item_select_type_c_2) tv_category and iv_pro, so every lookup is
 * optional and a row's other fields stay null.
 */
public class SelectTypeCAdapter$ViewHolder_ViewBinding<T extends SelectTypeCAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SelectTypeCAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTagFlowLayout = Utils.findOptionalViewAsType(source, R.id.id_flowlayout_1, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mCategoryTv = Utils.findOptionalViewAsType(source, R.id.tv_category, "field 'mCategoryTv'", TextView.class);
    target.mProIv = Utils.findOptionalViewAsType(source, R.id.iv_pro, "field 'mProIv'", ImageView.class);
    target.mHeaderTv = Utils.findOptionalViewAsType(source, R.id.tv_header, "field 'mHeaderTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagFlowLayout = null;
    target.mCategoryTv = null;
    target.mProIv = null;
    target.mHeaderTv = null;

    this.target = null;
  }
}
