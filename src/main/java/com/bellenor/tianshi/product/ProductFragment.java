/*
 * Shows one product's detail page. On setup it loads the product and its comments from the API,
 * then fills the banner, prices, stock, recommendation lists and rich-text description, and builds
 * one tag row per specification group. Picked specification values are kept in mSelectGuige,
 * sorted by group index and joined with "_" into a key that selects the matching price entry; that
 * entry drives the price display, the selection labels and whether the cart button is enabled. The
 * specification panel opens through onGuigeClick, and the isBuyNow flag decides whether confirming
 * it opens order submission or posts an add-to-cart request. The remaining public handlers toggle
 * collection, change the quantity, switch scroll tabs, dial the service phone and open comments or
 * the cart.
 */
package com.bellenor.tianshi.product;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.util.StringUtils;
import com.fennovo.baselibrary.util.UIDevice;
import com.tencent.mmkv.MMKV;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.Banner;
import com.bellenor.tianshi.entity.CommentData;
import com.bellenor.tianshi.entity.ConfigsData;
import com.bellenor.tianshi.entity.ProPricesData;
import com.bellenor.tianshi.entity.ProductData;
import com.bellenor.tianshi.tab4.CommitOrderFragment;
import com.bellenor.tianshi.util.CountDownUtil;
import com.bellenor.tianshi.util.PointLengthFilter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ProductFragment extends BaseFragment {

    @BindView(R.id.banner)
    BGABanner mContentBanner;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_price)
    TextView mPriceTv;
    @BindView(R.id.tv_unit)
    TextView mUnitTv;
    @BindView(R.id.tv_sale_count)
    TextView mSalesCountTv;
    @BindView(R.id.recyclerView)
    RecyclerView mTuiRecyclerView;

    @BindView(R.id.layout_tj1)
    View mLayoutTJ1;
    @BindView(R.id.layout_tj2)
    View mLayoutTJ2;
    @BindView(R.id.recyclerView_hot)
    RecyclerView mHotRecyclerView;
    @BindView(R.id.tv_detail)
    TextView mDetailTv;
    @BindView(R.id.iv_collect)
    ImageView mCollectIv;
    @BindView(R.id.tv_collect)
    TextView mCollectTv;

    @BindView(R.id.ll_sku)
    LinearLayout mSkuLayout;

    @BindView(R.id.tv_g_price)
    TextView mPriceGTv;
    @BindView(R.id.tv_g_unit)
    TextView mUnitGTv;
    @BindView(R.id.iv_g_pro)
    ImageView mGProIv;
    @BindView(R.id.tv_kucun_g)
    TextView mKucunGTv;
    @BindView(R.id.tv_sku_result)
    TextView mGuigeResultTv;
    @BindView(R.id.tv_guige_select)
    TextView mGuigeSelectTv;
    @BindView(R.id.tv_cart)
    TextView mAddToCartTv;
    @BindView(R.id.ed_count)
    EditText mCountEd;
    @BindView(R.id.kucun_count)
    TextView mKuncuCountTv;

    @BindView(R.id.tejia_icon)
    View mTejiaTV;
    @BindView(R.id.yszq_layout)
    View mYszqLayout;
    @BindView(R.id.yszq_iv)
    View mYszqIv;
    @BindView(R.id.tv_price_del)
    TextView mPriceDelTv;
    @BindView(R.id.tv_price_del_g)
    TextView mPriceDel2Tv;
    @BindView(R.id.time_count_tv)
    TextView mTimeCountTv;
    /**
     * Holds the presale countdown that is currently running. showPrices stops it before it may
     * start a new one, and onDestroyView stops it, so at most one timer writes to mTimeCountTv.
     */
    CountDownUtil mCountDownUtil;

    @BindView(R.id.layout_guige)
    View mGuigeView;


    ProductHotAdapter mHotAdapter;
    ProductTypeAdapter mProductTypeAdapter;
    /**
     * Holds the specification values currently picked. Each value copies its group's index as its
     * order, so updateGuigeResult can sort the values into row order before it builds the price
     * key. After a tag click, the clicked group has at most one value in the list.
     */
    List<ProductData.GuigeP> mSelectGuige = new ArrayList<>();

    @BindView(R.id.comment_count_tv)
    TextView mCommentCountTv;
    @BindView(R.id.layout_comment)
    LinearLayout mCommentView;

    @BindView(R.id.tab_rl_1)
    TextView mTab1Tv;
    @BindView(R.id.tab_rl_2)
    TextView mTab2Tv;
    @BindView(R.id.tab_rl_3)
    TextView mTab3Tv;
    @BindView(R.id.indicator_1)
    View mTab1V;
    @BindView(R.id.indicator_2)
    View mTab2V;
    @BindView(R.id.indicator_3)
    View mTab3V;

    @BindView(R.id.tv_detail_result)
    TextView mXiangqTv;
    @BindView(R.id.tv_tj_result)
    TextView mTuijianTv;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.sku2_tip)
    TextView mUnit2Tv;

    /**
     * Both ids are filled from ARG_ID in onCreate. mPriceId stays empty unless that argument
     * carries a price id after a colon, and while it is empty getData falls back to the first
     * price entry.
     */
    private String mProductId = "";
    private String mPriceId = "";
    /**
     * When true, getData opens the specification panel in add-to-cart mode as soon as the product
     * has loaded.
     */
    private boolean mAddCart = false;

    /**
     * Inflated once by addCangku and reused after that. updateGuigeResult removes it from
     * mSkuLayout whenever no price entry matches the selection.
     */
    View mCangkuView;

    ProductData mProductData;
    /**
     * The price entry that matches the current selection, or null when nothing matches. addToCart
     * stops with a prompt while it is null.
     */
    ProPricesData mProPricesData;
    /**
     * Decides what confirming the specification panel does: true opens order submission and false
     * calls the add-to-cart API. It also picks the button label in updateGuigeResult and
     * onGuigeClick, and closing the panel resets it to false.
     */
    private boolean isBuyNow = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ARG_ID is either "productId" or "productId:priceId". For example, "12:34" gives
        // mProductId "12" and mPriceId "34". Only the first two colon-separated parts are read.
        String proId = (String) getArguments().get(AppDefs.ARG_ID);
        if (proId != null) {
            if (proId.contains(":")) {
                mProductId = proId.split(":")[0];
                mPriceId = proId.split(":")[1];
            } else {
                mProductId = proId;
            }
        }

        // The flag is read only when the key is present, so a missing key keeps the default false.
        if (getArguments().containsKey(AppDefs.ARG_ADD_CART))
            mAddCart = getArguments().getBoolean(AppDefs.ARG_ADD_CART);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragmnet_product;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // 是否显示推荐
        int showTuijian = 1;
        // Both recommendation sections stay visible when the stored value is missing, empty or
        // "1". Any other value hides them.
        String isTuijian = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_PRODUCT_TUIJIAN);
        if(!TextUtils.isEmpty(isTuijian) && !TextUtils.equals(isTuijian, "1")) {
            showTuijian = 0;
        }
        mLayoutTJ1.setVisibility(showTuijian == 0 ? View.GONE : View.VISIBLE);
        mLayoutTJ2.setVisibility(showTuijian == 0 ? View.GONE : View.VISIBLE);

        // Width and height are both the screen width, so the banner is a square exactly as wide as
        // the screen.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(AndroidUtil.getScreenWidth(getActivity()), AndroidUtil.getScreenWidth(getActivity()));
        mContentBanner.setLayoutParams(param);

        mProductTypeAdapter = new ProductTypeAdapter(getActivity());
        mTuiRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mTuiRecyclerView.setAdapter(mProductTypeAdapter);

        // This one decoration instance is added to both horizontal lists, so both lists use the
        // same divider drawable between items.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_w_16));
        mTuiRecyclerView.addItemDecoration(itemDecoration);

        mHotAdapter = new ProductHotAdapter(getActivity());
        mHotRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mHotRecyclerView.setAdapter(mHotAdapter);
        mHotRecyclerView.addItemDecoration(itemDecoration);

        // The strike-through flag is added to the paint's own flags, so anti-aliasing stays on.
        mPriceDelTv.getPaint().setFlags(mPriceDelTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mPriceDel2Tv.getPaint().setFlags(mPriceDel2Tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        InputFilter[] filters = new InputFilter[1];
        int digits = 1;
        filters[0] = new PointLengthFilter(digits);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests use mProductId, which onCreate has already parsed from the arguments.
        getData();

        getCommentData();
    }

    private void getCommentData() {
        // Old comment rows are cleared first, so calling this again does not stack previews.
        mCommentView.removeAllViews();
        addSubscription(Api.toSubscribe(((ApiService) Api.getInstance().getApiService()).getProductComments(mProductId).map(new Api.HttpResultFunc<BaseListResult<CommentData>>()),
                new BaseObserver<>(new SubscriberOnNextListener<BaseListResult<CommentData>>() {
                    @Override
                    public void onNext(BaseListResult<CommentData> commentData) {
                        // The header shows the server's total count, while only one comment is
                        // previewed below it.
                        mCommentCountTv.setText(commentData.getTotal() + "条评论");
                        addCommentLayout(commentData.getContent());
                    }
                })
        ));
    }

    /**
     * Shows only the last item of the returned page, as a single preview row. An empty page adds
     * nothing and leaves the cleared container empty.
     */
    private void addCommentLayout(List<CommentData> content) {
        if(content.isEmpty())
            return;

        // The row is inflated without a parent and then added to mCommentView, so the root layout
        // attributes of the item layout are not applied.
        View commentLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_comment, null, false);
        CommentData commentData = content.get(content.size()-1);
        TextView tv_name = commentLayout.findViewById(R.id.tv_name);
        TextView tv_time = commentLayout.findViewById(R.id.tv_time);
        TextView tv_content = commentLayout.findViewById(R.id.tv_content);
        ImageView iv_avatar = commentLayout.findViewById(R.id.iv_avatar);
        tv_name.setText(commentData.getUser().getName());
        tv_time.setText(commentData.getCreated_at());
        tv_content.setText(commentData.getContent());
        GlideUtil.loadAvatar(getActivity(), commentData.getUser().getAvatar(), iv_avatar);
        mCommentView.addView(commentLayout);
    }

    private void getData() {
        // When the product arrives, onNext stores it and fills the static views. It then picks the
        // default price entry, rebuilds the specification rows and calls updateGuigeResult, which
        // recomputes mProPricesData from the selected tags.
        addSubscription(Api.toSubscribe(((ApiService) Api.getInstance().getApiService()).getProductData(mProductId).map(new Api.HttpResultFunc<ProductData>()),
                new ProgressObserver<>(new SubscriberOnNextListener<ProductData>() {
                    @Override
                    public void onNext(ProductData productData) {
                        mProductData = productData;
                        List<Banner> banners = new ArrayList<>();
                        // Each image URL is wrapped in a Banner so that the adapter in setBanner
                        // can read it back through getImage.
                        for (int j = 0; j < productData.getImages().size(); j++) {
                            Banner banner = new Banner();
                            banner.setImage(productData.getImages().get(j));
                            banners.add(banner);
                        }
                        setBanner(banners);

                        mSalesCountTv.setText("已销" + productData.getSale_num());
                        mTitleTv.setText(productData.getName());
                        // These prices and units are provisional. Further down, updateGuigeResult
                        // calls showPrices, which rewrites them whether or not a price entry is
                        // matched.
                        mPriceTv.setText(productData.getPrice());
                        mUnitTv.setText(" /" + productData.getUnit());
                        mPriceGTv.setText(productData.getPrice());
                        mUnitGTv.setText(" /" + productData.getUnit());
                        GlideUtil.load(getActivity(), productData.getImage(), mGProIv);
                        mKucunGTv.setText("库存" + productData.getStock() + "件");
                        mKuncuCountTv.setText("库存" + productData.getStock());

                        mProductTypeAdapter.setDataList(productData.getRecommend());
                        mHotAdapter.setDataList(productData.getHot_category());

                        if (!TextUtils.isEmpty(productData.getContent())) {
                            RichText.fromHtml(productData.getContent()).into(mDetailTv);
                        }

                        mCollectIv.setSelected(productData.isIs_collect());
                        mCollectTv.setSelected(productData.isIs_collect());

                        // The default price entry is the one whose id equals mPriceId when a price
                        // id was passed, and otherwise the first entry. If mPriceId matches no
                        // entry, mProPricesData keeps its previous value, and on a first load
                        // nothing is preselected.
                        if (productData.getPrices() != null && !productData.getPrices().isEmpty()) {
                            if( !TextUtils.isEmpty(mPriceId)) {
                                for (ProPricesData data : productData.getPrices()) {
                                    if(data.getId().equals(mPriceId)) {
                                        mProPricesData = data;
                                        break;
                                    }
                                }
                            } else {
                                mProPricesData = productData.getPrices().get(0);
                            }
                        }

                        // The chosen entry's key holds value ids joined with "_". For example, the
                        // key "5_9" gives ["5","9"], and any tag whose id is in that list starts
                        // out selected.
                        List<String> list = new ArrayList<>();
                        if(mProPricesData != null ) {
                            String[] key = mProPricesData.getKey().split("_");
                            for (int i = 0; i < key.length; i++) {
                                list.add(key[i]);
                            }
                        }

                        // The rows are rebuilt from scratch on each load, so earlier rows and
                        // their listeners are discarded.
                        mSkuLayout.removeAllViews();
                        if (productData.getSku() != null) {
                            for (int i = 0; i < productData.getSku().size(); i++) {
                                ProductData.Guige guige = productData.getSku().get(i);
                                // The group's position is stored as its order. Selected values
                                // copy this order, so sorting them restores row order, which is
                                // the order the price keys are built in.
                                guige.setOrder(i);
                                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_product_sku, null);
                                ((TextView) itemView.findViewById(R.id.tv_sku)).setText(guige.getName());
                                TagFlowLayout tagFlowLayout = itemView.findViewById(R.id.id_flowlayout_1);
                                // The click listener below reads the group back from this tag.
                                tagFlowLayout.setTag(guige);
                                TagAdapter<ProductData.GuigeP> tagAdapter = new TagAdapter<ProductData.GuigeP>(guige.getChild()) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, ProductData.GuigeP guigeP) {
                                        // Each tag is inflated against the flow layout but not
                                        // attached, so it gets layout params from the flow layout
                                        // while the adapter only returns the view.
                                        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_pro_guige, tagFlowLayout, false);
                                        tv.setText(guigeP.getName());
                                        return tv;
                                    }
                                };

                                if(!list.isEmpty()) {
                                    // 选中默认Id
                                    for (int j = 0; j < guige.getChild().size(); j++) {
                                        ProductData.GuigeP p = guige.getChild().get(j);
                                        // Appending "" turns the id into the same string form as
                                        // the key parts split out above, so contains can compare
                                        // them.
                                        if(list.contains(p.getId()+"")) {
                                            tagAdapter.setSelectedList(j);
                                            p.setOrder(guige.getOrder());
                                            mSelectGuige.add(p);
                                        }
                                    }
                                }
                                tagFlowLayout.setAdapter(tagAdapter);
                                tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                    @Override
                                    public void onSelected(Set<Integer> selectPosSet) {
                                    }
                                });
                                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        // A click first removes every other value of this group
                                        // from the selection and then toggles the clicked value.
                                        // Tapping the selected value clears the group, and tapping
                                        // a different value replaces the old one.
                                        ProductData.Guige g = (ProductData.Guige) tagFlowLayout.getTag();
                                        List<ProductData.GuigeP> data = g.getChild();
                                        for (int i = 0; i < data.size(); i++) {
                                            if(i != position) {
                                                ProductData.GuigeP p = data.get(i);
                                                mSelectGuige.remove(p);
                                            }
                                        }
                                        ProductData.GuigeP p = data.get(position);
                                        if(mSelectGuige.contains(p)) {
                                            mSelectGuige.remove(p);
                                        } else {
                                            p.setOrder(g.getOrder());
                                            mSelectGuige.add(p);
                                        }
                                        // Every click recomputes the matching price entry, so the
                                        // price, the labels and the button state follow the
                                        // selection right away.
                                        updateGuigeResult();
                                        return false;
                                    }
                                });

                                mSkuLayout.addView(itemView);
                            }
                        }
                        // Runs once after all rows exist, so the preselected values are matched to
                        // a price entry and the price, the labels and the button state are shown
                        // from that match.
                        updateGuigeResult();
                        mUnit2Tv.setText(productData.getLength_unit());

                        // This runs after updateGuigeResult, so the label that onGuigeClick sets
                        // reflects the entry that was just matched.
                        if (mAddCart) {
                            isBuyNow = false;
                            onGuigeClick();
                        }
                    }
                })));
    }

    // 仓库
    private void addCangku() {
        // Inflates the warehouse row once and fills it from mProductData, so the product must
        // already be loaded. Removing the row before adding it keeps a single copy in mSkuLayout
        // and moves it to the last position.
        if (mCangkuView == null) {
            mCangkuView = LayoutInflater.from(getActivity()).inflate(R.layout.item_product_sku_cangku, null);
            ((TextView) mCangkuView.findViewById(R.id.tv_cangku)).setText("仓库");
            TextView tv_name = mCangkuView.findViewById(R.id.tv_cangku_name);
            tv_name.setText(mProductData.getWarehouse());
            tv_name.setSelected(true);
        }
        mSkuLayout.removeView(mCangkuView);
        mSkuLayout.addView(mCangkuView);
    }

    /**
     * Orders values by group index, ascending. For example, orders 2, 0, 1 sort to 0, 1, 2. Equal
     * orders compare as 0, and Collections.sort is stable, so values with the same order keep
     * their list order.
     */
    private final Comparator<ProductData.GuigeP> comparatorRelation = new Comparator<ProductData.GuigeP>() {
        @Override
        public int compare(ProductData.GuigeP p1, ProductData.GuigeP p2) {
            int v1 = p1.getOrder();
            int v2 = p2.getOrder();
            if (v1 < v2) {
                return -1;
            } else if (v1 > v2) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Sorts the selection, builds its key and looks up the price entry whose key matches exactly.
     * For example, ids 9 (group 1) and 5 (group 0) sort to 5, 9 and give the key "5_9". An
     * incomplete or unmatched selection leaves mProPricesData null, which disables the cart button
     * and shows the prompt. A match shows its key names and enables the button. The method always
     * ends with showPrices.
     */
    private void updateGuigeResult() {
        Collections.sort(mSelectGuige, comparatorRelation);
        // sku_price_id赋值
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mSelectGuige.size(); i++) {
            ids.add(mSelectGuige.get(i).getId()+"");
        }

        // Reset first, so an old entry never survives a selection that matches nothing.
        mProPricesData = null;
        String idStr = StringUtils.join(ids,"_");
        if (mProductData != null && mProductData.getPrices() != null) {
            for (ProPricesData data : mProductData.getPrices()) {
                if (TextUtils.equals(data.getKey(), idStr)) {
                    mProPricesData = data;
                    break;
                }
            }
        }

        if (mProPricesData != null && mGuigeResultTv != null) {
            // The key names are joined with commas for the result text and wrapped in quote pairs
            // for the selection label. For example, names A and B give "A,B" and 已选：“A”“B”.
            mGuigeResultTv.setText(StringUtils.join(mProPricesData.getKey_name(),","));
            mAddToCartTv.setEnabled(true);
            mGuigeSelectTv.setText("已选：“" + StringUtils.join(mProPricesData.getKey_name(), "”“") + "”");

            if(isBuyNow) {
                mAddToCartTv.setText("立即购买");
            } else {
                // A presale activity switches the label to one saying the item can still be added
                // to the cart. Any other activity type, or no activity, keeps the normal label.
                if(mProPricesData.getActivity_con() != null) {
                    if(TextUtils.equals(mProPricesData.getActivity_con().getType(),"presale")) {
                        mAddToCartTv.setText("预售中，可先加入购物车");
                    } else {
                        mAddToCartTv.setText("加入购物车");
                    }
                } else {
                    mAddToCartTv.setText("加入购物车");
                }
            }

        } else {
            mAddToCartTv.setEnabled(false);
            mSkuLayout.removeView(mCangkuView);
            mGuigeResultTv.setText("");
            mGuigeSelectTv.setText("请选择规格");

            if(isBuyNow) {
                mAddToCartTv.setText("立即购买");
            } else {
                mAddToCartTv.setText("加入购物车");
            }
        }

        showPrices();
    }

    /**
     * Starts by hiding the presale band and both struck-through prices and by stopping any
     * countdown. It then shows again only what the current entry needs. With no matched entry it
     * falls back to the product's own price and unit, so mProductData must be loaded.
     */
    private void showPrices() {
        mYszqLayout.setVisibility(View.GONE);
        mPriceDelTv.setVisibility(View.GONE);
        mPriceDel2Tv.setVisibility(View.GONE);

        if(mCountDownUtil != null)
            mCountDownUtil.onDestroy();

        if (mProPricesData != null) {
            // Among activity entries, only the presale and discount types change the prices here.
            if(mProPricesData.isIs_activity()) {
                ProPricesData.ActivityCon con = mProPricesData.getActivity_con();
                if(con != null) {
                    ProPricesData.Data data = con.getData();
                    if(con.getType().equals("presale")) {
                        // The presale branch is used only when data exists and step is 0 or 1.
                        // Step 0 counts down to the start of the presale and step 1 to its end.
                        // For any other step the entry's normal price is shown.
                        if(data == null || data.getStep() != 0 && data.getStep() != 1) { // 没有活动
                            mPriceTv.setText(mProPricesData.getPrice());
                            mPriceGTv.setText(mProPricesData.getPrice());
                        } else {
                            mPriceTv.setText(data.getPrice());
                            mPriceGTv.setText(data.getPrice());
                            mPriceDelTv.setVisibility(View.VISIBLE);
                            mPriceDelTv.setText("¥" + mProPricesData.getRaw_price());
                            mPriceDel2Tv.setVisibility(View.VISIBLE);
                            mPriceDel2Tv.setText("¥" + mProPricesData.getRaw_price());
                            mYszqLayout.setVisibility(View.VISIBLE);
                            mYszqIv.setVisibility(View.VISIBLE);
                            mTimeCountTv.setVisibility(View.VISIBLE);
                            mTejiaTV.setVisibility(View.GONE);

                            long endTime;
                            final String countDownFormat;
                            // Step 0 counts down to sale_time and step 1 to end_time. Either value
                            // is multiplied by 1000 before it is passed to CountDownUtil; for
                            // example, 1234 becomes 1234000.
                            if(data.getStep() == 0) {
                                mYszqLayout.setBackgroundResource(R.drawable.bg_yszq_1);
                                endTime = Long.valueOf(data.getSale_time())*1000;
                                countDownFormat = "距离预售开始还剩：%1$d天%2$d小时";
                            } else {
                                mYszqLayout.setBackgroundResource(R.drawable.bg_yszq_2);
                                endTime = Long.valueOf(data.getEnd_time())*1000;
                                countDownFormat = "距离预售结束还剩：%1$d天%2$d小时";
                            }

                            mCountDownUtil = new CountDownUtil();
                            mCountDownUtil.start(endTime, new CountDownUtil.OnCountDownCallBack() {
                                @Override
                                public void onProcess(int days, int hour, int min, int second) {
                                    // Only days and hours are shown; minutes and seconds are
                                    // dropped. When the countdown finishes, the text shows zero
                                    // days and zero hours.
                                    mTimeCountTv.setText(String.format(countDownFormat, days, hour));
                                }

                                @Override
                                public void onFinish() {
                                    mTimeCountTv.setText(String.format(countDownFormat, 0, 0));
                                }
                            });
                        }
                    } else if(con.getType().equals("discount")) {
                        // A discount shows the activity price from data, the special-offer marker
                        // and the struck-through raw price. It shows no countdown and no presale
                        // icon.
                        mPriceTv.setText(data.getPrice());
                        mPriceGTv.setText(data.getPrice());
                        mYszqLayout.setVisibility(View.VISIBLE);
                        mYszqIv.setVisibility(View.GONE);
                        mTimeCountTv.setVisibility(View.GONE);
                        mYszqLayout.setBackgroundResource(R.drawable.bg_yszq_1);
                        mTejiaTV.setVisibility(View.VISIBLE);
                        mPriceDelTv.setVisibility(View.VISIBLE);
                        mPriceDelTv.setText("¥" + mProPricesData.getRaw_price());
                        mPriceDel2Tv.setVisibility(View.VISIBLE);
                        mPriceDel2Tv.setText("¥" + mProPricesData.getRaw_price());
                    }
                }
            } else {
                mPriceTv.setText(mProPricesData.getPrice());
                mPriceGTv.setText(mProPricesData.getPrice());
            }

            // A length-priced entry shows the unit as per metre. Otherwise the product's own unit
            // is used.
            if(mProPricesData.isIs_length()) {
                mUnitTv.setText(" /米");
                mUnitGTv.setText(" /米");
            } else {
                mUnitTv.setText(" /" + mProductData.getUnit());
                mUnitGTv.setText(" /" + mProductData.getUnit());
            }
        } else {
            mUnitTv.setText(" /" + mProductData.getUnit());
            mUnitGTv.setText(" /" + mProductData.getUnit());
            mPriceTv.setText(mProductData.getPrice());
            mPriceGTv.setText(mProductData.getPrice());
        }
    }

    /**
     * Each page inflates item_news_banner, and the adapter loads that page's Banner image into
     * news_iv. The delegate leaves item clicks without any action.
     */
    private void setBanner(List<Banner> data) {
        mContentBanner.setData(R.layout.item_news_banner, data, null);

        mContentBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                Banner news = (Banner) model;
                ImageView iv = itemView.findViewById(R.id.news_iv);
                GlideUtil.load(getActivity(), news.getImage(), iv);
            }
        });

        mContentBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
            }
        });

    }

    // 显示规格
    public void onGuigeClick() {
        // Shows the panel and sets the button label from isBuyNow and the activity type. Callers
        // must set isBuyNow before calling it. It does not change the selection or the enabled
        // state; updateGuigeResult sets those.
        mGuigeView.setVisibility(View.VISIBLE);

        if(isBuyNow) {
            mAddToCartTv.setText("立即购买");
        } else {
            if(mProPricesData != null && mProPricesData.getActivity_con() != null) {
                if(TextUtils.equals(mProPricesData.getActivity_con().getType(),"presale")) {
                    mAddToCartTv.setText("预售中，可先加入购物车");
                } else {
                    mAddToCartTv.setText("加入购物车");
                }
            } else {
                mAddToCartTv.setText("加入购物车");
            }
        }
    }

    // 隐藏规格
    public void onGuigeCloseClick() {
        // Closing the panel always ends buy-now mode, so a later open that sets no mode starts in
        // add-to-cart mode.
        isBuyNow = false;
        mGuigeView.setVisibility(View.GONE);
    }

    // 收藏
    public void collectClick() {
        // Chooses removal or collection from the cached is_collect flag, so the product must be
        // loaded. The icon, the text and the cached flag change only inside onNext, after the
        // server has answered.
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, Object> params = new CGHashMap<>();
        // Collecting and removal both send only the product id part of ARG_ID.
        params.put("id", mProductId);

        if (mProductData.isIs_collect()) {
            addSubscription(Api.toSubscribe(apiService.removeCollect(mProductId).map(new Api.HttpResultFunc<Object>()),
                    new BaseObserver<>(new SubscriberOnNextListener<Object>() {
                        @Override
                        public void onNext(Object o) {
                            mCollectIv.setSelected(false);
                            mCollectTv.setSelected(false);
                            mProductData.setIs_collect(false);
                        }
                    })));
        } else {
            addSubscription(Api.toSubscribe(apiService.collect(params).map(new Api.HttpResultFunc<Object>()),
                    new BaseObserver<>(new SubscriberOnNextListener<Object>() {
                        @Override
                        public void onNext(Object o) {
                            mCollectIv.setSelected(true);
                            mCollectTv.setSelected(true);
                            mProductData.setIs_collect(true);
                        }
                    })));
        }
    }

    public void jiajianCount(View view) {
        mCountEd.clearFocus();
        // An empty field counts as 0, so plus gives 1 and minus is clamped back to 1.
        String countStr = mCountEd.getText().toString();
        int c = TextUtils.isEmpty(countStr) ? 0 : Integer.parseInt(countStr);
        // Any view other than the add button counts as a minus step.
        if (view.getId() == R.id.iv_add_count) {
            c++;
        } else {
            c--;
        }

        int res;
        // The result is clamped to the range 1 to stock. For example, with stock 3 and 3 in the
        // field, plus gives 4; it is clamped to 3 and the low-stock toast is shown.
        if (c < 1) {
            res = 1;
        } else {
            if (c > mProductData.getStock()) {
                res = mProductData.getStock();
                showToast("库存不足");
            } else {
                res = c;
            }
        }
        mCountEd.setText("" + res);
    }

    // 加入购物车
    public void addCart() {
        // Both this method and buyNow only set the mode and open the panel. The real action
        // happens when addToCart is confirmed.
        isBuyNow = false;
        onGuigeClick();
    }

    // 立即购买
    public void buyNow() {
        isBuyNow = true;
        onGuigeClick();
    }

    public void addToCart() {
        // Needs a matched price entry. Both the order path and the cart request read its id.
        if (mProPricesData == null) {
            showToast("请选择规格信息");
            return;
        }

        if(isBuyNow) {
            // The order screen receives "priceId:quantity:0" under the compose key. For example,
            // price entry 34 with 2 in the field gives "34:2:0". The quantity is passed exactly as
            // typed in the field.
            String compose = mProPricesData.getId() + ":" + mCountEd.getText().toString() + ":" +"0";
            Bundle bundle = new Bundle();
            bundle.putString("compose",compose);
            UIDevice.showAdaptiveUI(getActivity(), CommitOrderFragment.class.getName(), bundle);
            isBuyNow = false;
            onGuigeCloseClick();
        } else {
            addCartApi();
        }
    }

    // 加入购物车接口
    public void addCartApi() {
        // Reads mProPricesData without checking it, so callers must make sure it is set, as
        // addToCart does. The panel closes only after the request succeeds.
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, Object> params = new CGHashMap<>();
        params.put("sku_price_id", mProPricesData.getId());
        params.put("num", mCountEd.getText().toString());
        addSubscription(Api.toSubscribe(apiService.addCart(params).map(new Api.HttpResultFunc<Object>()),
                new BaseObserver<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        showToast("加入购物车成功");
                        isBuyNow = false;
                        onGuigeCloseClick();
                    }
                })));
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown here because its callbacks write into a view of this fragment.
        super.onDestroyView();
        if(mCountDownUtil != null)
            mCountDownUtil.onDestroy();
    }

    // 商品
    public void onTab1Click() {
        // Tab 1 scrolls smoothly to the top, while tabs 2 and 3 jump to the top of their section
        // headers. Each tab shows only its own indicator and colours only its own title with
        // colorPrimary.
        mScrollView.smoothScrollTo(0, 0);
        mTab1V.setVisibility(View.VISIBLE);
        mTab2V.setVisibility(View.GONE);
        mTab3V.setVisibility(View.GONE);
        mTab1Tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTab2Tv.setTextColor(getResources().getColor(R.color.color222));
        mTab3Tv.setTextColor(getResources().getColor(R.color.color222));
    }

    // 推荐
    public void onTab2Click() {
        mScrollView.scrollTo(0, mTuijianTv.getTop());
        mTab1V.setVisibility(View.GONE);
        mTab2V.setVisibility(View.VISIBLE);
        mTab3V.setVisibility(View.GONE);
        mTab2Tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTab1Tv.setTextColor(getResources().getColor(R.color.color222));
        mTab3Tv.setTextColor(getResources().getColor(R.color.color222));
    }

    // 详情
    public void onTab3Click() {
        mScrollView.scrollTo(0, mXiangqTv.getTop());
        mTab1V.setVisibility(View.GONE);
        mTab2V.setVisibility(View.GONE);
        mTab3V.setVisibility(View.VISIBLE);
        mTab3Tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTab2Tv.setTextColor(getResources().getColor(R.color.color222));
        mTab1Tv.setTextColor(getResources().getColor(R.color.color222));
    }

    // 拨打电话
    public void getConfigsData() {
        // Requests the configs every time the handler runs and dials the service phone number from
        // the response.
        addSubscription(Api.toSubscribe(((ApiService) Api.getInstance().getApiService()).getConfigs(new CGHashMap<>()).map(new Api.HttpResultFunc<ConfigsData>()),
                new ProgressObserver<>(new SubscriberOnNextListener<ConfigsData>() {
                    @Override
                    public void onNext(ConfigsData configsData) {
                        AndroidUtil.dialPhone(getActivity(), configsData.getKf_phone());
                    }
                })
        ));
    }

    // 去购物车
    public void gotoCart() {
        // Posts a navigation event that asks the main activity to switch to tab 3, then finishes
        // the hosting activity.
        EventBus.getDefault().post(new ActionEvent<>(AppDefs.MAIN_ACTIVITY_NAVIGATE_TO_TAB_3, ActionEvent.EVENT_NAVIGATE_TO_TAB));
        getActivity().finish();
    }

    // 更多评论
    public void moreComment(View view) {
        // Passes only the product id, not the price id, to the comment list.
        Bundle bundle = new Bundle();
        bundle.putString(AppDefs.ARG_ID, mProductId);
        UIDevice.showAdaptiveUI(getActivity(), CommentListFragment.class.getName(), bundle);
    }
}
