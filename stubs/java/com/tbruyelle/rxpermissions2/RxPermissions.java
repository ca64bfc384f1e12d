// Stand-in for the RxPermissions library (com.tbruyelle), which is not served here: asks for runtime
// permissions through a headless support fragment and emits true only when all are granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissionsRequest";

    private final Fragment mFragment;
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
        mActivity = null;
    }

    /** One answer: true when every permission is (or becomes) granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        // Unlike the library, which asks only when the returned Observable is subscribed, this
        // stub checks and starts the request at call time.
        Context context = mFragment != null ? mFragment.getActivity() : mActivity;
        // With no permissions given this stays true and the answer is true; the library throws
        // IllegalArgumentException instead.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        FragmentManager fm = mFragment != null ? mFragment.getChildFragmentManager() : mActivity.getSupportFragmentManager();
        RequestFragment request = (RequestFragment) fm.findFragmentByTag(TAG);
        if (request == null) {
            request = new RequestFragment();
            fm.beginTransaction().add(request, TAG).commitNowAllowingStateLoss();
        }
        return request.request(permissions);
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        private AsyncSubject<Boolean> mAnswer;

        Observable<Boolean> request(String[] permissions) {
            mAnswer = AsyncSubject.create();
            requestPermissions(permissions, 42);
            return mAnswer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (mAnswer != null) {
                mAnswer.onNext(granted);
                mAnswer.onComplete();
                mAnswer = null;
            }
        }
    }
}
