/*
 * Resets a password in two server calls, with mMobile and mForgotKey as the only state carried
 * between them. onNextClick checks that the phone and SMS code are filled in, sends them, and on
 * success stores the phone and the returned key, then swaps the first panel for the second.
 * onConfirmClick checks that both password fields are filled in and equal, then sends the stored
 * phone and key with the new password. getSmsType tells the shared SMS base which kind of code to
 * request for this flow.
 */
package com.bellenor.tianshi.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovo.baselibrary.base.entity.NullObjectData;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.BaseSmsFragment;
import com.bellenor.tianshi.entity.Forget1Data;

/**
 * Forgot password in two steps: phone and SMS code (auth/forgot gives a key), then the new
 * password twice (auth/reset). Closes back to the login screen when done.
 */
public class ForgetPasswordFragment extends BaseSmsFragment {
    public View mView1;
    public View mView2;
    public EditText mPass1Ed;
    public EditText mPass2Ed;
    public TextView mInfoTv;
    public Button mNextBtn;
    public Button mConfirmBtn;

    /**
     * These are set only when step one succeeds. Step two sends these stored values, not the
     * current phone field, so editing the phone afterwards has no effect.
     */
    private String mMobile;
    private String mForgotKey;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setToolbarTitleText("忘记密码");
    }

    @Override
    public String getSmsType() {
        return "forget";
    }

    public void onNextClick() {
        final String mobile = mPhoneNumEd.getText().toString();
        // Only emptiness is checked here; the format of the number is left to the server.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号码");
            return;
        }
        String code = mSmsCodeEd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(apiService.modifyPasswordStepOne(params).map(new Api.HttpResultFunc<Forget1Data>()),
                new BaseObserver<>(new SubscriberOnNextListener<Forget1Data>() {
                    @Override
                    public void onNext(Forget1Data data) {
                        // Stored only inside onNext, so a failed first step leaves both fields
                        // null and the second panel hidden.
                        mMobile = mobile;
                        mForgotKey = data.getForgot_key();
                        mInfoTv.setText("请为账号" + mobile + "设置新密码");
                        mView1.setVisibility(View.GONE);
                        mView2.setVisibility(View.VISIBLE);
                    }
                })));
    }

    public void onConfirmClick() {
        String pass1 = mPass1Ed.getText().toString();
        if (TextUtils.isEmpty(pass1)) {
            showToast("请输入密码");
            return;
        }
        String pass2 = mPass2Ed.getText().toString();
        if (TextUtils.isEmpty(pass2)) {
            showToast("请再次输入密码");
            return;
        }
        // The match is checked before anything is sent. TextUtils.equals also treats two nulls as
        // equal, but both values are non-empty by this point.
        if (!TextUtils.equals(pass1, pass2)) {
            showToast("两次输入密码不一致");
            return;
        }
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("mobile", mMobile);
        params.put("forgot_key", mForgotKey);
        params.put("password", pass1);
        // Both copies are sent even though they already match, because the request takes the
        // confirmation as a field of its own.
        params.put("password_confirmation", pass2);
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(apiService.modifyPasswordStepTwo(params).map(new Api.HttpResultFunc<NullObjectData>()),
                new BaseObserver<>(new SubscriberOnNextListener<NullObjectData>() {
                    @Override
                    public void onNext(NullObjectData data) {
                        showToast("密码重置成功，请重新登录");
                        getActivity().finish();
                    }
                })));
    }
}
