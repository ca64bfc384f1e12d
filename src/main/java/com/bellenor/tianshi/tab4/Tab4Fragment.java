/*
 * Shows the shopping cart as a list where each row is one SKU of a product, and drives selection,
 * quantity edits, deletion and checkout against the server. getData flattens each GoodsData into
 * one WrapData per SKU index and hands the rows to the base list. mSelectGoods holds the ticked
 * rows and is shared by the row checkboxes, the select-all box, the bottom action button and the
 * total price. After a selection change, handlerAllViews syncs the select-all box, the action
 * label and the server-computed total. isEditMode switches the bottom action between deleting and
 * checking out.
 */
package com.bellenor.tianshi.tab4;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseListFragment;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.AndroidUtil;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.util.StatusBarUtil;
import com.fennovo.baselibrary.util.StringUtils;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.entity.CalcPriceData;
import com.bellenor.tianshi.entity.CartData;
import com.bellenor.tianshi.entity.GoodsData;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class Tab4Fragment extends BaseListFragment<Tab4Fragment.WrapData> implements IEventBus {
    public static final String TAG = Tab4Fragment.class.getName();
    /**
     * Bottom bar views, looked up once in addBottomBar; they stay null until initViews has run.
     */
    private View mTotalPriceLayout;
    private TextView mTotalPriceTv;
    private CheckBox mSelectAllCb;
    private TextView mActionTv;

    /**
     * When true, onRightClick hides the price layout and shows select-all, and the action button
     * deletes; when false, it checks out. Only onRightClick changes it.
     */
    private boolean isEditMode = false;

    @Override
    public void onResume() {
        super.onResume();
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarTextColor(getActivity(), true);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setToolbarTitleText("购物车");
        setToolbarRightText("编辑");
        mEmptyIv.setImageResource(R.mipmap.ic_cart_list_empty);
        mEmptyTv.setText("购物车里空空如也");
        setBackgroundColor(getResources().getColor(R.color.color_f8));
        int dis = AndroidUtil.dip2px(getActivity(), 10);
        setRecyclerViewPadding(dis, dis, dis, dis);
        addBottomBar();
    }

    private void addBottomBar() {
        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // view is then added to mBottomView by hand.
        View bottomBar = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_cart, null, false);
        mBottomView.addView(bottomBar);
        mBottomView.setVisibility(View.VISIBLE);
        mTotalPriceTv = bottomBar.findViewById(R.id.tv_total_price);
        mTotalPriceLayout = bottomBar.findViewById(R.id.layout_product_price);
        mSelectAllCb = bottomBar.findViewById(R.id.cb_select_all);
        mActionTv = bottomBar.findViewById(R.id.tv_action);
        mActionTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode) {
                    deleteCart();
                } else {
                    // An empty selection does nothing, which also keeps the trailing-comma cut
                    // below from running on an empty string.
                    if (mSelectGoods == null || mSelectGoods.isEmpty()) {
                        return;
                    }
                    // Each selected SKU adds "id:num:length,"; for two rows with ids a and b,
                    // counts 2 and 1 and lengths 5 and 3 the result is "a:2:5,b:1:3" once the last
                    // comma is cut.
                    String splitCompose = "";
                    for (int i = 0; i < mSelectGoods.size(); i++) {
                        WrapData wrapData = mSelectGoods.get(i);
                        GoodsData.Sku sku = wrapData.mData.getSku().get(wrapData.index);
                        splitCompose += sku.getId() + ":" + sku.getNum() + ":" + sku.getLength() + ",";
                    }
                    splitCompose = splitCompose.substring(0, splitCompose.length() - 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("compose", splitCompose);
                    UIDevice.showAdaptiveUI(getActivity(), CommitOrderFragment.class.getName(), bundle);
                }
            }
        });

        // Select-all replaces the selection: it is cleared first and refilled with every row only
        // if the box is now checked, so unchecking deselects all. notifyDataSetChanged rebinds
        // rows so each row checkbox matches.
        mSelectAllCb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectGoods.clear();
                if (mSelectAllCb.isChecked()) {
                    mSelectGoods.addAll(mDataList);
                }
                mAdapter.notifyDataSetChanged();
                updateTotalOrEditViews();
            }
        });
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider_h_10));
        return decoration;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, as in addBottomBar.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_cart, null);
        return new ViewHolder(itemView);
    }

    @Override
    protected void requestData() {
        getData();
    }

    private void getData() {
        ApiService apiService = Api.getInstance().getApiService();
        Observable observable = apiService.getCartList()
                .map(new Api.HttpResultFunc<CartData>());
        Disposable subscribe = Api.toSubscribe(observable, new ProgressObserver<>(new SubscriberOnNextListener<CartData>() {
            @Override
            public void onNext(CartData data) {
                // The selection is cleared on every load because rows are rebuilt as new WrapData
                // objects; WrapData does not override equals, so old entries would match no new
                // row in the contains check of onBindViewHolder.
                mSelectGoods.clear();
                if (data != null && data.getData() != null && !data.getData().isEmpty()) {
                    List<WrapData> list = new ArrayList<>();
                    // A product with three SKUs becomes three rows with index 0, 1 and 2, all
                    // pointing at the same GoodsData.
                    for (GoodsData goodsData : data.getData()) {
                        List<GoodsData.Sku> skuList = goodsData.getSku();
                        for (int i = 0; i < skuList.size(); i++) {
                            WrapData wrapData = new WrapData();
                            wrapData.index = i;
                            wrapData.mData = goodsData;
                            list.add(wrapData);
                        }
                    }
                    setListData(list, false);
                } else {
                    // A missing or empty response still replaces the list with an empty one rather
                    // than leaving old rows shown.
                    setListData(new ArrayList<>(), false);
                }
                // Brings select-all, the action label and the total in line with the cleared
                // selection.
                handlerAllViews();
            }
        }));
        addSubscription(subscribe);
    }

    /**
     * Swaps the toolbar label, the price layout and the select-all box. The selection survives the
     * switch, so the action label is recomputed for the new mode.
     */
    @OnClick(R.id.toolbar_right_tv)
    public void onRightClick() {
        if (isEditMode) {
            isEditMode = false;
            mToolbarRightTv.setText("编辑");
            mTotalPriceLayout.setVisibility(View.VISIBLE);
            mSelectAllCb.setVisibility(View.GONE);
        } else {
            isEditMode = true;
            mToolbarRightTv.setText("取消");
            mTotalPriceLayout.setVisibility(View.GONE);
            mSelectAllCb.setVisibility(View.VISIBLE);
        }
        updateTotalOrEditViews();
    }

    private void updateTotalOrEditViews() {
        if (isEditMode) {
            // In both modes the button is disabled while nothing is selected; with three selected
            // rows the label gets "(3)" appended.
            mActionTv.setEnabled(!mSelectGoods.isEmpty());
            if (mSelectGoods.isEmpty()) {
                mActionTv.setText("删除");
            } else {
                mActionTv.setText("删除(" + mSelectGoods.size() + ")");
            }
        } else {
            mActionTv.setEnabled(!mSelectGoods.isEmpty());
            if (mSelectGoods.isEmpty()) {
                mActionTv.setText("去结算");
            } else {
                mActionTv.setText("去结算(" + mSelectGoods.size() + ")");
            }
        }
    }

    /**
     * One cart row: a product and the position of one of its SKUs in getSku(). Selection matching
     * relies on object identity, since equals is not overridden.
     */
    class WrapData {
        GoodsData mData;
        int index = 0;
    }

    /**
     * Holds the very objects stored in mDataList, so contains and remove work by identity against
     * the shown rows.
     */
    List<WrapData> mSelectGoods = new ArrayList<>();

    /**
     * Its widget fields are assigned by Tab4Fragment$ViewHolder_ViewBinding. Holders are recycled,
     * so every bind must reset all state, listeners and tags for the new row.
     */
    class ViewHolder extends BaseViewHolder {
        CheckBox googsCb;
        ImageView googsIv;
        TextView googsTv;
        TextView guigeTv;
        TextView priceTv;
        TextView unitTv;
        EditText countEd;
        ImageView jianCountIv;
        ImageView jiaCountIv;
        // The count watcher of the SKU this recycled holder shows now.
        TextWatcher countWatcher;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            itemView.setTag(R.id.tag_key_pos, position);
            final WrapData data = mDataList.get(position);
            final GoodsData goodsData = data.mData;
            // The product id travels as a view tag so the shared click listener reads the id of
            // whichever view was tapped.
            googsIv.setTag(R.id.tag_key_2, goodsData.getId());
            googsTv.setTag(R.id.tag_key_2, goodsData.getId());
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.navigatorToProductDetail(getActivity(), (String) v.getTag(R.id.tag_key_2));
                }
            };
            googsIv.setOnClickListener(listener);
            googsTv.setOnClickListener(listener);
            GlideUtil.loadWithCorners(getActivity(), goodsData.getImage(), googsIv, 4);
            googsTv.setText(goodsData.getName());

            // The row object rides on the checkbox tag for the click listener, and the checked
            // state is restored from mSelectGoods because a recycled checkbox keeps its previous
            // row's state.
            googsCb.setTag(data);
            if (mSelectGoods.contains(data)) {
                googsCb.setChecked(true);
            } else {
                googsCb.setChecked(false);
            }
            googsCb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WrapData tag = (WrapData) v.getTag();
                    if (googsCb.isChecked()) {
                        mSelectGoods.add(tag);
                    } else {
                        mSelectGoods.remove(tag);
                    }
                    // Goes through handlerAllViews rather than just the label update so select-all
                    // and the total price follow the change.
                    handlerAllViews();
                }
            });
            // data.index picks which SKU of the product this row shows.
            final GoodsData.Sku sku = goodsData.getSku().get(data.index);
            guigeTv.setText(StringUtils.join(sku.getKey_name(), "\n"));
            priceTv.setText("¥" + sku.getUnit_price());
            unitTv.setText("/" + goodsData.getUnit());
            countEd.setImeOptions(EditorInfo.IME_ACTION_DONE);
            countEd.setTag(sku.getId());
            // The previous bind's watcher is removed before setText; otherwise writing this row's
            // count would fire the old watcher, which still holds the previous row's SKU.
            countEd.removeTextChangedListener(countWatcher);
            // No watcher is attached at this point, so showing the stored count sends no update.
            countEd.setText(sku.getNum());
            countWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    final String text = countEd.getText().toString();
                    // A cleared field is ignored until a number is entered, and text equal to the
                    // stored count is ignored, so rebinding after a refresh sends nothing.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    if (!TextUtils.equals(text, sku.getNum())) {
                        // The new count is written to the SKU first, so a repeat of the same text
                        // is skipped by the check above.
                        sku.setNum(countEd.getText().toString());
                        Message message = new Message();
                        message.what = 2;
                        message.obj = countEd;
                        // Debounce: a pending update of this field is dropped and a new one is
                        // scheduled. Only the field's last value within the delay reaches the server.
                        mHandler.removeMessages(2, countEd);
                        mHandler.sendMessageDelayed(message, delay);
                        // delay is reset after each use, so the 100 set by a plus or minus tap
                        // applies only to that change. Tapping plus sets delay to 100, setText
                        // runs this watcher at once and schedules with 100 ms, then delay returns
                        // to 200 for typed input.
                        delay = 200;
                    }
                }
            };
            countEd.addTextChangedListener(countWatcher);
            countEd.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    return false;
                }
            });
            priceTv.requestFocus();
            jiaCountIv.setTag(sku.getId());
            jianCountIv.setTag(sku.getId());
            jiaCountIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = countEd.getText().toString();
                    // An empty field counts as 0, so plus turns it into 1.
                    int count = Integer.parseInt(TextUtils.isEmpty(text) ? "0" : text);
                    count++;
                    delay = 100;
                    countEd.setText(count + "");
                }
            });
            jianCountIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = countEd.getText().toString();
                    int count = Integer.parseInt(TextUtils.isEmpty(text) ? "0" : text);
                    count--;
                    // The count never goes below 1: minus on 1 stays at 1, and if the SKU already
                    // holds "1" the watcher sees equal text and sends nothing.
                    if (count < 1) {
                        count = 1;
                    }
                    delay = 100;
                    countEd.setText(count + "");
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
        }
    }

    /**
     * Milliseconds used for the next scheduled count update; one value shared by every row.
     */
    long delay = 200;
    // Debounces quantity edits before sending the new value to the server
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                // The field's text is read when the message fires, not when it was scheduled, and
                // the SKU id comes from the tag that onBindViewHolder set on the field.
                EditText countEd = (EditText) msg.obj;
                String val = String.valueOf(countEd.getText());
                String priceId = (String) countEd.getTag();
                updateGoodsValue(2, priceId, val);
            }
        }
    };

    /**
     * Sends the type, SKU id and value to the cart update call; on success the list is refreshed,
     * so counts, rows and the selection come back from the server.
     */
    private void updateGoodsValue(int type, String priceId, String value) {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap params = new CGHashMap<>();
        params.put("type", type);
        params.put("sku_price_id", priceId);
        params.put("value", value);
        Observable observable = apiService.updateCart(params)
                .map(new Api.HttpResultFunc<Object>());
        Disposable subscribe = Api.toSubscribe(observable, new BaseObserver<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                refreshData();
            }
        }));
        addSubscription(subscribe);
    }

    private void handlerAllViews() {
        // Select-all is checked only when every row is selected and there is at least one; an
        // empty cart leaves it unchecked. Only sizes are compared, not contents.
        if (mSelectGoods.size() == mDataList.size() && mSelectGoods.size() != 0) {
            mSelectAllCb.setChecked(true);
        } else {
            mSelectAllCb.setChecked(false);
        }
        updateTotalOrEditViews();
        calcTotalPrice();
    }

    private void calcTotalPrice() {

        // The work is posted to the Handler's looper and runs after the current message finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // An empty selection shows ¥0.00 without a request; otherwise the selected SKU ids
                // are joined with commas, e.g. "a,b", and the server returns the total.
                if (mSelectGoods.isEmpty()) {
                    mTotalPriceTv.setText("¥0.00");
                } else {
                    List<String> ids = new ArrayList<>();
                    for (WrapData data : mSelectGoods) {
                        ids.add(data.mData.getSku().get(data.index).getId());
                    }
                    String id = StringUtils.join(ids, ",");
                    ApiService apiService = Api.getInstance().getApiService();
                    CGHashMap params = new CGHashMap<>();
                    params.put("sku_price_id", id);
                    Observable observable = apiService.calcPrices(params)
                            .map(new Api.HttpResultFunc<CalcPriceData>());
                    Disposable subscribe = Api.toSubscribe(observable, new ProgressObserver<CalcPriceData>(new SubscriberOnNextListener<CalcPriceData>() {
                        @Override
                        public void onNext(CalcPriceData data) {
                            mTotalPriceTv.setText("¥" + data.getPrice());
                        }
                    }));
                    addSubscription(subscribe);
                }
            }
        });
    }

    /**
     * Reached only from the action button in edit mode, which is disabled with an empty selection.
     * The selected SKU ids are sent comma-joined, and on success the list is refreshed.
     */
    private void deleteCart() {
        List<String> ids = new ArrayList<>();
        for (WrapData data : mSelectGoods) {
            ids.add(data.mData.getSku().get(data.index).getId());
        }
        String id = StringUtils.join(ids, ",");
        ApiService apiService = Api.getInstance().getApiService();
        Observable observable = apiService.deleteCart(id)
                .map(new Api.HttpResultFunc<Object>());
        Disposable subscribe = Api.toSubscribe(observable, new BaseObserver<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                refreshData();
            }
        }));
        addSubscription(subscribe);
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        // Only the order-commit action triggers a reload; other events and null are ignored.
        if (event == null) return;
        if (event.getAction() == ActionEvent.EVENT_COMMIT_ORDER) {
                refreshData();
        }
    }

    @Override
    protected void refreshData() {
        mPullRecycler.onRefresh();
    }

    @Override
    public void onBackButtonClick() {
        // Back does not close this page. It posts a tab-navigation event to tab 1 (home) for the
        // event bus to handle.
        EventBus.getDefault().post(new ActionEvent<>(AppDefs.MAIN_ACTIVITY_NAVIGATE_TO_TAB_1, ActionEvent.EVENT_NAVIGATE_TO_TAB));
    }

}
