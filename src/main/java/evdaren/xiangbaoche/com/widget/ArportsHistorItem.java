package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;

/**
 * The header of the airport list: the airports the user picked last, as labels. A tap on one
 * posts HISTORCLICK with the airport's name (the list screen searches for it).
 */
public class ArportsHistorItem extends LinearLayout {

    public ArportsHistorItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.view_arports_histor_item, this);
        final List<String> names = UserEntity.getUser().getArportsHistor(context);
        MultipleTextViewGroup labels = findViewById(R.id.widget_history_labels);
        labels.setTextViews(new ArrayList<>(names));
        labels.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int position) {
                EventBus.getDefault().post(new EventAction(EventType.HISTORCLICK, names.get(position)));
            }
        });
    }
}
