/*
 * Shows a full-screen popup that asks the user to confirm cancelling an order, and sends the
 * cancel request if they confirm. The constructor inflates the layout and binds the views with
 * ButterKnife. It then picks a notice text from the order type and the hours until service starts,
 * and hides that notice for certain order states. Pressing OK disables the button and sends a
 * CancelOrderRequest with this object as the listener. The success and error callbacks then swap
 * the first button row for the second. On success they also post a list-refresh event and call the
 * caller back through intfaceClickOrderClear.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import api.request.CancelOrderRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.OrderStatus;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;

import org.greenrobot.eventbus.EventBus;

public class PopupWindowCancelOrder implements DataRequestListener{
    @BindView(R.id.person_info_nick_text)
    TextView personInfoNickText;
    @BindView(R.id.button_clear)
    TextView buttonClear;
    @BindView(R.id.button_ok)
    TextView buttonOk;
    @BindView(R.id.order_end_layout)
    LinearLayout orderEndLayout;
    @BindView(R.id.button_ok_bottom)
    TextView buttonOkBottom;
    @BindView(R.id.order_end_layout2)
    LinearLayout orderEndLayout2;
    @BindView(R.id.textcontent)
    TextView textcontent;

    Context context;
    View menuLayout;
    PopupWindowCompat popup;
    PopupWindowCancelOrder.intfaceClickOrderClear intfaceClickOrderClear;
    OrderBean detail;
    /**
     * type chooses the notice: 1 and 2 share one pair of strings, 3 uses three strings, and any
     * other value keeps the layout's own text. context must be an Activity for showAsDropDown.
     */
    public PopupWindowCancelOrder(Context context, OrderBean orderBean, int type,PopupWindowCancelOrder.intfaceClickOrderClear intfaceClickOrderClear) {
        this.context = context;
        this.detail = orderBean;
        this.intfaceClickOrderClear = intfaceClickOrderClear;

        menuLayout = LayoutInflater.from(context).inflate(evdaren.xiangbaoche.com.R.layout.popup_end_order, null);
        // -1 for width and height is the platform's MATCH_PARENT value, so the popup covers the
        // window.
        popup = new PopupWindowCompat(menuLayout, -1, -1);
        // Binding has to come after inflation and before the switch below, because
        // personInfoNickText is null until it is bound.
        ButterKnife.bind(this, menuLayout);

        switch (type) {
            case 1:
            case 2:
                // Example: serviceStartMinutes 1500 gives 25 hours, which is over 24, so the first
                // pickup string is used. 1440 gives 24, so the second is used.
                personInfoNickText.setText(computationTime(orderBean.serviceStartMinutes)>24?context.getString(R.string.clear_order_pickup_one):context.getString(R.string.clear_order_pickup_two));
                break;
            case 3:
                personInfoNickText.setText(computationTime(orderBean.serviceStartMinutes)>48?context.getString(R.string.clear_order_bus_one):context.getString(R.string.clear_order_bus_two));
                // Type 3 has three bands. Over 48 hours gives the first string, 25 to 48 gives the
                // second, and 24 or less gives the third, which overwrites the text set above.
                // Examples: 3000 minutes is 50 hours, giving the first; 2000 is 33, giving the
                // second; 1200 is 20, giving the third.
                if(computationTime(orderBean.serviceStartMinutes)<=24){
                    personInfoNickText.setText(context.getString(R.string.clear_order_bus_threee));
                }
                break;
        }

        // Whatever text was chosen above, the notice is hidden for these four states.
        // getStateBythis is evaluated again for each comparison.
        if (OrderStatus.getStateBythis(orderBean.orderStatus) == OrderStatus.CREATED
                || OrderStatus.getStateBythis(orderBean.orderStatus) == OrderStatus.PAYED
                || OrderStatus.getStateBythis(orderBean.orderStatus) == OrderStatus.ORDER_DELIVERING
                || OrderStatus.getStateBythis(orderBean.orderStatus) == OrderStatus.STATUS_CODE_6001) {
            personInfoNickText.setVisibility(View.GONE);
        }

    }
    // minutes to whole hours
    private int computationTime(int times){
        // Integer division truncates, so 1499 minutes gives 24, not 25. This affects the boundary
        // tests above.
        return times/60;
    }


    @Override
    public void onDataRequestCancel(BaseDataRequest baseDataRequest) {

    }

    @Override
    public void onDataRequestError(ExceptionInfo exceptionInfo, BaseDataRequest baseDataRequest) {
        // Any request error leads to the same fixed cannot-cancel view as a refusal from the
        // server.
        orderEndLayout.setVisibility(View.GONE);
        orderEndLayout2.setVisibility(View.VISIBLE);
        textcontent.setText("当前状态无法取消");
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest baseDataRequest) {
        // The response payload is cast to RequesMessage. Its success flag decides which branch
        // runs, not only whether the request completed.
        RequesMessage message = (RequesMessage) baseDataRequest.getData();
        if(message.success){
            orderEndLayout.setVisibility(View.GONE);
            orderEndLayout2.setVisibility(View.VISIBLE);
            // The refresh event is posted first, and then the caller is told the order was
            // cleared.
            EventBus.getDefault().post(new EventAction(EventType.CHARTER_LIST_REFRESH_TWO,1));
            intfaceClickOrderClear.clearOrder();
        }else{
            orderEndLayout.setVisibility(View.GONE);
            orderEndLayout2.setVisibility(View.VISIBLE);
            textcontent.setText("当前状态无法取消");
        }
    }

    /**
     * button_clear and button_ok_bottom only dismiss the popup; button_ok is the only one that
     * sends a request.
     */
    @OnClick({R.id.button_clear, R.id.button_ok, R.id.button_ok_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_clear:
                popup.dismiss();
                break;
            case R.id.button_ok:
                // The button is disabled before the request is sent, so a repeated tap cannot send
                // a second cancel while the first is pending.
                buttonOk.setEnabled(false);
                CancelOrderRequest cancelOrderRequest = new CancelOrderRequest(context, detail.orderId);
                HttpRequestUtils.request(context, cancelOrderRequest, PopupWindowCancelOrder.this);
                break;
            case R.id.button_ok_bottom:
                popup.dismiss();
                break;
        }
    }

    /**
     * Called only when the server reports a successful cancellation.
     */
    public interface intfaceClickOrderClear {
        void clearOrder();
    }

    public void showAsDropDown(View view) {
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // The cast throws unless context is an Activity. The popup is placed at the bottom centre
        // of the window's decor view, and the view argument is ignored.
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
