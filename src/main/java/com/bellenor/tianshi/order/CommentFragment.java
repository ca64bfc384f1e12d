/*
 * Lists the goods of one order, each with a text box, and submits the comments entered for that
 * order. The order id comes from the fragment arguments and is used both to load the goods and in
 * the submitted body. Text typed into any row is kept in mComments, keyed by goods id, which
 * survives row recycling and is the only source read on submit. After a successful submit the
 * hosting activity is closed and an order-update event is posted.
 */
package com.bellenor.tianshi.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.util.StringUtils;
import com.fennovo.baselibrary.widget.pullrecycler.MyLinearLayoutManager;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.OrderData;
import com.bellenor.tianshi.entity.OrderReturnData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    DividerItemDecoration dividerItemDecoration;
    /**
     * Stays null until the first load answers; until then getItemCount reports zero rows.
     */
    List<OrderReturnData> mGoodsList;
    MyAdapter mAdapter;

    /**
     * Maps goods id to comment text. Only non-empty texts are kept, because the watcher removes
     * the entry when a box is cleared, so the map's size is the number of goods that have a
     * comment.
     */
    Map<String,String> mComments = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        setToolbarTitleText("评价");
        dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.list_divider_h_10));
        mAdapter = new MyAdapter();
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    /**
     * Returns the ARG_ID argument, or an empty string when there are no arguments at all.
     * Bundle.getString yields null when arguments exist but lack that key.
     */
    private String getOrderId() {
        if (getArguments() != null) {
            return getArguments().getString(AppDefs.ARG_ID);
        } else {
            return "";
        }
    }

    /**
     * Loads the goods for the order through getOrderReturn. HttpResultFunc unwraps the list
     * result, and the adapter is refreshed in full because the whole list is replaced.
     */
    private void getData() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap<String, String> params = new CGHashMap<>();
        params.put("id", getOrderId());
        addSubscription(Api.toSubscribe(apiService.getOrderReturn(params).map(new Api.HttpResultFunc<BaseListResult<OrderReturnData>>()), new ProgressObserver(new SubscriberOnNextListener<BaseListResult<OrderReturnData>>() {
            @Override
            public void onNext(BaseListResult<OrderReturnData> listResult) {
                mGoodsList = listResult.getContent();
                mAdapter.notifyDataSetChanged();
            }
        })));
    }

    /**
     * Refuses to submit while no goods has a comment. Otherwise it builds a body such as
     * {"id":"<order id>","comments":[{"id":"<goods id>","content":"<text>"}]} from the map. Goods
     * left blank are not sent, and the comments follow the HashMap's iteration order, not the row
     * order.
     */
    @OnClick(R.id.tv_action)
    public void onActionClick() {
        if (mComments.isEmpty()) {
            showToast("请填写您的评价");
            return;
        }
        PostCommentData postData = new PostCommentData();
        postData.setId(getOrderId());
        postData.comments = new ArrayList<>();
        Set<String> keySet = mComments.keySet();
        for (String id : keySet) {
            CommentData comment = new CommentData();
            comment.id = id;
            comment.content = mComments.get(id);
            postData.comments.add(comment);
        }
        ApiService apiService = Api.getInstance().getApiService();
        String json = new Gson().toJson(postData);
        // The body is sent as raw JSON, and the UTF-8 charset in the media type makes OkHttp
        // encode the comment text as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(Api.toSubscribe(apiService.commentOrder(requestBody).map(new Api.HttpResultFunc<Object>()), new ProgressObserver(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                showToast("评价成功");
                getActivity().finish();
                postEvent(ActionEvent.EVENT_ORDER_UPDATE);
            }
        })));
    }

    /**
     * Holds the row views, plus the text watcher currently attached to the row's comment box, so
     * the next bind can detach it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView productIv;
        TextView nameTv;
        TextView guige1Tv;
        TextView priceTv;
        TextView unitTv;
        TextView guige2Tv;

        EditText mCommentEd;
        // The watcher of the goods this recycled holder shows now.
        TextWatcher mCommentWatcher;

        public MyViewHolder(View convertView) {
            super(convertView);
            productIv = convertView.findViewById(R.id.iv_pro);
            nameTv = convertView.findViewById(R.id.tv_pro_name);
            guige1Tv = convertView.findViewById(R.id.tv_guige1);
            priceTv = convertView.findViewById(R.id.tv_price);
            unitTv = convertView.findViewById(R.id.tv_unit);
            guige2Tv = convertView.findViewById(R.id.tv_guige2);
            mCommentEd = convertView.findViewById(R.id.ed_comment);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_order_detail_comment, null);
            return new MyViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each row reads its goods and SKU from mGoodsList at the bound position, but the
            // comment is keyed by goods id, not by position.
            final OrderData.Goods goods = mGoodsList.get(position).getGoods();
            final OrderReturnData.Sku sku = mGoodsList.get(position).getSku_price();
            GlideUtil.loadWithCorners(getActivity(), goods.getImage(), holder.productIv, 4);
            // Example: key names [red, L] become "red,L"; num 3 with length unit kg gives
            // "数量：3kg", and price 12.5 gives "¥12.5".
            holder.guige1Tv.setText(StringUtils.join(sku.getKey_name(), ","));
            String quantityStr = "数量：" + sku.getNum() + goods.getLength_unit();
            holder.guige2Tv.setText(quantityStr);
            holder.priceTv.setText("¥" + sku.getPrice());
            holder.nameTv.setText(goods.getName());
            holder.unitTv.setText("/" + goods.getUnit());
            // The old watcher must be detached before setText. Otherwise the previous goods of
            // this recycled row would receive this goods' stored text when the box is refilled, or
            // an empty text that removes its comment. On a freshly created holder the watcher is
            // still null.
            holder.mCommentEd.removeTextChangedListener(holder.mCommentWatcher);
            // Restores this goods' saved comment; with no entry the map returns null and the box
            // is cleared.
            holder.mCommentEd.setText(mComments.get(goods.getId()));
            // The new watcher captures this row's goods, so edits are stored under the right id
            // until the holder is bound again.
            holder.mCommentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty box removes the entry instead of storing an empty string, which
                    // keeps the emptiness check in onActionClick meaningful.
                    if (TextUtils.isEmpty(s.toString())) {
                        mComments.remove(goods.getId());
                    } else {
                        mComments.put(goods.getId(), s.toString());
                    }
                }
            };
            holder.mCommentEd.addTextChangedListener(holder.mCommentWatcher);
        }

        @Override
        public int getItemCount() {
            return mGoodsList != null ? mGoodsList.size() : 0;
        }
    }

    /**
     * Request body for the submit; Gson turns its fields into the JSON keys id and comments.
     */
    class PostCommentData {
        String id;
        List<CommentData> comments;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<CommentData> getComments() {
            return comments;
        }

        public void setComments(List<CommentData> comments) {
            this.comments = comments;
        }
    }

    /**
     * One goods' comment in that body: the goods id and the text.
     */
    class CommentData {
        String id;
        String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
