package com.bellenor.tianshi.tab4;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.event.ActionEvent;
import com.bellenor.tianshi.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the area of an address. The place is entered by hand; the result goes back to
 * AddAddressFragment as a PoiItem with EVENT_ADDRESS_SELECTED.
 */
public class MapSelectFragment extends BaseFragment {

    EditText mProvinceEd;
    EditText mCityEd;
    EditText mDistrictEd;
    EditText mPlaceEd;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_map_select;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setToolbarTitleText("选择地区");
    }

    public void onConfirm() {
        String province = mProvinceEd.getText().toString();
        String city = mCityEd.getText().toString();
        String district = mDistrictEd.getText().toString();
        String place = mPlaceEd.getText().toString();
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(place)) {
            showToast("请完善信息");
            return;
        }
        // No coordinates without a map: 0/0, as AddAddressFragment sends when nothing was picked.
        PoiItem poiItem = new PoiItem(new LatLonPoint(0, 0), place, place);
        poiItem.setProvinceName(province);
        poiItem.setCityName(city);
        poiItem.setAdName(district);
        EventBus.getDefault().post(new ActionEvent<>(poiItem, ActionEvent.EVENT_ADDRESS_SELECTED));
        getActivity().finish();
    }
}
