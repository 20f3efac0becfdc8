/*
 * Shows one user message as a list row and acts on taps. bind stores the message, formats its push
 * time, and shows the unread marker image only while messageStatus is 0. A tap parses the
 * message's extrasValue JSON into a push bean and, depending on SUBROUTE, opens order details or
 * the pay screen. An unread message is then reported read to the server and marked 1 locally; the
 * marker is hidden only when that request succeeds.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import api.request.MessageUpdateRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.PayActivity;
import evdaren.xiangbaoche.com.adapter.DataBindable;
import evdaren.xiangbaoche.com.data.bean.JPushMessageBean;
import evdaren.xiangbaoche.com.data.bean.JPushMessageCallContent;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.UserMessage;
import evdaren.xiangbaoche.com.utils.DialogUtil;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.OrderNavigation;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

public class UserMeassListItem extends LinearLayout implements View.OnClickListener, DataBindable, DataRequestListener {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    private UserMessage message;

    public UserMeassListItem(Context context) {
        this(context, null);
    }

    public UserMeassListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(inflate(context, R.layout.item_meassage, this));
        // The whole row is the click target, handled by onClick below.
        setOnClickListener(this);
    }

    @Override
    public void bind(Object data) {
        this.message = (UserMessage) data;
        time.setText(DateUtils.formatTimestamp(message.pushTime).toString());
        title.setText(message.subject);
        content.setText(message.content);
        // INVISIBLE keeps the marker's layout space reserved while hiding it.
        image.setVisibility(message.messageStatus == 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Routes other than the two matched below open nothing, but they still mark the message
        // read.
        JPushMessageBean psuhBean = JsonUtils.fromJson(message.extrasValue, JPushMessageBean.class);
        if ("/redirect/orderDetail".equals(psuhBean.SUBROUTE)) {
            // Casts the context to Activity to show a loading dialog before opening the order
            // details.
            DialogUtil.getInstance((Activity) getContext()).showLoadingDialog();
            OrderNavigation.openOrderInfo(getContext(), psuhBean.orderId, true);
        } else if ("/redirect/checkout".equals(psuhBean.SUBROUTE)) {
            JPushMessageCallContent jPushMessage = psuhBean.getJPushMessage();
            Intent intent = new Intent(getContext(), PayActivity.class);
            Bundle bundle = new Bundle();
            OrderPayInfoBean params = new OrderPayInfoBean(jPushMessage);
            bundle.putSerializable("params", params);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }
        if (message.messageStatus == 0) {
            // messageStatus is set to 1 right away, so a second tap sends no second request; the
            // marker, however, hides only in onDataRequestSucceed.
            MessageUpdateRequest request = new MessageUpdateRequest(getContext(), 1, message.recordId, 1);
            HttpRequestUtils.request(getContext(), request, this);
            message.messageStatus = 1;
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        // Only the read update hides the marker; on error or cancel it stays visible, though
        // messageStatus is already 1, so the next bind hides it.
        if (request instanceof MessageUpdateRequest) {
            image.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onDataRequestCancel(BaseDataRequest request) {

    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {

    }
}
