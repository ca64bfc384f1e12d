/*
 * Lists one product's comments. requestData asks for the comments of the id in ARG_ID and hands
 * each reply to setListData, with more expected while current_page is below last_page. Each row
 * finds its four views itself in the holder constructor and fills them in onBindViewHolder,
 * loading the avatar through GlideUtil. Taps on a row do nothing.
 */
package com.bellenor.tianshi.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseListFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.CommentData;

/**
 * All comments of one product (ARG_ID = product id), in the pages the server gives.
 */
public class CommentListFragment extends BaseListFragment<CommentData> {

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setToolbarTitleText("商品评论");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void requestData() {
        // The arguments are read on each request and must hold ARG_ID; a missing Bundle throws
        // here.
        String id = getArguments().getString(AppDefs.ARG_ID);
        addSubscription(Api.toSubscribe(
                ((ApiService) Api.getInstance().getApiService()).getProductComments(id)
                        .map(new Api.HttpResultFunc<BaseListResult<CommentData>>()),
                new BaseObserver<>(new SubscriberOnNextListener<BaseListResult<CommentData>>() {
                    @Override
                    public void onNext(BaseListResult<CommentData> result) {
                        // For example, current_page 2 with last_page 5 reports that there is more
                        // to load.
                        setListData(result.getContent(), result.getCurrent_page() < result.getLast_page());
                    }
                })
        ));
    }

    class ViewHolder extends BaseViewHolder {

        TextView mNameTv;
        TextView mTimeTv;
        TextView mContentTv;
        ImageView mAvatarIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are found by id once per holder, not on every bind, so recycled rows reuse
            // them.
            mNameTv = itemView.findViewById(R.id.tv_name);
            mTimeTv = itemView.findViewById(R.id.tv_time);
            mContentTv = itemView.findViewById(R.id.tv_content);
            mAvatarIv = itemView.findViewById(R.id.iv_avatar);
        }

        @Override
        public void onBindViewHolder(int position) {
            CommentData data = mDataList.get(position);
            // Each comment must carry a user object, since both the name and the avatar come from
            // it.
            mNameTv.setText(data.getUser().getName());
            mTimeTv.setText(data.getCreated_at());
            mContentTv.setText(data.getContent());
            // loadAvatar gets the activity as its context, and the avatar URL is passed as
            // received.
            GlideUtil.loadAvatar(getActivity(), data.getUser().getAvatar(), mAvatarIv);
        }

        @Override
        public void onItemClick(View v, int position) {
        }
    }
}
