/*
 * Shows a splash screen that, on first launch, asks the user to accept the user and privacy
 * statements and, once they accept or on later launches, restores the saved login and then opens
 * the main screen. The consent flag and the login details all live in the default MMKV store.
 * Agreeing writes the flag, so the dialog is skipped next time, while declining closes the screen
 * without writing it. When a login type is saved, a re-login request is sent and the main screen
 * opens a second later whether or not that request has answered. Tapping either title in the
 * dialog fetches that page's text and shows it in a web view.
 */
package com.bellenor.tianshi.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseActivity;
import com.fennovo.baselibrary.base.WebViewFragment;
import com.fennovo.baselibrary.base.entity.BaseResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.MyClickableSpan;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.MyDialog;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.LoginData;
import com.bellenor.tianshi.entity.XieyiData;
import com.bellenor.tianshi.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {

    /**
     * Shows the consent dialog while the first-enter flag is empty or missing; in that case
     * loginCheck is reached from the dialog's agree button instead of from here.
     */
    @Override
    protected void initViews() {
        if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(AppDefs.MMKV_FIRST_ENTER))) {
            shouXieyi();
        } else {
            loginCheck();
        }
    }

    /**
     * Chooses the start-up path from the saved login type. With none saved it opens the main
     * screen at once and returns, so no delayed redirect is scheduled. Otherwise it starts a
     * re-login and then schedules the redirect below, which does not wait for the login response.
     */
    private void loginCheck() {
        String loginType = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_LOGIN_TYPE);
        if (loginType == null || TextUtils.isEmpty(loginType)) {
            Navigator.navigatorToMain(this);
            finish();
            return;
        } else {
            String phone = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_MOBILE);
            // The stored value is passed through CommonUtil.decryptPass before use; an empty
            // result sends the flow to the else branch.
            String pass = CommonUtil.decryptPass(MMKV.defaultMMKV().decodeString(AppDefs.MMKV_PASS));
            // Only an "APP" login with both a phone number and a non-empty password is replayed as
            // a phone and password login. Any other type, or missing credentials, falls through to
            // loginBy with the saved openid and unique values.
            if (loginType.equals("APP") && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pass)) {
                CGHashMap<String, String> map = new CGHashMap<>();
                map.put("mobile", phone);
                map.put("password", pass);
                ApiService apiService = Api.getInstance().getApiService();
                addSubscription(Api.toSubscribe(apiService.userLogin(map), new BaseObserver(new SubscriberOnNextListener<BaseResult<LoginData>>() {
                    @Override
                    public void onNext(BaseResult<LoginData> result) {
                        // Only code 1 counts as success; any other code leaves the stored token
                        // and user info untouched.
                        if (result.getCode() == 1) {
                            EventBus.getDefault().post(new ActionEvent<>(ActionEvent.EVENT_LOGIN_SUCCESS));
                            // The token is stored first, because init reads it back.
                            MMKV.defaultMMKV().encode(AppDefs.MMKV_TOKEN, result.getContent().getAccess_token());
                            UserInfoManager.getInstance().init();
                        }
                    }
                })));
            } else {
                String openid = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_OPENID);
                String unique = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_UNIQUE);
                loginBy(loginType, openid, unique);
            }
        }
        // The 1000 ms delay is the splash time, and Handler() with no arguments posts to the
        // looper of the calling thread. The redirect runs even if the login has failed or is still
        // pending.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                redirectTo();
            }
        }, 1000);

    }

    /**
     * Shared end of the splash: opens the main screen and finishes this activity, so pressing back
     * does not return to it.
     */
    private void redirectTo() {
        Navigator.navigatorToMain(this);
        finish();
    }

    private void loginBy(String loginType, String openId, String unique) {
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    /**
     * Builds and shows the consent dialog. The message is one string whose two 《…》 titles are
     * coloured and made clickable by fixed character offsets, so any edit to the text must move
     * those offsets too.
     */
    private void shouXieyi() {
        final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.setTitle("用户声明和隐私声明");
        MyClickableSpan xieyiSpan = new MyClickableSpan(this, new MyClickableSpan.OnActionListener() {
            @Override
            public void onTextClick() {
                userAgreement();
            }
        });
        MyClickableSpan yinsiSpan = new MyClickableSpan(this, new MyClickableSpan.OnActionListener() {
            @Override
            public void onTextClick() {
                yinsi();
            }
        });
        SpannableStringBuilder message = new SpannableStringBuilder("请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款。你可阅读" +
                "《用户声明》" +
                "和" +
                "《隐私声明》" +
                "了解详细信息。如你同意，请点击\"同意\"并开始接受我们的服务。");
        // Highlight and make clickable the two 《...》 titles in the message
        ForegroundColorSpan xieyiColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        // Each span object needs its own instance. Setting an already attached span on a Spannable
        // only moves its range, so reusing xieyiColorSpan would leave the first title uncoloured.
        ForegroundColorSpan yinsiColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        // Counting characters, the text before 《用户声明》 is 34 long, so that title spans [34, 40). 和
        // sits at 40, and 《隐私声明》 spans [41, 47). Both span ends are exclusive, so text inserted
        // next to a title is not added to its span.
        message.setSpan(xieyiColorSpan, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(xieyiSpan, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(yinsiColorSpan, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(yinsiSpan, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        myDialog.setMessage(message);
        myDialog.setYesOnclickListener("同意", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // Any non-empty value marks consent, since initViews only tests for emptiness. The
                // dialog is dismissed before loginCheck may open the next screen.
                MMKV.defaultMMKV().encode(AppDefs.MMKV_FIRST_ENTER, "0");
                myDialog.dismiss();
                loginCheck();
            }
        });
        myDialog.setNoOnclickListener("暂不使用", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Declining writes nothing, so the dialog is shown again on the next launch, and
                // this screen is closed.
                myDialog.dismiss();
                finish();
            }
        });
        myDialog.show();
    }

    /**
     * Fetches the page named register_agreement. HttpResultFunc unwraps the response into
     * XieyiData, whose title and content are passed to WebViewFragment through a Bundle.
     */
    private void userAgreement() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("name", "register_agreement");
        addSubscription(Api.toSubscribe(apiService.getCommonPage(params).map(new Api.HttpResultFunc<XieyiData>()), new BaseObserver(new SubscriberOnNextListener<XieyiData>() {
            @Override
            public void onNext(XieyiData data) {
                Bundle bundle = new Bundle();
                bundle.putString(AppDefs.ARG_TITLE, data.getTitle());
                bundle.putString(AppDefs.ARG_CONTENT, data.getContent());
                UIDevice.showAdaptiveUI(SplashActivity.this, WebViewFragment.class.getName(), bundle);
            }
        })));
    }

    /**
     * Same flow as userAgreement, for the page named privacy_policy.
     */
    private void yinsi() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("name", "privacy_policy");
        addSubscription(Api.toSubscribe(apiService.getCommonPage(params).map(new Api.HttpResultFunc<XieyiData>()), new BaseObserver(new SubscriberOnNextListener<XieyiData>() {
            @Override
            public void onNext(XieyiData data) {
                Bundle bundle = new Bundle();
                bundle.putString(AppDefs.ARG_TITLE, data.getTitle());
                bundle.putString(AppDefs.ARG_CONTENT, data.getContent());
                UIDevice.showAdaptiveUI(SplashActivity.this, WebViewFragment.class.getName(), bundle);
            }
        })));
    }

}
