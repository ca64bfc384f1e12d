/*
 * Edits an existing delivery address or creates a new one. The arguments decide the mode: onCreate
 * reads the address and the edit flag, initViews adjusts the title and the delete button, and
 * initData fills the form and queues a background parse of province.json into three nested option
 * lists. Picking an area opens a map screen, whose choice returns as an EVENT_ADDRESS_SELECTED
 * event that sets the coordinates and the area text. save, and the delete button, send the
 * request, then post EVENT_ADDRESS_UPDATE and finish the hosting activity.
 */
package com.bellenor.tianshi.tab4;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.UIDevice;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.AddressData;
import com.bellenor.tianshi.tab4.bean.JsonBean;
import com.bellenor.tianshi.util.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class AddAddressFragment extends BaseFragment implements IEventBus {

    public static final String TAG = AddAddressFragment.class.getName();

    /**
     * The view fields are package-private so AddAddressFragment_ViewBinding can assign them and
     * null them on unbind.
     */
    TextView mAddrDetailTv;

    EditText mAddrNameEd;

    EditText mAddrPhoneEd;

    EditText mAddrDetailEd;

    CheckBox mDefaultCb;

    /**
     * Made visible only in edit mode, in initViews.
     */
    TextView mDelBtn;

    /**
     * Null when a new address is being added. editAddr and delete read its id, so it must be set
     * whenever those run.
     */
    private AddressData mAddressData;

    /**
     * The worker thread that parses province.json; the handler's null check lets it start at most
     * once per fragment instance.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Static, so once any instance finishes loading, the flag stays true for later instances as
     * well.
     */
    private static boolean isLoaded = false;

    /**
     * The three lists stay aligned by index: provinces; each province's city names; each city's
     * area names.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private boolean mIsEdit = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Edit data is read only when ARG_ADDRESS is present. Bundle.getBoolean returns false if
        // ARG_DATA is absent, which leaves the screen in add mode.
        if (bundle != null && bundle.containsKey(AppDefs.ARG_ADDRESS)) {
            mAddressData = (AddressData) bundle.getSerializable(AppDefs.ARG_ADDRESS);
            mIsEdit = bundle.getBoolean(AppDefs.ARG_DATA);
        }
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Depends on mIsEdit already holding the value read from the arguments in onCreate.
        if (mIsEdit) {
            mDelBtn.setVisibility(View.VISIBLE);
            setToolbarTitleText("修改收货地址");
        } else {
            setToolbarTitleText("新增收货地址");
        }
    }

    @Override
    protected void initData() {
        // A new address keeps lat and lng at 0 until a location is picked on the map.
        if (mIsEdit) {
            if (mAddressData != null) {
                mAddrNameEd.setText(mAddressData.getConsignee());
                mAddrPhoneEd.setText(mAddressData.getMobile());
                mAddrDetailEd.setText(mAddressData.getDetail());
                mAddrDetailTv.setText(mAddressData.getAddress());
                // The server marks the default address with is_default 1; any other value leaves
                // the box unchecked.
                mDefaultCb.setChecked(mAddressData.getIs_default()==1);
                lat = mAddressData.getLat();
                lng = mAddressData.getLon();
            }
        }

        // Parsing is started through the handler instead of directly, so the thread check in
        // handleMessage guards against a second start.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * If any of the four fields is empty, a toast is shown and nothing is sent; otherwise mIsEdit
     * chooses between the edit and add requests.
     */
    public void save() {
        String name = mAddrNameEd.getText().toString();
        String phone = mAddrPhoneEd.getText().toString();
        String addr = mAddrDetailTv.getText().toString();
        String detail = mAddrDetailEd.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(addr) || TextUtils.isEmpty(detail)) {
            showToast("请完善信息");
            return;
        }
        if (mIsEdit) {
            editAddr();
        } else {
            addAddr();
        }
    }

    /**
     * Reads the form again and sends the same parameters as addAddr, with the existing address id
     * passed separately to editAddress.
     */
    private void editAddr() {
        ApiService apiService = Api.getInstance().getApiService();
        String name = mAddrNameEd.getText().toString();
        String phone = mAddrPhoneEd.getText().toString();
        String addr = mAddrDetailTv.getText().toString();
        String detail = mAddrDetailEd.getText().toString();
        // The checkbox state maps to 1 or 0 for is_default.
        int default_addr = mDefaultCb.isChecked()?1:0;

        CGHashMap params = new CGHashMap();
        params.put("type", "1");
        params.put("name", "name");
        params.put("consignee", name);
        params.put("mobile", phone);
        params.put("address", addr);
        params.put("detail", detail);
        // lon and lat stay the address's own unless a location has been picked on the map since
        // this screen opened.
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("is_default", default_addr);

        // mAddressData must be non-null here, because its id selects which address is changed.
        addSubscription(Api.toSubscribe(apiService.editAddress(mAddressData.getId(), params).map(new Api.HttpResultFunc<Object>())
                , new BaseObserver<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object model) {
                showToast("修改成功");
                // Posting EVENT_ADDRESS_UPDATE lets subscribers reload their address data before
                // the hosting activity is finished.
                EventBus.getDefault().post(new ActionEvent<>(ActionEvent.EVENT_ADDRESS_UPDATE));
                getActivity().finish();
            }
        })));
    }

    private void addAddr() {
        ApiService apiService = Api.getInstance().getApiService();
        String name = mAddrNameEd.getText().toString();
        String phone = mAddrPhoneEd.getText().toString();
        String addr = mAddrDetailTv.getText().toString();
        String detail = mAddrDetailEd.getText().toString();
        int default_addr = mDefaultCb.isChecked()?1:0;

        CGHashMap params = new CGHashMap();
        params.put("type", "1");
        params.put("name", "name");
        params.put("consignee", name);
        params.put("mobile", phone);
        params.put("address", addr);
        params.put("detail", detail);
        // For a new address, lon and lat are 0 unless a map location was picked first.
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("is_default", default_addr);

        addSubscription(Api.toSubscribe(apiService.addAddress(params).map(new Api.HttpResultFunc<Object>())
                , new BaseObserver<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object model) {
                showToast("新增成功");
                EventBus.getDefault().post(new ActionEvent<>(ActionEvent.EVENT_ADDRESS_UPDATE));
                getActivity().finish();
            }
        })));
    }

    /**
     * Runs on the worker thread. It turns the parsed provinces into the aligned lists; for
     * example, a province with cities A (areas x, y) and B (area z) adds [A, B] to options2Items
     * and [[x, y], [z]] to options3Items.
     */
    private void initJsonData(){
        String JsonData = new GetJsonDataUtil().getJson(getActivity(), "province.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //该城市对应地区所有数据
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Posted from the worker thread; the handler receives it on its own thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Each array element is converted to a JsonBean with Gson. If anything throws, the beans
     * parsed so far are returned and MSG_LOAD_FAILED is sent. A non-object element makes
     * optJSONObject return null, so its toString throws and is caught the same way.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A repeated MSG_LOAD_DATA, for example from initData running again, does not
                    // start a second parse.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages so none are handled after destroy; a running worker thread is
            // not stopped.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Coordinates sent with the address: filled from the existing address in edit mode, then
     * overwritten by any map pick.
     */
    double lat = 0;
    double lng = 0;
    public void selectAddr() {

        // Opens the map picker with no arguments; the chosen place comes back through onEvent.
        UIDevice.showAdaptiveUI(getActivity(), MapSelectFragment.class.getName(), null);
    }

    public void delete() {
        // Deletes by mAddressData's id; the button that triggers it is shown only in edit mode.
        addSubscription(Api.toSubscribe(((ApiService) Api.getInstance().getApiService())
                .delAddress(mAddressData.getId())
                        .map(new Api.HttpResultFunc<Object>())
                , new BaseObserver<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object model) {
                        showToast("删除成功");
                        EventBus.getDefault().post(new ActionEvent<>(ActionEvent.EVENT_ADDRESS_UPDATE));
                        getActivity().finish();
                    }
                })));
    }

    /**
     * 接收消息
     * @param event
     */
    @Subscribe
    public void onEvent(ActionEvent event) {
        if (event != null) {
            if (event.getAction() == ActionEvent.EVENT_ADDRESS_SELECTED) {
                // The payload of this event must be a PoiItem, or the cast throws.
                PoiItem poiItem = (PoiItem) event.getObject();

                lat = poiItem.getLatLonPoint().getLatitude();
                lng = poiItem.getLatLonPoint().getLongitude();

                // The area text is the province, city, district name and snippet joined with no
                // separators.
                mAddrDetailTv.setText(poiItem.getProvinceName()+poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet());
            }
        }
    }
}
