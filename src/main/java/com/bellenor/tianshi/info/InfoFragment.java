/*
 * Shows the message-centre summary. On every resume it requests the home summary, fills the three
 * rows through showItem, and then posts an info-update event so other screens can recount. Row
 * taps arrive in gotoMsgList, which picks the section type and title from the tapped view's id and
 * opens the list screen with them. showItem skips a row whose time view is null, so data that
 * arrives after the views are gone does nothing.
 */
package com.bellenor.tianshi.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.UIDevice;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.MsgHomeData;

/**
 * Message centre: one row per section (system, activity, logistics) with the time and text of its
 * latest message and its unread count. A row opens that section's message list.
 */
public class InfoFragment extends BaseFragment {
    /**
     * The rows are numbered 1 system, 2 activity and 3 logistics, the same order used in onResume
     * and in gotoMsgList.
     */
    TextView mTime1Tv;
    TextView mTime2Tv;
    TextView mTime3Tv;
    TextView mMsg1Tv;
    TextView mMsg2Tv;
    TextView mMsg3Tv;
    TextView mCount1Tv;
    TextView mCount2Tv;
    TextView mCount3Tv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        setToolbarTitleText("消息中心");
    }

    /**
     * Reloads on every resume, so the counts drop once a section has been read, and has the main
     * screen recount its badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        addSubscription(Api.toSubscribe(((ApiService) Api.getInstance().getApiService()).getMsgHome().map(new Api.HttpResultFunc<MsgHomeData>()),
                new BaseObserver<>(new SubscriberOnNextListener<MsgHomeData>() {
                    @Override
                    public void onNext(MsgHomeData data) {
                        showItem(data.getSystem(), mTime1Tv, mMsg1Tv, mCount1Tv);
                        showItem(data.getActivity(), mTime2Tv, mMsg2Tv, mCount2Tv);
                        showItem(data.getLogistics(), mTime3Tv, mMsg3Tv, mCount3Tv);
                        // Posted only on success, after the rows are filled; a failed request
                        // posts nothing.
                        postEvent(ActionEvent.EVENT_INFO_UPDATE);
                    }
                })));
    }

    private void showItem(MsgHomeData.Item item, TextView timeTv, TextView msgTv, TextView countTv) {
        // A null time view means the row's views are not bound, so the whole row is skipped; item
        // itself must be non-null here.
        if (timeTv == null) return;
        timeTv.setText(item.getCreated_at());
        msgTv.setText(item.getContent());
        countTv.setText(String.valueOf(item.getUnread_num()));
        // For example, an unread_num of 3 shows "3", while 0 hides the badge, although its text is
        // still set to "0".
        countTv.setVisibility(item.getUnread_num() > 0 ? View.VISIBLE : View.GONE);
    }

    public void gotoMsgList(View view) {
        Bundle args = new Bundle();
        if (view.getId() == R.id.layout_1) {
            args.putString(AppDefs.ARG_TYPE, "system");
            args.putString(AppDefs.ARG_TITLE, "系统消息");
        } else if (view.getId() == R.id.layout_2) {
            args.putString(AppDefs.ARG_TYPE, "activity");
            args.putString(AppDefs.ARG_TITLE, "活动消息");
        } else {
            args.putString(AppDefs.ARG_TYPE, "logistics");
            args.putString(AppDefs.ARG_TITLE, "物流消息");
        }
        UIDevice.showAdaptiveUI(getActivity(), MsgListFragment.class.getName(), args);
    }
}
