/*
 * Collects invoice details, checks them and submits them with putBill. The user does not type the
 * mobile field: the fragment subscribes to UserInfoManager in initData, and onNext writes the
 * user's mobile into tv_7 until onDestroyView unsubscribes. Submitting needs a title, a tax number
 * and a ticked agreement box, and on success InvoiceResultFragment replaces the form. xieyi
 * fetches the agreement text and opens it in a WebViewFragment on top of the form.
 */
package com.bellenor.tianshi.tab5.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.WebViewFragment;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.UIDevice;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.OnApiResultListener;
import com.bellenor.tianshi.common.UserInfoData;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.XieyiData;

/**
 * Invoice request form: title, tax number, bank, account, address and phone of the company, the
 * user's mobile for the invoice (tv_7), and the agreement that must be accepted before submitting.
 */
public class InvoiceCommitFragment extends BaseFragment implements OnApiResultListener<UserInfoData> {

    EditText mEditText1;
    EditText mEditText2;
    EditText mEditText3;
    EditText mEditText4;
    EditText mEditText5;
    EditText mEditText6;
    TextView mTextView7;
    CheckBox mCheckBox;
    TextView mActionTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invoice_commit;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setToolbarTitleText("申请开票");
    }

    @Override
    protected void initData() {
        super.initData();
        UserInfoManager.getInstance().subscribe(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInfoManager.getInstance().unsubscribe(this);
    }

    @Override
    public void onNext(UserInfoData userInfo) {
        // Skips a null user and a mobile view field that is null.
        if (userInfo == null || mTextView7 == null) return;
        mTextView7.setText(userInfo.getMobile());
    }

    public void onActionClick() {
        String title = mEditText1.getText().toString().trim();
        String taxNo = mEditText2.getText().toString().trim();
        // Checks run in this order: title, tax number, agreement. Only the first failure is shown,
        // and whitespace-only input counts as empty because of the trim above.
        if (TextUtils.isEmpty(title)) {
            showToast("请输入发票抬头");
            return;
        }
        if (TextUtils.isEmpty(taxNo)) {
            showToast("请输入纳税人识别号");
            return;
        }
        if (!mCheckBox.isChecked()) {
            showToast("请阅读并同意《开票须知》");
            return;
        }
        // Bank, account, address and phone are optional. They are sent trimmed even when empty, so
        // the server receives empty strings for them.
        CGHashMap<String, String> map = new CGHashMap<>();
        map.put("title", title);
        map.put("tax_no", taxNo);
        map.put("bank", mEditText3.getText().toString().trim());
        map.put("bank_account", mEditText4.getText().toString().trim());
        map.put("address", mEditText5.getText().toString().trim());
        map.put("phone", mEditText6.getText().toString().trim());
        // Not trimmed, because this is the text onNext copied from user info. If onNext has not
        // run yet, it is whatever tv_7 already holds.
        map.put("mobile", mTextView7.getText().toString());
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(apiService.putBill(map).map(new Api.HttpResultFunc<Object>()),
                new ProgressObserver<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // The result screen opens without arguments, then this activity finishes
                        // so back does not return to the submitted form.
                        UIDevice.showAdaptiveUI(getActivity(), InvoiceResultFragment.class.getName(), null);
                        getActivity().finish();
                    }
                })));
    }

    public void xieyi() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("name", "invoice_notice");
        addSubscription(Api.toSubscribe(apiService.getCommonPage(params).map(new Api.HttpResultFunc<XieyiData>()),
                new BaseObserver<XieyiData>(new SubscriberOnNextListener<XieyiData>() {
                    @Override
                    public void onNext(XieyiData xieyiData) {
                        Bundle b = new Bundle();
                        b.putString(AppDefs.ARG_TITLE, xieyiData.getTitle());
                        b.putString(AppDefs.ARG_CONTENT, xieyiData.getContent());
                        // Only shows the agreement and leaves the checkbox as it was, so the user
                        // must still tick it to submit.
                        UIDevice.showAdaptiveUI(getActivity(), WebViewFragment.class.getName(), b);
                    }
                })));
    }
}
