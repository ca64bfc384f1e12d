/*
 * Main tabbed screen built on AbsMainActivity. It starts push and crash reporting on creation,
 * registers four tab fragments, and keeps an unread-message total current. An ActionEvent of type
 * EVENT_INFO_UPDATE triggers a message-home request. The summed unread counts then go back out on
 * EventBus as EVENT_INFO_COUNT for other screens to show.
 */
package com.bellenor.tianshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.ui.AbsMainActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.entity.MsgHomeData;
import com.bellenor.tianshi.tab1.Tab1Fragment;
import com.bellenor.tianshi.tab2.Tab2Fragment;
import com.bellenor.tianshi.tab4.Tab4Fragment;
import com.bellenor.tianshi.tab5.Tab5Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AbsMainActivity {
    int mMsgCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JCollectionAuth.setAuth(this,true);

        JPushInterface.setDebugMode(true);//设置调试模式
        JPushInterface.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    public void initData() {
        // The order of adding sets the tab order; topFragmentIsTab1 treats Tab1Fragment as the
        // first tab.
        mFragmentList.add(Tab1Fragment.class);
        mFragmentList.add(Tab2Fragment.class);
        mFragmentList.add(Tab4Fragment.class);
        mFragmentList.add(Tab5Fragment.class);
    }

    @Override
    public void navigatorToLogin(Context context) {
        Navigator.navigatorToLogin(this);
    }

    @Override
    public boolean topFragmentIsTab1(Fragment topFragment) {
        return topFragment instanceof  Tab1Fragment;
    }

    @Override
    public void navigateToTab() {
        // Starts MainActivity itself; its launch mode and the intent flags decide whether the
        // running instance is reused.
        startActivity(new Intent(this,MainActivity.class));
    }

    @Subscribe
    public void onInfoUpdateEvent(ActionEvent event){
        // Null events and any other action are ignored.
        if (event != null){
            if (event.getAction() == ActionEvent.EVENT_INFO_UPDATE){
                getInfoData();
            }
        }
    }
    private void getInfoData(){
        // No request is made without a stored login token, so a logged-out user never reaches the
        // message endpoint from here.
        if(!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(AppDefs.MMKV_TOKEN))) {
            addSubscription(Api.toSubscribe(((ApiService) Api.getInstance().getApiService()).getMsgHome().map(new Api.HttpResultFunc<MsgHomeData>()), new ProgressObserver<MsgHomeData>(new SubscriberOnNextListener<MsgHomeData>() {
                @Override
                public void onNext(MsgHomeData data) {

                    // Example: 2 system, 0 activity and 5 logistics unread give a count of 7. Each
                    // of the three sections must be non-null in the response.
                    int count = data.getSystem().getUnread_num()+data.getActivity().getUnread_num()+data.getLogistics().getUnread_num();
                    EventBus.getDefault().post(new ActionEvent(count, ActionEvent.EVENT_INFO_COUNT));

                }
            })));
        }
    }
}
