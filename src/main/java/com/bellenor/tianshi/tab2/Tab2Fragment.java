/*
 * Shows a two-pane category browser: a vertical list of parent categories on one side and a
 * three-column grid that flattens every parent with its children and brands on the other. initData
 * starts the category request, and its result fills both adapters through updateViews. A click on
 * a parent smooth-scrolls the grid to that parent's header row. Child and brand clicks open the
 * product list filtered by category or brand id. A count event on the bus switches the message
 * icon between its plain and red forms.
 */
package com.bellenor.tianshi.tab2;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.StatusBarUtil;
import com.fennovo.baselibrary.util.UIDevice;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.CategoryData;
import com.bellenor.tianshi.entity.ProductTypeWrap;
import com.bellenor.tianshi.info.InfoFragment;
import com.bellenor.tianshi.widget.TopSmoothScroller;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class Tab2Fragment extends BaseFragment implements SelectTypePAdapter.OnActionListener, SelectTypeCAdapter.OnActionListener, IEventBus {

    public static final String TAG = Tab2Fragment.class.getName();

    /**
     * mPRecyclerView, mCRecyclerView and mInfoIv are left package-private so
     * Tab2Fragment_ViewBinding can assign them, and clear them again on unbind.
     */
    RecyclerView mPRecyclerView;

    RecyclerView mCRecyclerView;

    ImageView mInfoIv;

    private SelectTypePAdapter mSelectTypePAdapter;
    private SelectTypeCAdapter mSelectTypeCAdapter;

    /**
     * One scroller is reused for every parent click; onItemClick resets its target position before
     * each scroll.
     */
    private TopSmoothScroller mScroller;

    /**
     * Kept as a field because onItemClick starts the smooth scroll on this manager, not on the
     * RecyclerView.
     */
    private GridLayoutManager mTileLayoutMgr;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume rather than once in initViews, so the white status bar and its
        // text setting come back each time this tab is shown again.
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarTextColor(getActivity(), true);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        mScroller = new TopSmoothScroller(getActivity());

        mSelectTypePAdapter = new SelectTypePAdapter(getActivity());
        mPRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mPRecyclerView.setAdapter(mSelectTypePAdapter);
        mSelectTypePAdapter.setOnActionListener(this);

        mSelectTypeCAdapter = new SelectTypeCAdapter(getActivity());
        // Three spans per row, so plain child rows, which take one span each, sit three to a row.
        mTileLayoutMgr = new GridLayoutManager(getContext(), 3);
        mTileLayoutMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 1 and 3 take the full row
                if (mSelectTypeCAdapter.getItemViewType(position) == 1) {
                    // A full-width row must return the same span count passed to the
                    // GridLayoutManager above; if the two differ, the row no longer fills the
                    // width.
                    return 3;
                } else if (mSelectTypeCAdapter.getItemViewType(position) == 3) {
                    return 3;
                }
                // Any other view type, in practice the type-2 child rows, takes a single cell.
                return 1;
            }
        });
        mCRecyclerView.setLayoutManager(mTileLayoutMgr);
        mCRecyclerView.setAdapter(mSelectTypeCAdapter);
        mSelectTypeCAdapter.setOnActionListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
        // Only the request is posted here; the icon changes when an EVENT_INFO_COUNT event later
        // reaches onEvent.
        postEvent(ActionEvent.EVENT_INFO_UPDATE);
    }

    private void getData() {
        // The category call is mapped through HttpResultFunc and registered with addSubscription;
        // on success onNext passes the content list to updateViews.
        addSubscription(Api.toSubscribe(((ApiService) Api.getInstance().getApiService()).getCategory()
                        .map(new Api.HttpResultFunc<BaseListResult<CategoryData>>())
                , new BaseObserver<BaseListResult<CategoryData>>(new SubscriberOnNextListener<BaseListResult<CategoryData>>() {
                    @Override
                    public void onNext(BaseListResult<CategoryData> model) {
                        updateViews(model.getContent());
                    }
                })
        ));
    }

    /**
     * Flattens the tree for the grid. Each parent becomes a type-1 row, followed by one type-2 row
     * per child, then a type-3 brand row if it has brands. Example: parents with 3 and 0 children
     * and no brands give 5 rows: P1, c, c, c, P2.
     * getChildren() must not return null for any parent.
     */
    private void updateViews(List<CategoryData> dataList) {
        // The parent list gets the raw, unflattened list, so its positions differ from grid
        // positions; onItemClick converts between them through getPosition.
        mSelectTypePAdapter.setDataList(dataList);
        List<ProductTypeWrap> wrapList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ProductTypeWrap pWrap = new ProductTypeWrap();
            pWrap.setType(1);
            pWrap.setCategoryData(dataList.get(i));
            wrapList.add(pWrap);
            for (int j = 0; j < dataList.get(i).getChildren().size(); j++) {
                ProductTypeWrap cWrap = new ProductTypeWrap();
                cWrap.setType(2);
                cWrap.setCategoryData(dataList.get(i).getChildren().get(j));
                wrapList.add(cWrap);
            }
            // A type-3 row of the parent's brand tags closes its group.
            if (dataList.get(i).getBrands() != null && !dataList.get(i).getBrands().isEmpty()) {
                ProductTypeWrap bWrap = new ProductTypeWrap();
                bWrap.setType(3);
                // The brand row carries the parent's own CategoryData, and its brands are read
                // from it.
                bWrap.setCategoryData(dataList.get(i));
                wrapList.add(bWrap);
            }
        }
        // The whole flattened list replaces whatever the grid showed before.
        mSelectTypeCAdapter.setDataList(wrapList);
    }

    @Override
    public void onChildItemClick(ProductTypeWrap wrap) {
        Bundle bundle = new Bundle();
        // Header rows do nothing on click. Brand rows are not handled here, because brand taps
        // arrive through onChildItemBrandClick.
        if (wrap.getType() == 1) {
            // ignore
        } else if (wrap.getType() == 2) {
            // A child row opens the product list with that child's id as ARG_CATEGORY_ID.
            bundle.putString(AppDefs.ARG_CATEGORY_ID, wrap.getCategoryData().getId());
            UIDevice.showAdaptiveUI(getActivity(), ProductListFragment.class.getName(), bundle);
        }
    }

    @Override
    public void onChildItemBrandClick(ProductTypeWrap wrap, CategoryData.Brands data) {
        Bundle bundle = new Bundle();
        // A brand tap sends ARG_BRAND_ID instead of a category id, and passes no category.
        bundle.putString(AppDefs.ARG_BRAND_ID, data.getId());
        UIDevice.showAdaptiveUI(getActivity(), ProductListFragment.class.getName(), bundle);
    }

    @Override
    public void onItemClick(CategoryData data, int position) {
        // getPosition maps the parent to its index in the flattened grid list. With parents of 3
        // and 0 children and no brands, the second parent sits at index 4.
        mScroller.setTargetPosition(mSelectTypeCAdapter.getPosition(data));
        mTileLayoutMgr.startSmoothScroll(mScroller);
    }

    /**
     * 接收消息数量
     * @param event
     */
    @Subscribe
    public void onEvent(ActionEvent event) {
        if (event != null) {
            if (event.getAction() == ActionEvent.EVENT_INFO_COUNT) {
                // Unboxing cast: the payload of an EVENT_INFO_COUNT event must be an Integer.
                int count = (int) event.getObject();
                // The view is null once the binding has been unbound, so late events are dropped.
                if (mInfoIv != null) {
                    mInfoIv.setImageResource(count>0?R.mipmap.ic_msg_red:R.mipmap.ic_msg);
                }
            }
        }
    }

    public void gotoMsg() {
        // Opens the message screen with no arguments.
        UIDevice.showAdaptiveUI(getActivity(), InfoFragment.class.getName(), null);
    }

    public void onSearchClick() {
        UIDevice.showAdaptiveUI(getActivity(), SearchFragment.class.getName(), null);
    }

    @Override
    public void onBackButtonClick() {
        // The back button posts EVENT_NAVIGATE_TO_TAB on the default bus with
        // MAIN_ACTIVITY_NAVIGATE_TO_TAB_1 as its payload, for whichever subscriber handles tab
        // switching.
        EventBus.getDefault().post(new ActionEvent<Integer>(AppDefs.MAIN_ACTIVITY_NAVIGATE_TO_TAB_1, ActionEvent.EVENT_NAVIGATE_TO_TAB));
    }
}
