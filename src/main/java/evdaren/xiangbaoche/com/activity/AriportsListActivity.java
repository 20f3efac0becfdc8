/*
 * Lets the user pick an airport from a list grouped by initial, with a side index bar, a search
 * box and an optional leading history section labelled "历史". onCreate reads the intent extras,
 * sets up views and search, then sends an AirportsRequest. The response goes through loadAirports
 * and then refreshAdapter, which reads UserEntity's isArports_User flag to decide whether the
 * history label stays, builds the adapter and fills the side bar. Picking an airport records its
 * name in history, posts AIR_PORT_BACK and finishes. The HISTORCLEAR event rebuilds the list, and
 * the HISTORCLICK event puts text into the search box.
 */
package evdaren.xiangbaoche.com.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.AirportsRequest;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.AirportListAdapter;
import evdaren.xiangbaoche.com.data.bean.Ariports;
import evdaren.xiangbaoche.com.data.bean.AriportsObject;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.PopupWindowphone;
import evdaren.xiangbaoche.com.widget.SideBar;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择要乘机的机场的Activity.
 */
public class AriportsListActivity extends BaseActivity implements TextWatcher, View.OnKeyListener, AdapterView.OnItemClickListener , TextView.OnEditorActionListener, SideBar.OnTouchingLetterChangedListener{
    /**
     * Intent extra keys read in onCreate; a missing extra gives 0.
     */
    public static final String KEY_GROUP_ID = "key_groupid";
    public static final String KEY_CITY_ID = "key_city_id";

    @BindView(R.id.arrival_empty_layout)
    LinearLayout arrivalEmptyLayout;
    @BindView(R.id.city_choose_btn)
    Button cityChooseBtn;
    /**
     * Null until the first airport response has been loaded.
     */
    public AirportListAdapter adapter;


    @BindView(R.id.country_lvcountry)
    ListView countryLvcountry;
    private ListView listView;
    @BindView(R.id.dialog)
    TextView dialog;
    private List<Ariports> airports;

    @BindView(R.id.empty_layout_text)
    TextView emptyViewText;
    private SideBar sideBar;
    private View emptyLayout;
    /**
     * Side bar labels: "历史" first, then one initial for each group that has entries.
     */
    private ArrayList<String> initials;

    @BindView(R.id.head_search)
    EditText headSearch;

    /**
     * Set in refreshAdapter from UserEntity and null before that; the side bar is hidden until
     * then, so onTouchingLetterChanged does not unbox it earlier.
     */
    private Boolean isArportsUser;
    @BindView(R.id.head_search_clean)
    ImageView imageView;
    private int groupId;
    private int cityId;

    @BindView(R.id.sidrbar)
    SideBar sidrbar;

    /**
     * Flattens the groups in order, marks the first airport of each group with isFirst, and copies
     * the group's initial onto every airport. initials is appended to, not recreated, so it relies
     * on initViews having created it. Example: A has two airports and B has one, so airports is
     * [A1, A2, B1] and initials is ["历史", A, B].
     */
    private void loadAirports(ArrayList<AriportsObject> ariportsObjects) {
        airports = new ArrayList<Ariports>();
        //显示歷史數據
        initials.add("历史");
        for (int i = 0; i < ariportsObjects.size(); i++) {
            AriportsObject object = ariportsObjects.get(i);
            for (int k = 0; k < object.list.size(); k++) {
                Ariports ariports = object.list.get(k);
                if (k == 0) {
                    initials.add(object.initial);
                    ariports.isFirst = true;
                }
                ariports.initial = object.initial;
                airports.add(ariports);
            }
        }
        refreshAdapter();
    }

    private void refreshSideBar() {
        if (airports != null && airports.size() > 0) {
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

    //显示历史记录
    private void refreshAdapter() {
        isArportsUser = UserEntity.getUser().isArports_User(this);
        // Runs only when "历史" is at index 0 and the flag is false. The loop walks backwards, so
        // removing an entry does not shift the entries still to be visited, and every "历史" entry
        // is dropped.
        if (!isArportsUser && "历史".equals(initials.get(0))){
            for(int i= initials.size()-1 ; i >=0;i--){
                String str = initials.get(i);
                if ("历史".equals(str)){
                    initials.remove(str);
                }
            }
        }
        adapter = new AirportListAdapter(activity, airports,isArportsUser);
        listView.setAdapter(adapter);
        // Passing 1 leaves the decision to whether airports itself is empty.
        updateEmptyView(1);
        refreshSideBar();
    }

    protected void initTitleAndSearch() {
        initDefaultTitleBar();
        findViewById(R.id.view_bottom).setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headSearch.setText("");
            }
        });
    }

    /**
     * size is the count of search matches; 0 shows the empty layout even when airports has
     * entries.
     */
    protected void updateEmptyView(int size) {
        if (airports == null || airports.size() == 0 || size == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    protected void initViews() {
        initials = new ArrayList<String>();
        emptyLayout = findViewById(R.id.arrival_empty_layout);
        sideBar = findViewById(R.id.sidrbar);
        TextView dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        listView = findViewById(R.id.country_lvcountry);
        SpannableString str = new SpannableString(getString(R.string.contact_service_two));
        // Colours the first four characters of the string resource, so that string must be at
        // least four characters long or setSpan throws.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#3F5EFB")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyViewText.setText(str);

        sideBar.setOnTouchingLetterChangedListener(this);
        listView.setOnItemClickListener(this);
        headSearch.addTextChangedListener(this);
        headSearch.setOnKeyListener(this);
        headSearch.setOnEditorActionListener(this);
        // airports is still null here, so the bar stays hidden until the response arrives.
        refreshSideBar();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Always returns null; the result arrives later through onDataRequestSucceed.
     */
    protected org.xutils.common.Callback.Cancelable requestAirports() {
        requestData(new AirportsRequest(this));
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ariports;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getIntExtra(KEY_GROUP_ID,0);
        cityId = getIntent().getIntExtra(KEY_CITY_ID,0);
        initViews();
        initTitleAndSearch();
        requestAirports();
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof AirportsRequest) {
            loadAirports((ArrayList<AriportsObject>) request.getData());
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent eventn) {
        // The search key only warns when the box is empty or blank after trimming, then hides the
        // keyboard, because filtering already happens in onTextChanged. Returning true consumes
        // the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            if (TextUtils.isEmpty(headSearch.getText())
                    || TextUtils.isEmpty(headSearch.getText().toString())
                    || TextUtils.isEmpty(headSearch.getText().toString().trim())){
                ToastUtils.showToastRes(R.string.choose_city_check_input);
            }
            hideSoftInput();
            return true;
        }
        return false;
    }

    @Override
	public void onEvent(EventAction action) {
		super.onEvent(action);
		switch (action.getType()) {
    	case HISTORCLEAR: {
            refreshAdapter();
    		break;
    	}
		case HISTORCLICK	: {
    		String type = String.valueOf(action.getData());
			// When the event data is empty, the box stays as it is; otherwise setting the text
			// fires onTextChanged, which filters the list.
			if ("".equals(type) || type == null){
				break;
			}
			headSearch.setText(String.valueOf(action.getData()));
			break;
		}
		default:
			break;
		}
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Ariports ariports = (Ariports) adapter.getItem(position);
        // Stores the chosen name in the user's airport history before the event is posted and the
        // screen closes.
        UserEntity.getUser().setArportsHistor(this,ariports.name);
        EventBus.getDefault().post(new EventAction(EventType.AIR_PORT_BACK, ariports));
        //返回Activity
        finish();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideSoftInput();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Until the response has loaded, typing only shows a network toast; returning here also
        // keeps the still-null adapter from being used.
        if ( airports == null || airports.size() == 0){
            ToastUtils.showToastText("请查看你的网络");
            return;
        }
        // An empty box restores the full list and hides the clear icon.
        if ("".equals(headSearch.getText().toString())){
            updateEmptyView(1);
            adapter.setAirports(airports);
            imageView.setVisibility(View.GONE);
        } else{
            imageView.setVisibility(View.VISIBLE);
            // An airport matches when its name or cityName contains the typed text as typed, or
            // its code contains the upper-cased text. Typing "pek" therefore matches code "PEK".
            ArrayList<Ariports> ariportsList = new ArrayList<>();
            for (int i = 0; i < airports.size(); i++){
                if (airports.get(i).name.contains(headSearch.getText().toString())
                        || airports.get(i).cityName.contains(headSearch.getText().toString())
                        || airports.get(i).name.equals(headSearch.getText().toString())
                        || airports.get(i).code.contains(headSearch.getText().toString().toUpperCase())
                        || airports.get(i).code.equals(headSearch.getText().toString().toUpperCase())){
                    ariportsList.add(airports.get(i));
                }
            }
            // Zero matches shows the empty layout, and the adapter is given the filtered list.
            updateEmptyView(ariportsList.size());
            adapter.setAirports(ariportsList);
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The history label always jumps to the top row.
        if ("历史".equals(s)){
            listView.setSelection(0);
        } else {
            int position = adapter.indexOfInitial(s);
            if (position != -1) {

                // The adapter is built with the same flag; when it is true, the row index is the
                // adapter's index plus one, so index 5 scrolls to row 6.
                if (isArportsUser) {
                    listView.setSelection(position + 1);
                }else {
                    listView.setSelection(position);
                }
            }
        }
    }

    @OnClick(R.id.empty_layout_text)
    public void onViewClicked() {
        // Tapping the coloured empty-state text opens a PopupWindowphone as a drop-down.
        PopupWindowphone tackPhotoActivity = new PopupWindowphone(activity);
        tackPhotoActivity.showAsDropDown();
    }
}
