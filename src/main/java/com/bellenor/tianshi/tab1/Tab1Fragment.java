/*
 * Builds the home tab: a banner and category grid loaded once from the home-data request, plus a
 * paged product list whose section is picked by two header views. selectType swaps the list's
 * layout, decoration and adapter, resets paging and requests page 1; scrolling the
 * NestedScrollView to its bottom requests the next page, gated by mCurrentState and
 * isLoadMoreEnabled, which the page callbacks reset. PageObserver tags each request with the
 * section it was made for, so answers for a section no longer shown are dropped. A first-run
 * dialog leads to a location-permission request and a one-shot fix that fills the city label,
 * while ActionEvents update the city and message icon.
 */
package com.bellenor.tianshi.tab1;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.ApplicationDelegate;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.WebViewFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.util.StatusBarUtil;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.GridSpaceItemDecoration;
import com.fennovo.baselibrary.widget.MyDialog;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.fennovo.baselibrary.widget.pullrecycler.ILayoutManager;
import com.fennovo.baselibrary.widget.pullrecycler.MyGridLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.common.OnApiResultListener;
import com.bellenor.tianshi.common.UserInfoData;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.Banner;
import com.bellenor.tianshi.entity.CategoryData;
import com.bellenor.tianshi.entity.ConfigsData;
import com.bellenor.tianshi.entity.HomeData;
import com.bellenor.tianshi.entity.ProductData;
import com.bellenor.tianshi.entity.TejiaData;
import com.bellenor.tianshi.entity.YushouData;
import com.bellenor.tianshi.info.InfoFragment;
import com.bellenor.tianshi.tab2.ProductListFragment;
import com.bellenor.tianshi.tab2.SearchFragment;
import com.bellenor.tianshi.widget.HomeTypeView;
import com.zaaach.citypicker.model.City;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

/**
 * Registers with UserInfoManager at the end of initViews and unregisters in onDestroyView, so
 * onNext(UserInfoData) only runs while the views exist.
 */
public class Tab1Fragment extends BaseFragment implements IEventBus, OnApiResultListener<UserInfoData> {
    public static final String TAG = Tab1Fragment.class.getName();
    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    RecyclerView mRecyclerView;
    NestedScrollView mNestedScrollView;
    BGABanner mContentBanner;

    /**
     * One-based page number sent as "page": refreshData sets it to 1, loadMore raises it before
     * requesting, and a failed load-more lowers it again.
     */
    protected int mPageIndex = 1;

    private ILayoutManager mLayoutManager;

    /**
     * Stays ACTION_LOAD_MORE_REFRESH from the moment a page is requested until its onNext or
     * onError returns it to ACTION_IDLE. While it is not idle, scroll events start no further
     * requests.
     */
    private int mCurrentState = ACTION_IDLE;

    /**
     * Set from each page answer as current_page < last_page, e.g. current 2 of last 3 gives true
     * and current 3 of 3 gives false; refreshData clears it until the first page of a new section
     * answers.
     */
    private boolean isLoadMoreEnabled = false;

    HomeType1Adapter mType1Adapter;
    HomeType2Adapter mType2Adapter;
    HomeType3Adapter mType3Adapter;

    DividerItemDecoration mType1Decoration;
    GridSpaceItemDecoration mType2Decoration;

    /**
     * Picks the request in requestData: 1 runs getYuShouData, 2 getTejiaData, 3 getXinpinData;
     * PageObserver compares against it to spot answers for an older selection.
     */
    protected int mSelectType = 1;

    TextView mCityTv;
    ImageView mInfoIv;
    RecyclerView mCateRecyclerView;
    HomeCateAdapter mHomeCateAdapter;
    HomeTypeView mHomeTypeView2;
    HomeTypeView mHomeTypeView3;

    /**
     * Backs HomeCateAdapter directly; it stays empty until getData receives a non-null category
     * list, so the grid shows no cells before then.
     */
    List<CategoryData> mCategoryDataList = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mType1Adapter != null) {
            mType1Adapter.onDestroy();
        }

        // Matches the subscribe at the end of initViews so user-info updates stop once the views
        // are torn down.
        UserInfoManager.getInstance().unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume rather than once in initViews, so coming back to this fragment
        // restores the white status bar.
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarTextColor(getActivity(),true);
    }



    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mType1Decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_h_10);
        mType1Decoration.setDrawable(drawable);

        // 10dp gaps for a 2-column grid, matching the span count of the MyGridLayoutManager built
        // in selectType.
        mType2Decoration = new GridSpaceItemDecoration(AndroidUtil.dip2px(getActivity(), 10),2);

        mType1Adapter = new HomeType1Adapter(getActivity());
        mType2Adapter = new HomeType2Adapter(getActivity());
        mType3Adapter = new HomeType3Adapter(getActivity());

        mHomeTypeView2.setText("特价专区","低价抢购");
        mHomeTypeView3.setText("新品专区","新品尝鲜");

        // Must run after the adapters and mType2Decoration are built above, because selectType uses
        // them and starts the first request.
        selectType(2);

        // Categories are laid out four per row; the adapter is attached empty and filled when
        // getData answers.
        mCateRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        mHomeCateAdapter = new HomeCateAdapter();
        mCateRecyclerView.setAdapter(mHomeCateAdapter);

        //NestedScrollView滚动监听来实现列表加载更多
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v,
                                       int scrollX,
                                       int scrollY,
                                       int oldScrollX,
                                       int oldScrollY) {
                Log.e("0525","loadMore:"+checkIfNeedLoadMore());
                // A page is still in flight, so this scroll event is ignored; without this guard
                // every pixel of scrolling near the bottom would fire another request.
                if (mCurrentState != ACTION_IDLE) {
                    return;
                }

                // Both conditions are needed: the bottom check alone would keep requesting past
                // the last page.
                if (isLoadMoreEnabled && checkIfNeedLoadMore()) {
                    mCurrentState = ACTION_LOAD_MORE_REFRESH;
                    loadMore();
                }
            }
        });

        // Runs the first-run location prompt; the permission request and the fix only happen if
        // the user accepts it.
        preLocation();

        // Subscribed last, after all views are set up, since onNext(UserInfoData) may be delivered
        // from here on.
        UserInfoManager.getInstance().subscribe(this);
    }

    private void preLocation(){
        // The key is absent until either dialog button writes "0", so the dialog appears only
        // until the user answers it once.
        String requestLocation = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_FIRST_GET_LOCATION);
        if (TextUtils.isEmpty(requestLocation)){
            showGetLocationDialog();
        }
    }

    private void showGetLocationDialog() {
        MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
        myDialog.setTitle("后台定位提醒");
        myDialog.setMessage("该应用后台会自动定位当前城市，需要相应定位权限，请前往申请相应权限，以便获得更好的应用体验。");
        myDialog.setYesOnclickListener("申请权限", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // Stored before asking for permission, so a later denial does not bring the dialog
                // back.
                MMKV.defaultMMKV().encode(AppDefs.MMKV_FIRST_GET_LOCATION,"0");
                myDialog.dismiss();
                checkPermission();
            }
        });
        myDialog.setNoOnclickListener("不申请", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                MMKV.defaultMMKV().encode(AppDefs.MMKV_FIRST_GET_LOCATION,"0");
                myDialog.dismiss();
            }
        });

        myDialog.show();
    }

    /**
     * The page is advanced before the request is sent; if it fails, PageObserver.onError takes it
     * back, e.g. page 2 failing returns the index to 1 and the next bottom scroll asks for 2
     * again.
     */
    private void loadMore() {
        mPageIndex++;
        Log.e("0525","loadMore:"+mPageIndex);
        requestData();
    }

    /**
     * A failed page request returns the list to idle; a failed load-more also takes the page index
     * back, so the next scroll asks for the same page again. An answer or failure for a section
     * that is no longer selected leaves the shown list and its paging alone.
     */
    private class PageObserver<T> extends BaseObserver<T> {

        /**
         * Initialised when the observer is built, which is when the request is issued, so it
         * records the section the request belongs to. If the user switches from 2 to 3 while a
         * page of 2 is pending, its answer arrives with mType 2 and mSelectType 3 and is skipped.
         */
        private final int mType = mSelectType;

        PageObserver(SubscriberOnNextListener<T> listener) {
            super(listener);
        }

        @Override
        public void onNext(T t) {
            if (mType == mSelectType) {
                // Forwards to the request's listener, which appends the items, returns the state
                // to idle and recomputes isLoadMoreEnabled.
                super.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The base error handling runs for every failure; only the paging rollback below is
            // limited to the current section.
            super.onError(e);
            if (mType != mSelectType) {
                return;
            }
            if (mCurrentState == ACTION_LOAD_MORE_REFRESH) {
                mPageIndex--;
            }
            mCurrentState = ACTION_IDLE;
        }
    }

    /**
     * Any value other than 1, 2 or 3 sends no request, leaving the state as the caller set it.
     */
    protected void requestData() {
        if(mSelectType == 1){
            getYuShouData();
        }else if(mSelectType == 2){
            getTejiaData();
        }else if(mSelectType == 3){
            getXinpinData();
        }
    }

    private boolean checkIfNeedLoadMore() {
        // True once the viewport's bottom reaches the content's bottom, e.g. content 3000px,
        // viewport 1200px and scrollY 1800 give 3000 <= 3000.
        if (mNestedScrollView.getChildAt(0).getHeight() <= mNestedScrollView.getScrollY() + mNestedScrollView.getHeight()) {
            return true;
        }
        return false;
    }

    public void onMoreCategoryClick(){
        // Switching tabs is left to whoever receives this event; the fragment only posts it.
        EventBus.getDefault().post(new ActionEvent(AppDefs.MAIN_ACTIVITY_NAVIGATE_TO_TAB_2, ActionEvent.EVENT_NAVIGATE_TO_TAB));
    }

    public void onType2Click(){
        selectType(2);
    }

    public void onType3Click(){
        selectType(3);
    }

    /**
     * Every value other than 2 configures the type-3 list. The adapter's data is cleared before it
     * is attached so the new section starts empty, then refreshData fetches its first page.
     */
    private void selectType(int selectType){
        mSelectType = selectType;
        mHomeTypeView2.setSelected(false);
        mHomeTypeView3.setSelected(false);
        // Both decorations are removed before one is added, so repeated switches never stack the
        // same spacing twice.
        mRecyclerView.removeItemDecoration(mType1Decoration);
        mRecyclerView.removeItemDecoration(mType2Decoration);
        if(selectType == 2){
            mHomeTypeView2.setSelected(true);
            mLayoutManager = new MyGridLayoutManager(getContext(), 2);
            mRecyclerView.setLayoutManager(mLayoutManager.getLayoutManager());
            mRecyclerView.addItemDecoration(mType2Decoration);
            mType2Adapter.clearDataList();
            mRecyclerView.setAdapter(mType2Adapter);
        }else{
            mHomeTypeView3.setSelected(true);
            mLayoutManager = new MyGridLayoutManager(getContext(), 2);
            mRecyclerView.setLayoutManager(mLayoutManager.getLayoutManager());
            mRecyclerView.addItemDecoration(mType2Decoration);
            mType3Adapter.clearDataList();
            mRecyclerView.setAdapter(mType3Adapter);
        }
        refreshData();
    }


    @Override
    protected void initData() {
        super.initData();
        getData();

        // Posts an info-update event through BaseFragment once the data load has started.
        postEvent(ActionEvent.EVENT_INFO_UPDATE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_1;
    }

    protected void refreshData() {
        mPageIndex = 1;
        // The previous section's answer no longer counts: scrolling waits for this first page.
        isLoadMoreEnabled = false;
        // Issued with the page index already reset, so the new section's first request always asks
        // for page 1.
        requestData();
    }

    /**
     * Banner type "1" and "4" open product detail for the target, "2" opens a product list with
     * the target as category id, "3" opens a web view showing the target with an empty title; any
     * other type does nothing on click.
     */
    private void setBanner(List<Banner> models) {
        mContentBanner.setData(R.layout.item_news_banner, models, null);
        mContentBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                Banner headerBean = (Banner) model;
                ImageView imageView = itemView.findViewById(R.id.news_iv);
                // Images are drawn with a corner value of 8 through GlideUtil.
                GlideUtil.loadWithCorners(getActivity(), headerBean.getImage(), imageView, 8);
            }
        });
        mContentBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                Banner headerBean = (Banner) model;
                if(headerBean.getType().equals("1")){
                    Navigator.navigatorToProductDetail(getActivity(),headerBean.getTarget());
                }else if(headerBean.getType().equals("2")){
                    Bundle args = new Bundle();
                    args.putString(AppDefs.ARG_CATEGORY_ID, headerBean.getTarget());
                    UIDevice.showAdaptiveUI(getActivity(), ProductListFragment.class.getName(), args);
                }else if(headerBean.getType().equals("3")){
                    Bundle bundle = new Bundle();
                    bundle.putString(AppDefs.ARG_TITLE,"");
                    bundle.putString(AppDefs.ARG_CONTENT, headerBean.getTarget());
                    UIDevice.showAdaptiveUI(getActivity(), WebViewFragment.class.getName(), bundle);
                }else if(headerBean.getType().equals("4")){
                    Navigator.navigatorToProductDetail(getActivity(),headerBean.getTarget());
                }
            }
        });
    }

    /**
     * Each answered page is appended to mType1Adapter rather than replacing it, so pages build up
     * until selectType clears the adapter.
     */
    private void getYuShouData() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap map = new CGHashMap();
        map.put("page", mPageIndex);
        addSubscription(
                Api.toSubscribe(
                        apiService.getYushouData(map)
                                .map(new Api.HttpResultFunc<>()),
                        new PageObserver<>(new SubscriberOnNextListener<BaseListResult<YushouData>>() {

                            @Override
                            public void onNext(BaseListResult<YushouData> result) {
                                mType1Adapter.addDataList(result.getContent());
                                mCurrentState = ACTION_IDLE;
                                isLoadMoreEnabled = result.getCurrent_page() < result.getLast_page();
                            }
                        })
                )
        );
    }

    /**
     * Same paging flow as getYuShouData, appending special-price pages to mType2Adapter.
     */
    private void getTejiaData() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap map = new CGHashMap();
        map.put("page", mPageIndex);
        addSubscription(
                Api.toSubscribe(
                        apiService.getTejiaData(map)
                                .map(new Api.HttpResultFunc<>()),
                        new PageObserver<>(new SubscriberOnNextListener<BaseListResult<TejiaData>>() {

                            @Override
                            public void onNext(BaseListResult<TejiaData> result) {
                                mType2Adapter.addDataList(result.getContent());
                                mCurrentState = ACTION_IDLE;
                                isLoadMoreEnabled = result.getCurrent_page() < result.getLast_page();
                            }
                        })
                )
        );
    }

    /**
     * Same paging flow, appending pages to mType3Adapter for the new-products section.
     */
    private void getXinpinData() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap map = new CGHashMap();
        map.put("page", mPageIndex);
        addSubscription(
                Api.toSubscribe(
                        apiService.getXinpinData(map)
                                .map(new Api.HttpResultFunc<>()),
                        new PageObserver<>(new SubscriberOnNextListener<BaseListResult<ProductData>>() {

                            @Override
                            public void onNext(BaseListResult<ProductData> result) {
                                mType3Adapter.addDataList(result.getContent());
                                mCurrentState = ACTION_IDLE;
                                isLoadMoreEnabled = result.getCurrent_page() < result.getLast_page();
                            }
                        })
                )
        );
    }

    /**
     * Uses a plain BaseObserver because this data is not paged and does not touch mCurrentState or
     * the page index.
     */
    private void getData() {
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(
                Api.toSubscribe(
                        apiService.getHomeData()
                                .map(new Api.HttpResultFunc<>()),
                        new BaseObserver<>(new SubscriberOnNextListener<HomeData>() {
                            @Override
                            public void onNext(HomeData homeData) {
                                setBanner(homeData.getBanners());

                                if(homeData.getCategories() != null){
                                    mCategoryDataList = homeData.getCategories();
                                }
                                // Runs even when categories are null, in which case the grid
                                // redraws the list it already had.
                                mHomeCateAdapter.notifyDataSetChanged();
                            }
                        })
                )
        );
    }

    @Override
    public void onNext(UserInfoData userData) {
        // Each user-info delivery registers the user's id as this device's push alias.
        JPushInterface.setAlias(getActivity(), 1000, userData.getId());
    }

    /**
     * Fetches the config with a progress observer and, on success, starts dialling the phone
     * number it holds.
     */
    public void getConfigsData() {
        addSubscription(
                Api.toSubscribe(
                        ((ApiService) Api.getInstance().getApiService()).getConfigs(new CGHashMap())
                                .map(new Api.HttpResultFunc<>()),
                        new ProgressObserver<>(new SubscriberOnNextListener<ConfigsData>() {

                            @Override
                            public void onNext(ConfigsData data) {
                                AndroidUtil.dialPhone(getActivity(), data.getKf_phone());
                            }
                        })
                )
        );
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        // Guards the casts below; each action carries its own payload type in getObject.
        if (event == null) {
            return;
        }

        if (event.getAction() == ActionEvent.EVENT_INFO_COUNT) {
            // The payload is unboxed to int; a count above zero switches to the red message icon.
            int infoCount = (int)event.getObject();
            // Events can arrive while no view exists, so the icon is only updated when it is
            // present.
            if (mInfoIv != null) {
                mInfoIv.setImageResource(infoCount > 0 ? R.mipmap.ic_msg_red : R.mipmap.ic_msg);
            }
        }else if (event.getAction() == ActionEvent.EVENT_CITY_SELECTED) {
            City city = (City) event.getObject();
            // A city chosen in CitySelectActivity replaces whatever the location fix had written.
            mCityTv.setText(city.getName());
        }
    }

    public void gotoMsg() {
        UIDevice.showAdaptiveUI(getActivity(), InfoFragment.class.getName(), null);
    }

    public void onCityClick(){
        startActivity(new Intent(getActivity(),CitySelectActivity.class));
    }

    public void onSearchClick(){
        UIDevice.showAdaptiveUI(getActivity(), SearchFragment.class.getName(), null);
    }

    private RxPermissions rxPermissions;
    private void checkPermission() {
        rxPermissions = new RxPermissions(this);

        // RxPermissions emits true only when both location permissions are granted; a denial just
        // logs and leaves the city label unchanged.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    Log.d("0525", "checkPermission granted");
                    location();
                } else {
                    Log.d("0525", "checkPermission no granted");
                }
            }
        });
    }

    AMapLocationClient locationClientSingle = null;
    /**
     * Starts a single location fix with caching disabled, so the result is a fresh position rather
     * than a stored one. The privacy calls are made before the client is built, as the AMap SDK
     * requires, and any exception while starting is printed and the city label is left as it was.
     */
    private void location() {
        try {
            //初始化定位
            AMapLocationClient.updatePrivacyShow(getActivity(), true, true);
            AMapLocationClient.updatePrivacyAgree(getActivity(), true);

            locationClientSingle = new AMapLocationClient(ApplicationDelegate.getInstance().getApplication());
            AMapLocationListener locationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Log.i("0525", aMapLocation.toStr());
                    // The fix can arrive after the view is gone, so the city text is only set
                    // while the view exists, and only from a fix without an error.
                    if(mCityTv != null && aMapLocation.getErrorCode() == 0) {
                        mCityTv.setText(aMapLocation.getCity());
                    }
                }
            };
            //设置定位监听
            locationClientSingle.setLocationListener(locationListener);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //是否单次定位
            locationOption.setOnceLocation(true);
            //设置是否使用缓存定位
            locationOption.setLocationCacheEnable(false);
            locationClientSingle.setLocationOption(locationOption);
            locationClientSingle.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The client only exists if a fix was requested, so it is stopped and released only in
        // that case.
        super.onDestroy();
        if(locationClientSingle != null) {
            locationClientSingle.stopLocation();
            locationClientSingle.onDestroy();
        }
    }

    /**
     * Reads mCategoryDataList on every call, so replacing that field and notifying is enough to
     * show new categories.
     */
    class HomeCateAdapter extends RecyclerView.Adapter<CateViewHolder>{

        @NonNull
        @Override
        public CateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_categroy, null);
            return new CateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CateViewHolder holder, int position) {
            holder.onBindViewHolder(position);
        }

        @Override
        public int getItemCount() {
            return mCategoryDataList.size();
        }
    }

    class CateViewHolder extends BaseViewHolder{

        TextView mTitleTv;
        ImageView mImageView;

        public CateViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Looks up the category by adapter position, so it relies on mCategoryDataList not
            // changing without a notify.
            CategoryData cateData = mCategoryDataList.get(position);
            mTitleTv.setText(cateData.getTitle());
            GlideUtil.load(getActivity(),cateData.getImage(),mImageView,R.mipmap.ic_home_cate_ph);
        }

        @Override
        public void onItemClick(View view, int position) {
            CategoryData cateData = mCategoryDataList.get(position);
            Bundle args = new Bundle();
            args.putString(AppDefs.ARG_CATEGORY_ID, cateData.getId());
            UIDevice.showAdaptiveUI(getActivity(), ProductListFragment.class.getName(), args);
        }
    }
}
