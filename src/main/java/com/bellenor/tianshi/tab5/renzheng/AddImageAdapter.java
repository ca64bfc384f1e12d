/*
 * Shows a list of image strings through Glide, one cell per entry, and lets each cell remove its
 * own entry. The adapter and its caller share one list: setDataList keeps the caller's list object
 * and getDataList hands back that same object, so a removal made here is seen by whoever holds it.
 */
package com.bellenor.tianshi.tab5.renzheng;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.widget.RatioImageView;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images (local paths or urls) for the certification pages. The remove button of a
 * cell drops that image from the list.
 */
public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHolder> {

    private List<String> mDataList = new ArrayList<>();

    public void setDataList(List<String> dataList) {
        // Only the reference is replaced; the rows on screen change once the adapter is notified.
        mDataList = dataList;
    }

    public List<String> getDataList() {
        return mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so the caller must notify the adapter when it changes
        // the size.
        return mDataList.size();
    }

    class ViewHolder extends BaseViewHolder {

        RatioImageView mRatioImageView;
        ImageView mRemoveIv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            // The entry goes to GlideUtil.load unchanged, whether it is a local path or a url.
            GlideUtil.load(itemView.getContext(), mDataList.get(position), mRatioImageView);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        public void onRemoveClick(View v) {
            // The live adapter position is read at click time because earlier removals shift cells
            // without rebinding them. For example, after index 0 is removed, the cell bound at 2
            // now sits at 1.
            int position = getAdapterPosition();
            // NO_POSITION is returned while the cell is being removed or a layout is pending, and
            // in that case nothing is removed.
            if (position == RecyclerView.NO_POSITION) return;
            mDataList.remove(position);
            // Only this row is notified, so the rows below keep their old bind positions, which is
            // why the click reads the live one.
            notifyItemRemoved(position);
        }
    }
}
