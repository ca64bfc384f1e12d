/*
 * Password change screen. onSave reads the three fields and checks them locally, then posts them
 * to the modify-password endpoint behind a progress observer. On success it stores the new
 * password, encrypted, in MMKV and closes the activity. The request is added to the fragment's
 * subscriptions, so it is disposed if the fragment is destroyed first.
 */
package com.bellenor.tianshi.tab5.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.util.CommonUtil;

/**
 * Changes the password: the old one, then the new one twice.
 */
public class ChangePassFragment extends BaseFragment {

    EditText mOldPEd;
    EditText mNewPEd;
    EditText mRepeatPEd;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_pass;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setToolbarTitleText("修改密码");
    }

    public void onSave() {
        // All three values are trimmed, so leading and trailing spaces never reach the request.
        String oldPass = mOldPEd.getText().toString().trim();
        final String newPass = mNewPEd.getText().toString().trim();
        String repeatPass = mRepeatPEd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPass)) {
            showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPass)) {
            showToast("请输入新密码");
            return;
        }
        // The check compares the trimmed strings, so "abc " and "abc" count as equal. An empty
        // repeat only fails here, after newPass has already been checked as non-empty.
        if (!TextUtils.equals(newPass, repeatPass)) {
            showToast("两次输入的密码不一致");
            return;
        }
        CGHashMap<String, String> map = new CGHashMap<>();
        map.put("old_password", oldPass);
        map.put("password", newPass);
        // The confirmation is sent as well, although at this point it always equals the new
        // password.
        map.put("password_confirmation", repeatPass);
        ApiService apiService = Api.getInstance().getApiService();
        // The mapped stream is subscribed through Api.toSubscribe with a ProgressObserver that
        // forwards the result to onNext, and addSubscription ties the returned Disposable to this
        // fragment.
        addSubscription(Api.toSubscribe(apiService.modifyPassword(map).map(new Api.HttpResultFunc<Object>()),
                new ProgressObserver<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object result) {
                        showToast("修改成功");
                        // SplashActivity's silent re-login reads the stored password.
                        MMKV.defaultMMKV().encode(AppDefs.MMKV_PASS, CommonUtil.encryptPass(newPass));
                        getActivity().finish();
                    }
                })));
    }
}
