// Stand-in for the FlowLayout library's TagFlowLayout (not served here): lays the adapter's tags out
// in rows and keeps one tag selected (View.setSelected), a tap on it clearing it; reports taps.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private final Set<Integer> mSelected = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** Builds one child per item, starting with the adapter's selected positions. */
    public void setAdapter(TagAdapter adapter) {
        adapter.mLayout = this;
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (adapter.getSelected().contains(i)) {
                mSelected.add(i);
                tag.setSelected(true);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            addView(tag);
        }
    }

    /**
     * After a tap, at most one tag is selected here. The library instead follows its max_select
     * attribute, which defaults to -1, meaning no limit.
     */
    private void onTagTapped(View tag, int position) {
        if (mSelected.remove(position)) {
            tag.setSelected(false);
        } else {
            for (Integer selected : mSelected) {
                getChildAt(selected).setSelected(false);
            }
            mSelected.clear();
            mSelected.add(position);
            tag.setSelected(true);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelected));
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag, position, this);
        }
    }
}
