// Stand-in for CityPicker's listener (the CityPicker library is not served here); see CityPicker.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
