/*
 * A RecyclerView adapter that lays out header views first, then data items, then footer views.
 * getItemViewType encodes headers and footers as view types offset from two negative base
 * constants. It also stores the queried position in currentPosition, which onCreateViewHolder
 * reads back to choose which header or footer view, or which item index, to build. Subclasses
 * supply data item views, which must implement DataBindable, and data view types. onBindViewHolder
 * binds only data rows and attaches the click and long-click listeners.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Header types run from Integer.MIN_VALUE upward and footer types from MIN_VALUE / 2 upward,
     * each adding its index. Subclass data types must stay outside these ranges; non-negative
     * values do.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private ArrayList<View> headerViews = null;
    private ArrayList<View> footerViews = null;
    private OnItemLongClickListener longClickListener;

    private OnItemClickListener clickListener;

    /**
     * Holds -1 until getItemViewType first runs.
     */
    private int currentPosition = -1;

    /**
     * Created in the constructor, so it is never null afterwards.
     */
    protected ArrayList<T> items;

    public void clearItems() {
        if (items != null)
            items.clear();
    }

    public void setItems(java.util.List<T> items) {
        setItems(items, false);
    }

    public void setItems(java.util.List<T> items, boolean append) {
        updateItems(items, append, true);
    }

    /**
     * A null list is ignored completely, even when append is false, so the current items stay.
     * With notify false, the caller must notify the adapter itself.
     */
    public void updateItems(java.util.List<T> items, boolean append, boolean notify) {
        if (items != null) {
            if (!append) {
                clearItems();
            }
            this.items.addAll(items);
            if (notify)
                this.notifyDataSetChanged();
        }
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void addHeaderView(View View) {
        // Appended headers move every data and footer position down by one.
        headerViews.add(View);
        this.notifyDataSetChanged();
    }

    public void addFooterView(View View) {
        footerViews.add(View);
        this.notifyDataSetChanged();
    }

    public void clearHeaderViews(boolean notify) {
        headerViews.clear();
        if (notify)
            this.notifyDataSetChanged();
    }

    public void clearFooterViews(boolean notify) {
        footerViews.clear();
        if (notify)
            this.notifyDataSetChanged();
    }

    public int getDataCount() {
        return items.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public Context getContext() {
        return context;
    }

    public HeaderFooterRecyclerAdapter(Context context) {
        this.context = context;
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        currentPosition = position;
        // With 2 headers, 3 items and 1 footer: positions 0 and 1 give MIN_VALUE and MIN_VALUE+1,
        // positions 2 to 4 ask getDataViewType with the raw adapter position, and position 5 gives
        // TYPE_FOOTER+0. Positions past the count give -1.
        return (position < getHeaderCount()) ? TYPE_HEADER + position :
                (position < (getHeaderCount() + getDataCount())) ? getDataViewType(position) :
                        (position < getItemCount()) ? TYPE_FOOTER + position - getHeaderCount() - getDataCount() : -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header and footer holders are never bound; their views show as they were added.
        if (position >= getHeaderCount() && position < (getDataCount() + getHeaderCount())) {
            if (holder instanceof HeaderFooterRecyclerAdapter.ItemViewHolder) {
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                if (itemHolder != null) {
                    // The data index is the adapter position minus the header count.
                    final T item = items.get(position - getHeaderCount());
                    itemHolder.getBindable().bind(item);
                    if (clickListener != null) {
                        // A new listener is set on each bind and captures this position and item.
                        // The callback therefore gets the adapter position, headers included, not
                        // the data index.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickListener.onItemClick(itemHolder.itemView, position, item);
                            }
                        });
                    }
                    if (longClickListener != null)
                        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                longClickListener.onItemLongClick(itemHolder.itemView, position, item);
                                // Returning true consumes the long press, so no click follows it.
                                return true;
                            }
                        });
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // relies on getItemViewType having just stored the position being created
        int position = currentPosition;
        RecyclerView.ViewHolder vh;

        // Any type below TYPE_FOOTER is a header, and a type from TYPE_FOOTER up to TYPE_FOOTER
        // plus the footer count is a footer. Everything else is a data type.
        switch (viewType < TYPE_FOOTER ? TYPE_HEADER
                : viewType < TYPE_FOOTER + getFooterCount() ? TYPE_FOOTER : viewType) {
            case TYPE_HEADER:
                // Headers come first, so the header index equals the position itself.
                vh = new PlaceholderViewHolder(headerViews.get(position));
                break;
            case TYPE_FOOTER:
                // With 2 headers and 3 items, position 5 gives footer index 0.
                int idx = position - getDataCount() - getHeaderCount();
                vh = new PlaceholderViewHolder(footerViews.get(idx));
                break;
            default:
                // Subclasses receive the data index, not the adapter position.
                vh = new ItemViewHolder(createItemView(position - getHeaderCount()));
                break;
        }

        return vh;
    }

    /**
     * The returned view must implement DataBindable, or the cast in ItemViewHolder throws
     * ClassCastException.
     */
    protected abstract View createItemView(int position);

    /**
     * Receives the adapter position, headers included.
     */
    protected abstract int getDataViewType(int position);

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        longClickListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        clickListener = l;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private DataBindable bindable;

        public ItemViewHolder(View view) {
            super(view);
            bindable = (DataBindable) view;
        }

        public DataBindable getBindable() {
            return bindable;
        }
    }

    class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, Object data);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }
}
