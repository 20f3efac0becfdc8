/*
 * Supplies rows for an airport list view backed by a List of Ariports, optionally preceded by one
 * header row, which is a single ArportsHistorItem built in the constructor. When hasHeader is
 * true, each position after 0 maps to list index position - 1, and getCount, getItem,
 * getItemViewType and getView all apply that same shift. Rows whose isFirst flag is set show their
 * initial as a group label with a divider, and indexOfInitial uses that flag to find where a
 * letter starts. setAirports replaces the list, while addAirportsAtTop inserts into the current
 * one, so the current list must be non-null and mutable.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.Ariports;
import evdaren.xiangbaoche.com.widget.ArportsHistorItem;

public class AirportListAdapter extends BaseAdapter {

    private List<Ariports> airports = null;
    private Context context;
    private ArportsHistorItem historyItem;

    public AirportListAdapter(Context context, List<Ariports> list, boolean hasHeader) {
        this.context = context;
        this.airports = list;
        this.hasHeader = hasHeader;
        // The header view is created once here and returned for position 0 on every call, so it is
        // never inflated again.
        if (hasHeader) initHistoryItem();
    }

    private void initHistoryItem() {
        historyItem = new ArportsHistorItem(context);
    }

    /**
     * Returns the index in the airport list, not the adapter position (which is one higher when
     * there is a header), of the first row with this initial and isFirst set. With no match it
     * returns 1, and a null initial throws NullPointerException.
     */
    public int indexOfInitial(String initial) {
        for (int i = 0; i < airports.size(); i++) {
            if (initial.equals(airports.get(i).initial) && airports.get(i).isFirst) {
                return i;
            }
        }
        return 1;
    }

    public void setAirports(List<Ariports> airports) {
        this.airports = airports;
        notifyDataSetChanged();
    }

    public void addAirportsAtTop(List<Ariports> airports) {
        this.airports.addAll(0, airports);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 10 airports with a header give 11 rows; a null list gives 0 whether or not
        // there is a header.
        return airports == null ? 0 : (hasHeader ? airports.size() + 1 : airports.size());
    }

    @Override
    public Object getItem(int position) {
        return hasHeader ? airports.get(position - 1) : airports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    boolean hasHeader = false;

    int headerType = 1, itemType = 0;

    @Override
    public int getItemViewType(int position) {
        // Only position 0 in header mode gets headerType (1). The switch in getView matches the
        // literal values 0 and 1, so these fields must keep those values.
        return hasHeader ? (position == 0 ? headerType : itemType) : itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        switch (getItemViewType(position)) {
            case 0:
                AirportHolder holder;
                // A recycled header view is an ArportsHistorItem with no AirportHolder tag, so a
                // new row is inflated instead of reading its tag.
                if (view == null || view instanceof ArportsHistorItem) {
                    holder = new AirportHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_sortlist_city, null);
                    holder.titleView = view.findViewById(R.id.title);
                    holder.catalogView = view.findViewById(R.id.catalog);
                    holder.lineView = view.findViewById(R.id.line_view);
                    view.setTag(holder);
                } else {
                    holder = (AirportHolder) view.getTag();

                }
                Ariports airport = hasHeader ? airports.get(position - 1) : airports.get(position);
                if (airport.isFirst) {
                    holder.catalogView.setVisibility(View.VISIBLE);
                    holder.lineView.setVisibility(View.VISIBLE);
                    holder.catalogView.setText(airport.initial);
                } else {
                    holder.lineView.setVisibility(View.GONE);
                    holder.catalogView.setVisibility(View.GONE);
                }
                // With cityName "A", name "B" and code "C" this shows "A-B (C)"; with an empty
                // cityName the dash is dropped and it shows "B (C)".
                holder.titleView.setText(airport.cityName + (TextUtils.isEmpty(airport.cityName) ? "" : "-") + airport.name + " (" + airport.code + ")");
                break;
            case 1:
                view = historyItem;
                break;
        }

        return view;
    }

    static final class AirportHolder {

        TextView titleView;
        TextView catalogView;
        View lineView;
    }
}
