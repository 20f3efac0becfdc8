/*
 * Lists CityBean entries in item_sortlist_city rows, with a letter label and divider above each
 * entry whose isFirst is "OK". getView reuses AreaCodeAdapter.AreaCodeHolder as its view holder,
 * which is visible here because both classes share a package. indexOfFilter finds the labelled row
 * for a letter so a caller can jump to it.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.CityBean;

public class CityAdapter extends BaseAdapter {

    private List<CityBean> cities = null;
    private Context context;

    public CityAdapter(Context context, List<CityBean> list) {
        this.context = context;
        this.cities = list;
    }

    /**
     * Returns the position of the first entry with this filter and isFirst "OK", or 1 when none
     * matches; a null filter throws NullPointerException.
     */
    public int indexOfFilter(String filter) {
        for (int i = 0; i < cities.size(); i++) {
            if (filter.equals(cities.get(i).filter) && "OK".equals(cities.get(i).isFirst)) {
                return i;
            }
        }
        return 1;
    }

    public void setCities(List<CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    /**
     * Inserts into the list passed in earlier, so that list must be non-null and mutable.
     */
    public void addCitiesAtTop(List<CityBean> cities) {
        this.cities.addAll(0, cities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        AreaCodeAdapter.AreaCodeHolder holder;
        if (view == null) {
            holder = new AreaCodeAdapter.AreaCodeHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_sortlist_city, null);
            holder.titleView = view.findViewById(R.id.title);
            holder.catalogView = view.findViewById(R.id.catalog);
            holder.lineView = view.findViewById(R.id.line_view);
            view.setTag(holder);
        } else {
            holder = (AreaCodeAdapter.AreaCodeHolder) view.getTag();

        }
        CityBean city = cities.get(position);
        // Visibility is set on both branches because a recycled row keeps the state of the entry
        // it showed before.
        if ("OK".equals(city.isFirst)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(city.filter);
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.titleView.setText(city.cityName);

        return view;
    }

    static final class CityHolder {
        TextView titleView;
        TextView catalogView;
        View lineView;
    }
}
