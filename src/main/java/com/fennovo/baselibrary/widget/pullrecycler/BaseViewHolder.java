/*
 * Base for RecyclerView rows. The constructor binds the subclass's annotated views and puts one
 * click listener on the whole row, which passes the row's current adapter position to onItemClick.
 */
package com.fennovo.baselibrary.widget.pullrecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the subclass's views with ButterKnife and routes item clicks to onItemClick.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // A row being removed or not yet laid out reports NO_POSITION, and its click is
                // dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(v, position);
                }
            }
        });
    }

    public abstract void onBindViewHolder(int position);

    public abstract void onItemClick(View view, int position);
}
