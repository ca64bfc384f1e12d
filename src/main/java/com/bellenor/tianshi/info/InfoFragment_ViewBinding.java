/*
 * Binds InfoFragment's three rows, each made of a time, a message and a count text view, to the
 * fragment's fields by resource id. The three row layouts all send their clicks to the single
 * method gotoMsgList and pass the tapped view, so that method must tell the rows apart from the
 * view it receives. unbind clears the nine fields, detaches the three listeners and drops the
 * target; calling it again throws IllegalStateException.
 */
package com.bellenor.tianshi.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.tianshi.R;

public class InfoFragment_ViewBinding<T extends InfoFragment> implements Unbinder {
  protected T target;

  /**
   * These are kept so unbind can detach the listeners; the fragment has no fields for these
   * layouts.
   */
  private View layout1View;
  private View layout2View;
  private View layout3View;

  public InfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTime1Tv = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'mTime1Tv'", TextView.class);
    target.mTime2Tv = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'mTime2Tv'", TextView.class);
    target.mTime3Tv = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'mTime3Tv'", TextView.class);
    target.mMsg1Tv = Utils.findRequiredViewAsType(source, R.id.tv_msg_1, "field 'mMsg1Tv'", TextView.class);
    target.mMsg2Tv = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'mMsg2Tv'", TextView.class);
    target.mMsg3Tv = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'mMsg3Tv'", TextView.class);
    target.mCount1Tv = Utils.findRequiredViewAsType(source, R.id.tv_count_1, "field 'mCount1Tv'", TextView.class);
    target.mCount2Tv = Utils.findRequiredViewAsType(source, R.id.tv_count_2, "field 'mCount2Tv'", TextView.class);
    target.mCount3Tv = Utils.findRequiredViewAsType(source, R.id.tv_count_3, "field 'mCount3Tv'", TextView.class);
    // One local is reused for each layout in turn; the layoutNView fields keep each view after the
    // next assignment.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'gotoMsgList'");
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here p0 is the layout_1 view; it is the layout_2 and layout_3 view in the two handlers
        // below.
        target.gotoMsgList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "method 'gotoMsgList'");
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMsgList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "method 'gotoMsgList'");
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMsgList(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so nothing below is repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTime1Tv = null;
    target.mTime2Tv = null;
    target.mTime3Tv = null;
    target.mMsg1Tv = null;
    target.mMsg2Tv = null;
    target.mMsg3Tv = null;
    target.mCount1Tv = null;
    target.mCount2Tv = null;
    target.mCount3Tv = null;

    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;

    this.target = null;
  }
}
