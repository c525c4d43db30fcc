/*
 * Base for list adapters that keep their rows in a public List and leave getView to subclasses. A
 * null list is replaced by an empty one on construction and on the first refresh or addItem. Rows
 * can be swapped by setItems, replaced in place, appended or added one at a time, and all of these
 * except setItems call notifyDataSetChanged.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import java.util.ArrayList;
import java.util.List;

public abstract class MBaseAdapter<T> extends BaseAdapter {

    private Context context;
    public List<T> items;
    /**
     * Taken from the context this adapter is constructed with.
     */
    protected LayoutInflater layoutInflater;

    /**
     * A null items argument becomes a new empty ArrayList, so the mutating methods start from a
     * list that accepts additions.
     */
    public MBaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<T>();
        }
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public MBaseAdapter(Context context) {
        this(context, null);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Swaps the reference without notifying, so the view changes only after a later refresh; null
     * is allowed and getCount then returns 0.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Comes out as the list size, or 0 for a null list.
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Works on the existing list in place, so anyone holding it sees the change: items [a,b] with
     * new [c] become [c] when replacing and [a,b,c] when appending.
     */
    private void refreshItems(List<T> items, boolean replace) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        if (replace) {
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void replaceItems(List<T> items) {
        this.refreshItems(items,true);
    }

    public void appendItems(List<T> items) {
        this.refreshItems(items, false);
    }

    public void addItem(T item){
        if(items == null){
            items = new ArrayList<>();
        }
        items.add(item);
        L.d(items.size() + "-----videobaseactivity");
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

}
