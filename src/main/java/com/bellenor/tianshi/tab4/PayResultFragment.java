/*
 * Shows a payment-success screen with a two-column grid of products from the same category as the
 * product just bought. initViews sets up the grid and, if the arguments carry a product_id,
 * fetches that product; its category id then drives a product list request whose result replaces
 * the adapter's data. Without a product id no request runs and the grid stays empty. Tapping the
 * toolbar's right text finishes the activity.
 */
package com.bellenor.tianshi.tab4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.widget.GridSpaceItemDecoration;
import com.fennovo.baselibrary.widget.RatioImageView;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.fennovo.baselibrary.widget.pullrecycler.ILayoutManager;
import com.fennovo.baselibrary.widget.pullrecycler.MyGridLayoutManager;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.entity.ProductData;

import java.util.List;

public class PayResultFragment extends BaseFragment {
    ImageView mImageView;
    RecyclerView mRecyclerView;

    MyAdapter mAdapter;
    private ILayoutManager mLayoutManager;
    GridSpaceItemDecoration mItemDecoration;

    /**
     * Starts as an empty string, but the argument lookup can set it to null, which
     * TextUtils.isEmpty treats the same as empty.
     */
    String mProductId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay_result;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        setToolbarTitleText("支付成功");
        setToolbarRightText("完成");

        mProductId = getArguments().getString("product_id");

        mItemDecoration = new GridSpaceItemDecoration(AndroidUtil.dip2px(getActivity(), 10), 2);
        mAdapter = new MyAdapter(getActivity());
        // Two-column grid; ILayoutManager wraps the real LayoutManager, which getLayoutManager
        // hands to the RecyclerView.
        mLayoutManager = new MyGridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager.getLayoutManager());
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        // The product lookup runs only when a product id was passed.
        if (!TextUtils.isEmpty(mProductId)) {
            getProductData();
        }
    }

    /**
     * Bound to the toolbar's right text view by the binding class; it only closes the activity.
     */
    public void onRightClick() {
        getActivity().finish();
    }

    /**
     * First of two chained requests: it fetches the bought product only to learn its category, and
     * onNext then starts the list request with that category.
     */
    private void getProductData() {

        ApiService apiService = Api.getInstance().getApiService();
        addSubscription(Api.toSubscribe(apiService.getProductData(mProductId).map(new Api.HttpResultFunc()),
                new ProgressObserver(new SubscriberOnNextListener<ProductData>() {
            @Override
            public void onNext(ProductData productData) {
                category_id = productData.getCategory_id();
                getProductListData();
            }
        })));
    }


    /**
     * Query state for the list request. In this class only category_id is ever assigned, so the
     * request asks for page 1 in "default" order with empty keywords and no brand.
     */
    protected int mPageIndex = 1;
    private String category_id = "";
    private String brand_id = "";
    private String order = "default";
    private String keywords = "";

    private void getProductListData() {

        ApiService apiService = Api.getInstance().getApiService();

        final CGHashMap params = new CGHashMap();
        params.put("page", mPageIndex);
        // Category and brand are left out of the request when empty, while order and keywords are
        // always sent, keywords possibly as an empty string.
        if (!TextUtils.isEmpty(category_id)) params.put("category_id", category_id);
        if (!TextUtils.isEmpty(brand_id)) params.put("brand_id", brand_id);
        params.put("order", order);
        params.put("keywords", keywords);
        addSubscription(Api.toSubscribe(apiService.getProductList(params).map(new Api.HttpResultFunc()),
                new BaseObserver(new SubscriberOnNextListener<BaseListResult<ProductData>>() {
            @Override
            public void onNext(BaseListResult<ProductData> baseListResult) {
                // The returned page replaces the whole list rather than being appended to it.
                mAdapter.setDataList(baseListResult.getContent());
                mAdapter.notifyDataSetChanged();
            }
        })));
    }

    /**
     * Adapter over the product list; it keeps the list reference it is given and shows no rows
     * until setDataList is called, because getItemCount treats a null list as empty.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private Context mContext;

        private List<ProductData> mDataList;


        public MyAdapter(Context context) {
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row inflates the same card layout, so viewType is not used.
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type_2, parent, false);
            return new ViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            holder.onBindViewHolder(position);
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        public void setDataList(List<ProductData> dataList) {
            mDataList = dataList;
            notifyDataSetChanged();
        }


        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.img_product)
            RatioImageView mRatioImageView;
            @BindView(R.id.tv_title)
            TextView mTitleTv;
            @BindView(R.id.tv_price)
            TextView mPriceTv;
            @BindView(R.id.tv_sales_count)
            TextView mSalesCountTv;
            @BindView(R.id.tv_unit)
            TextView mUnitTv;


            public ViewHolder(View itemView) {
                super(itemView);
            }

            public void onBindViewHolder(int position) {

                // The position is stored as a tag on the item view on every bind, so the tag
                // follows the view when it is recycled.
                itemView.setTag(R.id.tag_key_pos, position);
                mRatioImageView.setRatio(1.0f);

                ProductData productData = mDataList.get(position);
                mTitleTv.setText(productData.getName());

                // Price and unit go into separate views with their own prefixes, e.g. price 9.9
                // and unit 斤 show as "¥9.9" and "/斤".
                mPriceTv.setText("¥" + productData.getPrice());
                mUnitTv.setText("/" + productData.getUnit());
                GlideUtil.loadWithCorners(mContext, productData.getImage(), mRatioImageView, 6,
                        true, true, false, false);
                mSalesCountTv.setText("已销" + productData.getSale_num());
            }


            @Override
            public void onItemClick(View view, int position) {
                ProductData productData = mDataList.get(position);
                Navigator.navigatorToProductDetail(mContext, productData.getId());
            }

        }
    }

}
