/*
 * Drives sign-in with a phone number and an SMS code. Text watchers on both fields keep the next
 * button enabled only while neither field is empty, and the inherited get-code flow sends "login"
 * as its type. Tapping next checks both fields again and posts them to userSmsLogin. On success it
 * announces the login over EventBus, saves the new token, blanks the other saved login fields,
 * reloads the user profile and opens the main screen in place of this activity.
 */
package com.bellenor.tianshi.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.BaseSmsFragment;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.LoginData;

import org.greenrobot.eventbus.EventBus;

public class Login2Fragment extends BaseSmsFragment {

    @BindView(R.id.btn_next)
    public Button mNextBtn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);

        // Both watchers call the same check after every edit, so the button follows the current
        // text of both fields.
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

        mSmsCodeEd.addTextChangedListener(new TextWatcher() {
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

    private void checkNextButtonEnable(){
        String phone = mPhoneNumEd.getText().toString();
        String sms_code = mSmsCodeEd.getText().toString();

        // Only emptiness is tested: a phone of "1" with a code of "2" already enables the button.
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(sms_code)){
            mNextBtn.setEnabled(false);
        }else{
            mNextBtn.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick(R.id.btn_next)
    public void onNextClick(){
        // The fields are validated again here, whatever state the button is in.
        String phone = mPhoneNumEd.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号码");
            return;
        }
        String sms_code = mSmsCodeEd.getText().toString();
        if(TextUtils.isEmpty(sms_code)){
            showToast("请输入验证码");
            return;
        }

        ApiService apiService=Api.getInstance().getApiService();

        CGHashMap params=new CGHashMap();
        params.put("mobile",phone);
        params.put("code",sms_code);

        addSubscription(
                Api.toSubscribe(apiService
                                .userSmsLogin(params)
                                .map(new Api.HttpResultFunc<LoginData>()),
                        new BaseObserver<LoginData>(new SubscriberOnNextListener<LoginData>() {
                            @Override
                            public void onNext(LoginData rData) {
                                showToast("登录成功");

                                EventBus.getDefault()
                                        .post(new ActionEvent<String>(ActionEvent.EVENT_LOGIN_SUCCESS));

                                // Only the token takes a new value; the login type, mobile,
                                // password, unique and openid entries are overwritten with empty
                                // strings so none is left from an earlier login.
                                MMKV.defaultMMKV().encode(AppDefs.MMKV_TOKEN,rData.getAccess_token());
                                MMKV.defaultMMKV().encode(AppDefs.MMKV_LOGIN_TYPE,"");
                                MMKV.defaultMMKV().encode(AppDefs.MMKV_MOBILE,"");
                                MMKV.defaultMMKV().encode(AppDefs.MMKV_PASS,"");
                                MMKV.defaultMMKV().encode(AppDefs.MMKV_UNIQUE,"");
                                MMKV.defaultMMKV().encode(AppDefs.MMKV_OPENID,"");

                                // This must follow the token write, because init reads the token
                                // from MMKV and skips the request when it is empty.
                                UserInfoManager.getInstance().init();

                                // The host activity is finished after navigation, so going back
                                // does not return to this screen.
                                Navigator.navigatorToMain(getActivity());
                                getActivity().finish();
                            }
                        })
                )
        );

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_2;
    }

    @Override
    public String getSmsType() {
        // This type is sent with the code request made by the inherited getVerificationCode.
        return "login";
    }
}
