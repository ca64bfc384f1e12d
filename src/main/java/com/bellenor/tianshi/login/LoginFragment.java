/*
 * Signs a user in with a phone number and password. Two text watchers enable the login button only
 * while both fields are non-empty, and onLoginButtonClick checks the same fields again before
 * calling CommonApi.login. On success it posts a login-success event, writes the session to the
 * default MMKV store, reinitialises UserInfoManager and opens the main screen. Other click
 * handlers open the forgotten-password, registration and SMS-code login screens, and onEvent
 * finishes the host activity when a login-success event arrives. The view fields are assigned by
 * LoginFragment_ViewBinding, so they must be bound before initViews or any handler runs.
 */
package com.bellenor.tianshi.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.UIDevice;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.common.CommonApi;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.common.OnApiResultListener;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.LoginData;
import com.bellenor.tianshi.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment implements IEventBus {
    /**
     * These three fields are set by the binding class and reset to null by its unbind, so any code
     * that runs after unbind must not use them.
     */
    public EditText mPhoneNumEd;
    public EditText mPasswordEd;
    public Button mLoginBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setToolbarRightText("验证码登录");
        setRightTextColor(R.color.colorPrimary);
        // Only afterTextChanged does work, so typing, pasting and deleting all re-evaluate the
        // button once the text has settled.
        mPhoneNumEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNextButtonEnable();
            }
        });
        mPasswordEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNextButtonEnable();
            }
        });
    }

    /**
     * The button is enabled only when both fields hold at least one character. TextUtils.isEmpty
     * tests only for null or zero length, so a single space counts. Example: phone "138" with an
     * empty password leaves the button disabled.
     */
    private void checkNextButtonEnable() {
        String phone = mPhoneNumEd.getText().toString();
        String pass = mPasswordEd.getText().toString();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pass)) {
            mLoginBtn.setEnabled(true);
        } else {
            mLoginBtn.setEnabled(false);
        }
    }

    public void onLoginButtonClick() {
        final String mobile = mPhoneNumEd.getText().toString();
        final String password = mPasswordEd.getText().toString();
        // The checks are repeated here so that an empty value never reaches CommonApi.login,
        // whatever the button state. Only the first empty field found is reported.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        AndroidUtil.hideSoftKeyboard(getActivity(), mPhoneNumEd);

        // addSubscription registers the request with this fragment. Only onNext is overridden, so
        // failures are handled by OnApiResultListener itself.
        addSubscription(CommonApi.login(mobile, password, new OnApiResultListener<LoginData>() {

            @Override
            public void onNext(final LoginData data) {
                showToast("登录成功");
                // The event is posted before the MMKV writes below. Any subscriber that runs
                // synchronously during this post therefore runs before the new token is stored.
                EventBus.getDefault().post(new ActionEvent(ActionEvent.EVENT_LOGIN_SUCCESS));
                MMKV.defaultMMKV().encode(AppDefs.MMKV_TOKEN, data.getAccess_token());
                MMKV.defaultMMKV().encode(AppDefs.MMKV_LOGIN_TYPE, "APP");
                MMKV.defaultMMKV().encode(AppDefs.MMKV_MOBILE, mobile);
                // The password is passed through CommonUtil.encryptPass before it is stored. The
                // UNIQUE and OPENID keys are overwritten with empty strings, which replaces
                // whatever an earlier sign-in left there.
                MMKV.defaultMMKV().encode(AppDefs.MMKV_PASS, CommonUtil.encryptPass(password));
                MMKV.defaultMMKV().encode(AppDefs.MMKV_UNIQUE, "");
                MMKV.defaultMMKV().encode(AppDefs.MMKV_OPENID, "");
                // This runs only after every session key above has been written.
                UserInfoManager.getInstance().init();
                Navigator.navigatorToMain(getActivity());
                // finish is called here even if onEvent has already finished the activity in
                // response to the event posted above.
                getActivity().finish();
            }
        }));
    }

    public void onForgetPassClick() {
        Bundle args = new Bundle();
        // ForgetPasswordFragment receives 100 under ARG_TYPE, and what that value means is decided
        // there.
        args.putInt(AppDefs.ARG_TYPE, 100);
        UIDevice.showAdaptiveUI(getActivity(), ForgetPasswordFragment.class.getName(), args);
    }

    public void onRegisterClick() {
        Bundle args = new Bundle();
        UIDevice.showAdaptiveUI(getActivity(), RegisterFragment.class.getName(), args);
    }

    public void onLogin2Click() {
        Bundle args = new Bundle();
        UIDevice.showAdaptiveUI(getActivity(), Login2Fragment.class.getName(), args);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // Close this screen once a login succeeds anywhere in the app
    @Subscribe
    public void onEvent(ActionEvent action) {
        // Error-code events are filtered out first, and only EVENT_LOGIN_SUCCESS acts. getActivity
        // is checked because the fragment may no longer be attached when the event arrives.
        if (action != null && action.getAction() != ActionEvent.EVENT_ERROR_CODE) {
            if (action.getAction() == ActionEvent.EVENT_LOGIN_SUCCESS) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * This only delegates to the superclass, and no request or result codes are handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
