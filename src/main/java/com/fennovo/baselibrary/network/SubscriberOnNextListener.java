/*
 * Receives each successful value from BaseObserver; errors are handled there instead.
 */
package com.fennovo.baselibrary.network;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
