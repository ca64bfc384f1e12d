// Stand-in for the CityPicker library, which is not served here: a dialog listing the located city
// and the hot cities given; a tap reports onPick, an empty located row asks onLocate, cancel onCancel.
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
        for (int i = 0; i < mHotCities.size(); i++) {
            final int position = i + 1;
            final HotCity city = mHotCities.get(i);
            TextView tv = row();
            tv.setText(city.getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(position, city);
                }
            });
            list.addView(tv);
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
