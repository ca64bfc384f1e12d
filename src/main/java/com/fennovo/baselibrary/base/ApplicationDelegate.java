package com.fennovo.baselibrary.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Holds the application for the base library and tracks the activity in front, on which
 * ProgressObserver shows its dialog. The Application calls init() once at start.
 */
public class ApplicationDelegate {

    private static final ApplicationDelegate sInstance = new ApplicationDelegate();

    private Application mApplication;
    private WeakReference<Activity> mCurrentActivity;

    public static ApplicationDelegate getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
        mCurrentActivity = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (getCurrentActivity() == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * The activity created or resumed last, or null.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    /**
     * A folder for saved images; it is created if missing.
     */
    public static File getTempImageFolder() {
        File folder = new File(sInstance.mApplication.getCacheDir(), "images");
        folder.mkdirs();
        return folder;
    }
}
