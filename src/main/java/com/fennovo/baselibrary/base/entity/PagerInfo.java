/*
 * Holder that cannot change after construction; its getters return the very objects passed in, so
 * the args Bundle stays shared with whoever built it.
 */
package com.fennovo.baselibrary.base.entity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of a BaseViewPagerFragment: its tab title, fragment class and arguments.
 */
public class PagerInfo {
    private String title;
    private Class<? extends Fragment> cls;
    /**
     * May be null; nothing here substitutes a default.
     */
    private Bundle args;

    public PagerInfo(String title, Class<? extends Fragment> cls, Bundle args) {
        this.title = title;
        this.cls = cls;
        this.args = args;
    }

    public String getTitle() {
        return title;
    }

    public Class<? extends Fragment> getCls() {
        return cls;
    }

    public Bundle getArgs() {
        return args;
    }
}
