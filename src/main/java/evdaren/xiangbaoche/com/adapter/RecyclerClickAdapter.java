/*
 * Base RecyclerView adapter that adds item click and long-click callbacks and lets several scroll
 * listeners share one registration. The constructor registers one OnScrollListener on the given
 * RecyclerView, which passes each scroll event to every entry of scrollListeners in the order they
 * were added. Subclasses must create ItemViewHolder instances, because onBindViewHolder casts to
 * that type before calling bindClickListeners with the bound position. The constructor does not
 * set context; it stays null until setContext is called.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerClickAdapter extends RecyclerView.Adapter {
    protected RecyclerView recyclerView;
    private Context context;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    protected List<RecyclerView.OnScrollListener> scrollListeners;

    public RecyclerClickAdapter(RecyclerView recyclerView) {
        super();
        scrollListeners = new ArrayList<>();
        this.recyclerView = recyclerView;

        // Registered only once; listeners added later through addScrollListener are still reached,
        // because the loop reads the list on each event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                for (RecyclerView.OnScrollListener listener : scrollListeners) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (RecyclerView.OnScrollListener listener : scrollListeners) {
                    listener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }

        /**
         * Unchecked cast: T comes from the caller's expected type, so a mismatch shows up as a
         * ClassCastException where the result is assigned.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(@IdRes int id) {
            return (T) view.findViewById(id);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ItemViewHolder holder);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, ItemViewHolder holder);
    }

    /**
     * Each bind replaces the previous listeners, so the captured position is the one from the
     * latest bind. The listener fields are read at click time, so the setters can be called after
     * rows are bound.
     */
    public void bindClickListeners(final ItemViewHolder holder, final int position) {
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, holder);
                }
            }
        });
        holder.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    return longClickListener.onItemLongClick(position, holder);
                }
                // Returning false when no listener is set leaves the press unconsumed, so normal
                // click handling continues.
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A subclass that overrides this must call super, or bindClickListeners itself, for clicks
        // to reach the listeners.
        bindClickListeners((ItemViewHolder) viewHolder, position);
    }
}
