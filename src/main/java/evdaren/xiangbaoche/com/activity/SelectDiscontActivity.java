/*
 * Lets the user pick one coupon for an order. onCreate reads the coupon lists from the intent and
 * moves the marked coupon to the front of the usable list. It then builds two tabs and pages,
 * usable and unusable, and fills both pages 200 ms later. Picking a coupon (a DISCONT_ITEM_CLICK
 * event) or tapping "don't use a coupon" writes the choice into the shared orderList.
 * confirmSelection then resets the item flags, posts the list as DISCONT_ITEM_CLICK_TWO and closes
 * the screen.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.BaseFragmentPagerAdapter;
import evdaren.xiangbaoche.com.data.bean.DiscontItemBean;
import evdaren.xiangbaoche.com.data.bean.DiscontOrderListBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.fragment.DiscontListFragment;

import org.greenrobot.eventbus.EventBus;

public class SelectDiscontActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_unuse_coupon)
    TextView tvUnuseCoupon;
    @BindView(R.id.rl_unused_coupon_layout)
    RelativeLayout rlUnusedCouponLayout;
    Handler handler=new Handler();
    /**
     * Shared by the tab listener, the delayed loader and the confirm path, and carries the result
     * back through the posted event.
     */
    DiscontOrderListBean orderList;
    private void initSelection() {
        // The intent must carry a serializable "discontListData" extra, because it is read here
        // without a check.
        orderList=(DiscontOrderListBean)getIntent().getExtras().getSerializable("discontListData");
        // Hides the "don't use a coupon" row when there is nothing usable, a missing list included.
        if(orderList.getListavailable()==null||orderList.getListavailable().size()==0){
            rlUnusedCouponLayout.setVisibility(View.GONE);
        }
        // Finds the coupon whose id equals the first marked coupon's id, flags it as selected and
        // swaps it to index 0. For example, the list [A, B, C] with B marked becomes [B, A, C],
        // with B selected.
        for (int i=0;orderList.getListavailable()!=null&&i<orderList.getListavailable().size();i++){
            if(orderList.getHighestMarker()!=null&&orderList.getHighestMarker().size()>0&&orderList.getHighestMarker().get(0).getAccountCouponId()
                    .equals( orderList.getListavailable().get(i).getAccountCouponId())){
                orderList.getListavailable().get(i).setItemSelect(true);
                Collections.swap( orderList.getListavailable(),0,i);
            }
        }

    }


    /**
     * The pages are added in the same order as the tabs, so page 0 is the usable list and page 1
     * is the unusable one.
     */
    private void setupTabs() {
        addFragment(new DiscontListFragment());
        addFragment(new DiscontListFragment());
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorGary7), getResources().getColor(R.color.colorBlack1));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.zhucolor));
        tabLayout.addTab(tabLayout.newTab().setText("可使用"));
        tabLayout.addTab(tabLayout.newTab().setText("不可使用"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The "don't use a coupon" row is shown only on the usable tab, and only when that
                // list is non-empty, as in initSelection.
                if(tab.getPosition()==0&&orderList.getListavailable()!=null&&orderList.getListavailable().size()>0){
                    rlUnusedCouponLayout.setVisibility(View.VISIBLE);
                }
                else{
                    rlUnusedCouponLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Updates the tab strip when the user swipes pages. The tab listener above does the
        // reverse.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), getFragmentList());
        viewPager.setAdapter(adapter);
        // The pages are filled through the posted loader 200 ms after the adapter is set, rather
        // than during this call.
        handler.postDelayed(new CouponListLoader(), 200);
    }
    /**
     * Hands the usable list to page 0 and the unusable list to page 1, each with its own string
     * argument.
     */
    class CouponListLoader implements Runnable {
        @Override
        public void run() {
            ((DiscontListFragment) getFragmentList().get(0)).showCoupons(orderList.getListavailable(),"4");
            ((DiscontListFragment) getFragmentList().get(1)).showCoupons(orderList.getListNo(),"5");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_discont_order_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSelection();
        setupTabs();
    }

    @Override
    public void onEvent(EventAction evt) {
        super.onEvent(evt);
        switch (evt.getType()) {
            // The clicked coupon replaces the whole marker list, so exactly one coupon is chosen.
            case DISCONT_ITEM_CLICK:
                ArrayList<DiscontItemBean> itemSelects=new ArrayList<>();
                itemSelects.add((DiscontItemBean) evt.getData());
                orderList.setHighestMarker(itemSelects);
                confirmSelection();
                break;
        }
    }
    /**
     * Clears the selected and open flags on every usable coupon before the list is sent back, then
     * finishes. Both the coupon click and the "don't use" row end here.
     */
    private void confirmSelection() {
        for (int i=0;i<orderList.getListavailable().size();i++){
            orderList.getListavailable().get(i).setItemSelect(false);
            orderList.getListavailable().get(i).setOpenOrCloseStatus(false);
        }
        EventBus.getDefault().post(new EventAction(EventType.DISCONT_ITEM_CLICK_TWO, orderList));
        finish();
    }

    @OnClick({R.id.header_left_btn, R.id.header_right_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.header_right_order:
                WebActivity.start(activity,"https://html.carhire.example/capp/discounts.html");
                break;
        }
    }
    /**
     * A null marker list means no coupon was chosen, and that is what the receiver of
     * DISCONT_ITEM_CLICK_TWO gets.
     */
    @OnClick(R.id.tv_unuse_coupon)
    public void onViewClicked() {
        orderList.setHighestMarker(null);
        confirmSelection();
    }
}
