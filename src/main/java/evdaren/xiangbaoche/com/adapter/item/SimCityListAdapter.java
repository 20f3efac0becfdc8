/*
 * A RecyclerView adapter that lists countries from SimFlowListBean items. Each row shows the name,
 * a "低至…元/天" price with the price coloured, and a picture loaded through ImageLoader. Every row
 * shares this adapter as its click listener. onClick reads the row position stored in the view tag
 * and passes it to CityClickListener.onCityClick. The list is held by reference, so getItemCount
 * reflects later changes to it.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.SimFlowListBean;
import evdaren.xiangbaoche.com.utils.ImageLoader;

public class SimCityListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Activity activity;
    private ArrayList<SimFlowListBean> items;
    private CityClickListener listener;

    public SimCityListAdapter(Activity activity, ArrayList<SimFlowListBean> items, CityClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SimCityViewHolder) holder).cityName.setText(items.get(position).getCountryName());
        // The price comes from the first entry of getCountrySet, so an empty set throws on get(0).
        // For a price of 39 the text is "低至39元/天", and the span covers indices 2 to 4, which is
        // "39".
        SpannableString span2 = new SpannableString("低至" + items.get(position).getCountrySet().get(0).getSetPrice() + "元/天");
        // colour the price that follows the two-character prefix
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#FC466B")), 2, String.valueOf(items.get(position).getCountrySet().get(0).getSetPrice()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((SimCityViewHolder) holder).cityNameTwo.setText(span2);
        ImageLoader.loadImage(((SimCityViewHolder) holder).image, items.get(position).getCountryPicture());
        ((SimCityViewHolder) holder).itemView.setTag(position);
        ((SimCityViewHolder) holder).itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position given at bind time. It is an Integer, so it unboxes here.
        listener.onCityClick(v, (Integer) v.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimCityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_citylist, null));
    }

    /**
     * Caches the three child views once for each inflated row.
     */
    class SimCityViewHolder extends RecyclerView.ViewHolder {

        private TextView cityName, cityNameTwo;
        private ImageView image;
        private View itemView;

        public SimCityViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.cityName = itemView.findViewById(R.id.city_name);
            this.cityNameTwo = itemView.findViewById(R.id.city_name_two);
            this.image = itemView.findViewById(R.id.image);
        }
    }

    public interface CityClickListener {
        void onCityClick(View v, int position);
    }
}
