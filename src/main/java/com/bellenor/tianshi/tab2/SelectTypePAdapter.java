/*
 * Shows parent CategoryData titles in a RecyclerView and marks one row as selected through
 * mSelectPos. A row's onItemClick moves the selection, redraws every row so the old mark is
 * cleared, then passes the data and position to the optional listener. setDataList keeps the list
 * by reference and does not reset mSelectPos, so the index carries over to a new list.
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
import com.bellenor.tianshi.entity.CategoryData;

import java.util.List;

/**
 * Left list of the category tab: one row per parent category. The tapped row is shown selected and
 * reported to the listener.
 */
public class SelectTypePAdapter extends RecyclerView.Adapter<SelectTypePAdapter.ViewHolder> {

    private List<CategoryData> mDataList;

    private Context mContext;
    private OnActionListener mOnActionListener;

    /**
     * Starts at 0, so the first row shows as selected before any tap, although the listener is not
     * called for it.
     */
    private int mSelectPos = 0;

    public interface OnActionListener {

        void onItemClick(CategoryData data, int position);

    }

    public SelectTypePAdapter(Context context) {
        mContext = context;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_type_p, parent, false);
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

    public void setDataList(List<CategoryData> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder {

        TextView mTitleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void onBindViewHolder(int position) {
            mTitleTv.setText(mDataList.get(position).getTitle());
            // Set on every bind, true or false, so a recycled row does not keep an earlier
            // selection.
            itemView.setSelected(mSelectPos == position);
        }

        @Override
        public void onItemClick(View v, int position) {
            mSelectPos = position;
            // A full refresh is needed because two rows change: the one that was selected and the
            // new one.
            notifyDataSetChanged();
            if (mOnActionListener != null) {
                mOnActionListener.onItemClick(mDataList.get(position), position);
            }
        }
    }
}
