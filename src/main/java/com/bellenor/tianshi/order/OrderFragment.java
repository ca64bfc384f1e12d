/*
 * Hosts the order list as a paged screen with one tab per status filter, and each tab is a
 * MyOrderListFragment. getPagers builds the tabs in a fixed order and passes each one its filter
 * under ARG_TYPE. The filters are empty for all orders, then 0, 1, 2, 3 and -1, the same status
 * codes the detail screen uses. initViews can open a chosen tab at start.
 */
package com.bellenor.tianshi.order;

import android.os.Bundle;
import android.view.View;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseActivity;
import com.fennovo.baselibrary.base.BaseViewPagerFragment;
import com.fennovo.baselibrary.base.entity.PagerInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseViewPagerFragment {

    public static final String TAG = OrderFragment.class.getName();

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity)getActivity()).setLightStatusBar();
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setToolbarTitleText("我的订单");
        setToolbarDivider(false);
        // ARG_DATA is a tab index into the list from getPagers, so 0 opens 全部 and 5 opens 已取消.
        // Passing false jumps to the tab without a scroll animation.
        if (getArguments() != null && getArguments().containsKey(AppDefs.ARG_DATA)){
            mBaseViewPager.setCurrentItem(getArguments().getInt(AppDefs.ARG_DATA), false);
        }
    }

    @Override
    protected List<PagerInfo> getPagers() {
        List<PagerInfo> list = new ArrayList<>();
        Bundle bundle0 = new Bundle();
        // An empty type means the list applies no status filter.
        bundle0.putString(AppDefs.ARG_TYPE, "");
        list.add(new PagerInfo("全部", MyOrderListFragment.class, bundle0));
        Bundle bundle01 = new Bundle();
        bundle01.putString(AppDefs.ARG_TYPE, "0");
        list.add(new PagerInfo("待付款", MyOrderListFragment.class, bundle01));
        Bundle bundle02 = new Bundle();
        bundle02.putString(AppDefs.ARG_TYPE, "1");
        list.add(new PagerInfo("待发货", MyOrderListFragment.class, bundle02));
        Bundle bundle1 = new Bundle();
        bundle1.putString(AppDefs.ARG_TYPE, "2");
        list.add(new PagerInfo("待收货", MyOrderListFragment.class, bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putString(AppDefs.ARG_TYPE, "3");
        list.add(new PagerInfo("已完成", MyOrderListFragment.class, bundle2));
        Bundle bundle3 = new Bundle();
        bundle3.putString(AppDefs.ARG_TYPE, "-1");
        list.add(new PagerInfo("已取消", MyOrderListFragment.class, bundle3));
        return list;
    }
}
