/*
 * Shows a settings list in a RecyclerView and handles taps and switch toggles by matching each
 * row's title string. initViews creates the adapter and registers this fragment as its listener,
 * so it must run before initData, which fills the adapter. onItemClick sends each row to another
 * screen, to a server-fetched text page shown in WebViewFragment, or to a confirmation dialog.
 * Logout and account cancellation each call their own endpoint, and on success both run the same
 * local teardown in logoutSuccess.
 */
package com.bellenor.tianshi.tab5.settings;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.WebViewFragment;
import com.fennovo.baselibrary.base.entity.NullObjectData;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.DataCleanManager;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.MyDialog;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.XieyiData;
import com.bellenor.tianshi.tab5.ItemAdapter;
import com.bellenor.tianshi.tab5.ItemData;
import com.bellenor.tianshi.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends BaseFragment implements ItemAdapter.OnActionListener {
    public static final String TAG = SettingsFragment.class.getName();

    /**
     * Injected by ButterKnife from R.id.rv_links, so it can only be used after view binding;
     * initViews depends on it being bound.
     */
    @BindView(R.id.rv_links)
    RecyclerView mRecyclerView;

    /**
     * Created in initViews; initData and the cache-clearing branch both dereference it, so neither
     * may run before initViews.
     */
    private ItemAdapter mItemAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings;

    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        setToolbarTitleText("设置");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A vertical divider whose stock drawable is replaced with R.drawable.list_divider, drawn
        // between rows.
        DividerItemDecoration itemDecor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.list_divider));
        mRecyclerView.addItemDecoration(itemDecor);

        mItemAdapter = new ItemAdapter();
        mRecyclerView.setAdapter(mItemAdapter);
        // Makes this fragment the target of the adapter's row clicks and switch changes, handled
        // by onItemClick and onSwitchCheckedChange below.
        mItemAdapter.setOnActionListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds a fresh list on every call, so calling initData again replaces all rows rather
        // than appending to them.
        List<ItemData> list = new ArrayList<>();

        // Fallback shown if reading the cache size throws; the exception is only printed and the
        // list is still built.
        String total = "0K";
        try {
            total = DataCleanManager.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String tuiJian = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_PRODUCT_TUIJIAN);
        // A missing or empty stored value counts as on, as does "1"; any other value, such as "0",
        // counts as off.
        boolean isOpenTuijian = TextUtils.isEmpty(tuiJian) || TextUtils.equals(tuiJian, "1");

        // Row titles are also the dispatch keys in onItemClick and onSwitchCheckedChange, so any
        // text change here must be made there too.
        list.add(new ItemData("基本资料", -1, true));
        list.add(new ItemData("修改密码", -1, false));
        ItemData tuijianItemData = new ItemData("开启商品推荐", -1, true);
        tuijianItemData.setShowSwitch(true);
        tuijianItemData.setSwitch(isOpenTuijian);
        list.add(tuijianItemData);
        list.add(new ItemData("清除缓存", -1, true, total));
        list.add(new ItemData("用户声明", -1, false));
        list.add(new ItemData("隐私声明", -1, false));
        list.add(new ItemData("免责声明", -1, false));
        list.add(new ItemData("关于我们", -1, false));
        // The version text is the fixed string "1.0", and clicking this row falls into an empty
        // case in onItemClick.
        list.add(new ItemData("版本更新", -1, false, "1.0"));
        list.add(new ItemData("退出登录", -1, true));
        list.add(new ItemData("注销账号", -1, true));

        // Swaps in the whole list and refreshes every row rather than diffing.
        mItemAdapter.setDataList(list);
        mItemAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSwitchCheckedChange(ItemData itemData, boolean checked) {
        // Only the "开启商品推荐" row reacts; it stores "1" or "0" under the same key that initData
        // reads back for the switch state.
        String title = itemData.getTitle();
        switch (title) {
            case "开启商品推荐":
                if (checked) {
                    MMKV.defaultMMKV().encode(AppDefs.MMKV_PRODUCT_TUIJIAN, "1");
                } else {
                    MMKV.defaultMMKV().encode(AppDefs.MMKV_PRODUCT_TUIJIAN, "0");
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onItemClick(ItemData itemData) {
        String title = itemData.getTitle();
        // A switch on a String throws NullPointerException if the title is null, so every row
        // needs a non-null title.
        switch (title) {
            case "基本资料":
                UIDevice.showAdaptiveUI(getActivity(), ProfileFragment.class.getName(), null);
                break;
            case "修改密码":
                UIDevice.showAdaptiveUI(getActivity(), ChangePassFragment.class.getName(), null);
                break;
            case "清除缓存":
                // Clears the cache and then rebuilds the whole list so the cache row shows the new
                // size; this also resets the switch from its stored value.
                DataCleanManager.clearAllCache(getActivity());
                initData();
                break;
            case "用户声明":
                userAgreement();
                break;
            case "隐私声明":
                yinsi();
                break;
            case "免责声明":
                mianze();
                break;
            case "关于我们":
                about();
                break;
            case "退出登录":

                exit();
                break;
            case "注销账号":

                cancelAccount();
                break;
            case "版本更新":
                break;
            case "我的业务员": {
                // Reads a phone number from the fragment arguments and dials only when it is
                // non-empty.
                String phone = getArguments().getString(AppDefs.ARG_DATA_2);
                if (!TextUtils.isEmpty(phone)) {
                    AndroidUtil.dialPhone(getActivity(), phone);
                }
            }
            break;
            default:

                break;
        }

    }

    /**
     * Fetches the common page named "about" and, on success, opens WebViewFragment with the
     * returned title and content. The subscription is handed to addSubscription.
     */
    private void about() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap params = new CGHashMap();
        params.put("name", "about");
        // HttpResultFunc maps the raw response to XieyiData before it reaches BaseObserver; onNext
        // runs only on success.
        addSubscription(Api.toSubscribe(apiService.getCommonPage(params).map(new Api.HttpResultFunc<XieyiData>()),
                new BaseObserver<XieyiData>(new SubscriberOnNextListener<XieyiData>() {


                    @Override
                    public void onNext(XieyiData xieyiData) {


                        Bundle b = new Bundle();
                        b.putString(AppDefs.ARG_TITLE, xieyiData.getTitle());
                        b.putString(AppDefs.ARG_CONTENT, xieyiData.getContent());
                        UIDevice.showAdaptiveUI(getActivity(), WebViewFragment.class.getName(), b);

                    }

                })));
    }

    /**
     * Same flow as about, but requests the page named "disclaimer".
     */
    private void mianze() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap params = new CGHashMap();
        params.put("name", "disclaimer");
        addSubscription(Api.toSubscribe(apiService.getCommonPage(params).map(new Api.HttpResultFunc<XieyiData>()),
                new BaseObserver<XieyiData>(new SubscriberOnNextListener<XieyiData>() {


                    @Override
                    public void onNext(XieyiData xieyiData) {


                        Bundle b = new Bundle();
                        b.putString(AppDefs.ARG_TITLE, xieyiData.getTitle());
                        b.putString(AppDefs.ARG_CONTENT, xieyiData.getContent());
                        UIDevice.showAdaptiveUI(getActivity(), WebViewFragment.class.getName(), b);

                    }

                })));
    }

    /**
     * Same flow as about, but requests the page named "register_agreement".
     */
    private void userAgreement() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap params = new CGHashMap();
        params.put("name", "register_agreement");
        addSubscription(Api.toSubscribe(apiService.getCommonPage(params).map(new Api.HttpResultFunc<XieyiData>()),
                new BaseObserver<XieyiData>(new SubscriberOnNextListener<XieyiData>() {


                    @Override
                    public void onNext(XieyiData xieyiData) {


                        Bundle b = new Bundle();
                        b.putString(AppDefs.ARG_TITLE, xieyiData.getTitle());
                        b.putString(AppDefs.ARG_CONTENT, xieyiData.getContent());
                        UIDevice.showAdaptiveUI(getActivity(), WebViewFragment.class.getName(), b);

                    }

                })));
    }

    /**
     * Same flow as about, but requests the page named "privacy_policy".
     */
    private void yinsi() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap params = new CGHashMap();
        params.put("name", "privacy_policy");
        addSubscription(Api.toSubscribe(apiService.getCommonPage(params).map(new Api.HttpResultFunc<XieyiData>()),
                new BaseObserver<XieyiData>(new SubscriberOnNextListener<XieyiData>() {


                    @Override
                    public void onNext(XieyiData xieyiData) {


                        Bundle b = new Bundle();
                        b.putString(AppDefs.ARG_TITLE, xieyiData.getTitle());
                        b.putString(AppDefs.ARG_CONTENT, xieyiData.getContent());
                        UIDevice.showAdaptiveUI(getActivity(), WebViewFragment.class.getName(), b);

                    }

                })));
    }

    /**
     * Asks for confirmation before logging out. The "确定" button starts the logout request and
     * closes the dialog right away, before the server replies. "再看看" only closes it.
     */
    private void exit() {
        MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
        myDialog.setTitle("您确定要退出登录吗？");
        myDialog.setRightTextColor(getResources().getColor(R.color.color222));
        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                logout();

                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener("再看看", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    private void logout() {

        // The logout request is observed with ProgressObserver rather than BaseObserver. Local
        // user data is cleared only in onNext, so a failed request leaves the user logged in on
        // the device.
        addSubscription(Api.toSubscribe(
                ((ApiService) Api.getInstance().getApiService()).logout().map(new Api.HttpResultFunc<NullObjectData>()),
                new ProgressObserver<NullObjectData>(new SubscriberOnNextListener<NullObjectData>() {
                    @Override
                    public void onNext(NullObjectData nullObjectData) {
                        logoutSuccess();

                    }
                })));

    }

    /**
     * Shared teardown for logout and account cancellation. It clears stored user data and the
     * UserInfoManager cache, then opens login. It then posts EVENT_LOGOUT for EventBus subscribers
     * and finishes the current activity.
     */
    private void logoutSuccess() {

        CommonUtil.clearUserDataWhenLogout();
        UserInfoManager.getInstance().clearData();
        Navigator.navigatorToLogin(getActivity());
        EventBus.getDefault().post(new ActionEvent<>(ActionEvent.EVENT_LOGOUT));
        getActivity().finish();
        // Runs after finish(); it still gets the activity because finish() does not detach the
        // fragment at once. It removes the push alias with sequence 1000.
        JPushInterface.deleteAlias(getActivity(), 1000);

    }

    /**
     * Confirmation dialog for account cancellation, built the same way as exit's dialog. The "确定"
     * button calls cancelAccountApi and closes the dialog before the request completes.
     */
    private void cancelAccount() {
        MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
        myDialog.setTitle("您确定要注销账号吗？");
        myDialog.setRightTextColor(getResources().getColor(R.color.color222));
        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                cancelAccountApi();

                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener("再看看", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    private void cancelAccountApi() {

        // Calls the cancellation endpoint and, on success, reuses logoutSuccess, so the device is
        // left in the same state as after a normal logout.
        addSubscription(Api.toSubscribe(
                ((ApiService) Api.getInstance().getApiService()).cancellation().map(new Api.HttpResultFunc<NullObjectData>()),
                new ProgressObserver<NullObjectData>(new SubscriberOnNextListener<NullObjectData>() {
                    @Override
                    public void onNext(NullObjectData nullObjectData) {
                        logoutSuccess();

                    }
                })));

    }


}
