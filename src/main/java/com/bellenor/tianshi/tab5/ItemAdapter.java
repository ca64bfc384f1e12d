package com.bellenor.tianshi.tab5;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a list of ItemData rows. Each row shows a title plus either a switch or an arrow, an
 * optional icon, optional info text and an optional divider. The holder reads the adapter's list
 * and isBold at bind time. It sends row taps and switch toggles to the single OnActionListener, if
 * one is set. Switch toggles are also written back into the ItemData, so a rebind shows the last
 * state.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    private List<ItemData> mDataList = new ArrayList<>();
    private OnActionListener mOnActionListener;
    /**
     * Only ever turns titles bold; false leaves the typeface unchanged, so set it before rows are
     * bound.
     */
    private boolean isBold = false;

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setDataList(List<ItemData> dataList) {
        // Keeps the caller's list itself and does not notify, so a redraw must be requested
        // separately.
        mDataList = dataList;
    }


    class ViewHolder extends BaseViewHolder {


        View mViewDivider;
        ImageView mIconIv;
        TextView mTitleTv;
        TextView mInfoTv;
        SwitchCompat mSwitchCompat;
        ImageView mArrowIv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            final ItemData data = mDataList.get(position);
            if (isBold) {
                mTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            mTitleTv.setText(data.getTitle());

            if (data.isShowSwitch()) {
                mSwitchCompat.setVisibility(View.VISIBLE);
                // A recycled holder still carries the listener of its previous row.
                mSwitchCompat.setOnCheckedChangeListener(null);
                // With the listener detached, restoring the stored state here fires no callback.
                mSwitchCompat.setChecked(data.isSwitch());
                // The info check below runs later and shows the info text again if this row has
                // any.
                mInfoTv.setVisibility(View.GONE);
                mArrowIv.setVisibility(View.GONE);
                mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        data.setSwitch(isChecked);
                        // The data is updated even when no listener is set.
                        if (mOnActionListener != null) {
                            mOnActionListener.onSwitchCheckedChange(data, isChecked);
                        }
                    }
                });
            } else {
                mSwitchCompat.setVisibility(View.GONE);
                mArrowIv.setVisibility(View.VISIBLE);
            }

            // -1 marks a row with no icon.
            if (data.getIconRes() != -1) {
                mIconIv.setImageResource(data.getIconRes());
                mIconIv.setVisibility(View.VISIBLE);
            } else {
                mIconIv.setVisibility(View.GONE);
            }

            // Visibility follows null, not emptiness, so an empty string still shows the view.
            if (data.getInfo() != null) {
                mInfoTv.setText(data.getInfo());
                mInfoTv.setVisibility(View.VISIBLE);
            } else {
                mInfoTv.setVisibility(View.GONE);
            }

            mViewDivider.setVisibility(data.isDivider() ? View.VISIBLE : View.GONE);


        }

        @Override
        public void onItemClick(View v, int position) {
            if (mOnActionListener != null) {
                mOnActionListener.onItemClick(mDataList.get(position));
            }
        }
    }

    public interface OnActionListener {

        void onItemClick(ItemData data);

        void onSwitchCheckedChange(ItemData data, boolean isChecked);
    }
}
