/*
 * Confirmation page shown after the insurance details are accepted, and every one of its three
 * buttons ends with finish(). The back button only closes the page. The order button picks a
 * details page from the bean's type. The home button posts a page-index event before bringing
 * MainActivity forward.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;

/**
 * 投保信息提交成功。"params" = ProtectActivity 传来的 OrderPayInfoBean。
 * button_one 查看订单详情，button_two 回到首页。
 */
public class ProtectOKActivity extends BaseActivity {

    @BindView(R.id.view_bottom)
    View viewBottom;

    private OrderPayInfoBean payInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_protect_ok;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        payInfo = (OrderPayInfoBean) getIntent().getSerializableExtra("params");
        viewBottom.setVisibility(View.GONE);
    }

    @OnClick({R.id.button_one, R.id.button_two, R.id.header_left_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.button_one:
                openOrderInfo();
                break;
            case R.id.button_two:
                // The event is posted before MainActivity is started; FLAG_ACTIVITY_CLEAR_TOP
                // removes activities stacked above an existing MainActivity in the task.
                EventBus.getDefault().post(new EventAction(EventType.SET_MAIN_PAGE_INDEX, 0));
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /** 按订单类型打开详情：1 接机，2 送机，3 包车 */
    private void openOrderInfo() {
        // Stays null when payInfo is missing or its type is not 1, 2 or 3, and the page then
        // closes without opening anything; for example, type 2 with orderId 57 opens
        // SendOrderInfoActivity with "OrderId" = "57".
        Intent intent = null;
        if (payInfo != null) {
            switch (payInfo.type) {
                case 1:
                    intent = new Intent(activity, PickupOrderInfoActivity.class);
                    break;
                case 2:
                    intent = new Intent(activity, SendOrderInfoActivity.class);
                    break;
                case 3:
                    intent = new Intent(activity, CharteredOrderInfoActivity.class);
                    break;
            }
        }
        if (intent != null) {
            intent.putExtra("OrderId", String.valueOf(payInfo.orderId));
            startActivity(intent);
        }
        finish();
    }
}
