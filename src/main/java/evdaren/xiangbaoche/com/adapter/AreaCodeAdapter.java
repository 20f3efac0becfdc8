/*
 * Turns a sorted list of AreaCodeBase entries into list rows, inflating one item_sortlist_city row
 * per entry. An entry whose isFirst string equals "OK" starts a letter group: its row shows the
 * filter text as a section label plus a divider. indexOfFilter finds that first entry so a caller
 * can jump to a letter. setAreaCodes swaps in a new list, while addAreaCodesAtTop prepends to the
 * existing list object.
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
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;

public class AreaCodeAdapter extends BaseAdapter {

    private List<AreaCodeBase> areaCodes = null;
    private Context context;

    public AreaCodeAdapter(Context context, List<AreaCodeBase> list) {
        this.context = context;
        this.areaCodes = list;
    }

    /**
     * Scans from the start for the first entry whose filter matches and whose isFirst is "OK", and
     * returns its position, or 1 when none matches. A null filter throws NullPointerException.
     */
    public int indexOfFilter(String filter) {
        for (int i = 0; i < areaCodes.size(); i++) {
            if (filter.equals(areaCodes.get(i).filter) && "OK".equals(areaCodes.get(i).isFirst)) {
                return i;
            }
        }
        return 1;
    }

    public void setAreaCodes(List<AreaCodeBase> areaCodes) {
        this.areaCodes = areaCodes;
        notifyDataSetChanged();
    }

    public void addAreaCodesAtTop(List<AreaCodeBase> areaCodes) {
        this.areaCodes.addAll(0, areaCodes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areaCodes == null ? 0 : areaCodes.size();
    }

    @Override
    public Object getItem(int position) {
        return areaCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        AreaCodeHolder holder;
        if (view == null) {
            holder = new AreaCodeHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_sortlist_city, null);
            holder.titleView = view.findViewById(R.id.title);
            holder.catalogView = view.findViewById(R.id.catalog);
            holder.lineView = view.findViewById(R.id.line_view);
            view.setTag(holder);
        } else {
            holder = (AreaCodeHolder) view.getTag();

        }
        AreaCodeBase areaCode = areaCodes.get(position);
        // Both branches set visibility, because a recycled row may still show the label of the
        // entry it displayed before.
        if ("OK".equals(areaCode.isFirst)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(areaCode.filter);
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.catalogView.setVisibility(View.GONE);
        }
        // Puts two spaces and a plus sign before the code, so countryName "X" with areaCode "86"
        // shows "X  +86".
        holder.titleView.setText(areaCode.countryName + "  +" + areaCode.areaCode);

        return view;
    }

    static final class AreaCodeHolder {
        TextView titleView;
        TextView catalogView;
        View lineView;
    }
}
