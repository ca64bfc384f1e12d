/*
 * Keeps one fragment per tab under the tag "tab" plus its index, and switches between them by
 * showing and hiding, so a tab keeps its state while another is shown. initData fills
 * mFragmentList before the clicks are wired and tab 0 is selected; selectTab, onBackPressed and
 * reloadTabs all share mCurrentTab. Subclasses supply the login screen, the test for the first tab
 * and the way to bring this screen to the front, while EventBus events drive navigation, session
 * expiry and reloads.
 */
package com.fennovo.baselibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fennovo.baselibrary.R;
import com.fennovo.baselibrary.base.BaseActivity;
import com.fennovo.baselibrary.event.ActionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a bottom bar of four tabs over the fragments of mFragmentList, which initData()
 * fills. A tab's fragment is created when the tab is first shown. Handles EVENT_NAVIGATE_TO_TAB
 * (1-based position in mFragmentList) and EVENT_SESSION_EXPIRED, and reloads the tabs on
 * EVENT_LOGOUT and EVENT_LOGIN_SUCCESS.
 */
public abstract class AbsMainActivity extends BaseActivity {

    /**
     * Bottom-bar views indexed alongside mFragmentList; selectTab recolours the one for each
     * listed class.
     */
    private static final int[] TAB_IDS = {R.id.base_main_tab_1, R.id.base_main_tab_2, R.id.base_main_tab_3, R.id.base_main_tab_4};

    /**
     * Tab i's fragment class; only indices below its size can be selected.
     */
    protected List<Class<? extends Fragment>> mFragmentList = new ArrayList<>();
    /**
     * -1 until the first successful selectTab, then the index last selected, reused by back
     * handling and reloadTabs.
     */
    private int mCurrentTab = -1;
    /**
     * True only between onResume and onPause.
     */
    private boolean mResumed;

    public abstract void initData();

    public abstract void navigatorToLogin(Context context);

    /**
     * Decides whether back leaves the activity; it is given the current tab's fragment, which can
     * be null.
     */
    public abstract boolean topFragmentIsTab1(Fragment topFragment);

    /**
     * Called for EVENT_NAVIGATE_TO_TAB only while this screen is not resumed.
     */
    public abstract void navigateToTab();

    @Override
    protected int getLayoutResId() {
        return R.layout.base_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered first: the tabs post events from their initData.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Must run first: selectTab ignores indices past the list, so with an empty list nothing
        // would be shown.
        initData();
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);
    }

    private void selectTab(int index) {
        // Out-of-range indices are ignored, e.g. an EVENT_NAVIGATE_TO_TAB position of 0 gives -1,
        // as does mCurrentTab before any tab was shown.
        if (index < 0 || index >= mFragmentList.size()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    // Created lazily on first selection, with no arguments.
                    fragment = Fragment.instantiate(this, mFragmentList.get(i).getName());
                    transaction.add(R.id.base_main_container, fragment, "tab" + i);
                } else {
                    // Show and hide instead of replace keep the other tabs' fragments and views
                    // alive.
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.colorPrimary : R.color.color444));
        }
        // Allows state loss because selectTab also runs from EventBus events, which may arrive
        // after the activity has saved its state.
        transaction.commitAllowingStateLoss();
        mCurrentTab = index;
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentByTag("tab" + mCurrentTab);
        // Leaving is left to the subclass test; otherwise back first returns to tab 0.
        if (topFragmentIsTab1(current)) {
            super.onBackPressed();
        } else {
            selectTab(0);
        }
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        if (event == null) {
            return;
        }
        if (event.getAction() == ActionEvent.EVENT_NAVIGATE_TO_TAB) {
            // Posted from another screen: bring this one to the front first.
            if (!mResumed) {
                navigateToTab();
            }
            // Positions are 1-based: position 2 selects index 1.
            selectTab((Integer) event.getObject() - 1);
        } else if (event.getAction() == ActionEvent.EVENT_SESSION_EXPIRED) {
            navigatorToLogin(this);
        } else if (event.getAction() == ActionEvent.EVENT_LOGOUT || event.getAction() == ActionEvent.EVENT_LOGIN_SUCCESS) {
            reloadTabs();
        }
    }

    /** Drops every tab's fragment, so that each is created afresh for the account now logged in. */
    private void reloadTabs() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // Committed now so the removals are done before selectTab looks fragments up by tag; a
        // later commit would let it find and show the old ones.
        transaction.commitNowAllowingStateLoss();
        // Recreates only the current tab; the others are rebuilt when next selected.
        selectTab(mCurrentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
