package com.bellenor.tianshi.common;

/**
 * Receives the content of a successful request; failures are shown by the observer and never reach it.
 */
public interface OnApiResultListener<T> {
    void onNext(T t);
}
