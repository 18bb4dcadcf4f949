/*
 * Adapter over a single list and one item layout: subclasses supply the layout id and an
 * ItemViewHolder, and onBindViewHolder hands each position's item to that holder's bind. The list
 * is held by reference, so setItems replaces it wholesale, and getItemId returns the position, so
 * an item's id changes when it moves.
 */
package com.ralmerex.photorecovery.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;
    public Context context;

    public SimpleAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract ItemViewHolder createViewHolder(View view);

    public abstract int getItemLayoutId();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's, with attachToRoot
        // false because RecyclerView attaches the row itself.
        return createViewHolder(LayoutInflater.from(context)
                                              .inflate(getItemLayoutId(), parent,
                                                  false
                                              ));
    }

    /**
     * The cast holds because onCreateViewHolder only returns holders from createViewHolder, which
     * is typed as ItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<T> _items) {
        items = _items;
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // The index is taken before removal because indexOf could no longer find the item
        // afterwards; for example, removing the item at index 2 notifies position 2.
        int index = indexOfItem(item);
        items.remove(item);
        notifyItemRemoved(index);
    }

    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    public T getItem(int position) {
        // Unlike FilterableAdapter.getItem, this throws for an out-of-range position.
        return items.get(position);
    }

    /**
     * A non-static inner class, so bind can take the adapter's item type T.
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }
}
