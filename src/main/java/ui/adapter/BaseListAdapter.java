/*
 * Base ListView adapter that keeps one list, reports its size and items, and redraws through
 * notifyDataSetChanged after setItems or addItems, while subclasses supply getView.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的Adapter基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    protected LayoutInflater inflater;
    private List<T> items;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list itself, not a copy.
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * 添加item
     */
    public void addItems(List<T> items){
        if(this.items == null){
            // Adopts the passed list, so later addItems calls append into the caller's list, which
            // must support addAll.
            this.items = items;
        }else{
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id is its index in the list.
        return position;
    }
}
