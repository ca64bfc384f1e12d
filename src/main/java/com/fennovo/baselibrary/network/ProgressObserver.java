/*
 * Wraps BaseObserver's handling with a modal progress dialog: onStart opens it on the foreground
 * activity while that activity is still alive, and onError and onComplete close it before anything
 * else runs.
 */
package com.fennovo.baselibrary.network;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fennovo.baselibrary.base.ApplicationDelegate;

/**
 * A BaseObserver that shows a progress dialog on the foreground activity while the request runs.
 */
public class ProgressObserver<T> extends BaseObserver<T> {

    private ProgressDialog mDialog;

    public ProgressObserver(SubscriberOnNextListener<T> listener) {
        super(listener);
    }

    @Override
    protected void onStart() {
        Activity activity = ApplicationDelegate.getInstance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            // When no usable activity exists, mDialog stays null and dismissDialog does nothing.
            mDialog = new ProgressDialog(activity);
            mDialog.setMessage("加载中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Dropping the reference releases the activity the dialog was built on.
        mDialog = null;
    }
}
