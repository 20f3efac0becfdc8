/*
 * Shows a list of country area codes grouped under index keys, with a side letter bar, and hands
 * the picked code back to another screen. onCreate sets up the title bar and views; initViews
 * hides the side bar and sends a CountryGroupRequest. The response reaches loadAreaCodes through
 * onDataRequestSucceed. That method flattens the groups into one list, builds the adapter and
 * shows the side bar. Touching a letter scrolls to its group, and tapping a row posts the code
 * under CITY_AREA_CODE on EventBus and closes the activity.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import api.request.CountryGroupRequest;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.AreaCodeAdapter;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.AreaCodeListBase;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.widget.SideBar;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择国家代码页面
 */
public class AreaCodeActivity extends BaseActivity implements View.OnKeyListener, AdapterView.OnItemClickListener, SideBar.OnTouchingLetterChangedListener {
    private ListView listView;
    private List<AreaCodeBase> areaCodes;
    private SideBar sideBar;
    private AreaCodeAdapter adapter;
    private ArrayList<String> unusedNames;
    /**
     * Group keys in response order, one for each group with at least one entry; they become the
     * side bar letters.
     */
    private ArrayList<String> initials;

    @BindView(R.id.country_lvcountry)
    ListView countryLvcountry;
    @BindView(R.id.header_title_center)
    TextView headerTitleCenter;
    @BindView(R.id.dialog)
    TextView dialog;

    private View emptyView;

    private int firstIndex, lastIndex;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.view_bottom)
    View viewBottom;

    private void prepareList(String text) {
        ArrayList<String> result = new ArrayList<String>();
    }

    private long timeStamp = 0;

    /**
     * Walks the keys from testReflect in order and appends each group's entries to areaCodes.
     * Every entry gets filter set to its key, and the first entry of a group gets isFirst "OK" and
     * adds the key to initials. Example: A holds two entries and B holds one, so areaCodes is [A1
     * first, A2, B1 first] and initials is [A, B]. A null or empty group adds nothing. If getList
     * throws for a key, the trace is printed and the loop moves on to the next key.
     */
    private void loadAreaCodes(
            AreaCodeListBase areaCodeResponse) {
        // Both lists are recreated on each call, so a repeated response replaces the previous data
        // instead of appending to it.
        initials = new ArrayList<String>();
        areaCodes = new ArrayList<AreaCodeBase>();
        ArrayList<String> strings = areaCodeResponse.testReflect();
        for (int i = 0; i < strings.size(); i++) {
            try {
                if (areaCodeResponse.getList(strings.get(i)) != null) {
                    ArrayList<AreaCodeBase> areaCodeList = areaCodeResponse.getList(strings.get(i));
                    for (int k = 0; k < areaCodeList.size(); k++) {
                        AreaCodeBase areaCode = areaCodeList.get(k);
                        if (k == 0) {
                            initials.add(strings.get(i));
                            areaCode.isFirst = "OK";
                        }
                        areaCode.filter = strings.get(i);
                        areaCodes.add(areaCode);
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // adapter is first assigned here, and onItemClick and onTouchingLetterChanged read it; the
        // side bar stays GONE until refreshSideBar runs below, so no letter can be touched before
        // this point.
        adapter = new AreaCodeAdapter(activity, areaCodes);
        listView.setAdapter(adapter);
        refreshSideBar();
    }

    private void requestAreaCodes() {
        requestData(new CountryGroupRequest(this));
    }


    /**
     * Shows the bar only when areaCodes has entries, and copies initials into an array for it;
     * otherwise the bar is GONE.
     */
    private void refreshSideBar() {
        if (areaCodes != null && areaCodes.size() > 0) {
            sideBar.setVisibility(View.VISIBLE);
            String[] strings = new String[initials.size()];
            for (int i = 0; i < initials.size(); i++) {
                strings[i] = initials.get(i);
            }
            sideBar.setHeightWrapContent(true);
            sideBar.setLetter(strings);
        }
        else {
            sideBar.setVisibility(View.GONE);
        }
    }

    protected void initTitleAndBottom() {
        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
    }

    protected void initViews() {
        sideBar = findViewById(R.id.sidrbar);
        TextView dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        listView = findViewById(R.id.country_lvcountry);
        listView.setOnItemClickListener(this);
        // At this point areaCodes is still null, so this hides the bar; the request below fills
        // the list later.
        refreshSideBar();
        requestAreaCodes();
    }

    protected void updateEmptyView() {
        if (areaCodes == null || areaCodes.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_area_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        initTitleAndBottom();
        initViews();
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof CountryGroupRequest) {
            // The cast assumes getData holds an AreaCodeListBase for this request type.
            loadAreaCodes((AreaCodeListBase) request.getData());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's list built from areaCodes; the receiver gets the
        // chosen entry only through the EventBus event.
        AreaCodeBase areaCode = (AreaCodeBase) adapter.getItem(position);
        EventBus.getDefault().post(new EventAction(EventType.CITY_AREA_CODE, areaCode));
        finish();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves key handling to the default behaviour.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideSoftInput();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // indexOfFilter returns -1 when no entry has that filter; the list is then left where it
        // is.
        int position = adapter.indexOfFilter(s);
        if (position != -1) {
            listView.setSelection(position);
        }
    }
}
