package com.fennovo.baselibrary.network;

import android.text.TextUtils;

import com.bellenor.tianshi.api.ApiService;
import com.fennovo.baselibrary.R;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.ApplicationDelegate;
import com.fennovo.baselibrary.base.entity.BaseResult;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit service. The base URL is the string resource api_base_url; a stored token
 * (MMKV_TOKEN) goes on every request as "Authorization: Bearer token".
 */
public class Api {

    private static Api sInstance;

    private final ApiService mApiService;

    public static synchronized Api getInstance() {
        if (sInstance == null) {
            sInstance = new Api();
        }
        return sInstance;
    }

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String token = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_TOKEN);
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApplicationDelegate.getInstance().getApplication().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * Generic so that callers may cast the result or assign it straight to an ApiService.
     */
    @SuppressWarnings("unchecked")
    public <S> S getApiService() {
        return (S) mApiService;
    }

    /**
     * Runs the request on an io thread and delivers the results on the main thread.
     */
    public static <T> Disposable toSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Passes code 1's content on; any other code becomes an error carrying the server's message.
     */
    public static class HttpResultFunc<T> implements Function<BaseResult<T>, T> {
        @Override
        public T apply(BaseResult<T> result) {
            if (result.getCode() != 1) {
                throw new RuntimeException(result.getMessage());
            }
            return result.getContent();
        }
    }
}
