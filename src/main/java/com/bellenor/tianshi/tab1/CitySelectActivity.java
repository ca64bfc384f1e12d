/*
 * Shows a city picker and reports the chosen city to the rest of the app as an EventBus
 * ActionEvent, closing the screen on pick or cancel. When the picker asks to locate, the activity
 * waits 300 ms, asks for fine and coarse location permission, and then starts a single AMap
 * location request. The result goes back to the picker through locateComplete, either as a
 * LocatedCity or as a failure. The last location client is kept in a field so that a later locate
 * and onDestroy can stop and release it.
 */
package com.bellenor.tianshi.tab1;

import android.Manifest;
import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fennovo.baselibrary.base.ApplicationDelegate;
import com.fennovo.baselibrary.base.BaseActivity;
import com.fennovo.baselibrary.event.ActionEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bellenor.tianshi.R;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity {

    /**
     * Used by the pick callbacks and by both location paths. It must be set in initViews before
     * any locateComplete call can reach it.
     */
    CityPicker mCityPicker;
    /**
     * Null until the first locate. After that it holds the most recent client, which is replaced
     * on every locate.
     */
    AMapLocationClient locationClientSingle;
    /**
     * Recreated on each permission check, bound to this activity.
     */
    RxPermissions rxPermissions;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initViews() {
        super.initViews();
        List<HotCity> hotCities = new ArrayList<>();

        // The picker starts with no located city and an empty hot-city list. Its callbacks are the
        // only routes into finish, checkPermission and location.
        mCityPicker = CityPicker.from(this);
        mCityPicker
                .enableAnimation(true)//启用动画效果
                .setLocatedCity(null)  //APP自身已定位的城市
                .setHotCities(hotCities)//指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Subscribers receive the picked City and tell this event apart by
                        // EVENT_CITY_SELECTED. The activity closes right after posting, so the
                        // event is sent before the screen goes away.
                        EventBus.getDefault().post(new ActionEvent<City>(data, ActionEvent.EVENT_CITY_SELECTED));
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onLocate() {
                        // new Handler() is bound to the looper of the thread that runs onLocate,
                        // so checkPermission runs on that thread after 300 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkPermission();
                            }
                        }, 300);
                    }
                })
                .show();
    }


    /**
     * 单次定位，不使用缓存
     */
    private void location() {

        try {
            // Each locate tap builds a new client on the application context, so the previous one
            // is stopped and released first. onDestroy stops the client held here.
            if (locationClientSingle != null) {
                locationClientSingle.stopLocation();
                locationClientSingle.onDestroy();
            }
            // The client is built on the application context rather than on this activity.
            locationClientSingle = new AMapLocationClient(ApplicationDelegate.getInstance().getApplication());

            AMapLocationListener locationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // Logs the full fix under the tag "0525" before the error code is checked, so
                    // failed fixes are logged too.
                    Log.i("0525", amapLocation.toStr());
                    // A fix with an error code tells the picker that locating failed.
                    if (amapLocation.getErrorCode() != 0) {
                        mCityPicker.locateComplete(null, 321); //定位失败
                        return;
                    }
                    // The city name, province and city code all come straight from the fix. For
                    // example, a fix with city, province and code set gives a LocatedCity carrying
                    // those three values.
                    LocatedCity c = new LocatedCity(amapLocation.getCity(), amapLocation.getProvince(), amapLocation.getCityCode());
                    mCityPicker.locateComplete(c, 132); //完成定位
                }
            };
            locationClientSingle.setLocationListener(locationListener);

            AMapLocationClientOption option = new AMapLocationClientOption();

            option.setOnceLocation(true);
            option.setLocationCacheEnable(false);

            // The options must be set before startLocation, because the request starts with
            // whatever options the client holds at that moment.
            locationClientSingle.setLocationOption(option);
            locationClientSingle.startLocation();
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    private void checkPermission() {
        // Requests fine and coarse location together. If they are refused, the picker is told that
        // locating failed.
        rxPermissions= new RxPermissions(this);
        // RxPermissions emits a single Boolean that is true only when both permissions are
        // granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        //允许权限后定位
                        if (granted) {
                            location();
                        } else {
                            mCityPicker.locateComplete(null, 321); //定位失败
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // The client is stopped and released but the field is not cleared.
        super.onDestroy();

        if (locationClientSingle != null) {
            locationClientSingle.stopLocation();
            locationClientSingle.onDestroy();
        }
    }
}
