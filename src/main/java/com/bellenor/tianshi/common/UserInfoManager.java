/*
 * Holds one shared copy of the signed-in user's profile and hands it to registered listeners.
 * Whenever a token is stored in MMKV, init fetches the profile from the server, caches it and
 * calls onNext on each listener in the order they were added. Subscribers that arrive later get
 * the cached copy at once. An EventBus user-info-update event triggers the same fetch, and
 * clearData drops only the cache.
 */
package com.bellenor.tianshi.common;

import android.text.TextUtils;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.api.ApiService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserInfoManager {

    private static UserInfoManager sUserInfoManager;

    /**
     * The instance is created on the first call, and through the constructor that call also
     * registers with EventBus and starts a fetch.
     */
    public static UserInfoManager getInstance(){
        if(sUserInfoManager==null){
            sUserInfoManager=new UserInfoManager();
        }
        return sUserInfoManager;
    }

    private UserInfoData mUserInfoData;
    private List<OnApiResultListener<UserInfoData>> mListeners=new ArrayList<>();


    private UserInfoManager(){
        EventBus.getDefault().register(this);
        init();
    }

    public void init(){
        String token= MMKV.defaultMMKV().decodeString(AppDefs.MMKV_TOKEN);
        // With no stored token no request is made, and any cached profile stays as it was.
        if(!TextUtils.isEmpty(token)) {
            Api.toSubscribe(
                    ((ApiService) Api.getInstance().getApiService())
                            .getUserInfo()
                            .map(new Api.HttpResultFunc<UserInfoData>()),
                    new BaseObserver<UserInfoData>(new SubscriberOnNextListener<UserInfoData>() {
                        @Override
                        public void onNext(UserInfoData userInfoData) {
                            UserInfoManager.this.mUserInfoData = userInfoData;
                            if (UserInfoManager.this.mListeners != null) {
                                for (OnApiResultListener<UserInfoData> l : UserInfoManager.this.mListeners) {
                                    l.onNext(userInfoData);
                                }
                            }
                        }
                    })
            );
        }
    }

    public void subscribe(OnApiResultListener<UserInfoData> l){
        // A listener added after a fetch is served the cached profile before it joins the list;
        // adding the same listener twice makes it called twice per fetch.
        if(mUserInfoData!=null && l!=null){
            l.onNext(mUserInfoData);
        }
        if(mListeners!=null){
            mListeners.add(l);
        }
    }

    public void unsubscribe(OnApiResultListener<UserInfoData> l){
        if(mListeners!=null){
            // List.remove drops only the first matching entry, so a listener added twice needs two
            // calls.
            mListeners.remove(l);
        }
    }

    public void updateData(){
        init();
    }

    @Subscribe
    public void onEvent(ActionEvent action) {
        if (action != null) {
            if (action.getAction() == ActionEvent.EVENT_USER_INFO_UPDATE) {
                    UserInfoManager.this.updateData();
            }
        }
    }

    public void clearData(){
        mUserInfoData=null;
    }
}
