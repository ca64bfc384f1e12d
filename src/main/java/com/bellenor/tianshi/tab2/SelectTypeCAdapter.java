/*
 * Renders category data in a RecyclerView, where each ProductTypeWrap's type code picks the
 * content: type 1 rows show a header title, type 2 rows a category with its image, and type 3 rows
 * a flow layout of brand tags. setDataList replaces the shared list that every bind and click
 * reads by position. Row taps report type 2 entries to the listener, and brand tag taps report the
 * owning entry along with the tapped brand. getPosition maps a category back to its row index.
 */
package com.bellenor.tianshi.tab2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.baselibrary.util.GlideUtil;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.entity.CategoryData;
import com.bellenor.tianshi.entity.ProductTypeWrap;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class SelectTypeCAdapter extends RecyclerView.Adapter<SelectTypeCAdapter.ViewHolder> {

    private List<ProductTypeWrap> mDataList;

    private Context mContext;
    private OnActionListener mOnActionListener;

    private static final int ITEM_VIEW_TYPE_HEADER = 1;
    private static final int ITEM_VIEW_TYPE_PRO = 2;

    private int mSelectPos = -1;

    /**
     * Callbacks for row taps on type 2 entries and for brand tag taps inside type 3 entries.
     */
    public interface OnActionListener {

        void onChildItemClick(ProductTypeWrap productTypeWrap);

        void onChildItemBrandClick(ProductTypeWrap productTypeWrap, CategoryData.Brands brands);

    }

    public SelectTypeCAdapter(Context context) {
        mContext = context;
    }


    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_PRO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_type_c_2, parent, false);
                break;
            case ITEM_VIEW_TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_type_c, parent, false);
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
        // Only type 2 gets the second layout; type 1, type 3 and any other type fall back to the
        // header layout.
        if (mDataList.get(position).getType() == 1) {
            return ITEM_VIEW_TYPE_HEADER;
        } else if (mDataList.get(position).getType() == 2) {
            return ITEM_VIEW_TYPE_PRO;
        }
        return ITEM_VIEW_TYPE_HEADER;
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

        TagFlowLayout mTagFlowLayout;
        TextView mCategoryTv;
        ImageView mProIv;
        TextView mHeaderTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            ProductTypeWrap productTypeWrap = mDataList.get(position);
            if (productTypeWrap.getType() == 1) {
                mHeaderTv.setText(productTypeWrap.getCategoryData().getTitle());
            } else if (productTypeWrap.getType() == 2) {
                mCategoryTv.setText(productTypeWrap.getCategoryData().getTitle());
                GlideUtil.loadWithCorners(mContext,productTypeWrap.getCategoryData().getImage(),mProIv,4);
            } else if (productTypeWrap.getType() == 3) {
                // The entry is stored on the view so that the tap handler reads whichever entry
                // was bound last to this recycled holder.
                mTagFlowLayout.setTag(productTypeWrap);
                // A new TagAdapter is built on each bind, with one tag per brand in the same order
                // as getBrands(), which the tap handler relies on to map a tag index back to a
                // brand.
                mTagFlowLayout.setAdapter(new TagAdapter<CategoryData.Brands>(productTypeWrap.getCategoryData().getBrands()) {
                    @Override
                    public View getView(FlowLayout parent, int position, CategoryData.Brands brands) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_category_tj,
                                mTagFlowLayout, false);
                        tv.setText(brands.getName());
                        return tv;
                    }
                });
                mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {

                    }
                });
                mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ProductTypeWrap clickedWrap = (ProductTypeWrap) mTagFlowLayout.getTag();
                        // Tag index 0 maps to the first brand in the entry's list, so tapping the
                        // third tag reports getBrands().get(2).
                        if (mOnActionListener != null && clickedWrap.getType() == 3) {
                            mOnActionListener.onChildItemBrandClick(clickedWrap, clickedWrap.getCategoryData().getBrands().get(position));
                        }
                        return true;
                    }
                });
            }
        }


        @Override
        public void onItemClick(View v, int position) {
            // Every tap refreshes all rows, but only type 2 entries reach the listener; taps on
            // header and brand rows are not reported here.
            mSelectPos = position;
            notifyDataSetChanged();
            ProductTypeWrap productTypeWrap = mDataList.get(position);
            if (mOnActionListener != null && productTypeWrap.getType() == 2) {
                mOnActionListener.onChildItemClick(productTypeWrap);
            }
        }
    }

    public boolean isHeader(int position){

        // Positions at or past the end report false rather than throwing.
        if(position>=mDataList.size()){
            return false;
        }
        return mDataList.get(position).getType() == 1;
    }

    /**
     * Scans the list in order, comparing ids with TextUtils.equals, which treats two null ids as
     * equal, and skips entries without category data. With ids a, b, c and a category whose id is
     * b, it returns 1.
     */
    public int getPosition(CategoryData categoryData){
        if(mDataList!=null){
            for(int i=0;i<mDataList.size();i++){
                ProductTypeWrap productTypeWrap = mDataList.get(i);
                if(productTypeWrap.getCategoryData()!=null){
                    if(TextUtils.equals(categoryData.getId(),productTypeWrap.getCategoryData().getId())){
                        return i;
                    }
                }
            }
        }
        // No match, or no list yet, also returns 0, which cannot be told apart from a match on the
        // first row.
        return 0;
    }
}
