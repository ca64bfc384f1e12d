package com.bellenor.tianshi.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down to an end time (epoch ms), reporting the time left once a second on the main thread,
 * then onFinish once the end time is reached.
 */
public class CountDownUtil {

    public interface OnCountDownCallBack {
        void onProcess(int days, int hour, int min, int second);

        void onFinish();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mEndTime;
    private OnCountDownCallBack mCallBack;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = (mEndTime - System.currentTimeMillis()) / 1000;
            if (left <= 0) {
                mCallBack.onFinish();
                return;
            }
            mCallBack.onProcess((int) (left / 86400), (int) (left % 86400 / 3600), (int) (left % 3600 / 60), (int) (left % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    public void start(long endTime, OnCountDownCallBack callBack) {
        mHandler.removeCallbacks(mTick);
        mEndTime = endTime;
        mCallBack = callBack;
        mTick.run();
    }

    public void onDestroy() {
        mHandler.removeCallbacks(mTick);
    }
}
