/*
 * Connects a SearchFragment to its layout. Four required views go into the fragment's fields, and
 * the cancel and delete-history views get debouncing click listeners that call the fragment's
 * handlers. unbind clears those fields, detaches both listeners and drops the target, so it may be
 * called only once.
 */
package com.bellenor.tianshi.tab2;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listeners, because the fragment has no fields for
   * these two views.
   */
  private View cancelRef;

  private View delRef;

  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not of the
    // given class.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_1, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mSearchEd = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mSearchEd'", EditText.class);
    target.mHistoryView = Utils.findRequiredView(source, R.id.layout_history, "field 'mHistoryView'");
    target.mResultView = Utils.findRequiredView(source, R.id.layout_list, "field 'mResultView'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'delHistory'");
    delRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delHistory();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagFlowLayout = null;
    target.mSearchEd = null;
    target.mHistoryView = null;
    target.mResultView = null;

    cancelRef.setOnClickListener(null);
    cancelRef = null;
    delRef.setOnClickListener(null);
    delRef = null;

    this.target = null;
  }
}
