/*
 * Connects a ProductListFragment to the views of its layout. The constructor looks up each
 * required view under the source view, stores it in the fragment's fields, and attaches debouncing
 * click listeners that forward to the fragment's handler methods. This object keeps its own
 * references to the clicked views so that unbind can detach those listeners later. The constructor
 * must run before unbind, and unbind may run only once, because it clears the target and a second
 * call throws.
 */
package com.bellenor.tianshi.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.widget.ExpandTypeView;

public class ProductListFragment_ViewBinding<T extends ProductListFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  private View expandView1Ref;

  private View expandView3Ref;

  private View showTypeIvRef;

  private View msgRef;

  private View searchRef;

  public ProductListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy, so a layout without
    // this view fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.expand_view_1, "field 'mExpandTypeView1' and method 'onSelect1click'");
    target.mExpandTypeView1 = Utils.castView(view, R.id.expand_view_1, "field 'mExpandTypeView1'", ExpandTypeView.class);
    expandView1Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect1click();
      }
    });
    view = Utils.findRequiredView(source, R.id.expand_view_3, "field 'mExpandTypeView3' and method 'onSelect3click'");
    target.mExpandTypeView3 = Utils.castView(view, R.id.expand_view_3, "field 'mExpandTypeView3'", ExpandTypeView.class);
    expandView3Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect3click();
      }
    });
    // These two views get fields only and no click handler, so unbind nulls them but has no
    // listener to detach.
    target.mCRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_type, "field 'mCRecyclerView'", RecyclerView.class);
    target.mSelectView = Utils.findRequiredView(source, R.id.layout_select, "field 'mSelectView'");
    view = Utils.findRequiredView(source, R.id.iv_show_type, "field 'mShowTypeIv' and method 'showTypeClick'");
    target.mShowTypeIv = Utils.castView(view, R.id.iv_show_type, "field 'mShowTypeIv'", ImageView.class);
    showTypeIvRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'gotoMsg'");
    msgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClick'");
    searchRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExpandTypeView1 = null;
    target.mExpandTypeView3 = null;
    target.mCRecyclerView = null;
    target.mSelectView = null;
    target.mShowTypeIv = null;

    // Listeners are removed through the held view references, not the fragment's fields, because
    // the message and search views have no field on the fragment.
    expandView1Ref.setOnClickListener(null);
    expandView1Ref = null;
    expandView3Ref.setOnClickListener(null);
    expandView3Ref = null;
    showTypeIvRef.setOnClickListener(null);
    showTypeIvRef = null;
    msgRef.setOnClickListener(null);
    msgRef = null;
    searchRef.setOnClickListener(null);
    searchRef = null;

    this.target = null;
  }
}
