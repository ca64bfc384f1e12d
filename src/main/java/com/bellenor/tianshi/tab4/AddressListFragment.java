/*
 * Lists the user's addresses page by page through BaseListFragment. It asks the API for page
 * mPageIndex and tells the base whether more pages follow. A bottom button opens
 * AddAddressFragment to add an address, and each row's edit link opens the same screen with the
 * address and ARG_DATA true. A row tap either returns the address over EventBus and closes the
 * activity or opens it for editing, depending on mIsSelect. An EVENT_ADDRESS_UPDATE on the bus
 * refreshes the list.
 */
package com.bellenor.tianshi.tab4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseListFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.AddressData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user's shipping addresses. ARG_DATA false (the me tab) manages them; true (checkout) picks
 * one, posts it with EVENT_ADDRESS_SELECTED and closes.
 */
public class AddressListFragment extends BaseListFragment<AddressData> implements IEventBus {

    /**
     * Read once in initViews from the ARG_DATA argument; it decides both the title and what a row
     * tap does.
     */
    private boolean mIsSelect = false;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // With no arguments the screen stays in manage mode.
        if (getArguments() != null) mIsSelect = getArguments().getBoolean(AppDefs.ARG_DATA);
        setToolbarTitleText(mIsSelect ? "选择收货地址" : "收货地址");
        mEmptyTv.setText("暂无收货地址");
        View bottom = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_address, mBottomView, false);
        mBottomView.addView(bottom);
        mBottomView.setVisibility(View.VISIBLE);
        bottom.findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no bundle, so the add screen opens empty, unlike editAddress, which
                // passes ARG_ADDRESS.
                UIDevice.showAdaptiveUI(getActivity(), AddAddressFragment.class.getName(), null);
            }
        });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_address_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void requestData() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("page", mPageIndex + "");
        addSubscription(Api.toSubscribe(
                apiService.getAddressList(params).map(new Api.HttpResultFunc<BaseListResult<AddressData>>()),
                new BaseObserver<>(new SubscriberOnNextListener<BaseListResult<AddressData>>() {
                    @Override
                    public void onNext(BaseListResult<AddressData> result) {
                        // More pages remain only while the current page is below the last one:
                        // page 2 of 3 gives true, and page 3 of 3 gives false.
                        setListData(result.getContent(), result.getCurrent_page() < result.getLast_page());
                    }
                })));
    }

    private void editAddress(AddressData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppDefs.ARG_ADDRESS, data);
        bundle.putBoolean(AppDefs.ARG_DATA, true);
        UIDevice.showAdaptiveUI(getActivity(), AddAddressFragment.class.getName(), bundle);
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        if (event != null && event.getAction() == ActionEvent.EVENT_ADDRESS_UPDATE) {
            refreshData();
        }
    }

    class ViewHolder extends BaseViewHolder {
        TextView mNameTv;
        TextView mPhoneTv;
        TextView mAddressTv;
        TextView mDefaultTv;
        TextView mEditTv;

        public ViewHolder(View itemView) {
            // Sets none of the view fields; AddressListFragment$ViewHolder_ViewBinding is what
            // assigns them from the row's ids.
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            final AddressData data = mDataList.get(position);
            mNameTv.setText(data.getConsignee());
            mPhoneTv.setText(data.getMobile());
            // Joins the address and its detail with nothing between them.
            mAddressTv.setText(data.getAddress() + data.getDetail());
            // The default mark shows only when is_default equals 1; any other value hides it.
            mDefaultTv.setVisibility(data.getIs_default() == 1 ? View.VISIBLE : View.GONE);
            // A new listener on each bind captures this row's data, so a recycled view edits the
            // address that is bound to it now.
            mEditTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editAddress(data);
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            AddressData data = mDataList.get(position);
            if (mIsSelect) {
                EventBus.getDefault().post(new ActionEvent<>(data, ActionEvent.EVENT_ADDRESS_SELECTED));
                // Finishing right after posting returns to the screen that opened the picker;
                // CommitOrderFragment.onEvent takes the address from the event.
                getActivity().finish();
            } else {
                editAddress(data);
            }
        }
    }
}
