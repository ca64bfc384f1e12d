/*
 * Pages through one message section. requestData asks for page mPageIndex of the type in ARG_TYPE
 * and hands each page to setListData, together with a flag saying whether more pages follow. The
 * toolbar title comes from ARG_TITLE, so the opener must set both arguments, as InfoFragment does.
 * Rows show title, time and content and ignore taps.
 */
package com.bellenor.tianshi.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseListFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.MsgData;

/**
 * The messages of one section (ARG_TYPE: system, activity or logistics), newest first, page by
 * page.
 */
public class MsgListFragment extends BaseListFragment<MsgData> {

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // getArguments() is used without a null check, so the fragment must be opened with a
        // Bundle.
        setToolbarTitleText(getArguments().getString(AppDefs.ARG_TITLE));
    }

    @Override
    protected void requestData() {
        addSubscription(Api.toSubscribe(((ApiService) Api.getInstance().getApiService())
                        .getMsgList(String.valueOf(mPageIndex), getArguments().getString(AppDefs.ARG_TYPE))
                        .map(new Api.HttpResultFunc<BaseListResult<MsgData>>()),
                new BaseObserver<>(new SubscriberOnNextListener<BaseListResult<MsgData>>() {
                    @Override
                    public void onNext(BaseListResult<MsgData> result) {
                        // More pages exist while current_page is below last_page; for example,
                        // page 2 of 3 allows a further load, and page 3 of 3 stops.
                        setListData(result.getContent(), result.getCurrent_page() < result.getLast_page());
                    }
                })));
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        TextView mTitleTv;
        TextView mTimeTv;
        TextView mContentTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            MsgData data = mDataList.get(position);
            mTitleTv.setText(data.getTitle());
            mTimeTv.setText(data.getCreated_at());
            mContentTv.setText(data.getContent());
        }

        @Override
        public void onItemClick(View view, int position) {
        }
    }
}
