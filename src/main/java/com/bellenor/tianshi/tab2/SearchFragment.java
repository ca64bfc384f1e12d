/*
 * Keeps search keywords in the default MMKV store as a JSON string list, shows them as tags, and
 * runs a search from a tag tap or from the keyboard's search action. search() trims the keyword,
 * moves it to the front of the history, saves the list and redraws the tags, then swaps the
 * history view for the result view. The product list is a child fragment in layout_list. The first
 * search creates it with the keyword in its arguments, and later searches reach it through an
 * EventBus ActionEvent instead.
 */
package com.bellenor.tianshi.tab2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Search: the keyword history (kept in MMKV, newest first) until a search is made, then the
 * product list for the keyword below the search box.
 */
public class SearchFragment extends BaseFragment {
    /**
     * MMKV key for the history; its value is Gson's JSON of mHistoryList, or an empty string after
     * delHistory.
     */
    private static final String MMKV_SEARCH_HISTORY = "mmkv_search_history";

    TagFlowLayout mTagFlowLayout;
    EditText mSearchEd;
    View mHistoryView;
    View mResultView;

    private List<String> mHistoryList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        setToolbarEnable(false);
        // A missing or empty value skips parsing, and the empty list created with the field stays
        // in place.
        String saved = MMKV.defaultMMKV().decodeString(MMKV_SEARCH_HISTORY);
        if (!TextUtils.isEmpty(saved)) {
            mHistoryList = new Gson().fromJson(saved, new TypeToken<List<String>>() {
            }.getType());
        }
        showHistory();
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position indexes mHistoryList directly, which matches because
                // showHistory builds the adapter from this same list.
                mSearchEd.setText(mHistoryList.get(position));
                search();
                return true;
            }
        });
        mSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a search; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void showHistory() {
        // A new adapter is set on each call, so the tags are rebuilt in the list's current order.
        mTagFlowLayout.setAdapter(new TagAdapter<String>(mHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_search_tag, parent, false);
                tv.setText(keyword);
                return tv;
            }
        });
    }

    /**
     * The first search adds the product list; later ones hand it the new keyword.
     */
    private void search() {
        String keyword = mSearchEd.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        AndroidUtil.hideSoftKeyboard(getActivity(), mSearchEd);
        // Removing before inserting keeps each keyword once: with history [b, a], searching a
        // gives [a, b].
        mHistoryList.remove(keyword);
        mHistoryList.add(0, keyword);
        MMKV.defaultMMKV().encode(MMKV_SEARCH_HISTORY, new Gson().toJson(mHistoryList));
        showHistory();
        mHistoryView.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        // After the first search the child list already exists, so the keyword is posted as
        // EVENT_PRODUCT_SEARCH instead of adding a second list.
        if (getChildFragmentManager().findFragmentById(R.id.layout_list) == null) {
            Bundle args = new Bundle();
            args.putString(AppDefs.ARG_KEYWORD, keyword);
            args.putBoolean(AppDefs.ARG_SEARCH, true);
            Fragment fragment = Fragment.instantiate(getActivity(), ProductListFragment.class.getName(), args);
            getChildFragmentManager().beginTransaction().add(R.id.layout_list, fragment).commit();
        } else {
            EventBus.getDefault().post(new ActionEvent<>(keyword, ActionEvent.EVENT_PRODUCT_SEARCH));
        }
    }

    public void delHistory() {
        mHistoryList.clear();
        // Saves an empty string rather than an empty JSON array; initViews treats it the same as
        // having no history.
        MMKV.defaultMMKV().encode(MMKV_SEARCH_HISTORY, "");
        showHistory();
    }

    public void onCancel() {
        getActivity().finish();
    }
}
