/*
 * Builds the checkout screen from four independent requests that initData starts together: the
 * order preview for the compose string, the default address, the delivery options and the common
 * remarks. Their results land in mPreviewData, mAddressData and mPeisongData, and onSubmit reads
 * these along with the current text of the delivery rows and the remark field. onAddressClick
 * opens AddressListFragment in select mode, and the EVENT_ADDRESS_SELECTED it posts with an
 * AddressData replaces the address. Once the order is created, the screen posts
 * EVENT_COMMIT_ORDER, opens PayFragment for the new order and finishes.
 */
package com.bellenor.tianshi.tab4;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.UIDevice;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.AddressData;
import com.bellenor.tianshi.entity.OrderPreviewData;
import com.bellenor.tianshi.entity.OrderSubmitData;
import com.bellenor.tianshi.entity.PeisongData;
import com.bellenor.tianshi.order.OrderDetailFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Checkout: opened with "compose" ("skuPriceId:num:length,..." from the cart, "priceId:count:0"
 * from buy now). Shows the priced goods, the address, delivery and remark, and submits the order,
 * then goes on to PayFragment.
 */
public class CommitOrderFragment extends BaseFragment implements IEventBus {

    /**
     * Shown in place of the address rows while mAddressData is null.
     */
    View mNoAddressTv;
    TextView mAddrNameTv;
    TextView mAddrPhoneTv;
    TextView mAddressTv;
    LinearLayout mProductLayout;
    TextView mGoodsAmountTv;
    TextView mScoreDeductTv;
    TextView mPeisongTypeTv;
    View mZitiLayout;
    TextView mTakeAddressTv;
    TextView mPeisongTimeTv;
    EditText mRemarkEd;
    LinearLayout mNotesLayout;
    TextView mTotalPriceTv;

    /**
     * Null until a default address with an id arrives or one is picked; onSubmit refuses to send
     * without it.
     */
    private AddressData mAddressData;
    /**
     * Set only by a successful preview. onSubmit stops silently while it is null and reads its
     * first goods item for PayFragment.
     */
    private OrderPreviewData mPreviewData;
    /**
     * Holds the delivery lists that the dialogs choose from; the three row taps do nothing until
     * it has loaded.
     */
    private PeisongData mPeisongData;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_commit_order;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setToolbarTitleText("确认订单");
    }

    @Override
    protected void initData() {
        super.initData();
        // The four requests may finish in any order; each one writes only its own views and
        // fields, so none of them waits on another.
        getPreview();
        getDefaultAddress();
        getPeisong();
        getNotes();
    }

    private String getCompose() {
        // Read fresh on each call, so the preview and the submit send the same value; missing
        // arguments or a missing key give an empty string.
        return getArguments() != null ? getArguments().getString("compose", "") : "";
    }

    private void getPreview() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("compose", getCompose());
        // Unlike the address, delivery and remark loads, this call and the submit use
        // ProgressObserver.
        addSubscription(Api.toSubscribe(apiService.getOrderPreview(params).map(new Api.HttpResultFunc<OrderPreviewData>()),
                new ProgressObserver<>(new SubscriberOnNextListener<OrderPreviewData>() {
                    @Override
                    public void onNext(OrderPreviewData data) {
                        mPreviewData = data;
                        mGoodsAmountTv.setText("¥" + data.getGoods_amount());
                        // The deduction is shown with a leading minus: a score_deduct of 3 shows
                        // "- ¥3".
                        mScoreDeductTv.setText("- ¥" + data.getScore_deduct());
                        mTotalPriceTv.setText("¥" + data.getActual_amount());
                        // Reuses OrderDetailFragment.showGoods to fill mProductLayout with the
                        // previewed goods.
                        OrderDetailFragment.showGoods(getActivity(), mProductLayout, data.getGoods());
                    }
                })));
    }

    private void getDefaultAddress() {
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(apiService.getDefaultAddress().map(new Api.HttpResultFunc<AddressData>()),
                new BaseObserver<>(new SubscriberOnNextListener<AddressData>() {
                    @Override
                    public void onNext(AddressData data) {
                        // A user without addresses gets an empty object.
                        setAddress(TextUtils.isEmpty(data.getId()) ? null : data);
                    }
                })));
    }

    private void setAddress(AddressData data) {
        mAddressData = data;
        // A null address empties all three address rows and shows the no-address hint instead.
        mNoAddressTv.setVisibility(data == null ? View.VISIBLE : View.GONE);
        mAddrNameTv.setText(data == null ? "" : data.getConsignee());
        mAddrPhoneTv.setText(data == null ? "" : data.getMobile());
        mAddressTv.setText(data == null ? "" : data.getAddress() + data.getDetail());
    }

    private void getPeisong() {
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(apiService.getPeisongData(new CGHashMap<String, String>()).map(new Api.HttpResultFunc<PeisongData>()),
                new BaseObserver<>(new SubscriberOnNextListener<PeisongData>() {
                    @Override
                    public void onNext(PeisongData data) {
                        // The first choice of each list is preselected.
                        mPeisongData = data;
                        // Goes through setPeisongType rather than setText, so mZitiLayout also
                        // follows the preselected type.
                        setPeisongType(first(data.getTypes()));
                        mTakeAddressTv.setText(first(data.getTake_address()));
                        mPeisongTimeTv.setText(first(data.getDates()));
                    }
                })));
    }

    private static String first(List<String> list) {
        // A null or empty list gives an empty string, so the row shows nothing.
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    private void setPeisongType(String type) {
        mPeisongTypeTv.setText(type);
        // Only the type "自提" shows mZitiLayout; onSubmit applies the same test to decide whether
        // take_address is sent.
        mZitiLayout.setVisibility("自提".equals(type) ? View.VISIBLE : View.GONE);
    }

    private void getNotes() {
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(apiService.getCommonRemarks().map(new Api.HttpResultFunc<BaseListResult<String>>()),
                new BaseObserver<>(new SubscriberOnNextListener<BaseListResult<String>>() {
                    @Override
                    public void onNext(BaseListResult<String> result) {
                        // Cleared first so a repeated load does not stack a second set of remark
                        // chips.
                        mNotesLayout.removeAllViews();
                        if (result.getContent() == null) return;
                        for (final String note : result.getContent()) {
                            TextView noteTv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_order_note, mNotesLayout, false);
                            noteTv.setText(note);
                            noteTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap replaces the whole remark with the note instead of
                                    // appending it.
                                    mRemarkEd.setText(note);
                                }
                            });
                            mNotesLayout.addView(noteTv);
                        }
                    }
                })));
    }

    /**
     * One list dialog for each delivery choice; the pick goes into the given row.
     */
    private void choose(final List<String> items, final TextView target) {
        // No dialog opens for a null or empty list.
        if (items == null || items.isEmpty()) return;
        new AlertDialog.Builder(getActivity())
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Identity check on the row: a pick in the type row goes through
                        // setPeisongType so mZitiLayout follows it, while the other rows only get
                        // the text.
                        if (target == mPeisongTypeTv) {
                            setPeisongType(items.get(which));
                        } else {
                            target.setText(items.get(which));
                        }
                    }
                }).show();
    }

    public void onAddressClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AppDefs.ARG_DATA, true);
        // ARG_DATA true opens the list in select mode, and its pick comes back through onEvent
        // below.
        UIDevice.showAdaptiveUI(getActivity(), AddressListFragment.class.getName(), bundle);
    }

    public void onPeisongTypeClick() {
        if (mPeisongData != null) choose(mPeisongData.getTypes(), mPeisongTypeTv);
    }

    public void onTakeAddressClick() {
        if (mPeisongData != null) choose(mPeisongData.getTake_address(), mTakeAddressTv);
    }

    public void onPeisongTimeClick() {
        if (mPeisongData != null) choose(mPeisongData.getDates(), mPeisongTimeTv);
    }

    public void onSubmit() {
        if (mAddressData == null) {
            showToast("请选择收货地址");
            return;
        }
        if (mPreviewData == null) return;
        // Each value is the row's current text, that is, whatever was preselected or last chosen.
        String type = mPeisongTypeTv.getText().toString();
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("compose", getCompose());
        params.put("address_id", mAddressData.getId());
        params.put("delivery_type", type);
        // For any other type, take_address is sent empty even if the pickup row still holds a
        // value.
        params.put("take_address", "自提".equals(type) ? mTakeAddressTv.getText().toString() : "");
        params.put("delivery_date", mPeisongTimeTv.getText().toString());
        params.put("remark", mRemarkEd.getText().toString());
        addSubscription(Api.toSubscribe(apiService.submitOrder(params).map(new Api.HttpResultFunc<OrderSubmitData>()),
                new ProgressObserver<>(new SubscriberOnNextListener<OrderSubmitData>() {
                    @Override
                    public void onNext(OrderSubmitData data) {
                        postEvent(ActionEvent.EVENT_COMMIT_ORDER);
                        // The same arguments as OrderDetailFragment gives PayFragment.
                        Bundle bundle = new Bundle();
                        bundle.putString(AppDefs.ARG_ID, data.getId());
                        bundle.putString(AppDefs.ARG_DATA_1, data.getAmount());
                        // Only the first previewed item's id is passed as product_id, even when
                        // the order has several items.
                        bundle.putString("product_id", mPreviewData.getGoods().get(0).getId());
                        UIDevice.showAdaptiveUI(getActivity(), PayFragment.class.getName(), bundle);
                        getActivity().finish();
                    }
                })));
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        // AddAddressFragment's map pick shares this event with a PoiItem, so only addresses count.
        if (event != null && event.getAction() == ActionEvent.EVENT_ADDRESS_SELECTED
                && event.getObject() instanceof AddressData) {
            setAddress((AddressData) event.getObject());
        }
    }
}
