/*
 * Shows the signed-in user's profile header, order badge counts, a menu list, points and a
 * favorites count, and opens other screens from them. User data arrives through a UserInfoManager
 * subscription made in initData and dropped in onDestroyView. Each onNext refills the header and
 * badges and rebuilds the menu. onItemClick then dispatches menu taps by their title text, so the
 * titles built in onNext and the cases in onItemClick must match exactly. onResume posts refresh
 * events each time the screen returns, and onEvent shows or hides the unread-message dot from an
 * EVENT_INFO_COUNT event.
 */
package com.bellenor.tianshi.tab5;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.util.UIDevice;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.OnApiResultListener;
import com.bellenor.tianshi.common.UserInfoData;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.CollectData;
import com.bellenor.tianshi.entity.ConfigsData;
import com.bellenor.tianshi.info.InfoFragment;
import com.bellenor.tianshi.order.OrderFragment;
import com.bellenor.tianshi.tab4.AddressListFragment;
import com.bellenor.tianshi.tab5.invoice.InvoiceCommitFragment;
import com.bellenor.tianshi.tab5.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the menu adapter's action listener, the user-info listener fed by UserInfoManager, and
 * an event subscriber.
 */
public class Tab5Fragment extends BaseFragment implements ItemAdapter.OnActionListener, OnApiResultListener<UserInfoData>, IEventBus {
    public static final String TAG = Tab5Fragment.class.getName();

    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_level)
    TextView mLevelTv;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_count_1)
    TextView mCount1tv;
    @BindView(R.id.tv_count_2)
    TextView mCount2tv;
    @BindView(R.id.tv_count_3)
    TextView mCount3tv;

    @BindView(R.id.iv_msg)
    ImageView mInfoIv;
    @BindView(R.id.iv_msg_indicator)
    ImageView mMsgIndicatorIv;

    @BindView(R.id.tv_jf_count)
    TextView mJFCountTv;
    @BindView(R.id.tv_sc_count)
    TextView mSCCountTv;

    private ItemAdapter mItemAdapter;
    /**
     * Last user snapshot received in onNext; it is null until the first update, so every click
     * handler that reads it checks for null first.
     */
    private UserInfoData mUserInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_5;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        enableStatusBarTransparent();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mItemAdapter = new ItemAdapter();
        mItemAdapter.setBold(true);
        mRecyclerView.setAdapter(mItemAdapter);
        mItemAdapter.setOnActionListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unsubscribe in onDestroyView, so updates are only requested while this
        // fragment has a view.
        UserInfoManager.getInstance().subscribe(this);
        // Runs only here and not in onResume, so the favorites count is loaded when data is
        // initialised rather than each time the screen is shown again.
        getCollectData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInfoManager.getInstance().unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment resumes, so returning from another screen asks again for
        // fresh user info and message info.
        EventBus.getDefault().post(new ActionEvent<>(ActionEvent.EVENT_USER_INFO_UPDATE));
        postEvent(ActionEvent.EVENT_INFO_UPDATE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClick(ItemData data) {
        // Matching is on the exact title strings created in onNext; a title with no case here does
        // nothing.
        switch (data.getTitle()) {
            case "收货地址":
                Bundle bundle = new Bundle();
                bundle.putBoolean(AppDefs.ARG_DATA, false);
                UIDevice.showAdaptiveUI(getActivity(), AddressListFragment.class.getName(), bundle);
                break;
            case "业务员绑定":
                UIDevice.showAdaptiveUI(getActivity(), YewuyuanListFragment.class.getName(), null);
                break;
            case "我的业务员":
                // Starts empty so that no call is placed when there is no user info, no salesman,
                // or an empty mobile number.
                String mobile = "";
                if (mUserInfo != null && mUserInfo.getSalesman() != null) {
                    mobile = mUserInfo.getSalesman().getMobile();
                }
                if (!TextUtils.isEmpty(mobile)) AndroidUtil.dialPhone(getActivity(), mobile);
                break;
            case "联系客服":
                // The customer-service number is not cached; each tap fetches the configs again
                // and dials from the response.
                getConfigsData();
                break;
            case "申请开票":
                UIDevice.showAdaptiveUI(getActivity(), InvoiceCommitFragment.class.getName(), null);
                break;
        }
    }

    @Override
    public void onSwitchCheckedChange(ItemData data, boolean checked) {

    }

    @OnClick(R.id.layout_sc)
    public void onScClick() {
        UIDevice.showAdaptiveUI(getActivity(), CollectListFragment.class.getName(), null);
    }

    @OnClick(R.id.layout_jf)
    public void onJfClick() {
        UIDevice.showAdaptiveUI(getActivity(), JifenListFragment.class.getName(), null);
    }

    @OnClick(R.id.tv_more)
    public void onOrderClick() {
        // Opens the order list with an empty bundle, unlike gotoOrderList, which always sets an
        // index.
        Bundle bundle = new Bundle();
        UIDevice.showAdaptiveUI(getActivity(), OrderFragment.class.getName(), bundle);
    }

    @OnClick(R.id.iv_settings)
    public void settings() {
        // Empty strings are passed when no salesman is known, so SettingsFragment always receives
        // both keys.
        String realName = "";
        String phone = "";
        if (mUserInfo != null && mUserInfo.getSalesman() != null) {
            realName = mUserInfo.getSalesman().getRealname();
            phone = mUserInfo.getSalesman().getMobile();
        }
        Bundle b = new Bundle();
        b.putString(AppDefs.ARG_DATA, realName);
        b.putString(AppDefs.ARG_DATA_2, phone);
        UIDevice.showAdaptiveUI(getActivity(), SettingsFragment.class.getName(), b);
    }

    @OnClick({R.id.layour_order_1, R.id.layour_order_2, R.id.layour_order_3, R.id.layour_order_4})
    public void gotoOrderList(View view) {
        // Index 0 remains if the clicked id is none of the four layouts; otherwise, for example,
        // tapping layour_order_3 puts 3 under ARG_DATA.
        int index = 0;
        int id = view.getId();
        if (id == R.id.layour_order_1) index = 1;
        else if (id == R.id.layour_order_2) index = 2;
        else if (id == R.id.layour_order_3) index = 3;
        else if (id == R.id.layour_order_4) index = 4;

        Bundle bundle = new Bundle();
        bundle.putInt(AppDefs.ARG_DATA, index);
        UIDevice.showAdaptiveUI(getActivity(), OrderFragment.class.getName(), bundle);
    }

    @Override
    public void onNext(UserInfoData userInfo) {
        // The binding's unbind sets mNameTv to null, so a null field means the views are gone. A
        // null userInfo is ignored and leaves the previous snapshot in place.
        if (null == userInfo || null == mNameTv) return;
        mUserInfo = userInfo;
        mNameTv.setText(mUserInfo.getName());
        GlideUtil.loadAvatar(getActivity(), mUserInfo.getAvatar(), mAvatarIv);
        mLevelTv.setText(mUserInfo.getGrade());

        // Each badge is shown only for a positive count: a pay count of 0 hides tv_count_1, while
        // a count of 2 shows "2".
        UserInfoData.Order order = mUserInfo.getOrder();
        if (order.getPay() > 0) {
            mCount1tv.setVisibility(View.VISIBLE);
            mCount1tv.setText("" + order.getPay());
        } else {
            mCount1tv.setVisibility(View.GONE);
        }
        if (order.getDelivery() > 0) {
            mCount2tv.setVisibility(View.VISIBLE);
            mCount2tv.setText("" + order.getDelivery());
        } else {
            mCount2tv.setVisibility(View.GONE);
        }
        if (order.getReceiving() > 0) {
            mCount3tv.setVisibility(View.VISIBLE);
            mCount3tv.setText("" + order.getReceiving());
        } else {
            mCount3tv.setVisibility(View.GONE);
        }

        List<ItemData> itemDatas = new ArrayList<>();
        ItemData item = new ItemData("收货地址", R.mipmap.ic_my_03, false);
        itemDatas.add(item);
        // Only a salesman_id of exactly "0" gives the binding entry. Any other value, including
        // null, gives the entry that dials the salesman's mobile.
        if (TextUtils.equals(mUserInfo.getSalesman_id(), "0")) {
            item = new ItemData("业务员绑定", R.mipmap.ic_my_05, false);
        } else {
            item = new ItemData("我的业务员", R.mipmap.ic_my_05, false);
        }
        itemDatas.add(item);
        ItemData feedBack = new ItemData("联系客服", R.mipmap.ic_my_06, false);
        itemDatas.add(feedBack);
        itemDatas.add(new ItemData("申请开票", R.mipmap.ic_my_03, false));
        // The whole list is rebuilt on each update, so it always holds exactly four entries.
        mItemAdapter.setDataList(itemDatas);
        mItemAdapter.notifyDataSetChanged();

        mJFCountTv.setText(mUserInfo.getConsume_score());
    }

    private void getConfigsData() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, Object> hashMap = new CGHashMap<>();
        // Sends an empty parameter map; each configs result received dials its kf_phone value.
        addSubscription(Api.toSubscribe(apiService.getConfigs(hashMap)
                .map(new Api.HttpResultFunc<ConfigsData>()), new ProgressObserver<ConfigsData>(new SubscriberOnNextListener<ConfigsData>() {
            @Override
            public void onNext(ConfigsData data) {
                AndroidUtil.dialPhone(getActivity(), data.getKf_phone());
            }
        })));
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        // Every other action is ignored. The event object is unboxed to int, so it must be an
        // Integer: a null object throws NullPointerException and any other type throws
        // ClassCastException.
        if (event == null || event.getAction() != ActionEvent.EVENT_INFO_COUNT) return;
        int count = (int) event.getObject();
        // Guards against an event arriving after unbind has cleared the indicator field.
        if (mMsgIndicatorIv != null) {
            mMsgIndicatorIv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.iv_msg)
    public void gotoMsg() {
        UIDevice.showAdaptiveUI(getActivity(), InfoFragment.class.getName(), null);
    }

    private void getCollectData() {
        ApiService apiService = Api.getInstance().getApiService();
        // Requests page "1" of the favorites list, but only the list's total is used: a total of
        // 12 shows "12" in the favorites count.
        addSubscription(Api.toSubscribe(apiService.getCollectList("1").map(new Api.HttpResultFunc<BaseListResult<CollectData>>()),
                new BaseObserver<BaseListResult<CollectData>>(new SubscriberOnNextListener<BaseListResult<CollectData>>() {
                    @Override
                    public void onNext(BaseListResult<CollectData> result) {
                        mSCCountTv.setText("" + result.getTotal());
                    }
                })));
    }
}
