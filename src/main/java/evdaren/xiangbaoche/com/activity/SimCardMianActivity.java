/*
 * Runs the SIM card main screen: onCreate fires a SimListRequest for the user's SIM status and an
 * AllSimSetsRequest for the list of data sets, and onDataRequestSucceed routes each result by
 * request type, the status to the automatic popup check and the list to a two-column grid with a
 * header. The status in simInfo.availableStatus then decides what a title tap shows, either a
 * MuchPopopWindow whose buttons call back into okPopup or clearPopup, or an inline overlay text.
 * needRefresh links the automatic popup to clearPopup, so dismissing that popup sends a discard
 * request. An SIMCRED_MIANCANCEL event closes the screen.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.HeaderFooterAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.widget.HeaderViewGridLayoutManager;

import api.request.AllSimSetsRequest;
import api.request.SimDiscardApplyRequest;
import api.request.SimListRequest;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.item.SimCityListAdapter;
import evdaren.xiangbaoche.com.data.bean.SimFlowListBean;
import evdaren.xiangbaoche.com.data.bean.SimInfoListBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.widget.MuchPopopWindow;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

/**
 * sim卡主界面
 */
public class SimCardMianActivity extends BaseActivity implements View.OnClickListener,MuchPopopWindow.intfaceClickOrderClear {
    /**
     * Holds the SimListRequest result; it stays null until that request succeeds, and the two
     * responses may arrive in either order.
     */
    SimInfoListBean simInfo;
    /**
     * Holds the AllSimSetsRequest result and is handed to the grid adapter in setupRecyclerView.
     */
    private ArrayList<SimFlowListBean> simFlowList;
    Boolean simFlag = false ;
    /**
     * Set only when showGetCardPopup opens its popup; clearPopup reads it to decide whether to
     * send the discard request, and okPopup clears it for statuses 300, 400 and 500.
     */
    Boolean needRefresh = false;

    //弹窗
    MuchPopopWindow popupWindow = null ;
    /**
     * Called once the status arrives; only status 400 opens a popup on its own, and every other
     * status waits for a tap on the title.
     */
    private void showGetCardPopup() {

        switch (simInfo.availableStatus){
            case 400:
                popupWindow = new MuchPopopWindow(activity,"",getResources().getString(R.string.simpopup),"暂不需要","立即领取",5,this);
                popupWindow.showAsDropDown();

                // Marks this popup so that closing it through clearPopup sends
                // SimDiscardApplyRequest, while accepting it through okPopup does not.
                needRefresh = true;
                break;
            default:
                break;
        }
    }

    /**
     * Runs on each AllSimSetsRequest success and builds a new adapter from simFlowList; every city
     * tap opens SimBindingActivity whatever the position. The RecyclerView and the two-column
     * layout manager are given the same HeaderFooterAdapter wrapper.
     */
    private void setupRecyclerView(){
        SimCityListAdapter cityAdapter = new SimCityListAdapter(activity, simFlowList, new SimCityListAdapter.CityClickListener() {
            @Override
            public void onCityClick(View view, int position) {

                Intent intent = new Intent(activity,SimBindingActivity.class);
                startActivity(intent);
            }
        });
        View headView = LayoutInflater.from(activity).inflate(R.layout.item_sim_header,null,false);
        //事件
        $(R.id.bind_view,headView).setOnClickListener(this);
        $(R.id.info_view,headView).setOnClickListener(this);

        HeaderFooterAdapter headerFooterLogOff = new HeaderFooterAdapter(cityAdapter);
        headerFooterLogOff.addHeaderView(headView);
        HeaderViewGridLayoutManager headerViewGridLayoutManager = new HeaderViewGridLayoutManager(this,2,headerFooterLogOff);
        recyclerview.setLayoutManager(headerViewGridLayoutManager);
        recyclerview.setAdapter(headerFooterLogOff);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_sim_mian;
    }

    /**
     * Status 100 opens the country web page and leaves the popup open; statuses 300, 400 and 500
     * open SimGetCardActivity, close the popup and clear needRefresh so no discard request
     * follows.
     */
    @Override
    public void okPopup() {
        switch (simInfo.availableStatus){
            case 100:
                WebActivity.start(activity, "https://html.sim-guide.example/capp/country.html");
                break;
            case 300:
            case 400:
            case 500:
                Intent intent = new Intent(activity, SimGetCardActivity.class);
                startActivity(intent);
                popupWindow.getPopopWindow().dismiss();
                needRefresh = false;
            default:
                break;
        }
    }

    /**
     * needRefresh is reset before the request goes out, so a second call for the same popup sends
     * nothing more.
     */
    @Override
    public void clearPopup() {
        popupWindow.getPopopWindow().dismiss();
        if(needRefresh){
            needRefresh = false;
            /**
             * 废弃订单
             */
            requestData(new SimDiscardApplyRequest(activity));
        }
    }

    /**
     * Each of the three links opens its own web page in WebActivity.
     */
    @OnClick({R.id.webview_explain, R.id.webview_problem, R.id.webview_city})
    public void onViewClickedWeb(View view) {
        switch (view.getId()) {
            case R.id.webview_city:
                WebActivity.start(activity, "https://html.sim-guide.example/capp/country.html");
                break;
            //说明
            case R.id.webview_explain:
                WebActivity.start(activity,"https://html.sim-guide.example/capp/sim_explain.html");
                break;
            case R.id.webview_problem:
                WebActivity.start(activity,"https://html.sim-guide.example/capp/sim_problem.html");
                break;
        }
    }

    /**
     * Receives clicks only from the grid header views wired in setupRecyclerView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bind_view:
                Intent intent = new Intent(activity,SimBindingActivity.class);
                startActivity(intent);
                break;
            case R.id.info_view:
                WebActivity.start(activity,"https://html.sim-guide.example/capp/sim_explain.html");
                break;
        }
    }

    /**
     * The back button finishes the screen. A title tap does nothing while simInfo is null;
     * statuses 100, 300, 400 and 500 open a popup, statuses 200, 401 and 601 fill the overlay text
     * and show it, and any other status does nothing.
     */
    @OnClick({R.id.header_left_btn, R.id.header_title_center})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //头部页面
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.header_title_center:
                if (simInfo == null) {
                    break;
                }
                switch (simInfo.availableStatus){
                    case 100:
                        popupWindow = new MuchPopopWindow(activity,"",getResources().getString(R.string.card_six),"我知道了","查看开通地区",5,this);
                        popupWindow.showAsDropDown();
                        break;
                    case 200:
                        // The overlay stays visible until onViewClicked hides it.
                        textView.setText(getResources().getString(R.string.card_seven));
                        showGetLayout2.setVisibility(View.VISIBLE);
                        break;
                    case 300:
                        popupWindow = new MuchPopopWindow(activity,"",getResources().getString(R.string.simpopup_time),"暂不需要","立即领取",4,this);
                        popupWindow.showAsDropDown();
                        break;
                    case 400:
                    case 500:
                        popupWindow = new MuchPopopWindow(activity,"",getResources().getString(R.string.simpopup),"暂不需要","立即领取",5,this);
                        popupWindow.showAsDropDown();
                        break;
                    case 401:
                        textView.setText(getResources().getString(R.string.card_thige));
                        showGetLayout2.setVisibility(View.VISIBLE);
                        break;
                    case 601:
                        textView.setText(getResources().getString(R.string.card_niti));
                        showGetLayout2.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }



    /**
     * Tapping the overlay itself or its bottom button hides the overlay the same way.
     */
    @OnClick({R.id.show_get_layout2, R.id.button_ok_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_get_layout2:
                showGetLayout2.setVisibility(View.GONE);
                break;
            case R.id.button_ok_bottom:
                showGetLayout2.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Any other request type is left to the base class alone.
     */
    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof SimListRequest) {
            simInfo = (SimInfoListBean) request.getData();
            showGetCardPopup();
        }else if(request instanceof AllSimSetsRequest){
            // The cast is unchecked; the data is taken to be the list of SimFlowListBean.
            simFlowList = (ArrayList<SimFlowListBean>) request.getData();
            setupRecyclerView();
        }
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.show_get_layout2)
    RelativeLayout showGetLayout2;
    @BindView(R.id.show_layout_text)
    TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // Both requests are sent at once, and neither handler waits for the other's result.
        requestData(new SimListRequest(activity));
        requestData(new AllSimSetsRequest(activity));
    }
    /**
     * Only SIMCRED_MIANCANCEL is handled here; it closes this screen.
     */
    @Override
    public void onEvent(EventAction action) {
        super.onEvent(action);
        switch (action.getType()) {
            case SIMCRED_MIANCANCEL:
                finish();
                break;
        }
    }
}
