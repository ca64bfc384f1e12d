/*
 * Shows one order's details on a collapsing-header screen and offers the actions that order's
 * status allows. initData calls getData, which fetches the order by the id in the arguments and
 * hands the result to updateView. updateView stores the order in mOrderData, fills the text
 * fields, rebuilds the goods rows through showGoods and rebuilds the action buttons. Each button's
 * tag carries the order id, the whole order or the first product id, and its click handler reads
 * the tag back to cancel, pay, confirm receipt, buy again or comment. Cancel and confirm post
 * EVENT_ORDER_UPDATE, and onEvent refetches on that event or on EVENT_PAY_SUCCESS, so a subscribed
 * instance redraws after these actions.
 */
package com.bellenor.tianshi.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.entity.BaseResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.util.StringUtils;
import com.fennovo.baselibrary.util.UIDevice;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.entity.OrderData;
import com.bellenor.tianshi.tab4.PayFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class OrderDetailFragment extends BaseFragment implements IEventBus {

    TextView mStausTv;
    TextView mAddrNameTv;
    TextView mAddrPhoneTv;
    TextView mAddressTv;
    LinearLayout mProductLayout;
    public TextView mCount1Tv;
    public TextView mCount3Tv;
    TextView mTotalPriceTv;
    TextView mPeisongTypeTv;
    View mZitiLayout;
    TextView mZitiAddrTv;
    TextView mPeisongTimeTv;
    TextView mOrderNoTv;
    TextView mOrderTimeTv;
    TextView mRemarkTv;
    TextView mPayTypeTv;
    LinearLayout mActionLayout;
    AppBarLayout mAppBarLayout;
    Toolbar mToolbar;
    TextView mTitleTv;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    View mViewBg;

    /**
     * The last order passed to updateView, or null until the first response arrives. The offset
     * listener, copy and payOrder all read it.
     */
    private OrderData mOrderData;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The toolbar look follows the collapse offset. The offset is 0 when the header is fully
        // expanded and falls to minus the total scroll range when it is fully collapsed.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // In the expanded state there is no title and the back icon is white. The band
                // behind the toolbar matches the color updateView chose, with status -1 using
                // colorB2. mOrderData is checked for null because offsets can arrive before the
                // first response.
                if (verticalOffset == 0)
                {
                    // 完全展开
                    mTitleTv.setText("");
                    mToolbar.setNavigationIcon(R.mipmap.ic_back_white);
                    if (mOrderData != null && mOrderData.getStatus() == -1){
                        mViewBg.setBackgroundResource(R.color.colorB2);
                    } else {
                        mViewBg.setBackgroundResource(R.color.colorPrimary);
                    }
                }
                else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
                {
                    mTitleTv.setText("订单详情");
                    // 完全折叠
                    mToolbar.setNavigationIcon(R.mipmap.ic_back_black);
                    mViewBg.setBackgroundResource(R.color.white);
                }
                else
                {
                    mTitleTv.setText("订单详情");
                    // 部分展开
                    mToolbar.setNavigationIcon(R.mipmap.ic_back_black);
                    mViewBg.setBackgroundResource(R.color.white);
                }
            }
        });

        StatusBarCompat.translucentStatusBar(getActivity());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private String getOrderId(){
        // With no arguments the id is an empty string, and that empty id is still sent to
        // getOrderDetail.
        if (getArguments() != null) return getArguments().getString(AppDefs.ARG_ID);
        return "";
    }

    private void getData(){
        ApiService service = Api.getInstance().getApiService();
        // HttpResultFunc unwraps the response to its OrderData, and onNext passes that object to
        // updateView.
        addSubscription(Api.toSubscribe(service.getOrderDetail(getOrderId()).map(new Api.HttpResultFunc<OrderData>()), new ProgressObserver<OrderData>(new SubscriberOnNextListener<OrderData>() {
            @Override
            public void onNext(OrderData orderData) {
                updateView(orderData);
            }
        })));
    }

    private void updateView(OrderData data){
        mOrderData = data;
        // Status -1 sets both the app bar and the band behind the toolbar to colorB2, and every
        // other status uses colorPrimary. The offset listener repeats this choice whenever the
        // header returns to fully expanded.
        if (data.getStatus() == -1){
            mAppBarLayout.setBackgroundResource(R.color.colorB2);
            mViewBg.setBackgroundResource(R.color.colorB2);
        } else {
            mAppBarLayout.setBackgroundResource(R.color.colorPrimary);
            mViewBg.setBackgroundResource(R.color.colorPrimary);
        }
        mStausTv.setText(data.getStatus_str());
        mAddrNameTv.setText(data.getAddress().getConsignee());
        mAddrPhoneTv.setText(data.getAddress().getMobile());
        // The region and the detail are joined with no separator between them.
        mAddressTv.setText(data.getAddress().getAddress() + data.getAddress().getDetail());
        mCount1Tv.setText("¥" + data.getGoods_amount());
        // The score deduction is shown as a negative amount. The total comes straight from
        // actual_amount and is not computed here.
        mCount3Tv.setText("- ¥" + data.getScore_deduct());
        mTotalPriceTv.setText("¥" + data.getActual_amount());
        mPeisongTypeTv.setText(data.getDelivery_type());
        // Only the literal delivery type 自提 makes the pickup block visible and fills in its
        // address. Any other type leaves the block's visibility unchanged.
        if (data.getDelivery_type().equals("自提")){
            mZitiLayout.setVisibility(View.VISIBLE);
            mZitiAddrTv.setText(data.getTake_address());
        }
        mPeisongTimeTv.setText(data.getDelivery_date());
        mOrderNoTv.setText(data.getTrade_no());
        mOrderTimeTv.setText(data.getCreated_at());
        mRemarkTv.setText(data.getRemark());
        mPayTypeTv.setText(data.getPay_type());

        showGoods(getActivity(), mProductLayout, data.getGoods());

        // The buttons are rebuilt on every update, so the old ones are removed first to keep a
        // refresh from stacking duplicates. The checks below test one status value each, so a
        // status outside -1 to 3 gets no buttons.
        mActionLayout.removeAllViews();
        // -1已取消 0待支付 1待发货 2待收货 3已完成
        if (data.getStatus() == -1) {
            // The button is inflated with a null parent, so the XML root's layout attributes are
            // dropped and addView gives it default LinearLayout params.
            View againView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order_list_btn_2, null);
            TextView againTv = againView.findViewById(R.id.tv_action);
            againTv.setText("再次购买");
            mActionLayout.addView(againView);
            // The tag is the id of the first goods entry. This needs a non-empty goods list,
            // because get(0) on an empty list throws.
            againTv.setTag(data.getGoods().get(0).getId());
            againTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.navigatorToProductDetail(getActivity(), (String) v.getTag());
                }
            });
        }

        if (data.getStatus() == 0){
            View cancelView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order_list_btn_1, null);
            TextView cancelOrderTv = cancelView.findViewById(R.id.tv_action);
            cancelOrderTv.setText("取消订单");
            mActionLayout.addView(cancelView);
            cancelOrderTv.setTag(data.getId());
            cancelOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelOrder((String)view.getTag());
                }
            });

            View payView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order_list_btn_3, null);
            TextView payTv = payView.findViewById(R.id.tv_action);
            payTv.setText("立即支付");
            mActionLayout.addView(payView);
            // Pay carries the whole OrderData as its tag because payOrder needs both the id and
            // the amount.
            payTv.setTag(data);
            payTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payOrder((OrderData) view.getTag());
                }
            });
        }

        if (data.getStatus() == 1){
            View cancelView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order_list_btn_1, null);
            TextView cancelOrderTv = cancelView.findViewById(R.id.tv_action);
            cancelOrderTv.setText("取消订单");
            mActionLayout.addView(cancelView);
            cancelOrderTv.setTag(data.getId());
            cancelOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelOrder((String)view.getTag());
                }
            });
        }

        if (data.getStatus() == 2){
            View confirmView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order_list_btn_3, null);
            TextView confirmTv = confirmView.findViewById(R.id.tv_action);
            confirmTv.setText("确认收货");
            mActionLayout.addView(confirmView);
            confirmTv.setTag(data.getId());
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmOrder((String)view.getTag());
                }
            });
        }

        if (data.getStatus() == 3){
            View againView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order_list_btn_2, null);
            TextView againTv = againView.findViewById(R.id.tv_action);
            againTv.setText("再次购买");
            mActionLayout.addView(againView);
            againTv.setTag(data.getGoods().get(0).getId());
            againTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.navigatorToProductDetail(getActivity(), (String) v.getTag());
                }
            });
            // The comment button appears only when is_comment is 0. Any other value leaves it out.
            if (data.getIs_comment() == 0){
                View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order_list_btn_3, null);
                TextView commentTv = commentView.findViewById(R.id.tv_action);
                commentTv.setText("评价一下");
                mActionLayout.addView(commentView);
                commentTv.setTag(data.getId());
                commentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoComment((String) view.getTag());
                    }
                });
            }
        }

    }

    /**
     * Opens CommentFragment with the order id under ARG_ID, the same key that getOrderId reads.
     */
    private void gotoComment(String orderId){
        Bundle bundle = new Bundle();
        bundle.putString(AppDefs.ARG_ID, orderId);
        UIDevice.showAdaptiveUI(getActivity(), CommentFragment.class.getName(), bundle);
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        // Null events and all other actions are ignored. These two actions trigger a full refetch,
        // which redraws the whole view through updateView.
        if (event != null && (event.getAction() == ActionEvent.EVENT_ORDER_UPDATE || event.getAction() == ActionEvent.EVENT_PAY_SUCCESS)){
            getData();
        }
    }

    public void copy(){
        showToast("复制成功");
        // Copies the trade number of the last loaded order. The toast is shown before the copy
        // call runs.
        AndroidUtil.copy(getActivity(), mOrderData.getTrade_no());
    }

    private void confirmOrder(String orderId){
        ApiService service = Api.getInstance().getApiService();
        CGHashMap<String, Object> params = new CGHashMap<>();
        params.put("id", orderId);
        // On success it shows a toast and posts EVENT_ORDER_UPDATE. onEvent answers that event
        // with getData, so the status and the buttons refresh.
        addSubscription(Api.toSubscribe(service.confirmOrder(params).map(new Api.HttpResultFunc<Object>()), new ProgressObserver<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                showToast("确认收货成功");
                postEvent(ActionEvent.EVENT_ORDER_UPDATE);
            }
        })));
    }

    private void payOrder(OrderData data){
        Bundle bundle = new Bundle();
        // Sends amount, not actual_amount, under ARG_DATA_1. It takes product_id from mOrderData
        // rather than from the tagged order, and both are the same object when the tag was set by
        // updateView.
        bundle.putString(AppDefs.ARG_ID, data.getId());
        bundle.putString(AppDefs.ARG_DATA_1, data.getAmount());
        bundle.putString("product_id", mOrderData.getGoods().get(0).getId());
        UIDevice.showAdaptiveUI(getActivity(), PayFragment.class.getName(), bundle);
    }

    private void cancelOrder(String orderId){
        ApiService service = Api.getInstance().getApiService();
        CGHashMap<String, Object> params = new CGHashMap<>();
        params.put("id", orderId);

        // Unlike the other calls, this one is not mapped through HttpResultFunc. onNext therefore
        // receives the raw BaseResult and checks the code itself.
        addSubscription(Api.toSubscribe(service.cancelOrder(params),
                new ProgressObserver<BaseResult<Object>>(new SubscriberOnNextListener<BaseResult<Object>>() {
                    @Override
                    public void onNext(BaseResult<Object> objectBaseResult) {
                        // Code 1 counts as success and posts EVENT_ORDER_UPDATE to trigger a
                        // reload. Any other code only shows the server's message.
                        if (objectBaseResult.getCode() == 1){
                            showToast(objectBaseResult.getMessage());
                            postEvent(ActionEvent.EVENT_ORDER_UPDATE);
                        } else {
                            showToast(objectBaseResult.getMessage());
                        }
                    }
                })));
    }

    /**
     * One item_order_detail_pro_1 row per goods. Cleared first because of reloads. Without this,
     * every refresh would append a second copy of each product row.
     */
    public static void showGoods(Context context, ViewGroup layout, List<OrderData.Goods> goodsList) {
        layout.removeAllViews();
        for (OrderData.Goods goods : goodsList){
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_pro_1, null);
            layout.addView(view);
            ImageView iv = view.findViewById(R.id.iv_pro);
            TextView nameTv = view.findViewById(R.id.tv_pro_name);
            TextView guige1Tv = view.findViewById(R.id.tv_guige1);
            TextView priceTv = view.findViewById(R.id.tv_price);
            TextView priceUnitTv = view.findViewById(R.id.tv_unit);
            TextView guige2Tv = view.findViewById(R.id.tv_guige2);
            TextView totalPriceTv = view.findViewById(R.id.tv_total_price);
            GlideUtil.loadWithCorners(context, goods.getImage(), iv, 4);
            // Spec names are joined with single spaces. The quantity is the number followed by the
            // length unit, so num 2 with unit m reads 数量：2m.
            guige1Tv.setText(StringUtils.join(goods.getSku_price().getKey_name(), " "));
            guige2Tv.setText("数量：" + goods.getSku_price().getNum() + goods.getLength_unit());
            priceTv.setText("¥" + goods.getSku_price().getPrice());
            nameTv.setText(goods.getName());
            priceUnitTv.setText("/" + goods.getUnit());
            // The line total comes from sku_price.total and is not computed from price times
            // quantity here.
            totalPriceTv.setText("小计: ¥" + goods.getSku_price().getTotal());
        }
    }
}
