/*
 * Generic RecyclerView adapter base that holds a list of items of type T and a LayoutInflater for
 * subclasses, leaving view-holder creation and binding abstract. setItems replaces the list
 * contents and appendItems adds to the end. Both go through refreshItems, which ends with a full
 * data-change notification so every visible row is rebound.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView
        .Adapter<VH> {
    //父容器上下文
    private Context context;
    /**
     * Taken from this adapter's own context, so it inflates with that screen's theme.
     */
    protected LayoutInflater layoutInflater;//填充View

    /**
     * Never null after construction. A list passed to the constructor is used as is, not copied,
     * so setItems later clears the caller's own list.
     */
    protected List<T> items;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    private void refreshItems(List<T> items, boolean refresh) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (refresh) {
            // Clearing comes before addAll, so a null argument throws NullPointerException from
            // addAll only after the old items are gone.
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        refreshItems(items, true);
    }

    public void appendItems(List<T> items) {
        refreshItems(items, false);
    }


    @Override
    public int getItemCount() {
        // Works out to items.size(), with 0 for an empty list.
        return ((items != null && items.size() > 0) ? items.size() : 0);
    }

    /**
     * A position outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);
}
