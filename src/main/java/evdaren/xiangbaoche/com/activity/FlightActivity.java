/*
 * Lets the user pick a flight by flight number or by departure and arrival place. Two fragments
 * share one container, and the action bar switches between them. loadFlights sends either a
 * FlightNumberSearchRequest or a FlightCityRequest, opens an overlay with a new list adapter, and
 * onDataRequestSucceed fills that list. Tapping a flight posts AIR_NO with its FlightBean and
 * closes the screen. Pressing back first hides an open overlay and only exits when none is
 * showing. A FlightBean passed in as the "data" extra is handed to both fragments.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.FlightNumberSearchRequest;
import api.request.FlightCityRequest;

import java.text.ParseException;
import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.FlightAdapter;
import evdaren.xiangbaoche.com.data.bean.FlightBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.fragment.FgFlightNum;
import evdaren.xiangbaoche.com.fragment.FgFlightSite;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.widget.ActionBarView;
import evdaren.xiangbaoche.com.widget.PopupWindowphone;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择航班的页面
 */
public class FlightActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActionBarView.actionBarClick {

    FgFlightNum numberFragment;
    FgFlightSite siteFragment;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.flight_info)
    TextView flightInfo;
    @BindView(R.id.fromto)
    TextView fromto;
    @BindView(R.id.number_flite)
    TextView numberflite;
    @BindView(R.id.loading_layout)
    RelativeLayout loading;
    @BindView(R.id.arrival_empty_layout)
    LinearLayout emptyView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.flight_info_list)
    LinearLayout flight_info_list;
    @BindView(R.id.flight_list)
    ListView flightList;
    @BindView(R.id.actionbar)
    public ActionBarView actionbar;

    /**
     * Holds the most recent search reply. onItemClick reads it by list position.
     */
    private ArrayList<FlightBean> flights;
    private FlightAdapter flightAdapter;
    private LinearLayout container;
    private FlightBean flight;

    @Override
    public int getContentViewId() {
        return R.layout.activity_flight;
    }

    private void initViews() {

        viewBottom.setVisibility(View.GONE);
        actionbar.setData("按航班号", "按起降地");
        actionbar.setOnclick(this);
        // After the activity is recreated, the fragment manager may already hold the fragments
        // under these tags. Reusing them avoids adding a second copy of each.
        numberFragment = (FgFlightNum) getSupportFragmentManager().findFragmentByTag("flight_number");
        siteFragment = (FgFlightSite) getSupportFragmentManager().findFragmentByTag("flight_site");
        // Reuse happens only if both fragments are found. Otherwise both are created fresh and
        // added below.
        boolean restored = numberFragment != null && siteFragment != null;
        if (!restored) {
            siteFragment = new FgFlightSite();
            numberFragment = new FgFlightNum();
        }
        // A flight passed in through the intent is given to both fragments.
        if (flight != null) {
            numberFragment.setFlightBean(flight);
            siteFragment.setFlightBean(flight);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!restored) {
            fragmentTransaction.add(R.id.fragment, numberFragment, "flight_number");
            fragmentTransaction.add(R.id.fragment, siteFragment, "flight_site");
        }
        // The flight-number fragment starts visible, matching the first action bar label "按航班号".
        fragmentTransaction.show(numberFragment);
        fragmentTransaction.hide(siteFragment);
        fragmentTransaction.commit();
    }

    //    隐藏层或者结束当前的页面
    private void dismissInfoOrExit() {
        if (flight_info_list.getVisibility() == View.VISIBLE) flight_info_list.setVisibility(View.GONE);
        else finish();
    }

    /**
     * @param flightNumber 航班号
     */
    public void loadFlights(String date, String flightNumber, String fromPoi, String toPoi, int currentPage,
                            int requestNum) {
        // An empty fromPoi selects a flight-number search, which always asks for page 1. For
        // example, fromPoi "" and flightNumber "AB123" sets the header to "AB123". Any other
        // fromPoi selects a place search, which sends requestNum, currentPage and date but not the
        // place names.
        if ("".equals(fromPoi)) {//如果是按航班号查询
            flightInfo.setText(flightNumber);
            FlightNumberSearchRequest request = new FlightNumberSearchRequest(activity, flightNumber, date, 1);
            loading.setVisibility(View.VISIBLE);
            requestData(request, false);
        } else { //如果是按起降地查询
            flightInfo.setText(fromPoi + " - " + toPoi);
            FlightCityRequest cityRequest = new FlightCityRequest(activity, requestNum, currentPage, date);
            requestData(cityRequest, false);
        }
        flight_info_list.setVisibility(View.VISIBLE);
        // If DateUtils.formatDate throws, the stack trace is printed and fromto keeps its previous
        // text. The rest of the setup still runs.
        try {
            fromto.setText(DateUtils.formatDate(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        emptyView.setVisibility(View.GONE);
        // Each search gets a new adapter, so rows from an earlier search are not shown while the
        // new reply is pending.
        flightAdapter = new FlightAdapter(activity);
        flightList.setAdapter(flightAdapter);
        flightList.setOnItemClickListener(this);
    }

    @OnClick({R.id.view})
    public void onViewClicked() {
        flight_info_list.setVisibility(View.GONE);
    }

    @Override
    public void onBarClick(int section) {
        // Section 0 is the flight-number view. Any other section shows the place view.
        if (section == 0) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(numberFragment);
            fragmentTransaction.hide(siteFragment);
            fragmentTransaction.commit();
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(siteFragment);
            fragmentTransaction.hide(numberFragment);
            fragmentTransaction.commit();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaultTitleBar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            flight = (FlightBean) bundle.getSerializable("data");
        initViews();
    }



    @Override
    public void onDataRequestError(ExceptionInfo exceptionInfo, BaseDataRequest request) {
        super.onDataRequestError(exceptionInfo, request);
        // Only the flight-number search shows the loading layout, so only its failure hides it.
        if (request instanceof FlightNumberSearchRequest) {
            numberflite.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
        flightList.setEmptyView(emptyView);
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof FlightNumberSearchRequest) {
            flights = (ArrayList<FlightBean>) ((FlightNumberSearchRequest) request).getData();
        } else {
            flights = (ArrayList<FlightBean>) ((FlightCityRequest) request).getData();
        }

        // A null or empty reply counts as 0 and shows the empty view. Either way the list is then
        // given the reply.
        int numbers = flights != null && !flights.isEmpty() ? flights.size() : 0;
        if (numbers == 0) {
            numberflite.setVisibility(View.GONE);
            flightList.setEmptyView(emptyView);
        } else {
            numberflite.setVisibility(View.VISIBLE);
            numberflite.setText("请确认您的航班");
            if (container != null) container.setVisibility(View.VISIBLE);
        }
        flightAdapter.setFlights(flights);
        flightAdapter.notifyDataSetChanged();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        flight_info_list.setVisibility(View.GONE);
        // The row position indexes flights directly, which matches because the adapter was given
        // that same list.
        FlightBean flightBean = flights.get(position);
        EventBus.getDefault().post(new EventAction(EventType.AIR_NO, flightBean));
        finish();
    }

    @OnClick(R.id.empty_layout_text)
    public void onViewClick() {
        // Tapping the empty-state text opens PopupWindowphone as a dropdown.
        new PopupWindowphone(activity).showAsDropDown();
    }

    @Override
    public void onBackPressed() {
        // Back closes the flight overlay if it is open, and otherwise finishes the activity.
        dismissInfoOrExit();
    }

}
