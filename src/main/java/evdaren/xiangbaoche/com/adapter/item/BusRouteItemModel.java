/*
 * An Epoxy list item that shows one bus route option from a BusCityItemBean and lets the user
 * select it by expanding the card. bind looks up the child views, wires the clicks, and then fills
 * the texts by routeType, which is 101, 201 or 301. Expanding shows extra sections, posts an
 * EventAction of type DAIRY_MAP on the default EventBus, and, when started by a click, hands
 * tourRoute to the CharterBusController through selectRoute. Collapsing hides those sections and
 * calls clearRoute. For type 101, the hour stepper keeps tourHour between 5 and 10 and reports
 * each press through setTourHour. bindViews must run before expand, setCityName or any click,
 * because these use the looked-up view fields.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

import org.greenrobot.eventbus.EventBus;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.CharterBusController;
import evdaren.xiangbaoche.com.data.bean.BusCityItemBean;
import evdaren.xiangbaoche.com.data.bean.BusTayRouteBase;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;

public class BusRouteItemModel extends EpoxyModel implements View.OnClickListener {

    TextView titleText;
    TextView scopeText;
    ImageView expandButton;
    TextView placesText;
    TextView durationText;
    TextView distanceText;
    LinearLayout distanceLayout;
    TextView cityText;
    LinearLayout cityLayout;
    ImageView timeMinusButton;
    TextView timeText;
    ImageView timePlusButton;
    LinearLayout timeLayout;
    /**
     * Becomes true at the end of the first bindViews and then stays true. collapse changes nothing
     * while it is false.
     */
    public boolean bound;

    /**
     * Whether the extra sections are shown. onClick flips it before calling expand or collapse,
     * and bindViews replays it onto a newly bound view.
     */
    public boolean expanded = false;
    /**
     * Each model has one route object. It is created empty in the constructor and filled in by
     * bindRouteInfo, expand and the stepper. The controller gets this same instance in both
     * selectRoute and clearRoute.
     */
    BusTayRouteBase tourRoute;
    BusCityItemBean cityItem;
    /**
     * Only compared with 1 in expand, where it decides whether the hour stepper appears.
     */
    int position;

    public BusRouteItemModel(BusCityItemBean cityItem, CharterBusController listener, int position) {
        this.tourRoute = new BusTayRouteBase();
        this.cityItem = cityItem;
        this.position = position;
        this.listener = listener;
    }

    private final CharterBusController listener;

    /**
     * Fills the card from cityItem and copies routeType into tourRoute.tourType as text, so 201
     * becomes "201". The hour buttons start in the state updateHourState gives for hour 10. Any
     * other routeType sets only the title, the places line and the button states.
     */
    private void bindRouteInfo() {
        this.titleText.setText(this.cityItem.routeTitle);
        tourRoute.tourType = String.valueOf(cityItem.routeType);
        this.timePlusButton.setSelected(false);
        this.timeMinusButton.setSelected(true);
        // Both "" and null hide the places line here, but expand sets it visible again whatever
        // its content.
        if (!"".equals(this.cityItem.routePlaces) && this.cityItem.routePlaces != null) {
            this.placesText.setText("推荐景点：" + this.cityItem.routePlaces);
        } else {
            this.placesText.setVisibility(View.GONE);
        }
        // 101 hides the duration and starts the hour stepper, while 201 and 301 show routeLength
        // followed by an hours label. In all three cases a routeKms of 0 hides the distance text.
        switch (cityItem.routeType) {
            case 101:
                if (!"".equals(this.cityItem.routeScope) && this.cityItem.routeScope != null) {
                    this.scopeText.setText("范围：" + this.cityItem.routeScope);
                } else {
                    this.scopeText.setVisibility(View.GONE);
                }

                this.durationText.setVisibility(View.GONE);
                if (this.cityItem.routeKms == 0) {
                    this.distanceText.setVisibility(View.GONE);
                } else {
                    this.distanceText.setText(this.cityItem.routeKms + "公里");
                }

                // Only type 101 sets a starting tour hour, 10. The hour stepper that parses
                // tourHour is shown only for this type. A later view keeps the chosen hour.
                if (!bound) {
                    this.tourRoute.tourHour = String.valueOf(10);
                }
                this.timeText.setText(this.tourRoute.tourHour);
                break;
            case 201:
                if (!"".equals(this.cityItem.routeScope) && this.cityItem.routeScope != null) {
                    this.scopeText.setText("范围：" + this.cityItem.routeScope);
                } else {
                    this.scopeText.setVisibility(View.GONE);
                }
                this.durationText.setText(this.cityItem.routeLength + "小时");
                if (this.cityItem.routeKms == 0) {
                    this.distanceText.setVisibility(View.GONE);
                } else {
                    this.distanceText.setText(this.cityItem.routeKms + "公里");
                }

                break;
            case 301:
                // Unlike 101 and 201, a non-empty scope here keeps whatever text the layout
                // already has.
                if ("".equals(this.cityItem.routeScope) || this.cityItem.routeScope == null) {
                    this.scopeText.setVisibility(View.GONE);
                }

                // TextUtils.isEmpty treats null and "" alike. When places are present, the city
                // row shows a prompt to pick a city.
                if (!TextUtils.isEmpty(this.cityItem.routePlaces)) {
                    this.placesText.setText("热门城市：" + this.cityItem.routePlaces);
                    String[] cities = this.cityItem.routePlaces.split(",");
                    this.cityText.setText("请选择城市 >");

                }
                this.durationText.setText(this.cityItem.routeLength + "小时");
                if (this.cityItem.routeKms == 0) {
                    this.distanceText.setVisibility(View.GONE);
                } else {
                    this.distanceText.setText(this.cityItem.routeKms + "公里");
                }
                break;
        }

    }

    /**
     * Sets the button states from the current hour: at 10 plus is unselected, at 5 minus is
     * unselected, and from 6 to 9 both are selected. It then reports the hour to the controller. A
     * null or non-numeric tourHour makes parseInt throw.
     */
    private void updateHourState() {
        if (Integer.parseInt(tourRoute.tourHour) > 9) {
            this.timePlusButton.setSelected(false);
            this.timeMinusButton.setSelected(true);
        } else if (Integer.parseInt(tourRoute.tourHour) < 6) {
            this.timePlusButton.setSelected(true);
            this.timeMinusButton.setSelected(false);
        } else {
            this.timePlusButton.setSelected(true);
            this.timeMinusButton.setSelected(true);
        }
        listener.setTourHour(tourRoute.tourHour);
    }

    @Override
    public void bind(Object view) {
        // The root of the item layout must be a LinearLayout, or this cast throws
        // ClassCastException.
        bindViews((LinearLayout) view);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_bus_list;
    }

    /**
     * View lookup, click wiring and route binding run on the first call and whenever the model
     * is bound to a different view.
     */
    public void bindViews(final LinearLayout linearLayout) {
        if (!bound || this.titleText != linearLayout.findViewById(R.id.title_text)) {
            this.titleText = linearLayout.findViewById(R.id.title_text);
            this.scopeText = linearLayout.findViewById(R.id.text_two);
            this.expandButton = linearLayout.findViewById(R.id.imageclick);
            this.placesText = linearLayout.findViewById(R.id.text_three);

            this.durationText = linearLayout.findViewById(R.id.distance_time);
            this.distanceText = linearLayout.findViewById(R.id.distance_text);
            this.distanceLayout = linearLayout.findViewById(R.id.distance_view);

            this.cityText = linearLayout.findViewById(R.id.city_text);
            this.cityLayout = linearLayout.findViewById(R.id.city_view);


            this.timeMinusButton = linearLayout.findViewById(R.id.time_jian);
            this.timeText = linearLayout.findViewById(R.id.time_text);
            this.timePlusButton = linearLayout.findViewById(R.id.time_jia);
            this.timeLayout = linearLayout.findViewById(R.id.time_view);

            this.expandButton.setOnClickListener(this);
            this.timeMinusButton.setOnClickListener(this);
            this.timePlusButton.setOnClickListener(this);
            this.cityLayout.setOnClickListener(this);

            // A tap anywhere on the card acts like the expand button, so both end up in onClick's
            // imageclick case.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandButton.performClick();
                }
            });
            bindRouteInfo();
            // A recycled view may still show another card's sections, so this card's are redrawn.
            boolean wasExpanded = expanded;
            collapse();
            if (wasExpanded) {
                expand();
            }
        }
        bound = true;
    }

    /**
     * Works only after bindViews has set cityText. The given name is shown followed by " >".
     */
    public void setCityName(String cityName) {
        this.cityText.setText(cityName + " >");
    }

    /**
     * Only shows views and posts an event. It does not notify the controller; onClick does that
     * after calling it, so the call from bindViews restores the view without selecting the route
     * again.
     */
    public void expand() {
        this.placesText.setVisibility(View.VISIBLE);
        switch (cityItem.routeType) {
            case 101:
                if (this.position == 1) {
                    this.timeLayout.setVisibility(View.VISIBLE);

                }
                // The second EventAction argument is 2 for types 101 and 301 and 3 for type 201.
                EventBus.getDefault().post(new EventAction(EventType.DAIRY_MAP, 2));
                break;
            case 201:
                EventBus.getDefault().post(new EventAction(EventType.DAIRY_MAP, 3));

                break;
            case 301:
                // Nothing in this class sets it back to false, so it stays true after a collapse.
                tourRoute.isToCity = true;
                this.cityLayout.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventAction(EventType.DAIRY_MAP, 2));

                break;
        }
        if (!expanded) expanded = true;
        expandButton.setSelected(expanded);
    }

    /**
     * Hides the places line, the city row and the hour stepper for every route type. It leaves
     * tourRoute and the controller untouched.
     */
    public void collapse() {
        if (bound) {
            this.cityLayout.setVisibility(View.GONE);
            this.placesText.setVisibility(View.GONE);
            this.timeLayout.setVisibility(View.GONE);
            if (expanded) expanded = false;
            expandButton.setSelected(expanded);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageclick:
                // The flag flips first, so expand and collapse run with the new state already set.
                expanded = !expanded;
                if (expanded) {
                    expand();
                    this.listener.selectRoute(tourRoute);
                } else {
                    collapse();
                    this.listener.clearRoute(tourRoute);
                }
                break;
            case R.id.time_jian:
                // Reads the shown text rather than tourRoute, since the two are changed together.
                // The >= 6 guard sets the floor at 5: 6 becomes 5, and at 5 nothing changes.
                int hourTimeJ = Integer.parseInt(this.timeText.getText().toString());
                if (hourTimeJ >= 6) {
                    this.timeText.setText(String.valueOf(hourTimeJ - 1));
                    tourRoute.tourHour = String.valueOf(hourTimeJ - 1);
                }
                updateHourState();
                break;
            case R.id.time_jia:
                int hourTimeJia = Integer.parseInt(this.timeText.getText().toString());
                // The <= 9 guard caps the hour at 10: 9 becomes 10, and 10 stays. updateHourState
                // still runs and reports the hour even when it did not change.
                if (hourTimeJia <= 9) {
                    this.timeText.setText(String.valueOf(hourTimeJia + 1));
                    tourRoute.tourHour = String.valueOf(hourTimeJia + 1);
                }
                updateHourState();
                break;
            case R.id.city_view:
                // Only asks the controller to open the next step. setCityName is how a chosen name
                // gets shown on the card.
                listener.openNextStep();
                break;
        }
    }
}
