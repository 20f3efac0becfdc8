/*
 * Shows flight rows with airline name, flight number, formatted departure and arrival times and
 * the two airports, reusing row views through a holder kept in each view's tag. addFlights and
 * setFlights only change the list and neither notifies, so the caller must call
 * notifyDataSetChanged before the ListView reflects them.
 */
package evdaren.xiangbaoche.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.FlightBean;
import evdaren.xiangbaoche.com.utils.DateUtils;

public class FlightAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Public and replaceable. After setFlights it is the caller's own list object, so edits from
     * either side are shared.
     */
    public List<FlightBean> flights = new ArrayList();

    public FlightAdapter(Activity context) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends into whichever list is current, which may be one a caller passed to setFlights. A
     * null argument makes addAll throw.
     */
    public void addFlights(List<FlightBean> flights) {
        this.flights.addAll(flights);
    }

    /**
     * A non-null list replaces the current one by reference. Null instead empties the current list
     * in place, so a list passed in earlier is emptied as well.
     */
    public void setFlights(List<FlightBean> flights) {
        if (flights != null) {
            this.flights = flights;
        } else
            this.flights.clear();
    }

    @Override
    public int getCount() {
        return this.flights.size();
    }

    @Override
    public Object getItem(int position) {
        return this.flights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared field that is reassigned at the start of each getView call; during that call it
     * refers only to the row being bound.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.item_flight, null,
                    false);
            viewHolder.companyName = (TextView) convertView
                    .findViewById(R.id.item_flight_title_name);
            viewHolder.flightNumber = convertView.findViewById(R.id.item_flight_title_num);
            viewHolder.departureTime = convertView.findViewById(R.id.from_city_time);
            viewHolder.departureCity = convertView.findViewById(R.id.from_city);
            viewHolder.arrivalTime = convertView.findViewById(R.id.end_city_time);
            viewHolder.arrivalCity = convertView.findViewById(R.id.end_city);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FlightBean item = flights.get(position);
        viewHolder.companyName.setText(item.company);
        viewHolder.flightNumber.setText(item.flightNo);
        viewHolder.departureTime.setText(DateUtils.formatTime(item.depTime));
        viewHolder.arrivalTime.setText(DateUtils.formatTime(item.arrTime));
        viewHolder.departureCity.setText(item.depAirportName);
        viewHolder.arrivalCity.setText(item.arrAirport);

        return convertView;
    }

    class ViewHolder {
        public TextView companyName;
        public TextView flightNumber;
        public TextView departureTime;
        public TextView arrivalTime;
        public TextView departureCity;
        public TextView arrivalCity;

    }


}
