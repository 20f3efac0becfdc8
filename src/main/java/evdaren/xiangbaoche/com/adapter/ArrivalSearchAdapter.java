/*
 * Lists place results, one row per PoiBean: the name is the title and the address is a second line
 * that is hidden when empty. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package evdaren.xiangbaoche.com.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import ui.adapter.BaseListAdapter;

public class ArrivalSearchAdapter extends BaseListAdapter {

    public ArrivalSearchAdapter(Activity context) {
        super(context);
    }

    /**
     * Gives setItems a fresh empty PoiBean list instead of clearing the current one.
     */
    public void resetItems() {
        setItems(new ArrayList<PoiBean>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_arrival_search, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.content = convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiBean poiBean = (PoiBean) getItem(position);
        holder.title.setText(poiBean.placeName);
        // Both branches set visibility because a recycled row may still show or hide the line from
        // its previous item. A null or empty address hides the line.
        if (TextUtils.isEmpty(poiBean.placeAddress)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(poiBean.placeAddress);
        }
        return convertView;
    }

    static final class ViewHolder {
        TextView title;
        TextView content;

        ViewHolder() {
        }
    }
}
