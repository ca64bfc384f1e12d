/*
 * Lists orders page by page for one status. initViews reads the status once from ARG_TYPE,
 * requestData sends page mPageIndex with that status, and each reply goes to setListData with a
 * has-more flag. As an event-bus subscriber, it calls refreshData on an order-update or
 * payment-success event, so the list stays current after changes made elsewhere. Each row draws
 * its goods through OrderDetailFragment.showGoods and opens that fragment's detail on tap.
 */
package com.bellenor.tianshi.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseListFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.OrderData;

import org.greenrobot.eventbus.Subscribe;

/**
 * One page of OrderFragment: the user's orders with the status given in ARG_TYPE ("" for all).
 * A tap opens the order detail.
 */
public class MyOrderListFragment extends BaseListFragment<OrderData> implements IEventBus {

    /**
     * Empty means all statuses, and it stays empty when no arguments are passed.
     */
    private String mType = "";

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The default "" also covers a Bundle that has no ARG_TYPE.
        if (getArguments() != null) mType = getArguments().getString(AppDefs.ARG_TYPE, "");
        mEmptyTv.setText("暂无订单");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void requestData() {
        ApiService apiService = Api.getInstance().getApiService();
        // null leaves the status out, which lists every order.
        String status = TextUtils.isEmpty(mType) ? null : mType;
        addSubscription(Api.toSubscribe(
                apiService.getOrderList(mPageIndex + "", status).map(new Api.HttpResultFunc<BaseListResult<OrderData>>()),
                new BaseObserver<>(new SubscriberOnNextListener<BaseListResult<OrderData>>() {
                    @Override
                    public void onNext(BaseListResult<OrderData> result) {
                        // For example, with current_page 1 and last_page 1, no further load is
                        // requested.
                        setListData(result.getContent(), result.getCurrent_page() < result.getLast_page());
                    }
                })));
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        // Any other action is ignored, so unrelated events never cause a reload.
        if (event != null && (event.getAction() == ActionEvent.EVENT_ORDER_UPDATE || event.getAction() == ActionEvent.EVENT_PAY_SUCCESS)) {
            refreshData();
        }
    }

    class ViewHolder extends BaseViewHolder {
        TextView mOrderNoTv;
        TextView mStatusTv;
        LinearLayout mProductLayout;
        TextView mAmountTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            OrderData data = mDataList.get(position);
            mOrderNoTv.setText("订单编号：" + data.getTrade_no());
            mStatusTv.setText(data.getStatus_str());
            // The amount is shown as received with a ¥ sign in front; no number formatting is
            // applied.
            mAmountTv.setText("实付款：¥" + data.getActual_amount());
            // Rows are reused, so whatever showGoods puts into mProductLayout must replace the
            // goods of the order the row showed before.
            OrderDetailFragment.showGoods(getActivity(), mProductLayout, data.getGoods());
        }

        @Override
        public void onItemClick(View view, int position) {
            Bundle bundle = new Bundle();
            // Only the order id goes into the bundle for the detail screen.
            bundle.putString(AppDefs.ARG_ID, mDataList.get(position).getId());
            UIDevice.showAdaptiveUI(getActivity(), OrderDetailFragment.class.getName(), bundle);
        }
    }
}
