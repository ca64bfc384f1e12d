/*
 * Runs the request-and-countdown cycle for an SMS verification code, shared by screens that extend
 * it. Tapping the get-code view sends the phone number and the subclass's getSmsType to
 * CommonApi.getSmsCode. When the server answers, the view is disabled and mHandler starts a chain
 * of one message per second. The chain counts mTimerCount down on the view, then re-enables the
 * view and resets the counter.
 */
package com.bellenor.tianshi.common;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovo.baselibrary.base.BaseFragment;
import com.bellenor.tianshi.R;

public abstract class BaseSmsFragment extends BaseFragment {

    @BindView(R.id.ed_phone)
    public EditText mPhoneNumEd;
    @BindView(R.id.ed_sms_code)
    public EditText mSmsCodeEd;
    @BindView(R.id.tv_get_sms_code)
    public TextView mGetSmsCodeTv;

    /**
     * Starting value of the countdown; the view shows 30 down to 0, so 31 ticks pass before it is
     * enabled again.
     */
    public static final int TIMER_COUNT=30;
    private int mTimerCount=TIMER_COUNT;
    final Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the host activity is finishing or destroyed, the chain ends here with no new
            // message queued and the counter left as it is.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if(getActivity()!=null && (getActivity().isFinishing() || getActivity().isDestroyed())){
                    return;
                }
            }
            // Trace: the view shows 0, the count is decremented to -1, and one second later this
            // branch restores the label and colour.
            if(mTimerCount<0){
                if(mGetSmsCodeTv!=null) {
                    mGetSmsCodeTv.setText(getString(R.string.get_verification_code));
                    mGetSmsCodeTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mGetSmsCodeTv.setEnabled(true);
                    // The next countdown starts again from 30.
                    mTimerCount = TIMER_COUNT;
                    return;
                }
            }else{
                if(mGetSmsCodeTv!=null) {
                    mGetSmsCodeTv.setText(getString(R.string.reget_time_count, mTimerCount));
                    mGetSmsCodeTv.setTextColor(getResources().getColor(R.color.colorB2));
                    // Each tick queues the next one after 1000 ms; if the view is gone, nothing is
                    // queued and the chain stops.
                    Message m = mHandler.obtainMessage(1);
                    mHandler.sendMessageDelayed(m, 1000);
                }
            }
            mTimerCount--;
        }
    };


    @OnClick(R.id.tv_get_sms_code)
    public void getVerificationCode(){
        String phone = mPhoneNumEd.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号码");
            return;
        }
        addSubscription(
                CommonApi.getSmsCode(phone, getSmsType(), new OnApiResultListener() {
                    @Override
                    public void onNext(Object o) {
                        // The view is disabled only after the server answers, so it stays tappable
                        // while the request is pending.
                        mGetSmsCodeTv.setEnabled(false);
                        // A second answer replaces the running countdown rather than adding one.
                        mHandler.removeMessages(1);
                        mHandler.sendEmptyMessage(1);
                    }
                })
        );
    }

    public abstract String getSmsType();
}
