/*
 * Lists salesmen page by page and lets the user bind one. pre_bind shows a confirm dialog for the
 * row's salesman, and confirming calls bind. A successful bind posts a user-info update, opens
 * BindResultFragment with the salesman's name, avatar and mobile, and finishes this activity.
 * requestData fetches the page in mPageIndex and hands its rows and a has-more flag to
 * setListData.
 */
package com.bellenor.tianshi.tab5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseListFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.MyDialog;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.SalemanData;

import org.greenrobot.eventbus.EventBus;

/**
 * Salesman list. A row's "绑定" asks for confirmation, binds that salesman and opens
 * BindResultFragment in place of this screen.
 */
public class YewuyuanListFragment extends BaseListFragment<SalemanData> {

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setToolbarTitleText("业务员绑定");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_yewuyuan, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    protected void requestData() {
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(
                apiService.getSalesmanList(mPageIndex + "").map(new Api.HttpResultFunc<BaseListResult<SalemanData>>()),
                new BaseObserver<>(new SubscriberOnNextListener<BaseListResult<SalemanData>>() {
                    @Override
                    public void onNext(BaseListResult<SalemanData> result) {
                        // More pages exist while current_page is below last_page: page 1 of 4
                        // gives true, and page 4 of 4 gives false.
                        setListData(result.getContent(), result.getCurrent_page() < result.getLast_page());
                    }
                })
        ));
    }

    /**
     * The SalemanData is final so the success callback can still read its name, avatar and mobile
     * after the request returns.
     */
    private void bind(final SalemanData data) {
        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(
                apiService.bindSalesman(data.getId()).map(new Api.HttpResultFunc<Object>()),
                new ProgressObserver<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // UserInfoManager reloads, so the me tab then shows 我的业务员.
                        EventBus.getDefault().post(new ActionEvent<>(ActionEvent.EVENT_USER_INFO_UPDATE));
                        // These keys are the ones BindResultFragment reads: ARG_DATA for the name,
                        // ARG_DATA_1 for the avatar and ARG_DATA_2 for the mobile. Changing the
                        // keys on one side only leaves a blank view.
                        Bundle b = new Bundle();
                        b.putString(AppDefs.ARG_DATA, data.getRealname());
                        b.putString(AppDefs.ARG_DATA_1, data.getAvatar());
                        b.putString(AppDefs.ARG_DATA_2, data.getMobile());
                        UIDevice.showAdaptiveUI(getActivity(), BindResultFragment.class.getName(), b);
                        // Finishing after opening the result screen means pressing back from it
                        // does not return to this list.
                        getActivity().finish();
                    }
                })
        ));
    }

    class ListViewHolder extends BaseViewHolder {

        ImageView mAvatarIv;
        TextView mNameTv;
        TextView mBindTv;

        public ListViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Only the avatar and name are filled per row. pre_bind does not rely on row state; it
            // looks up the salesman from the holder's current position instead.
            SalemanData data = mDataList.get(position);
            GlideUtil.loadAvatar(getActivity(), data.getAvatar(), mAvatarIv);
            mNameTv.setText(data.getRealname());
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        public void pre_bind(View view) {
            // getAdapterPosition is RecyclerView's current position and is negative (NO_POSITION)
            // while the holder has no valid position. Such taps are ignored rather than indexing
            // mDataList with -1.
            int position = getAdapterPosition();
            if (position < 0) return;
            final SalemanData data = mDataList.get(position);
            final MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
            myDialog.setTitle("确定绑定业务员" + data.getRealname() + "吗？");
            myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @Override
                public void onYesOnclick() {
                    // Only the yes button starts the request; no just closes the dialog and leaves
                    // the list unchanged.
                    bind(data);
                    myDialog.dismiss();
                }
            });
            myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    myDialog.dismiss();
                }
            });
            myDialog.show();
        }
    }
}
