/*
 * Shows the user's coupons in three tabs, unused, used and expired, each backed by a
 * DiscontListFragment page in a ViewPager. onCreate builds the tabs and pages, links tab taps and
 * page swipes in both directions, and sends one CouponListRequest. The reply is split into the
 * available, already-used and overdue lists, which go to pages 0, 1 and 2 with type codes "1", "2"
 * and "3". If the request fails, each page receives an empty list. The right header button opens a
 * discount web page.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.CouponListRequest;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.BaseFragmentPagerAdapter;
import evdaren.xiangbaoche.com.data.bean.DiscontListBeanBase;
import evdaren.xiangbaoche.com.fragment.DiscontListFragment;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

/**
 * 优惠卷界面
 */
public class DiscontListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main_discont;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorGary7), getResources().getColor(R.color.colorBlack1));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.zhucolor));
        tabLayout.addTab(tabLayout.newTab().setText("未使用"));
        tabLayout.addTab(tabLayout.newTab().setText("已使用"));
        tabLayout.addTab(tabLayout.newTab().setText("已过期"));
        // Swiping the pager updates the selected tab. The tab listener added next does the reverse
        // through onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);
        // Both reply handlers read the fragments by positions 0 to 2. The loop below adds them in
        // the same order as the tabs above.
        requestData(new CouponListRequest(activity));
        for (int i = 0; i < 3; i++) {
            DiscontListFragment fragment = new DiscontListFragment();
            addFragment(fragment);
        }
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), getFragmentList());
        viewPager.setAdapter(baseFragmentPagerAdapter);
        // A limit of 3 keeps every other page attached while one is shown, so each fragment keeps
        // the coupons it was given when the user swipes.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof CouponListRequest) {
            DiscontListBeanBase discontListBeanBase = ((CouponListRequest) request).getData();
            // A null reply leaves all three pages as they were.
            if (discontListBeanBase != null) {
                ((DiscontListFragment) getFragmentList().get(0)).showCoupons(discontListBeanBase.getAvailable(), "1");
                ((DiscontListFragment) getFragmentList().get(1)).showCoupons(discontListBeanBase.getAlreadyUsed(), "2");
                ((DiscontListFragment) getFragmentList().get(2)).showCoupons(discontListBeanBase.getOverdue(), "3");
            }
        }
    }

    @Override
    public void onDataRequestError(ExceptionInfo exceptionInfo, BaseDataRequest request) {
        super.onDataRequestError(exceptionInfo, request);
        // The pages are not touched once the activity is finishing.
        if (!activity.isFinishing()) {
            if (request instanceof CouponListRequest) {
                ((DiscontListFragment) getFragmentList().get(0)).showCoupons(new ArrayList(), "1");
                ((DiscontListFragment) getFragmentList().get(1)).showCoupons(new ArrayList(), "2");
                ((DiscontListFragment) getFragmentList().get(2)).showCoupons(new ArrayList(), "3");
            }
        }
    }

    @OnClick({R.id.header_left_btn, R.id.header_right_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.header_right_order:
                // Opens the coupon explanation page in the in-app web view.
                WebActivity.start(activity, "https://html.travelapp.example/capp/discounts.html");
                break;
        }
    }
}
