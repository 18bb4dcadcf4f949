/*
 * Adapter that keeps two lists: items, which the RecyclerView shows, and originalItems, the full
 * set that filtering searches. The constructor copies the caller's list into originalItems but
 * shows the caller's list itself. removeItem and setItems change both lists, so a later filter
 * agrees with what was removed or replaced. The Filter runs performFiltering off the main thread
 * over originalItems using the subclass's matches, then publishResults swaps the results into
 * items on the main thread.
 */
package com.ralmerex.photorecovery.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class FilterableAdapter <T> extends RecyclerView.Adapter<BaseViewHolder<T>> implements Filterable {

    /**
     * The constructor stores the passed list itself, so clear and addAll here also change the
     * caller's list.
     */
    protected List<T> items;
    private List<T> originalItems;

    public FilterableAdapter(List<T> items) {
        this.items = items;
        originalItems = new ArrayList<>(items);
    }

    public abstract BaseViewHolder<T> createViewHolder(View view, int viewType);

    public abstract int getItemLayoutId(int viewType);

    /**
     * The default matches nothing, so any non-empty constraint yields an empty list unless a
     * subclass overrides this; filterString arrives lower-cased.
     */
    public boolean matches(T item, String filterString) {
        return false;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> baseViewHolder, int position) {
        baseViewHolder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public void removeItem(T item) {
        // indexOf uses equals and only the first equal entry is removed; an item that is not found
        // leaves both lists unchanged.
        int index = items.indexOf(item);
        if (index != -1) {
            items.remove(index);
            notifyItemRemoved(index);
            originalItems.remove(item);
        }
    }

    public void removeItems(Collection<T> collection) {
        for (T item : collection)
            removeItem(item);
    }

    public void setItems(Collection<T> collection) {
        // Both lists end up holding exactly the collection in its iteration order, and
        // notifyDataSetChanged is used because old positions can't be mapped to new ones.
        items.clear();
        originalItems.clear();
        items.addAll(collection);
        originalItems.addAll(collection);
        notifyDataSetChanged();
    }

    public T getItem(int index) {
        // Returns null instead of throwing for a missing list or an index outside 0 to size-1.
        if (items == null || index < 0 || index >= items.size())
            return null;
        return items.get(index);
    }

    private Filter filter = new Filter() {
        // The same results object and filteredItems list are reused on every call, so each pass
        // overwrites the previous pass's values.
        FilterResults results = new FilterResults();
        List<T> filteredItems = new ArrayList<>();

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            if (TextUtils.isEmpty(constraint)) {
                // An empty or null constraint restores a fresh copy of every original item.
                results.values = new ArrayList<>(originalItems);

            } else {
                results.values = filteredItems;
                // The list is cleared before the loop; for example, with originalItems [a, b, c]
                // where only b matches, the values become [b].
                filteredItems.clear();
                String filterString = constraint.toString().toLowerCase();

                for (T item: originalItems) {
                    if (matches(item, filterString))
                        filteredItems.add(item);
                }
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                // Size is read before clearing so the removal notice covers the rows that were
                // shown; for example, with 5 rows shown and 2 results, this gives
                // notifyItemRangeRemoved(0, 5) and then notifyItemRangeInserted(0, 2).
                int size = items.size();
                items.clear();
                notifyItemRangeRemoved(0, size);

                // This local shadows the field, hence the explicit FilterableAdapter.this.items
                // below.
                List<T> items = (List<T>) results.values;
                FilterableAdapter.this.items.addAll(items);
                FilterableAdapter.this.notifyItemRangeInserted(0, items.size());
            }
        }
    };
}
