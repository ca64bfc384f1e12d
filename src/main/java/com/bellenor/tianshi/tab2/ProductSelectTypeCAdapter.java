/*
 * Shows a list of product type entries in a RecyclerView, picking one of three row layouts from
 * each entry's type code and tracking a single selected row. setDataList replaces the list and
 * refreshes, and each row then binds by reading the entry at its position from that shared list.
 * Tapping a row toggles the selection stored in mSelectPos and reports the chosen entry, or null
 * on deselect, to the listener. All rows then rebind so that only the selected one is highlighted.
 */
package com.bellenor.tianshi.tab2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.entity.ProductTypeWrap;
import com.bellenor.tianshi.widget.ProductSelectTypeView;

import java.util.List;

public class ProductSelectTypeCAdapter extends RecyclerView.Adapter<ProductSelectTypeCAdapter.ViewHolder> {

    private List<ProductTypeWrap> mDataList;

    private Context mContext;
    private OnActionListener mOnActionListener;


    private static final int ITEM_VIEW_TYPE_TYPE_1 = 1;// 1表示普通产品分类，2表示商家分类，3标签，4 商家
    private static final int ITEM_VIEW_TYPE_TYPE_2 = 2;// 1表示普通产品分类，2表示商家分类，3标签，4 商家
    private static final int ITEM_VIEW_TYPE_TYPE_3 = 3;// 1表示普通产品分类，2表示商家分类，3标签，4 商家

    /**
     * Index of the selected row, or -1 when none is selected; rows of types 2, 3 and 4 compare
     * against it while binding.
     */
    private int mSelectPos = -1;

    public interface OnActionListener {

        void onChildItemClick(ProductTypeWrap item);

    }

    public ProductSelectTypeCAdapter(Context context) {
        mContext = context;
    }


    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType only returns 1, 2 or 3, so one of these cases always sets view.
        switch (viewType) {
            case ITEM_VIEW_TYPE_TYPE_1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_select_type_c, parent, false);
                break;
            case ITEM_VIEW_TYPE_TYPE_2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_select_type_c_2, parent, false);
                break;
            case ITEM_VIEW_TYPE_TYPE_3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_select_type_c_3, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindViewHolder(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Types 2 and 4 share the second layout; an unknown type, say 7, falls back to the first
        // layout.
        if (mDataList.get(position).getType() == 1) {
            return ITEM_VIEW_TYPE_TYPE_1;
        } else if (mDataList.get(position).getType() == 2 || mDataList.get(position).getType() == 4) {
            return ITEM_VIEW_TYPE_TYPE_2;
        } else if (mDataList.get(position).getType() == 3) {
            return ITEM_VIEW_TYPE_TYPE_3;
        }
        return ITEM_VIEW_TYPE_TYPE_1;
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }


    public void setDataList(List<ProductTypeWrap> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder {

        ProductSelectTypeView mTypeTv;
        TextView mTitleTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            if (mDataList.get(position).getType() == 1) {
                mTitleTv.setText(mDataList.get(position).getCategoryData().getTitle());
            } else if (mDataList.get(position).getType() == 2) {
                // Type 2 and type 4 rows differ only in their text source: the category title
                // here, the brand name below.
                if (mTypeTv != null) {
                    mTypeTv.setText(mDataList.get(position).getCategoryData().getTitle());
                    if (mSelectPos == position) {
                        mTypeTv.setSelected(true);
                    } else {
                        mTypeTv.setSelected(false);
                    }
                }
            } else if (mDataList.get(position).getType() == 3) {
                // Type 3 rows show selection through text colour instead of the selected state.
                if(mSelectPos == position){
                    mTitleTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }else {
                    mTitleTv.setTextColor(mContext.getResources().getColor(R.color.color444));
                }
                mTitleTv.setText(mDataList.get(position).getContent());
            } else if (mDataList.get(position).getType() == 4) {
                if (mTypeTv != null) {
                    mTypeTv.setText(mDataList.get(position).getBrandData().getName());
                    if (mSelectPos == position) {
                        mTypeTv.setSelected(true);
                    } else {
                        mTypeTv.setSelected(false);
                    }
                }
            }
        }


        @Override
        public void onItemClick(View v, int position) {
            // Tapping the selected row again clears the selection: with mSelectPos at 2, a tap on
            // row 2 sets it to -1 and sends null to the listener.
            if (mSelectPos == position) {
                mSelectPos = -1;
                if (mOnActionListener != null) {
                    mOnActionListener.onChildItemClick(null);
                }
            } else {
                mSelectPos = position;
                if (mOnActionListener != null) {
                    mOnActionListener.onChildItemClick(mDataList.get(position));
                }
            }
            // A full refresh is needed because both the previously selected row and the newly
            // selected row must redraw.
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the index and does not refresh, so rows show the new selection on their next
     * bind.
     */
    public void setSelectPos(int pos){
        mSelectPos = pos;
    }

    /**
     * 是否为标题
     */
    public boolean isHeader(int position){

        // Positions at or past the end count as not a header instead of throwing.
        if(position>=mDataList.size()){
            return false;
        }
        return mDataList.get(position).getType() == 1;
    }
}
