/*
 * Lets the user type a place name, searches places in the city passed in by the previous screen,
 * and returns the chosen place to whoever listens on the EventBus. Each text change in the search
 * box calls searchPoi, which sends a PlaceSearchRequest. The reply arrives in
 * onDataRequestSucceed, which either fills the list or shows a "no result" tip built from the
 * typed text. Tapping a result saves it as destination history, posts CHOOSE_POI_BACK and closes
 * the screen. A HISTORCLICK event from the history widget posts the same event but does not save
 * it. The searchCleared flag, set once the box is emptied, makes search replies that arrive
 * afterwards be ignored.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.PlaceSearchRequest;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.ArrivalSearchAdapter;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.widget.DestinationsHistoritem;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 目的地选择Activity
 */
public class DestinationsActivity extends BaseActivity implements TextWatcher, View.OnKeyListener,
        AdapterView.OnItemClickListener {

    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.head_search)
    EditText editSearch;
    @BindView(R.id.arrival_tip)
    TextView arrivalTip;
    @BindView(R.id.head_search_clean)
    ImageView imageView;
    @BindView(R.id.arportshis)
    DestinationsHistoritem arportsHistorItem;
    ArrivalSearchAdapter adapter;
    String cityId;
    /**
     * True after the search box has been emptied. While it is true, onDataRequestSucceed drops
     * PlaceSearchRequest replies, so a reply to an earlier query cannot refill the list the user
     * just cleared.
     */
    boolean searchCleared = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_destinations;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        initView();
    }

    private void initView() {
        initDefaultTitleBar();
        findViewById(R.id.view_bottom).setVisibility(View.GONE);
        //接受上个页面传过来的cityId
        cityId = getIntent().getStringExtra("city_Id");

        adapter = new ArrivalSearchAdapter(activity);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(this);
        sortListView.setVisibility(View.VISIBLE);
        // The text watcher is attached last, after the adapter exists, because onTextChanged calls
        // adapter.resetItems.
        editSearch.addTextChangedListener(this);
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof PlaceSearchRequest) {
            // Replies are applied only while the box holds text. See searchCleared.
            if (!searchCleared) {
                ArrayList<PoiBean> poiBeans = (ArrayList<PoiBean>) request.getData();
                sortListView.setVisibility(View.VISIBLE);
                // When the search has hits, the tip and the history widget are hidden and the
                // results replace the list contents.
                if (poiBeans != null && poiBeans.size() > 0) {
                    arrivalTip.setVisibility(View.GONE);
                    arportsHistorItem.setVisibility(View.GONE);
                    sortListView.setVisibility(View.VISIBLE);
                    adapter.setItems(poiBeans);
                } else {
                    arportsHistorItem.setVisibility(View.GONE);
                    // A null or empty result fills R.string.destinations with the current query.
                    // For example, typing "abc" with no hits shows that string with "abc"
                    // substituted. The list is hidden and the tip is shown instead, and the
                    // adapter still receives the null or empty list.
                    String value = String.format(getResources().getString(R.string.destinations), editSearch.getText().toString());
                    sortListView.setVisibility(View.GONE);
                    adapter.setItems(poiBeans);
                    sortListView.setSelection(0);
                    arrivalTip.setVisibility(View.VISIBLE);
                    arrivalTip.setText(value);
                }
            }
        }
    }

    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        // Only HISTORCLICK is handled here. Every other event type gets only the base class
        // handling.
        switch (eventAction.getType()) {
            case HISTORCLICK://	给历史记录组件列表框生成组件的点击时间通知页面
                PoiBean pb = (PoiBean) eventAction.getData();
                EventBus.getDefault().post(new EventAction(EventType.CHOOSE_POI_BACK, pb));
                finish();
                break;
        }
    }

    private void searchPoi() {
        // An empty query sends no request. onTextChanged already checks this, but the guard keeps
        // any other caller from sending a blank search.
        if (!"".equals(editSearch.getText().toString()))
            requestData(new PlaceSearchRequest(activity, cityId, editSearch.getText().toString()), false);
    }

    @OnClick({R.id.header_left_btn, R.id.head_search_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.head_search_clean:
                editSearch.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit that leaves text in the box sends a new search. It also re-enables reply
        // handling and shows the clear button.
        if (!TextUtils.isEmpty(editSearch.getText().toString())) {
            searchPoi();
            searchCleared = false;
            imageView.setVisibility(View.VISIBLE);
        } else {
            // An empty box (typed away, or set by the clear button) blocks further replies, resets
            // the list and hides the clear button.
            searchCleared = true;
            adapter.resetItems();
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The entry is stored in history as JSON before the result is posted, so it is saved even
        // though the screen closes right after.
        PoiBean poiBean = (PoiBean) adapter.getItem(position);
        if (poiBean != null) {

            UserEntity.getUser().setDestinationHistor(this, JsonUtils.toJson(poiBean, PoiBean.class));
            EventBus.getDefault().post(new EventAction(EventType.CHOOSE_POI_BACK, poiBean));
            finish();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so default key handling still runs.
        return false;
    }

}
