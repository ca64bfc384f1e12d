/*
 * Lists special-offer entries in a RecyclerView. Each row shows data from the entry's nested goods
 * (image, name, unit, sales count) together with the entry's own price. The adapter owns the list
 * field, which can be replaced, appended to or cleared, and each change triggers a full refresh.
 * Holders read the list at bind and click time. A tap opens the product detail page with a key
 * made from the goods id and the sku price id.
 */
package com.bellenor.tianshi.tab1;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.widget.RatioImageView;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.entity.TejiaData;

import java.util.ArrayList;
import java.util.List;

public class HomeType2Adapter extends RecyclerView.Adapter<HomeType2Adapter.ViewHolder> {

    /**
     * May be null until it is set or first appended to; getItemCount treats null as an empty list.
     * setDataList keeps the caller's list object, so later appends and clears change that same
     * list.
     */
    private List<TejiaData> mDataList;
    private OnActionListener mOnActionListener;
    /**
     * Used for image loading and navigation in every row, not the parent view's context.
     */
    private Context mContext;


    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    public HomeType2Adapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is left to the holder, which reads mDataList by position.
        holder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }


    public void setDataList(List<TejiaData> dataList) {
        // Passing null empties the view, because getItemCount then returns 0.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void addDataList(List<TejiaData> dataList) {
        // The first append creates the list if none has been set.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearDataList() {
        // The adapter is notified even when the list was already null.
        if (mDataList != null)
            mDataList.clear();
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

        @Override
        public void onBindViewHolder(int position) {

            // The tag is written on every bind because a recycled item view may last have shown
            // another position.
            itemView.setTag(R.id.tag_key_pos, position);

            mRatioImageView.setRatio(1.f);

            TejiaData itemData=mDataList.get(position);

            mTitleTv.setText(itemData.getGoods().getName());

            // Price gets a yuan sign in front and unit a slash. For example, price 12.5 and unit
            // "kg" show as "¥12.5" and "/kg".
            mPriceTv.setText("¥"+itemData.getPrice());

            mUnitTv.setText("/"+itemData.getGoods().getUnit());

            GlideUtil.loadWithCorners(mContext,itemData.getGoods().getImage(),mRatioImageView,6,true,true,false,false);

            // The sales count is shown after the 已销 prefix, so 30 shows as "已销30".
            mSalesCountTv.setText("已销"+itemData.getGoods().getSale_num());
        }

        @Override
        public void onItemClick(View view, int position) {
            TejiaData itemData=mDataList.get(position);
            // The detail key joins the goods id and the sku price id with a colon. For example,
            // goods id 15 and sku price id 3 give "15:3".
            Navigator.navigatorToProductDetail(mContext,itemData.getGoods().getId()+":"+itemData.getSku_price_id());
        }
    }

    /**
     * The callback type taken by setOnActionListener, generic over the item it passes.
     */
    public interface OnActionListener<P> {
        void onItemClick(P p);
    }
}
