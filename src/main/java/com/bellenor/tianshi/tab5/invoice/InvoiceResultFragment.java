/*
 * Final screen of the invoice flow: it gives the base toolbar a title and a right-hand text, and
 * onRightClick closes the hosting activity.
 */
package com.bellenor.tianshi.tab5.invoice;

import android.view.View;
import android.widget.ImageView;

import com.fennovo.baselibrary.base.BaseFragment;
import com.bellenor.tianshi.R;

/**
 * Shown after an invoice request was accepted. The toolbar's "完成" closes it.
 */
public class InvoiceResultFragment extends BaseFragment {
    ImageView mImageView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invoice_result;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Setting the title also makes the toolbar visible, because setToolbarTitleText calls
        // setToolbarEnable(true).
        setToolbarTitleText("提交成功");
        setToolbarRightText("完成");
    }

    public void onRightClick() {
        getActivity().finish();
    }
}
