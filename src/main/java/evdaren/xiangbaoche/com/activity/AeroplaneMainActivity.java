/*
 * Hosts two fragments, pickup and send, in one container and switches between them from a
 * two-option action bar. On creation it reuses fragments the fragment manager restored by tag, or
 * creates new ones. Either way it registers both in the base class's fragment list, with index 0
 * as pickup and 1 as send. Bar clicks show one fragment and hide the other, and an order-payment
 * event closes the screen.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.fragment.FgPickup;
import evdaren.xiangbaoche.com.fragment.FgSend;
import evdaren.xiangbaoche.com.widget.ActionBarView;

public class AeroplaneMainActivity extends BaseActivity implements ActionBarView.actionBarClick {

    @BindView(R.id.actionbar)
    ActionBarView actionbar;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.view_bottom)
    View viewBottom;

    @Override
    public int getContentViewId() {
        return R.layout.activity_aeroplane_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        initDefaultTitleBar();
        setupFragments();


    }

    private void setupFragments() {
        viewBottom.setVisibility(View.GONE);
        actionbar.setData("接机", "送机");
        actionbar.setOnclick(this);
        FragmentManager manager =
                getSupportFragmentManager();
        Fragment pickup = manager.findFragmentByTag("pickup");
        Fragment send = manager.findFragmentByTag("send");
        // Counts as restored only when both tags resolve to the expected types; otherwise fresh
        // instances are created and added under the same tags.
        boolean restored = pickup instanceof FgPickup && send instanceof FgSend;
        addFragment(restored ? (FgPickup) pickup : new FgPickup());
        addFragment(restored ? (FgSend) send : new FgSend());
        FragmentTransaction transaction = manager.beginTransaction();
        // Restored fragments are already attached to the container, so adding them again is
        // skipped.
        if (!restored) {
            transaction.add(R.id.fragment, getFragmentList().get(0), "pickup");
            transaction.add(R.id.fragment, getFragmentList().get(1), "send");
        }
        // Pickup is always shown first, even after recreation, so the visible tab resets to index
        // 0.
        transaction.show(getFragmentList().get(0));
        transaction.hide(getFragmentList().get(1));
        transaction.commit();
    }

    @Override
    public void onBarClick(int type) {
        FragmentManager manager =
                getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Type 0 selects pickup; any other value selects send, so exactly one fragment stays
        // visible.
        transaction.show(getFragmentList().get(type == 0 ? 0 : 1));
        transaction.hide(getFragmentList().get(type == 0 ? 1 : 0));
        transaction.commit();
    }
    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        switch (eventAction.getType()) {
            // Paying from an order detail closes this screen.
            case ORDER_DETAIL_PAY:
                finish();
                break;
        }
    }
}
