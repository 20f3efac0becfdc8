/*
 * Shows the user's orders as four swipeable pages (all, unpaid, in progress, awaiting review)
 * under a row of four tabs that follow the pager. Tab taps only move the ViewPager; its page
 * listener records currentPage and restyles the tabs, so the styling tracks the pager rather than
 * the tap. EventBus events drive login and logout visibility, a jump to the review page, deferred
 * list refreshes and phone calls. A call first stores the number, then requests CALL_PHONE with
 * request code 9, and the grant comes back through callPhone. The tab highlight and pager restore
 * only happen while the user is logged in.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.Arrays;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.fragment.BaseFragment;
import evdaren.xiangbaoche.com.fragment.TravelListAll;
import evdaren.xiangbaoche.com.fragment.TravelListProceed;
import evdaren.xiangbaoche.com.fragment.TravelListUnevaludate;
import evdaren.xiangbaoche.com.fragment.TravelListUnpay;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.PopupWindowphone;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表界面
 */
public class OrderListInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.header_left)
    public ImageView header_left;

    @BindView(R.id.travel_content)
    LinearLayout contentLayout;

    @BindView(R.id.travel_tab1_layout)
    LinearLayout tab1Layout;

    @BindView(R.id.travel_tab1_title)
    TextView tab1TextView;

    @BindView(R.id.travel_tab1_line)
    View tab1LineView;

    @BindView(R.id.travel_tab2_layout)
    LinearLayout tab2Layout;

    @BindView(R.id.travel_tab2_title)
    TextView tab2TextView;

    @BindView(R.id.travel_tab2_line)
    View tab2LineView;

    @BindView(R.id.travel_tab3_layout)
    LinearLayout tab3Layout;

    @BindView(R.id.travel_tab3_title)
    TextView tab3TextView;

    @BindView(R.id.travel_tab3_line)
    View tab3LineView;

    @BindView(R.id.travel_tab4_layout)
    LinearLayout tab4Layout;

    @BindView(R.id.travel_tab4_title)
    TextView tab4TextView;

    @BindView(R.id.travel_tab4_line)
    View tab4LineView;

    @BindView(R.id.travel_viewpager)
    ViewPager viewPager;

    /**
     * Built in initViewPager over the same fragments list instance.
     */
    private TravelPagerAdapter pagerAdapter;

    /**
     * Index of the last page the pager reported as selected; refreshContent uses it to restore the
     * tab highlight and the pager position.
     */
    private int currentPage = 0;


    /**
     * Set by the ORDER_DETAIL_CALL event before the permission request, and read by callPhone when
     * the grant arrives.
     */
    private String phoneNumber;
    /**
     * Marks that a CHARTER_LIST_REFRESH_TWO event arrived; onRestart turns any number of such
     * events into one CHARTER_LIST_REFRESH post and then clears the flag.
     */
    private Boolean pendingRefresh = false;

    /**
     * List order is the tab order: index 0 all orders, 1 unpaid, 2 in progress, 3 awaiting review,
     * matching the indexes used in onClick and setTabSelected.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(new TravelListAll(), new TravelListUnpay(), new TravelListProceed(), new TravelListUnevaludate()));



    /**
     * 根据当前tab切换页面
     */
    private void selectTab(Integer index) {
        // Passes false because it is called from onPageSelected, after the pager has already
        // moved, so only the tab styling needs updating.
        setTabSelected(index, false);
    }

    /**
     * 选择并切换tab
     */
    private void setTabSelected(Integer index, boolean scrollPager) {
        // When logged out nothing changes: no styles and no pager position.
        if (UserEntity.getUser().isLogin(this)) {
            // Every tab goes back to 18sp gray with its underline hidden, then only the chosen one
            // is raised to 21sp black with its line shown; an index outside 0 to 3 leaves all four
            // in the reset style.
            resetTabStyles();
            if (index == 0) {
                tab1TextView.setTextSize(21);
                tab1TextView.setTextColor(ContextCompat.getColor(this, R.color.basic_black));
                tab1LineView.setVisibility(View.VISIBLE);
            } else if (index == 1) {
                tab2TextView.setTextSize(21);
                tab2TextView.setTextColor(ContextCompat.getColor(this, R.color.basic_black));
                tab2LineView.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                tab3TextView.setTextSize(21);
                tab3TextView.setTextColor(ContextCompat.getColor(this, R.color.basic_black));
                tab3LineView.setVisibility(View.VISIBLE);
            } else if (index == 3) {
                tab4TextView.setTextSize(21);
                tab4TextView.setTextColor(ContextCompat.getColor(this, R.color.basic_black));
                tab4LineView.setVisibility(View.VISIBLE);
            }
            if (scrollPager) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 原生判断是否有相关权限
     */
    @SuppressLint("NewApi")
    public static boolean hasPermission(Context context, String permission) {
        // From Android 6.0 permissions are granted at runtime and checked on the context; older
        // versions grant at install, so the package manager's record for this package is checked
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0以上
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return context.getPackageManager().checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void initViewPager() {
        // 初始化viewpager控制
        pagerAdapter = new TravelPagerAdapter(getSupportFragmentManager(), fragments);
        // With four pages, a limit of 3 keeps every fragment alive: from page 0 the farthest page
        // is 3 away, so swiping never recreates a list.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem calls that change the page, so this is
                // the place where the highlight follows the pager.
                currentPage = position;
                selectTab(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 申请拨打电话权限
     */
    private void requestCallPermission() {
        // Request code 9 must match @PermissionGrant(9) on callPhone and the case in the
        // permission proxy, or the grant never reaches callPhone.
        MPermissions.requestPermissions(this, 9, Manifest.permission.CALL_PHONE);
    }

    public void initView() {
        initViewPager();
        // Highlights the first tab to match setCurrentItem(0) in initViewPager; like all tab
        // styling, this is skipped when logged out.
        selectTab(0);
    }

    /**
     * 刷新界面内容
     */
    protected void refreshContent() {
        if (UserEntity.getUser().isLogin(this)) {
            contentLayout.setVisibility(View.VISIBLE);
            // Passing true also moves the pager back to currentPage, so the visible list and the
            // highlighted tab agree after a login.
            setTabSelected(currentPage, true);

        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 拨打电话权限授予后回调
     */
    @PermissionGrant(9)
    public void callPhone() {
        // Re-checks so the stored number is dialed only while CALL_PHONE is actually held.
        if (hasPermission(this, Manifest.permission.CALL_PHONE)) {
            ToastUtils.callPhone(activity, phoneNumber);
        }

    }


    /**
     * 重置任务标题样式
     */
    public void resetTabStyles() {
        tab1TextView.setTextSize(18);
        tab1TextView.setTextColor(ContextCompat.getColor(activity, R.color.basic_gray_light));
        tab1LineView.setVisibility(View.GONE);

        tab2TextView.setTextSize(18);
        tab2TextView.setTextColor(ContextCompat.getColor(activity, R.color.basic_gray_light));
        tab2LineView.setVisibility(View.GONE);

        tab3TextView.setTextSize(18);
        tab3TextView.setTextColor(ContextCompat.getColor(activity, R.color.basic_gray_light));
        tab3LineView.setVisibility(View.GONE);

        tab4TextView.setTextSize(18);
        tab4TextView.setTextColor(ContextCompat.getColor(activity, R.color.basic_gray_light));
        tab4LineView.setVisibility(View.GONE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_travel;
    }


    @OnClick({R.id.travel_tab1_layout, R.id.travel_tab2_layout, R.id.travel_tab3_layout, R.id.travel_tab4_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travel_tab1_layout:
                // Only moves the pager; onPageSelected then restyles the tabs.
                viewPager.setCurrentItem(0); // 全部
                break;
            case R.id.travel_tab2_layout:
                viewPager.setCurrentItem(1); // 待付款
                break;
            case R.id.travel_tab3_layout:
                viewPager.setCurrentItem(2); // 进行中
               break;
            case R.id.travel_tab4_layout:
                viewPager.setCurrentItem(3); // 待评价
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // EventBus throws when an already registered subscriber registers again, so registration
        // is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onEvent(EventAction event) {
        // Base-class handling runs first for every event; the cases below add this page's
        // handling.
        super.onEvent(event);
        switch (event.getType()) {
            case CLICK_USER_LOGIN:
            // Login and a travel update both show the list and restore the tab highlight and the
            // pager position.
            case FGTRAVEL_UPDATE: {
                contentLayout.setVisibility(View.VISIBLE);
                refreshContent();
                break;
            }
            case CLICK_USER_LOOUT: {
                // On logout the list is hidden and all tabs drop to the unselected style here,
                // because setTabSelected ignores a logged-out user.
                contentLayout.setVisibility(View.GONE);
                resetTabStyles();
                break;
            }
            case REFRESH_TRAVEL_DATA: {
                // Jumps to the awaiting-review page (index 3), then asks that list to reload
                // through its own event.
                viewPager.setCurrentItem(3);
                EventBus.getDefault().post(new EventAction(EventType.REFRESH_TRAVEL_DATA_UNEVALUDATE));
                break;
            }
            case ORDER_DETAIL_CALL: {
                // Expects event.data to hold the number; its toString() is kept for callPhone
                // before the permission is requested.
                phoneNumber = event.data.toString();
                requestCallPermission();
                break;
            }
            case CHARTER_LIST_REFRESH_TWO: {
                // The refresh is deferred until this activity comes back to the front; see
                // onRestart.
                pendingRefresh = true;
                break;
            }
        }
    }


    /**
     * 行程页面适配器
     */
    public class TravelPagerAdapter extends FragmentPagerAdapter {

        /**
         * The same list the activity passes in: position n returns element n, and the count is the
         * list size.
         */
        private ArrayList<BaseFragment> pages;

        public TravelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public TravelPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts at most once per restart, with 1 as the event data, no matter how many refresh
        // events came in while the activity was stopped.
        if (pendingRefresh) {
            pendingRefresh = false;
            EventBus.getDefault().post(new EventAction(EventType.CHARTER_LIST_REFRESH, 1));
        }
    }

    @OnClick({R.id.header_left})
    public void onViewClicked() {
        // The back arrow in the header closes this page.
        finish();
    }


    //客服
    @OnClick(R.id.kefu)
    public void onViewClick() {
        // Each tap builds a new popup bound to this activity.
        PopupWindowphone popupWindowphone = new PopupWindowphone(activity);
        popupWindowphone.showAsDropDown();
    }


}
