/*
 * Shows the user's paged collection list and lets them select entries and delete them in one
 * request. A toolbar button flips isEditMode, which shows the bottom bar and the per-row
 * checkboxes. Row taps and the select-all box add to or clear mSelectList, and the bottom action
 * sends the selected goods ids to the server. The row holder reads isEditMode, mSelectList and
 * mDataList from the fragment, so each change to them is followed by notifyDataSetChanged to
 * redraw the rows.
 */
package com.bellenor.tianshi.tab5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.baselibrary.base.BaseListFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.util.StringUtils;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.entity.CollectData;

import java.util.ArrayList;
import java.util.List;

public class CollectListFragment extends BaseListFragment<CollectData> {

    private TextView mActionTv;
    private CheckBox mSelectAllCb;
    /**
     * Starts false, so rows open in browse mode, where a tap opens the product detail.
     */
    private boolean isEditMode = false;
    /**
     * Holds entries taken from mDataList. Membership is tested with contains and remove, so it
     * relies on CollectData's equality.
     */
    private List<CollectData> mSelectList = new ArrayList<>();

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setToolbarTitleText("我的收藏");
        setToolbarRightText("编辑");
        addBottomBar();
    }

    private void addBottomBar() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_collect, null, false);
        mBottomView.addView(view);
        mActionTv = view.findViewById(R.id.tv_action);
        mActionTv.setEnabled(true);
        mActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCollect();
            }
        });
        mSelectAllCb = view.findViewById(R.id.cb_select_all);
        mSelectAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by comparing counts, not by reading the checkbox: with 3 rows and 1
                // selected the sizes differ, so all 3 are selected and the label shows 3. A second
                // tap clears the selection to 0.
                if (mSelectList.size() == mDataList.size()) {
                    mSelectList.clear();
                } else {
                    mSelectList.clear();
                    mSelectList.addAll(mDataList);
                }
                mActionTv.setText("删除(" + mSelectList.size() + ")");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_collect, parent, false);
        return new ListViewHolder(view);
    }

    /**
     * Each call flips the mode, so two calls return to the starting state; the selection is kept
     * across the switch.
     */
    public void onRightClick() {
        if (isEditMode) {
            mBottomView.setVisibility(View.GONE);
            setToolbarRightText("编辑");
            isEditMode = false;
        } else {
            mBottomView.setVisibility(View.VISIBLE);
            setToolbarRightText("取消");
            isEditMode = true;
        }

        // Rows must rebind because their checkbox visibility depends on isEditMode.
        mAdapter.notifyDataSetChanged();

    }


    @Override
    protected void requestData() {
        getData();
    }

    private void getData() {
        ApiService apiService = Api.getInstance().getApiService();
        // The page index goes to the server as a string.
        addSubscription(Api.toSubscribe(
                apiService.getCollectList(mPageIndex + "").map(new Api.HttpResultFunc<BaseListResult<CollectData>>()),
                new BaseObserver<>(new SubscriberOnNextListener<BaseListResult<CollectData>>() {
                    @Override
                    public void onNext(BaseListResult<CollectData> result) {
                        // More pages are reported while current_page is below last_page: page 2 of
                        // 3 allows loading more, page 3 of 3 does not.
                        setListData(result.getContent(), result.getCurrent_page() < result.getLast_page());
                    }
                })
        ));
    }


    public void removeCollect() {
        // An empty selection sends no request.
        if (mSelectList.isEmpty()) return;
        List ids = new ArrayList<>();
        for (CollectData data : mSelectList) {
            // Ids come from each entry's goods, not from the entry itself; ids 5 and 9 are joined
            // as "5,9".
            ids.add(data.getGoods().getId());
        }
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(
                apiService.removeCollect(StringUtils.join(ids, ",")).map(new Api.HttpResultFunc<>()),
                new BaseObserver<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // On success it clears the selection, leaves edit mode and reloads the
                        // list, so the removed items disappear.
                        mSelectList.clear();
                        mActionTv.setText("删除");
                        mSelectAllCb.setChecked(false);
                        // onRightClick flips the mode, so this relies on edit mode being on when
                        // delete is pressed.
                        onRightClick();
                        refreshData();
                    }
                })
        ));
    }

    class ListViewHolder extends BaseViewHolder {

        CheckBox mCheckBox;
        ImageView mProIv;
        TextView mTitleTv;
        TextView mPriceTv;
        TextView mUnitTv;

        public ListViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            CollectData data = mDataList.get(position);
            // Checkboxes show only in edit mode, but the checked state is still set from
            // mSelectList on every bind.
            mCheckBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            if (mSelectList.contains(data)) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
            // The image is loaded with rounded corners of radius 4.
            GlideUtil.loadWithCorners(getActivity(), data.getGoods().getImage(), mProIv, 4);
            mTitleTv.setText(data.getGoods().getName());
            // A price of 12 with unit kg displays as "¥12" and "/kg".
            mPriceTv.setText("¥" + data.getGoods().getPrice());
            mUnitTv.setText("/" + data.getGoods().getUnit());
        }

        @Override
        public void onItemClick(View v, int position) {
            CollectData data = mDataList.get(position);
            if (!isEditMode) {
                Navigator.navigatorToProductDetail(getActivity(), data.getGoods().getId());
            } else {
                // In edit mode a tap toggles the row's membership, then the count label and the
                // select-all box are synced to it.
                if (mSelectList.contains(data)) {
                    mSelectList.remove(data);
                } else {
                    mSelectList.add(data);
                }

                mActionTv.setText("删除(" + mSelectList.size() + ")");
                // Select-all is checked only when every row is selected: 4 of 4 checks it, 3 of 4
                // unchecks it.
                if (mSelectList.size() == mDataList.size()) {
                    mSelectAllCb.setChecked(true);
                } else {
                    mSelectAllCb.setChecked(false);
                }

                mAdapter.notifyDataSetChanged();

            }
        }
    }
}
