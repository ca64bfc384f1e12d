/*
 * Binds Tab2Fragment's views with ButterKnife. The constructor looks up the two lists and the
 * message icon in the inflated root and writes them into the fragment's fields. It also attaches
 * debounced click handlers that call gotoMsg and onSearchClick. unbind reverses all of this, and
 * it may run only once.
 */
package com.bellenor.tianshi.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class Tab2Fragment_ViewBinding<T extends Tab2Fragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Both clicked views are kept so unbind can remove their listeners.
   */
  private View mInfoIvView, mSearchView;

  public Tab2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the description
    // string goes into that error message.
    target.mPRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_p, "field 'mPRecyclerView'", RecyclerView.class);
    target.mCRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_c, "field 'mCRecyclerView'", RecyclerView.class);

    // The message icon is both a field and a click target, so it is looked up once and then cast.
    View view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mInfoIv' and method 'gotoMsg'");
    target.mInfoIv = Utils.castView(view, R.id.iv_msg, "field 'mInfoIv'", ImageView.class);
    mInfoIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the message
    // screen only once.
    mInfoIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMsg();
      }});

    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClick'");
    mSearchView = view;
    mSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }});
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPRecyclerView = null;
    target.mCRecyclerView = null;
    target.mInfoIv = null;

    mInfoIvView.setOnClickListener(null);
    mInfoIvView = null;
    mSearchView.setOnClickListener(null);
    mSearchView = null;

    this.target = null;
  }
}
