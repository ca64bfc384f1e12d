/*
 * Feeds a RecyclerView of ProductData rows from the list last handed to setDataList, which is kept
 * by reference. The outer adapter only inflates item_product_type and hands binding to the inner
 * holder, which reads the enclosing adapter's mDataList and mContext. Each row shows the image
 * with corners of 4, the name and a price-per-unit label, and the holder's onItemClick opens the
 * detail page for that row's id.
 */
package com.bellenor.tianshi.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.common.Navigator;
import com.bellenor.tianshi.entity.ProductData;

import java.util.List;

/**
 * Horizontal list of the product page's recommended goods; a tap opens that product.
 */
public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.ViewHolder> {

    /**
     * Null until setDataList is called; getItemCount counts null as zero rows, so the holder's
     * get(position) is not reached before data arrives.
     */
    private List<ProductData> mDataList;
    private Context mContext;

    public ProductTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setDataList(List<ProductData> dataList) {
        mDataList = dataList;
        // Redraws every row, because the new list may differ from the old one in both size and
        // order.
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder {

        ImageView mProIv;
        TextView mTitleTv;
        TextView mPriceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mProIv = itemView.findViewById(R.id.iv_pro);
            mTitleTv = itemView.findViewById(R.id.tv_title);
            mPriceTv = itemView.findViewById(R.id.tv_price);
        }

        @Override
        public void onBindViewHolder(int position) {
            ProductData data = mDataList.get(position);
            GlideUtil.loadWithCorners(mContext, data.getImage(), mProIv, 4);
            mTitleTv.setText(data.getName());
            // For example, price 12.5 and unit kg give "¥12.5/kg".
            mPriceTv.setText("¥" + data.getPrice() + "/" + data.getUnit());
        }

        @Override
        public void onItemClick(View v, int position) {
            // Only the row's product id is passed on to the navigator.
            Navigator.navigatorToProductDetail(mContext, mDataList.get(position).getId());
        }
    }
}
