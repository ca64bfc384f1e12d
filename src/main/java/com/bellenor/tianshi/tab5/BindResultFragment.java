/*
 * Reads the bound salesman's name, avatar and mobile from the fragment arguments into its views
 * once, in initViews. call reads the number back from the mobile view and hands it to the dialer.
 * The toolbar's right text closes the activity.
 */
package com.bellenor.tianshi.tab5;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.GlideUtil;
import com.bellenor.tianshi.R;

/**
 * Shows the salesman just bound: ARG_DATA name, ARG_DATA_1 avatar, ARG_DATA_2 mobile. A tap on the
 * mobile dials it; "完成" closes the screen.
 */
public class BindResultFragment extends BaseFragment {
    ImageView mAvatarIv;
    TextView mNameTv;
    TextView mMobileTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bind_result;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setToolbarTitleText("绑定成功");
        setToolbarRightText("完成");
        // With no arguments nothing is filled in, so call sees only what the layout already put in
        // the mobile view.
        if (getArguments() != null) {
            mNameTv.setText(getArguments().getString(AppDefs.ARG_DATA));
            GlideUtil.loadAvatar(getActivity(), getArguments().getString(AppDefs.ARG_DATA_1), mAvatarIv);
            mMobileTv.setText(getArguments().getString(AppDefs.ARG_DATA_2));
        }
    }

    public void call() {
        String mobile = mMobileTv.getText().toString();
        if (!TextUtils.isEmpty(mobile)) AndroidUtil.dialPhone(getActivity(), mobile);
    }

    public void onRightClick() {
        getActivity().finish();
    }
}
