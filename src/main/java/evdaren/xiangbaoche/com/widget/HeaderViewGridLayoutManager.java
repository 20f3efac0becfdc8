/*
 * Makes header and footer rows of a HeaderFooterAdapter span the full grid width, while each body
 * item gets its span from an overridable method. Each constructor stores the adapter and then
 * installs a private span-size lookup. The public setter is emptied, so that lookup stays in
 * place. The lookup asks the adapter whether a position is a header or footer. If it is neither,
 * the lookup subtracts the header count and delegates to getSpanSize.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import adapter.HeaderFooterAdapter;

public class HeaderViewGridLayoutManager extends GridLayoutManager {
    private HeaderFooterAdapter mAdapter;

    public HeaderViewGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, HeaderFooterAdapter adapter) {
        super(context, spanCount, orientation, reverseLayout);
        this.mAdapter = adapter;
        setSpanSizeLookup();
    }

    public HeaderViewGridLayoutManager(Context context, int spanCount, HeaderFooterAdapter adapter) {
        super(context, spanCount);
        this.mAdapter = adapter;
        setSpanSizeLookup();
    }

    public HeaderViewGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, HeaderFooterAdapter adapter) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mAdapter = adapter;
        setSpanSizeLookup();
    }

    // The lookup is fixed in the constructors; outside callers cannot replace it.
    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }

    private void setSpanSizeLookup() {
        // Calls super directly, because the overridden public setter ignores its argument.
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no adapter, every item takes one span.
                int spanSize = 1;
                if (mAdapter != null) {
                    // 如果是头部或底部,则占满
                    if (mAdapter.isHeader(position) || mAdapter.isFooter(position)) {
                        spanSize = getSpanCount();
                    } else {
                        // Shifts to a body-only index: with 2 headers, adapter position 5 becomes
                        // 3.
                        position = position - mAdapter.getHeaderCount();
                        spanSize = HeaderViewGridLayoutManager.this.getSpanSize(position);
                    }
                }
                return spanSize;
            }
        });
    }

    /**
     * Gets an index that already excludes headers, and gives every body item one column unless a
     * subclass overrides it.
     */
    public int getSpanSize(int position) {
        return 1;

    }


}
