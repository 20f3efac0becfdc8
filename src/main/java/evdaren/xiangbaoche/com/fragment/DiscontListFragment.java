/*
 * Shows one category of discount coupons in a list, or an empty-state panel with a matching
 * message when there are none. Callers push data through showCoupons. If data arrives before the
 * views are bound, the list and status wait in the pending fields, and initViews replays them
 * after setting the layout manager.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.CouponAdapter;
import evdaren.xiangbaoche.com.data.bean.DiscontItemBean;

/**
 * Description ：显示优惠
 */
public class DiscontListFragment extends BaseFragment {
    @BindView(R.id.cy_mine_coupon_list)
    RecyclerView cyMineCouponList;
    @BindView(R.id.text_info)
    TextView textInfo;

    private CouponAdapter couponAdapter;
    /** A list that arrived before this page's views were made, shown once they are. */
    private List<DiscontItemBean> pendingList;
    /**
     * Status that goes with pendingList. initViews treats a non-null value as the sign that a
     * replay is due, so a pending null list still leads to the empty state.
     */
    private String pendingStatus;
    @BindView(R.id.ll_no_coupon_content_layout)
    LinearLayout llNoCouponContentLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_diacont_list;
    }

    public void showCoupons(List<DiscontItemBean> discountInfoList, String status) {
        // The bound list view is still null before binding has run, which is how an early call is
        // detected.
        if (cyMineCouponList == null) {
            pendingList = discountInfoList;
            pendingStatus = status;
            return;
        }
        // A null list and an empty list both take the else branch and show the empty panel.
        if (discountInfoList != null && discountInfoList.size() > 0) {
            cyMineCouponList.setVisibility(View.VISIBLE);
            llNoCouponContentLayout.setVisibility(View.GONE);
            // Each call hands its own list and status to a new adapter.
            couponAdapter = new CouponAdapter(getContext(), discountInfoList,
                    status);
            cyMineCouponList.setAdapter(couponAdapter);
        } else {
            cyMineCouponList.setVisibility(View.GONE);
            llNoCouponContentLayout.setVisibility(View.VISIBLE);
        }
        // Only "1", "2" and "3" set a message (no usable, no used, no expired coupons). Any other
        // status leaves textInfo as it was.
        switch (status) {
            case "1":
                textInfo.setText("您当前无可用优惠券");
                break;
            case "2":
                textInfo.setText("您当前无已使用优惠券");
                break;
            case "3":
                textInfo.setText("您当前无已过期优惠券");
                break;
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout manager is set before the replay, so the list can lay out the adapter it
        // receives.
        cyMineCouponList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (pendingStatus != null) {
            showCoupons(pendingList, pendingStatus);
        }
    }
}
