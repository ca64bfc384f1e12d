// Stand-in for the CityPicker library, which is not served here: a dialog listing the located city,
// the hot cities given and a short built-in list of cities; a tap reports onPick, an empty located
// row asks onLocate, cancel onCancel.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    /** The state that locateComplete gets for a successful fix. */
    private static final int LOCATE_SUCCESS = 132;

    /** The four municipalities and the provincial capitals, each with its province. */
    private static final String[][] ALL_CITIES = {
            {"北京市", "北京市"}, {"上海市", "上海市"}, {"天津市", "天津市"}, {"重庆市", "重庆市"},
            {"石家庄市", "河北省"}, {"太原市", "山西省"}, {"呼和浩特市", "内蒙古自治区"}, {"沈阳市", "辽宁省"},
            {"长春市", "吉林省"}, {"哈尔滨市", "黑龙江省"}, {"南京市", "江苏省"}, {"杭州市", "浙江省"},
            {"合肥市", "安徽省"}, {"福州市", "福建省"}, {"南昌市", "江西省"}, {"济南市", "山东省"},
            {"郑州市", "河南省"}, {"武汉市", "湖北省"}, {"长沙市", "湖南省"}, {"广州市", "广东省"},
            {"南宁市", "广西壮族自治区"}, {"海口市", "海南省"}, {"成都市", "四川省"}, {"贵阳市", "贵州省"},
            {"昆明市", "云南省"}, {"拉萨市", "西藏自治区"}, {"西安市", "陕西省"}, {"兰州市", "甘肃省"},
            {"西宁市", "青海省"}, {"银川市", "宁夏回族自治区"}, {"乌鲁木齐市", "新疆维吾尔自治区"}};

    private final FragmentActivity mActivity;
    private LocatedCity mLocatedCity;
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mListener;
    private AlertDialog mDialog;
    private TextView mLocatedTv;

    private CityPicker(FragmentActivity activity) {
        mActivity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /**
     * The flag is ignored here and only this is returned. In the library it turns the picker's
     * enter and exit animation on or off.
     */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        mLocatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        mHotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Builds a plain AlertDialog that lists only the cities in ALL_CITIES. The library instead
     * shows a full-screen dialog fragment over its complete city database, with a search box and a
     * letter index bar.
     */
    public void show() {
        LinearLayout list = new LinearLayout(mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(label("当前定位"));
        mLocatedTv = row();
        mLocatedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocatedCity != null) {
                    pick(0, mLocatedCity);
                } else if (mListener != null) {
                    mLocatedTv.setText("正在定位…");
                    mListener.onLocate();
                }
            }
        });
        list.addView(mLocatedTv);
        showLocatedCity("点击定位");
        if (!mHotCities.isEmpty()) {
            list.addView(label("热门城市"));
        }
        int position = 1;
        for (HotCity city : mHotCities) {
            list.addView(cityRow(position++, city));
        }
        list.addView(label("全部城市"));
        for (String[] city : ALL_CITIES) {
            list.addView(cityRow(position++, new City(city[0], city[1], "")));
        }
        ScrollView scrollView = new ScrollView(mActivity);
        scrollView.addView(list);
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("选择城市")
                .setView(scrollView)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .create();
        mDialog.show();
    }

    /** Shows the city a location request found; any other state leaves the row ready to retry. */
    public void locateComplete(LocatedCity city, int state) {
        mLocatedCity = state == LOCATE_SUCCESS ? city : null;
        if (mLocatedTv != null) {
            showLocatedCity("定位失败，点击重试");
        }
    }

    private void showLocatedCity(String textWithoutCity) {
        mLocatedTv.setText(mLocatedCity != null ? mLocatedCity.getName() : textWithoutCity);
    }

    private void pick(int position, City city) {
        mDialog.dismiss();
        if (mListener != null) {
            mListener.onPick(position, city);
        }
    }

    private TextView cityRow(final int position, final City city) {
        TextView tv = row();
        tv.setText(city.getName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(position, city);
            }
        });
        return tv;
    }

    private TextView label(String text) {
        TextView tv = row();
        tv.setText(text);
        tv.setTextSize(13);
        tv.setTextColor(Color.GRAY);
        return tv;
    }

    private TextView row() {
        int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(mActivity);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        return tv;
    }
}
