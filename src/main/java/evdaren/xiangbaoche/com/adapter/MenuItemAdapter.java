/*
 * Builds the rows of a slide-out menu from LvMenuItem entries, picking a layout by each item's
 * ItemType. getItemViewType returns the enum ordinal and getViewTypeCount the number of enum
 * constants, so each type gets its own recycling pool and a recycled view carries the holder class
 * of its own layout. DEFAULT and SET rows show an icon, a title and an optional discount text, and
 * SET rows also show a red dot when UserEntity's getNeedInitPwd is true. DISCONT rows use a fixed
 * layout, and SPACE rows show a service-phone line with the number coloured.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.LvMenuItem;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

public class MenuItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<LvMenuItem> items;
    private Context context;

    public MenuItemAdapter(Context context, List<LvMenuItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    public void setItems(List<LvMenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Declaration order fixes the ordinals used as view types, so reordering the constants changes
     * the types, and adding one raises getViewTypeCount.
     */
    public static enum ItemType {
        DEFAULT,SPACE,SET,DISCONT
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or item falls back to BaseAdapter's default type 0, which is also DEFAULT's
        // ordinal; an item whose itemType is null throws here.
        return items == null || items.get(position) == null ? super.getItemViewType(position) : items.get(position).itemType.ordinal();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A null list, item or type gets a new empty View with no tag, so the holder casts below
        // never see it.
        if (items == null || items.get(position) == null || items.get(position).itemType == null) return new View(context);
        ItemHolder holder;
        switch (items.get(position).itemType) {
            case SET:
            case DEFAULT: {
                if (view == null) {
                    holder = new ItemHolder();
                    view = inflater.inflate(R.layout.slide_menu_item, viewGroup, false);
                    holder.icon = view.findViewById(R.id.icon);
                    holder.title = view.findViewById(R.id.title);
                    holder.redPoint = view.findViewById(R.id.red_point);
                    holder.titleTwo = view.findViewById(R.id.title_two);
                    view.setTag(holder);
                } else {
                    holder = (ItemHolder) view.getTag();
                }
                LvMenuItem item = items.get(position);
                holder.icon.setImageResource(item.icon);
                holder.title.setText(item.name);
                // Only SET rows change redPoint; because SET and DEFAULT views sit in separate
                // pools, a DEFAULT row never gets a view whose dot was turned on.
                if (items.get(position).itemType == ItemType.SET) {
                    holder.redPoint.setVisibility(UserEntity.getUser().getNeedInitPwd(context) ? View.VISIBLE : View.GONE);
                }

                // INVISIBLE rather than GONE keeps the space of the second title even when there
                // is no discount.
                holder.titleTwo.setVisibility(TextUtils.isEmpty(item.discont) ? View.INVISIBLE : View.VISIBLE);
                if (!TextUtils.isEmpty(item.discont)) holder.titleTwo.setText(item.discont);
                break;
            }
            case DISCONT: {
                DiscontHolder dholder;
                if (view == null) {
                    dholder = new DiscontHolder();
                    view = inflater.inflate(R.layout.view_home_discont_item, viewGroup, false);

                    // This holder keeps no view lookups; the row shows the layout exactly as
                    // inflated.
                    view.setTag(dholder);
                } else {
                    dholder = (DiscontHolder) view.getTag();

                }
                break;
            }
            case SPACE: {
                SpaceHolder sholder;
                if (view == null) {
                    sholder = new SpaceHolder();
                    view = inflater.inflate(R.layout.view_space_phone_item, viewGroup, false);
                    sholder.text = view.findViewById(R.id.text);
                    view.setTag(sholder);
                } else {
                    sholder = (SpaceHolder) view.getTag();
                }
                // The coloured span starts at character 5, just after the four-character label and
                // the full-width colon, so only the number is highlighted.
                SpannableString spanText = new SpannableString("客服电话：400-000-0000");
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC466B")), 5, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sholder.text.setText(spanText);
                break;
            }
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return ItemType.values().length;
    }

    static final class ItemHolder {

        TextView title;
        ImageView icon, redPoint;
        TextView titleTwo;
    }

    static final class SpaceHolder {
        TextView text;
    }

    static final class DiscontHolder {
        TextView label;
    }
}
