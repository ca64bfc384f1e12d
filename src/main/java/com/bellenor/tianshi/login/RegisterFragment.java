/*
 * Registers an account in two stages shown in one layout. Stage one sends the phone number and SMS
 * code; on success it keeps the returned Regis1Data and swaps mView1 for mView2. Stage two sends
 * the phone number, that data's register key and the password typed twice. A successful second
 * call stores the session exactly as LoginFragment does and opens the main screen. A clickable
 * agreement line fetches the registration agreement or privacy policy page and shows it in
 * WebViewFragment.
 */
package com.bellenor.tianshi.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.WebViewFragment;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.MyClickableSpan;
import com.fennovo.baselibrary.util.UIDevice;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.BaseSmsFragment;
import com.bellenor.tianshi.common.CommonApi;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.common.OnApiResultListener;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.LoginData;
import com.bellenor.tianshi.entity.Regis1Data;
import com.bellenor.tianshi.entity.XieyiData;
import com.bellenor.tianshi.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseSmsFragment {
    /**
     * mView1 and mView2 are the two stage containers. Only the two API success callbacks change
     * their visibility.
     */
    public View mView1;
    public View mView2;
    public CheckBox mCheckBox;
    public TextView mXieyiTv;
    public EditText mPass1Ed;
    public EditText mPass2Ed;
    public Button mNextBtn;
    public Button mNextBtn2;

    /**
     * Only onNextClick's success callback assigns this, and onNext2Click reads the register key
     * from it. Step two therefore depends on step one having succeeded in this same fragment
     * instance.
     */
    Regis1Data mRegis1Data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // mPhoneNumEd and mSmsCodeEd come from BaseSmsFragment. Their watchers and the checkbox
        // feed the stage-one check, while the two password watchers below feed the stage-two
        // check.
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
        // Toggling the agreement box re-runs the stage-one check, so unticking it disables the
        // button even when both fields are filled.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkNextButtonEnable();
            }
        });

        mPass1Ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNextButton2Enable();
            }
        });
        mPass2Ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNextButton2Enable();
            }
        });
    }

    /**
     * Stage one needs a phone number, a code and a ticked agreement box. Example: phone and code
     * filled but the box unticked gives a disabled button.
     */
    private void checkNextButtonEnable() {
        String phone = mPhoneNumEd.getText().toString();
        String smsCode = mSmsCodeEd.getText().toString();
        boolean isCheck = mCheckBox.isChecked();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode) && isCheck) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    /**
     * Only emptiness is tested here. Whether the two passwords match is checked only in
     * onNext2Click.
     */
    private void checkNextButton2Enable() {
        String pass1 = mPass1Ed.getText().toString();
        String pass2 = mPass2Ed.getText().toString();

        if (!TextUtils.isEmpty(pass1) && !TextUtils.isEmpty(pass2)) {
            mNextBtn2.setEnabled(true);
        } else {
            mNextBtn2.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Each span sends its own request when tapped, so the page opens only after the server
        // answers.
        MyClickableSpan xieyiSpan = new MyClickableSpan(getActivity(), new MyClickableSpan.OnActionListener() {
            @Override
            public void onTextClick() {
                userAgreement();
            }
        });
        MyClickableSpan yinsiSpan = new MyClickableSpan(getActivity(), new MyClickableSpan.OnActionListener() {
            @Override
            public void onTextClick() {
                yinsi();
            }
        });
        StringBuilder sb = new StringBuilder();
        sb.append("我已阅读并同意").append("用户声明、").append("隐私声明");

        // Characters 7-12 link to the user agreement, 12-16 to the privacy policy
        SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
        // Offsets are end-exclusive and count UTF-16 units of the 16-character string: the prefix
        // uses 0 to 6. The colour span runs from 7 to the end, so both link texts are coloured.
        // Any change to the text means recomputing all three ranges.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(xieyiSpan, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(yinsiSpan, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mXieyiTv.setText(ssb);
        mXieyiTv.setVisibility(View.VISIBLE);
        // Taps on spans inside the TextView are delivered only with LinkMovementMethod set.
        // Without it the text would show the colour but not respond.
        mXieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public String getSmsType() {
        // BaseSmsFragment gets the SMS type for this screen through this override.
        return "register";
    }

    /**
     * Stage one reports only the first empty field, phone before code. The agreement box is not
     * checked here; it is enforced only through the button's enabled state.
     */
    public void onNextClick() {
        String phoneNum = mPhoneNumEd.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("请输入手机号码");
            return;
        }
        String code = mSmsCodeEd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        addSubscription(CommonApi.register(phoneNum, code, new OnApiResultListener<Regis1Data>() {

            @Override
            public void onNext(final Regis1Data regis1Data) {
                // The result is stored before the views are swapped, so the register key is ready
                // by the time the password stage appears.
                mRegis1Data = regis1Data;
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
            }
        }));
    }

    public void onNext2Click() {
        final String mobile = mPhoneNumEd.getText().toString();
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
        // TextUtils.equals compares content. Example: "abc" and "abc" pass, while "abc" and "abC"
        // stop here with a mismatch toast.
        if (!TextUtils.equals(pass1, pass2)) {
            showToast("两次输入密码不一致");
            return;
        }
        // mRegis1Data is used without a null check, so this call depends on an earlier successful
        // onNextClick. The phone number is read again from the stage-one field.
        addSubscription(CommonApi.registerStepTwo(mobile, mRegis1Data.getRegister_key(), pass1, pass2, new OnApiResultListener<LoginData>() {

            @Override
            public void onNext(final LoginData data) {
                // Both stages are hidden, and then the sign-in steps from LoginFragment follow:
                // the event, the MMKV writes with pass1 encrypted, UserInfoManager init and the
                // main screen.
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                showToast("登录成功");
                EventBus.getDefault().post(new ActionEvent(ActionEvent.EVENT_LOGIN_SUCCESS));
                MMKV.defaultMMKV().encode(AppDefs.MMKV_TOKEN, data.getAccess_token());
                MMKV.defaultMMKV().encode(AppDefs.MMKV_LOGIN_TYPE, "APP");
                MMKV.defaultMMKV().encode(AppDefs.MMKV_MOBILE, mobile);
                MMKV.defaultMMKV().encode(AppDefs.MMKV_PASS, CommonUtil.encryptPass(pass1));
                MMKV.defaultMMKV().encode(AppDefs.MMKV_UNIQUE, "");
                MMKV.defaultMMKV().encode(AppDefs.MMKV_OPENID, "");
                UserInfoManager.getInstance().init();
                Navigator.navigatorToMain(getActivity());
                getActivity().finish();
            }
        }));
    }

    /**
     * Requests the page named register_agreement through getCommonPage and unwraps it with
     * HttpResultFunc. It then opens WebViewFragment with the page's title and content.
     */
    private void userAgreement() {
        ApiService api = Api.getInstance().getApiService();
        CGHashMap params = new CGHashMap<>();
        params.put("name", "register_agreement");
        addSubscription(Api.toSubscribe(api.getCommonPage(params).map(new Api.HttpResultFunc<XieyiData>()), new BaseObserver<>(new SubscriberOnNextListener<XieyiData>() {
            @Override
            public void onNext(XieyiData data) {
                Bundle args = new Bundle();
                args.putString(AppDefs.ARG_TITLE, data.getTitle());
                args.putString(AppDefs.ARG_CONTENT, data.getContent());
                UIDevice.showAdaptiveUI(getActivity(), WebViewFragment.class.getName(), args);
            }
        })));
    }

    /**
     * Follows the same flow as userAgreement but asks for the privacy_policy page.
     */
    private void yinsi() {
        ApiService api = Api.getInstance().getApiService();
        CGHashMap params = new CGHashMap<>();
        params.put("name", "privacy_policy");
        addSubscription(Api.toSubscribe(api.getCommonPage(params).map(new Api.HttpResultFunc<XieyiData>()), new BaseObserver<>(new SubscriberOnNextListener<XieyiData>() {
            @Override
            public void onNext(XieyiData data) {
                Bundle args = new Bundle();
                args.putString(AppDefs.ARG_TITLE, data.getTitle());
                args.putString(AppDefs.ARG_CONTENT, data.getContent());
                UIDevice.showAdaptiveUI(getActivity(), WebViewFragment.class.getName(), args);
            }
        })));
    }
}
