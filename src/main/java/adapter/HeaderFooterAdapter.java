/*
 * Merges header views and a wrapped adapter into one list: positions below getHeaderCount() belong
 * to headers, and every other position is shifted down by that count before it reaches the wrapped
 * adapter. Each header's view type carries its index, so onCreateViewHolder can tell a header from
 * a wrapped type and hand back the stored View. The constructor subscribes to the wrapped adapter,
 * so its change notices reach the RecyclerView offset by the header count at the time of each
 * notice.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows header views above its items. Positions count the
 * headers first; the wrapped adapter sees its own positions, and its change notices are passed on
 * shifted by the headers.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Header i gets view type HEADER_VIEW_TYPE + i, far from the wrapped adapter's types. */
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    /**
     * Header views in display order; a header's index in this list is also its adapter position.
     */
    private final List<View> headers = new ArrayList<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With 2 headers, a change at wrapped position 0 is reported at position 2.
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full data change rather than as a move at shifted
                // positions.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds view below the headers already there.
     */
    public void addHeaderView(View view) {
        headers.add(view);
        // Headers sit before every wrapped item, so the new header's position is its index in the
        // list.
        notifyItemInserted(headers.size() - 1);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headers.size();
    }

    /**
     * Whether position is past the header and wrapped items (no footer is added yet, so none is).
     */
    public boolean isFooter(int position) {
        return position >= headers.size() + adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_VIEW_TYPE + position;
        }
        // With 2 headers, position 5 asks the wrapped adapter about its own position 3.
        return adapter.getItemViewType(position - headers.size());
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position)) {
            return RecyclerView.NO_ID;
        }
        return adapter.getItemId(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Int subtraction wraps, so a wrapped type such as 3 gives 3 - Integer.MIN_VALUE =
        // -2147483645, which is negative and fails the range check; only header types land in
        // 0..size-1.
        int header = viewType - HEADER_VIEW_TYPE;
        if (header >= 0 && header < headers.size()) {
            View view = headers.get(header);
            // A view can have only one parent, so it is detached from any earlier one before it
            // becomes a new holder's item view.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new HeaderHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding; the header view is shown as it is.
        if (isHeader(position)) {
            return;
        }
        adapter.onBindViewHolder(holder, position - headers.size());
    }

    /**
     * Attach and detach are forwarded so the wrapped adapter's own hooks still run.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
