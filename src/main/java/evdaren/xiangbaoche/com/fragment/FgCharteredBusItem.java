/*
 * Shows one day of a chartered-bus circuit: a title with the day number and start city, and a list
 * of that day's city route scopes run by CharterBusController. setData must run before the view is
 * built, because initViews reads busCircuit and the day counts to fill the controller. updateCity
 * and getRoute then work through the controller created there.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.CharterBusController;
import evdaren.xiangbaoche.com.data.bean.BusCircuitBean;
import evdaren.xiangbaoche.com.data.bean.BusTayRouteBase;
import evdaren.xiangbaoche.com.data.bean.CityBean;

public class FgCharteredBusItem extends BaseFragment {
    @BindView(R.id.number_text)
    TextView numberText;
    @BindView(R.id.listview)
    RecyclerView listview;

    public BusCircuitBean busCircuit;
    public CharterBusController routeAdapter;
    private int totalDays;
    private int dayIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bus_naxt_item;
    }

    /**
     * Only stores the values; nothing is shown until initViews uses them.
     */
    public void setData(BusCircuitBean busCircuit, int dayIndex, int dayCount) {
        this.busCircuit = busCircuit;
        this.dayIndex = dayIndex;
        this.totalDays = dayCount;

    }

    public void updateCity(CityBean m) {
        // The title joins the day, the start city and the chosen city; day 2 from A to B gives "第
        // 2 天：A - B". The controller is told of the choice as well.
        numberText.setText("第 " + dayIndex + " 天：" + busCircuit.cityName + " - " + m.cityName);
        routeAdapter.selectCity(m);
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(manager1);
        // The controller is given this fragment so it can call back into it.
        routeAdapter = new CharterBusController(getContext(), this);
        routeAdapter.setCityItems(busCircuit.cityRouteScopes,dayIndex,totalDays);
        listview.setAdapter(routeAdapter);

        refreshTitle();

    }

    public void refreshTitle() {
        numberText.setText("第 " + dayIndex + " 天：" + busCircuit.cityName);
    }



    public BusTayRouteBase getRoute() {
        // The route is built entirely by the controller from its current selections.
        return routeAdapter.buildRouteInfo();
    }


}
