/*
 * Builds the recent-places strip. It reads the user's stored destinations once, when constructed,
 * and shows each one's placeName as a wrapping label in MultipleTextViewGroup. A tap posts the
 * matching PoiBean on EventBus, and the view hides itself when the list is empty.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;

/**
 * The places the user picked last, as labels above the place search; hidden when there are none.
 * A tap on one posts HISTORCLICK with the place (a PoiBean marked isHistory).
 */
public class DestinationsHistoritem extends LinearLayout {

    public DestinationsHistoritem(Context context) {
        this(context, null);
    }

    public DestinationsHistoritem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.view_destinations_historitem, this);
        final List<PoiBean> places = UserEntity.getUser().getDestinationHistor(context);
        ArrayList<String> names = new ArrayList<>();
        // names follows places index for index, so the position the click listener gets picks the
        // same PoiBean.
        for (PoiBean place : places) {
            names.add(place.placeName);
        }
        MultipleTextViewGroup labels = findViewById(R.id.widget_history_labels);
        labels.setTextViews(names);
        labels.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int position) {
                PoiBean place = places.get(position);
                // Marks the list's own PoiBean object, not a copy, before it is posted.
                place.isHistory = true;
                EventBus.getDefault().post(new EventAction(EventType.HISTORCLICK, place));
            }
        });
        // Set after the labels are built. The history is read only in this constructor, so places
        // picked later show only in a newly made view.
        setVisibility(places.isEmpty() ? GONE : VISIBLE);
    }
}
