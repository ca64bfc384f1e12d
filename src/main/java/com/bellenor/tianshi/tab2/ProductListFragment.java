/*
 * Shows a paged product list with a category filter panel and a sort panel above it, and switches
 * the list between a two-column grid and a single column. Arguments read in onCreate seed the
 * category, brand, keywords and search mode. initViews builds the two panel adapters and initData
 * loads the category tree into the first. Choosing an entry in either panel updates category_id or
 * order and calls refreshData. requestData calls getData, which sends those values with the page
 * index and passes the returned page to setListData. A product search event replaces the keywords
 * and refreshes the same way.
 */
package com.bellenor.tianshi.tab2;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseListFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.GridSpaceItemDecoration;
import com.fennovo.baselibrary.widget.RatioImageView;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.fennovo.baselibrary.widget.pullrecycler.ILayoutManager;
import com.fennovo.baselibrary.widget.pullrecycler.MyGridLayoutManager;
import com.fennovo.baselibrary.widget.pullrecycler.MyLinearLayoutManager;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.CategoryData;
import com.bellenor.tianshi.entity.ProductData;
import com.bellenor.tianshi.entity.ProductTypeWrap;
import com.bellenor.tianshi.info.InfoFragment;
import com.bellenor.tianshi.product.ProductFragment;
import com.bellenor.tianshi.widget.ExpandTypeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProductListFragment extends BaseListFragment<ProductData>  implements IEventBus {
    public static final String TAG = ProductListFragment.class.getName();
    private GridLayoutManager mTileLayoutMgr;
    private LinearLayoutManager mTileLayoutMgr3;

    ImageView mShowTypeIv;
    DividerItemDecoration mDividerItemDecoration;
    GridSpaceItemDecoration mGridSpaceItemDecoration;

    View mSelectView;
    RecyclerView mCRecyclerView;
    ExpandTypeView mExpandTypeView1;
    ExpandTypeView mExpandTypeView3;

    //选择类型
    ProductSelectTypeCAdapter mSelectTypeCAdapter;
    ProductSelectTypeCAdapter mSelectTypeCAdapter3;

    /**
     * Panel type currently open: 1 for categories, 3 for sorting, 0 when closed. selectType
     * compares against it to decide whether a tap closes the panel.
     */
    private int mLastClick = 0;
    /**
     * 1 shows products in a two-column grid and 2 in a single list; getItemType also returns it as
     * the view type, which picks the row layout.
     */
    private int mShowType = 2;

    /**
     * Filter and sort values sent with each product request; an empty category or brand id is left
     * out of the request, while order and keywords are always sent.
     */
    private String category_id = "";
    private String brand_id = "";
    private String order = "default";
    /**
     * True when opened as a search result; initViews then hides the search bar.
     */
    private boolean isSearch = false;
    private String keywords = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is optional and a missing key keeps the default above, so a fragment
        // opened without arguments requests with no category or brand, empty keywords and default
        // order.
        if (getArguments() != null && getArguments().containsKey(AppDefs.ARG_CATEGORY_ID)) {
            category_id = getArguments().getString(AppDefs.ARG_CATEGORY_ID);
        }
        if (getArguments() != null && getArguments().containsKey(AppDefs.ARG_BRAND_ID)) {
            brand_id = getArguments().getString(AppDefs.ARG_BRAND_ID);
        }
        if (getArguments() != null && getArguments().containsKey(AppDefs.ARG_KEYWORD)) {
            keywords = getArguments().getString(AppDefs.ARG_KEYWORD);
        }
        if (getArguments() != null && getArguments().containsKey(AppDefs.ARG_SEARCH)) {
            isSearch = getArguments().getBoolean(AppDefs.ARG_SEARCH);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_list;
    }

    /** The search bar above the list is this list's toolbar, shown and hidden with it. */
    @Override
    public void setToolbarEnable(boolean enable) {
        super.setToolbarEnable(enable);
        if (getView() != null) getView().findViewById(R.id.layout_search_bar).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // A search-result screen hides the search bar through setToolbarEnable, which also passes
        // the flag on to the base class.
        if (isSearch) setToolbarEnable(false);

        mExpandTypeView1.setText("分类");
        mExpandTypeView3.setText("排序");

        mSelectTypeCAdapter = new ProductSelectTypeCAdapter(getActivity());
        // Four spans per row: entries the adapter reports as headers take all four and start their
        // own row, while the rest sit four to a row.
        mTileLayoutMgr = new GridLayoutManager(getContext(), 4);
        mTileLayoutMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                if (mSelectTypeCAdapter.isHeader(pos)) {
                    return 4;
                }
                return 1;
            }
        });
        mSelectTypeCAdapter.setOnActionListener(new ProductSelectTypeCAdapter.OnActionListener() {
            @Override
            public void onChildItemClick(ProductTypeWrap wrap) {
                // The category panel is open and mLastClick is 1 when an entry is picked, so this
                // call closes the panel. Picking the 全部 entry built in updateViews sets
                // category_id to its empty id, which getData then leaves out of the request.
                selectType(1);
                if (wrap != null) {
                    mExpandTypeView1.setText(wrap.getCategoryData().getTitle());
                    category_id = wrap.getCategoryData().getId();
                } else {
                    mExpandTypeView1.setText("分类");
                    category_id = "";
                }
                refreshData();
            }
        });

        // Sort entries are fixed and of type 3. The sort listener maps them to order by comparing
        // their text, so these labels must match the comparisons below.
        List<ProductTypeWrap> modeList = new ArrayList<>();
        ProductTypeWrap wrap1 = new ProductTypeWrap();
        wrap1.setType(3);
        wrap1.setContent("综合排序");

        ProductTypeWrap wrap2 = new ProductTypeWrap();
        wrap2.setType(3);
        wrap2.setContent("价格由低到高");

        ProductTypeWrap wrap3 = new ProductTypeWrap();
        wrap3.setType(3);
        wrap3.setContent("价格由高到低");

        modeList.add(wrap1);
        modeList.add(wrap2);
        modeList.add(wrap3);

        mSelectTypeCAdapter3 = new ProductSelectTypeCAdapter(getActivity());
        mTileLayoutMgr3 = new LinearLayoutManager(getContext());
        mSelectTypeCAdapter3.setDataList(modeList);
        mSelectTypeCAdapter3.setOnActionListener(new ProductSelectTypeCAdapter.OnActionListener() {
            @Override
            public void onChildItemClick(ProductTypeWrap wrap) {
                selectType(3);
                if (wrap != null) {
                    mExpandTypeView3.setText(wrap.getContent());
                    // For example the second entry, 价格由低到高 (price low to high), gives price_asc;
                    // the first entry and any other text fall back to default.
                    if (wrap.getContent().equals("价格由低到高")) {
                        order = "price_asc";
                    } else if (wrap.getContent().equals("价格由高到低")) {
                        order = "price_desc";
                    } else {
                        order = "default";
                    }
                } else {
                    mExpandTypeView3.setText("排序");
                    order = "default";
                }

                refreshData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getCategoryData();
    }



    /**
     * Loads the category tree during initData and passes the content list to updateViews.
     */
    private void getCategoryData() {
        ApiService service = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(
                service.getCategory()
                        .map(new Api.HttpResultFunc<BaseListResult<CategoryData>>()),
                new BaseObserver<BaseListResult<CategoryData>>(
                        new SubscriberOnNextListener<BaseListResult<CategoryData>>() {
                            @Override
                            public void onNext(BaseListResult<CategoryData> result) {
                                updateViews(result.getContent());
                            }
                        })));
    }

    /**
     * Flattens the tree into one adapter list: for each parent a type 1 entry, then a type 2 "all"
     * entry with an empty id, then a type 2 entry for each child. For example, parents A (children
     * a1, a2) and B (child b1) give A, all, a1, a2, B, all, b1. A child whose id equals
     * category_id from the arguments is preselected, and its title goes on the category label.
     */
    private void updateViews(List<CategoryData> list) {
        List<ProductTypeWrap> modeList = new ArrayList<>();
        ProductTypeWrap defaultSelect = null;
        for (int i = 0; i < list.size(); i++) {
            CategoryData categoryData = list.get(i);
            ProductTypeWrap wrap = new ProductTypeWrap();
            wrap.setType(1);
            wrap.setCategoryData(categoryData);
            modeList.add(wrap);
            ProductTypeWrap wrapAll = new ProductTypeWrap();
            wrapAll.setType(2);
            CategoryData c = new CategoryData();
            c.setTitle("全部");
            c.setId("");
            wrapAll.setCategoryData(c);
            modeList.add(wrapAll);
            for (int j = 0; j < categoryData.getChildren().size(); j++) {
                ProductTypeWrap wrap2 = new ProductTypeWrap();
                wrap2.setType(2);
                wrap2.setCategoryData(categoryData.getChildren().get(j));
                modeList.add(wrap2);
                if (!TextUtils.isEmpty(category_id) && TextUtils.equals(category_id, categoryData.getChildren().get(j).getId())) {
                    mExpandTypeView1.setText(categoryData.getChildren().get(j).getTitle());
                    defaultSelect = wrap2;
                }
            }
        }
        if (defaultSelect != null) {
            // The index is taken in the flattened list and set before the data; if several
            // children match, the last one wins.
            mSelectTypeCAdapter.setSelectPos(modeList.indexOf(defaultSelect));
        }
        mSelectTypeCAdapter.setDataList(modeList);
    }

    public void onSelect1click() {
        selectType(1);
    }

    public void onSelect3click() {
        selectType(3);
    }

    /**
     * Toggles the filter panel. A tap on the type whose panel is already showing closes it and
     * resets mLastClick to 0; any other tap opens the panel with that type's adapter and layout
     * manager. Both labels are deselected first, so at most one stays highlighted. Example:
     * closed, tap 1 opens categories; tap 3 switches to sorting; tap 3 again closes it.
     */
    private void selectType(int type) {
        int realChange = mSelectView.isShown() && type == mLastClick ? 0 : 1;
        if (realChange == 0) {
            mLastClick = 0;
            mSelectView.setVisibility(View.GONE);
        } else {
            mLastClick = type;
            mSelectView.setVisibility(View.VISIBLE);
        }
        mExpandTypeView1.setSelected(false);
        mExpandTypeView3.setSelected(false);
        if (type == 1) {
            if (realChange != 0) {
                mCRecyclerView.setAdapter(mSelectTypeCAdapter);
                mCRecyclerView.setLayoutManager(mTileLayoutMgr);
                mExpandTypeView1.setSelected(true);
            }
        } else if (type == 2) {
        } else if (type == 3) {
            if (realChange != 0) {
                mCRecyclerView.setAdapter(mSelectTypeCAdapter3);
                mCRecyclerView.setLayoutManager(mTileLayoutMgr3);
                mExpandTypeView3.setSelected(true);
            }
        }
    }

    /**
     * showTypeClick calls this again after changing mShowType. Each call creates a fresh
     * decoration and keeps it in a field so the next toggle can remove it: a 10dp gap for the
     * grid, otherwise a divider drawn from list_divider.
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        if (mShowType == 1) {
            mGridSpaceItemDecoration = new GridSpaceItemDecoration(
                    AndroidUtil.dip2px(getActivity(), 10), 2);
            return mGridSpaceItemDecoration;
        }
        mDividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);

        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider));
        return mDividerItemDecoration;
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        if (mShowType == 1) {
            // Two columns, matching the column count given to the grid spacing decoration.
            return new MyGridLayoutManager(getContext(), 2);
        }
        return new MyLinearLayoutManager(getContext());
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // viewType comes from getItemType and equals mShowType, so 1 inflates the grid cell layout
        // and anything else the list row layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_type_2, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_type_2_2, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void requestData() {
        getData();
    }

    private void getData() {
        ApiService service = Api.getInstance().getApiService();
        CGHashMap params = new CGHashMap();
        // mPageIndex is kept by the base list class and selects which page of results is
        // requested.
        params.put("page", mPageIndex);
        if (!TextUtils.isEmpty(category_id)) params.put("category_id", category_id);
        if (!TextUtils.isEmpty(brand_id)) params.put("brand_id", brand_id);
        params.put("order", order);
        params.put("keywords", keywords);

        addSubscription(Api.toSubscribe(
                service.getProductList(params)
                        .map(new Api.HttpResultFunc<BaseListResult<ProductData>>()),
                new BaseObserver<BaseListResult<ProductData>>(
                        new SubscriberOnNextListener<BaseListResult<ProductData>>() {
                            @Override
                            public void onNext(BaseListResult<ProductData> result) {
                                // More pages remain while the current page is below the last: page
                                // 2 of 5 gives true, page 5 of 5 gives false.
                                setListData(result.getContent(), result.getCurrent_page() < result.getLast_page());
                            }
                        })));
    }

    /**
     * Switches between grid (1) and list (2). mShowType is changed before getItemDecoration and
     * getLayoutManager run, because both read it, and the old decoration is removed so only one
     * applies. notifyDataSetChanged makes the rows rebind under the new view type and layout.
     */
    public void showTypeClick() {
        if (mShowType == 1) {
            mShowType = 2;
            mShowTypeIv.setImageResource(R.mipmap.ic_tab_2_type_2);
            if (mGridSpaceItemDecoration != null) {
                mPullRecycler.mRecyclerView.removeItemDecoration(mGridSpaceItemDecoration);
            }
            mPullRecycler.mRecyclerView.addItemDecoration(getItemDecoration());
            setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mShowTypeIv.setImageResource(R.mipmap.ic_tab_2_type);
            mShowType = 1;
            if (mDividerItemDecoration != null) {
                mPullRecycler.mRecyclerView.removeItemDecoration(mDividerItemDecoration);
            }
            mPullRecycler.mRecyclerView.addItemDecoration(getItemDecoration());
            setBackgroundColor(getResources().getColor(R.color.color_f8));
        }
        mPullRecycler.mRecyclerView.setLayoutManager(getLayoutManager().getLayoutManager());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getItemType(int pos) {
        return mShowType;
    }

    class ViewHolder extends BaseViewHolder {
        public ViewHolder(View viewRoot) {
            super(viewRoot);
        }

        RatioImageView mRatioImageView;
        TextView mTitleTv;
        TextView mPriceTv;
        TextView mUnitTv;
        ImageView mAddCartIv;
        TextView mSalesCountTv;

        @Override
        public void onBindViewHolder(int position) {
            // The position is stored on the row, and on the add-to-cart icon below, because
            // addToCart only receives the clicked view.
            itemView.setTag(R.id.tag_key_pos, position);

            // A 1:1 ratio keeps product images square in both layouts.
            mRatioImageView.setRatio(1f);
            ProductData data = mDataList.get(position);

            GlideUtil.loadWithCorners(getActivity(), data.getImage()
                    , mRatioImageView, 6, true, true, false, false);
            mTitleTv.setText(data.getName());
            mPriceTv.setText("¥" + data.getPrice());
            mUnitTv.setText("/" + data.getUnit());
            mAddCartIv.setTag(position);
            // Null when the inflated layout has no sales count view, since that view is bound as
            // optional.
            if (mSalesCountTv != null) {
                mSalesCountTv.setText("已销" + data.getSale_num());
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            ProductData data = mDataList.get(position);
            Bundle b = new Bundle();
            b.putString(AppDefs.ARG_ID, data.getId());
            UIDevice.showAdaptiveUI(getActivity(), ProductFragment.class.getName(), b);
        }

        public void addToCart(View view) {
            // Relies on the Integer tag set in onBindViewHolder; the tag is rewritten on each
            // bind, so it follows the row's current position.
            int dataPos = (int) view.getTag();
            ProductData productData = mDataList.get(dataPos);
            Bundle b = new Bundle();
            b.putString(AppDefs.ARG_ID, productData.getId());
            // The same screen as a row tap, differing only by the ARG_ADD_CART flag.
            b.putBoolean(AppDefs.ARG_ADD_CART, true);
            UIDevice.showAdaptiveUI(getActivity(), ProductFragment.class.getName(), b);
        }
    }

    /**
     * Only product search events are handled. The event object is cast to String, so such events
     * must carry the keywords as a string.
     */
    @Subscribe
    public void onEvent(ActionEvent event) {
        if (event == null) return;
        if (event.getAction() == ActionEvent.EVENT_PRODUCT_SEARCH) {
            keywords = (String) event.getObject();
            refreshData();
        }
    }

    public void gotoMsg() {
        UIDevice.showAdaptiveUI(getActivity(), InfoFragment.class.getName(), null);
    }


    public void onSearchClick() {
        UIDevice.showAdaptiveUI(getActivity(), SearchFragment.class.getName(), null);
    }
}
