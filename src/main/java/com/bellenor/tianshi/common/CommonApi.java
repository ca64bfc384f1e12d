/*
 * Builds the parameter maps for the SMS-code, login and two-step registration requests and sends
 * each one through a single shared helper. subscribe maps the BaseResult stream through
 * Api.HttpResultFunc and hands the content to the caller's listener through a BaseObserver. The
 * returned Disposable is the handle the caller keeps to cancel the request. userRegisterStepOne
 * and userRegisterStepTwo are separate calls, and the second sends a register_key along with the
 * password pair.
 */
package com.bellenor.tianshi.common;

import com.fennovo.baselibrary.base.entity.BaseResult;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.LoginData;
import com.bellenor.tianshi.entity.Regis1Data;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Account requests shared by the login screens. Each returns the subscription for the caller's
 * addSubscription.
 */
public class CommonApi {

    /**
     * Looked up on every call rather than cached, so each request uses whatever ApiService the Api
     * singleton holds at that moment.
     */
    private static ApiService api() {
        return Api.getInstance().getApiService();
    }

    /**
     * T ties the response content to the listener's type: login's BaseResult<LoginData> is
     * unwrapped by HttpResultFunc, and its LoginData reaches an OnApiResultListener<LoginData>.
     */
    private static <T> Disposable subscribe(Observable<BaseResult<T>> observable, final OnApiResultListener<T> l) {
        return Api.toSubscribe(observable.map(new Api.HttpResultFunc<T>()),
                new BaseObserver<T>(new SubscriberOnNextListener<T>() {
                    @Override
                    public void onNext(T t) {
                        // l is not null-checked, so a null listener fails only when a result
                        // arrives, not when the request is made.
                        l.onNext(t);
                    }
                }));
    }

    /**
     * type is the screen's purpose: "login", "register" or "forget".
     */
    public static Disposable getSmsCode(String mobile, String type, OnApiResultListener<Object> l) {
        // The map keys are the parameter names the server receives; renaming one here changes the
        // request itself.
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        return subscribe(api().getSMSCode(params), l);
    }

    public static Disposable login(String mobile, String password, OnApiResultListener<LoginData> l) {
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        return subscribe(api().userLogin(params), l);
    }

    public static Disposable register(String mobile, String code, OnApiResultListener<Regis1Data> l) {
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        return subscribe(api().userRegisterStepOne(params), l);
    }

    public static Disposable registerStepTwo(String mobile, String registerKey, String password, String passwordConfirm,
                                             OnApiResultListener<LoginData> l) {
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("mobile", mobile);
        params.put("register_key", registerKey);
        params.put("password", password);
        // password_confirmation is sent exactly as given; nothing in this method compares it with
        // password.
        params.put("password_confirmation", passwordConfirm);
        return subscribe(api().userRegisterStepTwo(params), l);
    }
}
