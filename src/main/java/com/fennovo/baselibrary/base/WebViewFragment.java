/*
 * Fills its toolbar title and WebView from the arguments Bundle during initViews, after
 * BaseFragment's own setup has run.
 */
package com.fennovo.baselibrary.base;

import android.view.View;
import android.webkit.WebView;

import com.fennovo.baselibrary.R;

/**
 * Shows ARG_TITLE in the toolbar and the HTML of ARG_CONTENT in a WebView.
 */
public class WebViewFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fragment_web_view;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // Needs a non-null arguments Bundle; StackActivity always supplies one, empty if none was
        // given.
        setToolbarTitleText(getArguments().getString(AppDefs.ARG_TITLE));
        WebView webView = root.findViewById(R.id.base_web_view);
        // With a null base URL the HTML loads as about:blank, so relative links in it have no
        // server to resolve against.
        webView.loadDataWithBaseURL(null, getArguments().getString(AppDefs.ARG_CONTENT), "text/html", "utf-8", null);
    }
}
