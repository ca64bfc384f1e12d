/*
 * Tabbed pager. initViews asks the subclass once for its PagerInfo list and builds a
 * FragmentPagerAdapter over it, and TabLayout takes its tabs from getPageTitle. Each page is
 * created from the class and arguments in its PagerInfo.
 */
package com.fennovo.baselibrary.base;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fennovo.baselibrary.R;
import com.fennovo.baselibrary.base.entity.PagerInfo;

import java.util.List;

/**
 * Tabs over a ViewPager whose pages are the fragments getPagers() describes.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    protected ViewPager mBaseViewPager;
    protected TabLayout mBaseTabLayout;

    protected abstract List<PagerInfo> getPagers();

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fragment_view_pager;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        mBaseViewPager = root.findViewById(R.id.base_view_pager);
        mBaseTabLayout = root.findViewById(R.id.base_tab_layout);
        // Read once per view creation; the adapter keeps this same list for its count, pages and
        // titles.
        final List<PagerInfo> pagers = getPagers();
        // The child fragment manager makes the pages children of this fragment, so BaseFragment
        // hides their frame toolbar by default.
        mBaseViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PagerInfo info = pagers.get(position);
                // FragmentPagerAdapter calls this only when it holds no fragment for the position.
                // Fragment.instantiate needs a public no-argument constructor and sets the
                // PagerInfo args as the page's arguments.
                return Fragment.instantiate(getContext(), info.getCls().getName(), info.getArgs());
            }

            @Override
            public int getCount() {
                return pagers.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pagers.get(position).getTitle();
            }
        });
        // setupWithViewPager builds one tab per page from getPageTitle and keeps the tab selection
        // and the current page in step.
        mBaseTabLayout.setupWithViewPager(mBaseViewPager);
    }
}
