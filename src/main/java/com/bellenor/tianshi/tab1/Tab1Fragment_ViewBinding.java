/*
 * Binds the views of a Tab1Fragment layout to the fragment's fields and wires click handlers,
 * using Butter Knife. The constructor finds each view in the source hierarchy and stores it in the
 * target's field where there is one. It keeps its own reference to every clickable view and
 * attaches a debouncing listener that forwards the tap to a fragment method. unbind reverses this:
 * it clears the fields, detaches each listener and drops the target, so a second call throws.
 */
package com.bellenor.tianshi.tab1;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.widget.HomeTypeView;

public class Tab1Fragment_ViewBinding<T extends Tab1Fragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners even for views that have no field, such as the more, call and search views.
   */
  private View homeType2View;

  private View homeType3View;

  private View tvCityView;

  private View tvCourseMoreView;

  private View ivMsgView;

  private View ivCallView;

  private View layoutSearchView;

  public Tab1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method from this description
    // string when the id is absent, so a layout missing any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.home_type_2, "field 'mHomeTypeView2' and method 'onType2Click'");
    target.mHomeTypeView2 = Utils.castView(view, R.id.home_type_2, "field 'mHomeTypeView2'", HomeTypeView.class);
    homeType2View = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // clicks after the previous one, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onType2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_type_3, "field 'mHomeTypeView3' and method 'onType3Click'");
    target.mHomeTypeView3 = Utils.castView(view, R.id.home_type_3, "field 'mHomeTypeView3'", HomeTypeView.class);
    homeType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onType3Click();
      }
    });
    // These views only need a typed reference and no listener, so they go straight into the
    // fragment without being kept here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
    target.mCateRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'mCateRecyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mInfoIv' and method 'gotoMsg'");
    target.mInfoIv = Utils.castView(view, R.id.iv_msg, "field 'mInfoIv'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mCityTv' and method 'onCityClick'");
    target.mCityTv = Utils.castView(view, R.id.tv_city, "field 'mCityTv'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    // Views bound only to a method have no field in the fragment; the binding's own reference is
    // the sole handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_course_more, "method 'onMoreCategoryClick'");
    tvCourseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'getConfigsData'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getConfigsData();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeTypeView2 = null;
    target.mHomeTypeView3 = null;
    target.mRecyclerView = null;
    target.mContentBanner = null;
    target.mCateRecyclerView = null;
    target.mNestedScrollView = null;
    target.mInfoIv = null;
    target.mCityTv = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that capture the fragment.
    homeType2View.setOnClickListener(null);
    homeType2View = null;
    homeType3View.setOnClickListener(null);
    homeType3View = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvCourseMoreView.setOnClickListener(null);
    tvCourseMoreView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;

    this.target = null;
  }
}
