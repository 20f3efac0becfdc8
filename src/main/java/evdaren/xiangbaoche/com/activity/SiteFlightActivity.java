/*
 * City picker: it asks the server for one grouped city response, flattens its inland and foreign
 * parts into lists with a letter index, and shows one list at a time in a ListView next to a
 * SideBar of letters. The action-bar tabs swap between the two lists, and the search box filters
 * across both. Tapping a city posts it on EventBus and closes the page. The lists and letter
 * arrays stay null until the response arrives, and most handlers check for that.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.CitiesGroupRequest;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.CityAdapter;
import evdaren.xiangbaoche.com.data.bean.CityBean;
import evdaren.xiangbaoche.com.data.bean.CityList;
import evdaren.xiangbaoche.com.data.bean.CityListAllBase;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.ActionBarView;
import evdaren.xiangbaoche.com.widget.SideBar;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

import org.greenrobot.eventbus.EventBus;

//城市选择页
public class SiteFlightActivity extends BaseActivity implements TextWatcher, View.OnKeyListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        ActionBarView.actionBarClick, SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.actionbar)
    ActionBarView actionbar;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.head_search)
    EditText headSearch;
    @BindView(R.id.list_view)
    ListView sortListView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.empty_layout_text)
    TextView emptyLayoutText;
    @BindView(R.id.arrival_empty_layout)
    LinearLayout arrivalEmptyLayout;
    private CityAdapter cityAdapter;
    /**
     * Both lists are null until onDataRequestSucceed; null means not loaded, which onBarClick and
     * refreshSideBar test.
     */
    private List<CityBean> inlandCities;//国内城市
    private List<CityBean> foreignCities;//国际城市
    /**
     * Letters, in response order, that have at least one city; they feed the SideBar for the
     * matching list.
     */
    private ArrayList<String> foreignLetters;
    private ArrayList<String> inlandLetters;
    private View headerView;
    /**
     * Set from the launch intent in initViews; when true the tabs are hidden and the foreign list
     * is shown once loaded.
     */
    private boolean isCharteredBus = true;//是否是包车
    private String sourceActivity = null;//记录源活动，根据不同源活动处理不同的逻辑
    /**
     * Read from the intent extra isStart (default true); false is passed on to the action bar
     * after the foreign list is built.
     */
    boolean isStart = true;//记录是否是起点站

    /**
     * Says which list is on screen; refreshSideBar and the empty-search case both depend on it.
     */
    private boolean isInlandSelected;// 国内被选中

    @Override
    public int getContentViewId() {
        return R.layout.activity_site_flight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isConstraintExit(true);
        isStart = getIntent().getBooleanExtra("isStart", true);

        initViews();
    }

    private void initViews() {
        sourceActivity = getIntent().getStringExtra("param");//区分源活动
        // Only the exact param value CharteredBusActivity selects chartered mode; any other value,
        // or no extra, shows the two tabs.
        if (sourceActivity != null && "CharteredBusActivity".equals(sourceActivity)) {//包车
            isCharteredBus = true;
            initDefaultTitleBar();
            actionbar.setVisibility(View.GONE);
        } else {
            isCharteredBus = false;
            initDefaultTitleBar();
            actionbar.setData("国内", "国际/港澳台");
            actionbar.setOnclick(this);
        }

        viewBottom.setVisibility(View.GONE);

        sideBar = findViewById(R.id.sidrbar);
        TextView dialogView = findViewById(R.id.dialog);
        sideBar.setTextView(dialogView);//设置SideBar对应的中间显示的TextView
        sideBar.setOnTouchingLetterChangedListener(this);//监听右侧SideBar的字母
        sortListView.setOnItemClickListener(this);//监听listView Item的点击

        // Runs before any data exists, so both lists are null and the SideBar starts hidden.
        refreshSideBar();

        requestCityData();//请求列表数据

        headSearch.addTextChangedListener(this);
        headSearch.setOnKeyListener(this);
        headSearch.setOnEditorActionListener(this);
    }


    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);

        if (request instanceof CitiesGroupRequest) {//城市联动数据请求
            // The order matters: buildInlandList shows the inland list, then buildForeignList may
            // switch to foreign in chartered mode; the reverse order would leave chartered mode on
            // inland.
            CityListAllBase cityListAllBase = (CityListAllBase) request.getData();
            buildInlandList(cityListAllBase.inland);
            buildForeignList(cityListAllBase.foreign);
        }
    }

    //国内城市数据处理  填充列表
    private void buildInlandList(CityList cityList) {
        // testReflect gives the letter keys and getList the cities under each; a null list, or a
        // reflection error, skips that letter. The first city of a letter is marked isFirst and
        // the letter joins the index, and every city records its letter in filter. Example: keys
        // A, B, C where A holds two cities, B an empty list and C null give two cities and the
        // index [A].
        inlandLetters = new ArrayList<>();
        inlandCities = new ArrayList<CityBean>();
        ArrayList<String> haha = cityList.testReflect();
        for (int i = 0; i < haha.size(); i++) {
            try {
                if (cityList.getList(haha.get(i)) == null) {
                    continue;
                }

                ArrayList<CityBean> j = cityList.getList(haha.get(i));
                for (int k = 0; k < j.size(); k++) {
                    CityBean one_cityList = j.get(k);
                    if (k == 0) {
                        inlandLetters.add(haha.get(i));
                        one_cityList.isFirst = "OK";
                    }
                    one_cityList.filter = haha.get(i);
                    inlandCities.add(one_cityList);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Runs on every response, so a reload resets the screen to inland before buildForeignList
        // decides.
        switchList(0);//默认显示国内
    }

    //国际城市数据处理  填充列表
    private void buildForeignList(CityList cityList) {
        // Same flattening as buildInlandList, into the foreign list and letters.
        foreignLetters = new ArrayList<>();
        foreignCities = new ArrayList<CityBean>();
        ArrayList<String> haha = cityList.testReflect();
        for (int i = 0; i < haha.size(); i++) {
            try {
                if (cityList.getList(haha.get(i)) == null) {
                    continue;
                }

                ArrayList<CityBean> j = null;
                j = cityList.getList(haha.get(i));
                for (int k = 0; k < j.size(); k++) {
                    CityBean one_cityList = j.get(k);
                    if (k == 0) {
                        foreignLetters.add(haha.get(i));
                        one_cityList.isFirst = "OK";
                    }
                    one_cityList.filter = haha.get(i);
                    foreignCities.add(one_cityList);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // In chartered mode the foreign list replaces the inland one that buildInlandList just
        // showed.
        if (isCharteredBus) {//显示国际列表
            switchList(1);
        }

        // Only when the page was opened with isStart false does the bar get setClickView(false).
        if (!isStart) {
            actionbar.setClickView(isStart);
        }
    }

    //请求城市联动数据
    private void requestCityData() {
        requestData(new CitiesGroupRequest(this));
    }

    //切换城市列表
    private void switchList(int id) {
        // Each switch builds a new CityAdapter over the chosen list; an unknown id keeps the
        // previous adapter, which is then set again.
        switch (id) {
            case 0://国内
                isInlandSelected = true;
                cityAdapter = new CityAdapter(activity, inlandCities);
                break;
            case 1://国际
                isInlandSelected = false;
                cityAdapter = new CityAdapter(activity, foreignCities);
                break;
            default:
                break;
        }

        sortListView.setAdapter(cityAdapter);

        refreshSideBar();
    }

    //刷新右侧字母索引
    private void refreshSideBar() {
        // Hidden only until the first response; after that the letters of the selected list are
        // shown.
        if (inlandCities == null && foreignCities == null) {
            sideBar.setVisibility(View.GONE);
        } else {

            sideBar.setVisibility(View.VISIBLE);
            String[] city_one;

            // Copies the letter list into the array that setLetter takes, keeping its order.
            if (isInlandSelected) {
                city_one = new String[inlandLetters.size()];

                for (int i = 0; i < inlandLetters.size(); i++) {
                    city_one[i] = inlandLetters.get(i);
                }
            } else {
                city_one = new String[foreignLetters.size()];

                for (int i = 0; i < foreignLetters.size(); i++) {
                    city_one[i] = foreignLetters.get(i);
                }
            }

            sideBar.setHeightWrapContent(true);//高度根据内容包裹
            sideBar.setLetter(city_one);
        }
    }

    //actionbar  国内国外切换
    @Override
    public void onBarClick(int position) {
        // Before the response the list is null, so a tab tap only shows a loading toast instead of
        // switching.
        switch (position) {
            case 0://国内
                if (inlandCities != null) {
                    switchList(0);
                } else {
                    ToastUtils.showToast("数据加载中....");
                }
                break;
            case 1://国际港澳台
                if (foreignCities != null) {
                    switchList(1);
                } else {
                    ToastUtils.showToast("数据加载中....");
                }
                break;
        }
    }

    //搜索输入框
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No letters at all means no response has arrived, so typing shows a network hint and
        // changes nothing.
        if (inlandLetters == null && foreignLetters == null) {
            ToastUtils.showToast("请查看你的网络");
            return;
        }

        // Empty text puts the selected tab's full list back on the current adapter; the clear
        // button ends up here too.
        if ("".equals(headSearch.getText().toString())) {
            if (isInlandSelected) {
                cityAdapter.setCities(inlandCities);
            } else {
                cityAdapter.setCities(foreignCities);
            }
            return;
        }

        // Non-empty text matches by plain, case-sensitive substring on cityName over both lists
        // whatever tab is selected, inland matches first. Example: text X lists every inland city
        // whose name contains X, then every such foreign city.
        ArrayList<CityBean> cityListSearch = new ArrayList<CityBean>();
        if (inlandCities != null && inlandCities.size() > 0) {//大小写未处理
            for (int i = 0; i < inlandCities.size(); i++) {
                if (inlandCities.get(i).cityName.contains(headSearch.getText().toString())) {
                    cityListSearch.add(inlandCities.get(i));
                    continue;
                }

                if (inlandCities.get(i).cityName.contains(headSearch.getText().toString())) {
                    cityListSearch.add(inlandCities.get(i));
                    continue;
                }

            }

        }

        if (foreignCities != null && foreignCities.size() > 0) {//大小写未处理
            for (int i = 0; i < foreignCities.size(); i++) {
                if (foreignCities.get(i).cityName.contains(headSearch.getText().toString())) {
                    cityListSearch.add(foreignCities.get(i));
                    continue;
                }
                if (foreignCities.get(i).cityName.contains(headSearch.getText().toString())) {
                    cityListSearch.add(foreignCities.get(i));
                    continue;
                }

            }

        }
        // The adapter now holds the result list, so item positions and indexOfFilter refer to it
        // until the text changes.
        cityAdapter.setCities(cityListSearch);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the keyboard whenever the page stops being visible.
        hideSoftInput();
    }

    @OnClick(R.id.head_search_clean)
    public void onViewClicked() {
        headSearch.setText("");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action to its default handling.
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false lets every key go on to the default handling.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current list, which is the filtered one while a
        // search is active.
        CityBean cityBean = (CityBean) cityAdapter.getItem(position);
        // The chosen city goes out as a CITY_SELECT event on the default EventBus; the page then
        // closes without a result intent.
        EventBus.getDefault().post(new EventAction(EventType.CITY_SELECT, cityBean));
        finish();
    }

    @Override
    public void onTouchingLetterChanged(String s) {//字母索引点击
        // A result of -1 leaves the list where it is.
        int position_local = cityAdapter.indexOfFilter(s);
        if (position_local != -1) {
            sortListView.setSelection(position_local);
        }
    }
}
