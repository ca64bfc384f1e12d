/*
 * Shows the user's points total above a paged list of points records. The total comes from
 * UserInfoManager: the fragment subscribes in initData and unsubscribes in onDestroyView, so
 * onNext can arrive whenever user info is loaded or refreshed. requestData fetches the page in
 * mPageIndex and passes its rows to setListData, and ListViewHolder renders one ScoreData per row.
 */
package com.bellenor.tianshi.tab5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.baselibrary.base.BaseListFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.OnApiResultListener;
import com.bellenor.tianshi.common.UserInfoData;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.ScoreData;

/**
 * Points: the user's total (consume_score, as on the me tab) above the paged points records.
 */
public class JifenListFragment extends BaseListFragment<ScoreData> implements OnApiResultListener<UserInfoData> {

    TextView mJifenTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_jifen_list;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setToolbarTitleText("我的积分");
    }

    @Override
    protected void initData() {
        super.initData();
        // This subscription must be paired with the unsubscribe in onDestroyView. Otherwise the
        // manager would keep calling a fragment whose views are gone.
        UserInfoManager.getInstance().subscribe(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInfoManager.getInstance().unsubscribe(this);
    }

    @Override
    public void onNext(UserInfoData userInfo) {
        // A null user, or a points view that is null, is ignored rather than crashing.
        if (userInfo == null || mJifenTv == null) return;
        mJifenTv.setText(userInfo.getConsume_score());
    }

    /**
     * Bound to the toolbar's right text, which this screen never shows.
     */
    public void onRightClick() {
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_jifen, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    protected void requestData() {
        ApiService apiService = Api.getInstance().getApiService();
        // The page number is sent as a string, so mPageIndex 2 becomes "2".
        addSubscription(Api.toSubscribe(
                apiService.getScoreList(mPageIndex + "").map(new Api.HttpResultFunc<BaseListResult<ScoreData>>()),
                new BaseObserver<>(new SubscriberOnNextListener<BaseListResult<ScoreData>>() {
                    @Override
                    public void onNext(BaseListResult<ScoreData> result) {
                        // The second argument says whether more pages follow. current_page 2 of
                        // last_page 3 gives true, and 3 of 3 gives false, so the last page reports
                        // no more.
                        setListData(result.getContent(), result.getCurrent_page() < result.getLast_page());
                    }
                })
        ));
    }

    class ListViewHolder extends BaseViewHolder {

        TextView mTitleTv;
        TextView mTimeTv;
        TextView mScoreTv;

        public ListViewHolder(View itemView) {
            super(itemView);
            // No binding class exists for this row.
            mTitleTv = itemView.findViewById(R.id.tv_title);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            mScoreTv = itemView.findViewById(R.id.tv_score);
        }

        @Override
        public void onBindViewHolder(int position) {
            ScoreData data = mDataList.get(position);
            mTitleTv.setText(data.getTitle());
            mTimeTv.setText(data.getCreated_at());
            // getScore is shown exactly as returned, with no sign or unit added.
            mScoreTv.setText(data.getScore());
        }

        @Override
        public void onItemClick(View v, int position) {

        }
    }
}
