package com.fennovo.baselibrary.network;

import android.widget.Toast;

import com.fennovo.baselibrary.base.ApplicationDelegate;
import com.fennovo.baselibrary.event.ActionEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Hands each result to the listener. On failure the listener is not called: an HTTP 401 posts
 * EVENT_SESSION_EXPIRED, any other error is shown as a toast of its message.
 */
public class BaseObserver<T> extends DisposableObserver<T> {

    private SubscriberOnNextListener<T> mListener;

    public BaseObserver(SubscriberOnNextListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onNext(T t) {
        if (mListener != null) {
            mListener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            EventBus.getDefault().post(new ActionEvent(ActionEvent.EVENT_SESSION_EXPIRED));
        } else {
            Toast.makeText(ApplicationDelegate.getInstance().getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }
}
