package com.bellenor.tianshi.tab1;

import android.content.Context;

import com.bellenor.tianshi.entity.YushouData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the presale (goods/presale) items of the home list. Tab1Fragment never selects this
 * section, so it holds only what Tab1Fragment calls.
 */
public class HomeType1Adapter {

    private Context mContext;
    private List<YushouData> mDataList = new ArrayList<>();

    public HomeType1Adapter(Context context) {
        mContext = context;
    }

    public void addDataList(List<YushouData> dataList) {
        mDataList.addAll(dataList);
    }

    /**
     * Drops the items and the context once the home view is gone.
     */
    public void onDestroy() {
        mDataList.clear();
        mContext = null;
    }
}
