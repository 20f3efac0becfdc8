package evdaren.xiangbaoche.com;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import api.request.AppUpdateRequest;
import api.request.CouponExistsRequest;
import api.request.SimListRequest;
import evdaren.xiangbaoche.com.activity.BaseActivity;
import evdaren.xiangbaoche.com.data.bean.AppUpdata;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.DiscontPopupTextBean;
import evdaren.xiangbaoche.com.data.bean.SimInfoListBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.fragment.FgDestination;
import evdaren.xiangbaoche.com.fragment.FgHome;
import evdaren.xiangbaoche.com.fragment.FgMySpace;
import evdaren.xiangbaoche.com.fragment.FgNimChat;
import evdaren.xiangbaoche.com.widget.PopupWindowMainDiscont;
import evdaren.xiangbaoche.com.widget.PopupWindowMainSim;
import evdaren.xiangbaoche.com.widget.UpDataAppDialog;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

/**
 * The launcher: four tabs (0 home, 1 destinations, 2 chat, 3 my space) switched by the tab bar,
 * by setTabIndex and by the event SET_MAIN_PAGE_INDEX; at start it asks the backend for a newer
 * version and shows the update overlay (UpDataAppDialog works on its public views). The overlay's
 * "later" asks whether the new-user offer is on (CouponExistsRequest, answered here): if so, the
 * offer's popup shows; when it closes, a signed-in user with a free SIM card waiting
 * (SimListRequest, answered here) is offered it.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /** A WeChat sign-in is under way: WXEntryActivity hands its code on as a login. */
    public static boolean hasLaunched;

    public TextView personContent;
    public View imageViewClearUpdata;
    public View orderEndLayout;
    public View orderEndLayout2;
    public View windView;
    public ProgressBar progressBarHorizontal;

    private final Fragment[] fragments = new Fragment[4];
    private View[] tabs;
    private int tabIndex = -1;
    private UpDataAppDialog updataAppDialog;
    private PopupWindowMainDiscont discontPopup;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personContent = findViewById(R.id.personContent);
        imageViewClearUpdata = findViewById(R.id.button_clear);
        orderEndLayout = findViewById(R.id.order_end_layout);
        orderEndLayout2 = findViewById(R.id.order_end_layout2);
        windView = findViewById(R.id.windView);
        progressBarHorizontal = findViewById(R.id.progressBarHorizontal);
        updataAppDialog = new UpDataAppDialog(this);
        for (int id : new int[]{R.id.button_clear, R.id.button_ok, R.id.windView}) {
            findViewById(id).setOnClickListener(this);
        }

        tabs = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_destination),
                findViewById(R.id.tab_chat), findViewById(R.id.tab_myspace)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        fragments[0] = new FgHome();
        fragments[1] = new FgDestination();
        fragments[2] = new FgNimChat();
        fragments[3] = new FgMySpace();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
                transaction.hide(restored);
            } else {
                transaction.add(R.id.main_content, fragments[i], "tab" + i).hide(fragments[i]);
            }
        }
        transaction.commitNow();
        setTabIndex(0);

        requestData(new AppUpdateRequest(this));
    }

    /** Shows tab index (0 home, 1 destinations, 2 chat, 3 my space). */
    public void setTabIndex(int index) {
        if (index == tabIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabIndex >= 0) {
            transaction.hide(fragments[tabIndex]);
        }
        transaction.show(fragments[index]).commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        tabIndex = index;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                setTabIndex(i);
                return;
            }
        }
        updataAppDialog.onViewClicked(v);
    }

    @Override
    public void onEvent(EventAction action) {
        super.onEvent(action);
        switch (action.getType()) {
            case SET_MAIN_PAGE_INDEX:
                setTabIndex((Integer) action.getData());
                break;
            case CITY_AREA_CODE:
                // the area code the offer's popup asked AreaCodeActivity for
                if (discontPopup != null) {
                    discontPopup.setAreaCode(((AreaCodeBase) action.getData()).areaCode);
                }
                break;
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof AppUpdateRequest) {
            AppUpdata updata = (AppUpdata) request.getData();
            if (updata != null && updata.isIsUpdate()) {
                windView.setVisibility(View.VISIBLE);
                updataAppDialog.show(updata);
            }
        } else if (request instanceof CouponExistsRequest) {
            ArrayList<DiscontPopupTextBean> offers = ((CouponExistsRequest) request).getData();
            if (offers != null && offers.size() > 0) {
                discontPopup = new PopupWindowMainDiscont(this);
                discontPopup.showAsDropDown();
            }
        } else if (request instanceof SimListRequest) {
            // 400: a free SIM card is offered to the user
            SimInfoListBean sims = (SimInfoListBean) request.getData();
            if (sims != null && sims.availableStatus != null && sims.availableStatus == 400) {
                new PopupWindowMainSim(this).showAsDropDown();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // the update overlay takes an answer first
        if (!updataAppDialog.isShowUpdataAppDialog()) {
            return;
        }
        super.onBackPressed();
    }
}
