/*
 * RecyclerView view holder base that binds ButterKnife views against the item view at construction
 * and keeps that view's context for subclasses. Subclasses fill the row in bind, and clicks are
 * forwarded to an item click listener as the holder's adapter position.
 */
package com.ralmerex.photorecovery.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Context context;
    private OnItemClickListener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T item);

    @Override
    public void onClick(View view) {
        if(listener !=null) {
            // getAdapterPosition reflects pending adapter changes and can be
            // RecyclerView.NO_POSITION (-1) for a removed item.
            listener.onItemClick(getAdapterPosition());
        }
    }


    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
