/*
 * Shows a full-screen bottom popup that lists an order's additional fees and lets the user pay
 * them. The constructor binds the layout. initView fills in the total, the status name and one
 * inflated row per entry in additionalFeeDetailList. Paying opens PayActivity with an
 * OrderPayInfoBean built from the order, dismisses the popup and finishes the host activity. The
 * other two clickable views only dismiss the popup.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.BaseActivity;
import evdaren.xiangbaoche.com.activity.PayActivity;
import evdaren.xiangbaoche.com.data.bean.AddPayItemBean;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;

/**
 * 描述：app订单额外支付弹出框
 */

public class PopupWindowOrderAddPay {
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.value_text)
    TextView valueText;
    @BindView(R.id.item_insurance)
    LinearLayout itemInsurance;
    @BindView(R.id.parent_item_layout)
    LinearLayout parentItemLayout;
    private View menuLayout;
    private PopupWindowCompat popup;
    private BaseActivity context;
    /**
     * Order whose fee fields fill the popup; read in initView and again when paying.
     */
    private OrderBean orderBean;

    public PopupWindowOrderAddPay(BaseActivity context, OrderBean orderBean) {
        //获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(context);
        //这里就是使用我们自定义的布局文件了
        menuLayout = inflater.inflate(R.layout.popup_order_add_pay, null);
        //创建PopupWindow实例
        popup = new PopupWindowCompat(menuLayout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must come before initView, which writes to amount, valueText and
        // parentItemLayout.
        ButterKnife.bind(this, menuLayout);
        this.context = context;
        this.orderBean = orderBean;
        initView();
    }

    /**
     * additionalFeeDetailList must be non-null; an empty list gives the header with no rows. Rows
     * are only appended and never removed, so each call adds another full set.
     */
    private void initView() {
        amount.setText("¥" + orderBean.additionFeeTotalStr);
        valueText.setText(orderBean.additionFeeStatusName);
        TextView infoText;
        TextView valueText2;
        for (int i = 0; i < orderBean.additionalFeeDetailList.size(); i++) {
            AddPayItemBean bean = orderBean.additionalFeeDetailList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_info_pay_two, null);
            infoText = view.findViewById(R.id.info_text);
            infoText.setText(orderBean.additionalFeeDetailList.get(i).getFeeName());
            // value_text is looked up inside the row, so it finds the row's own text view and not
            // the bound header valueText, which has the same id.
            valueText2 = view.findViewById(R.id.value_text);
            valueText2.setText("¥ " + orderBean.additionalFeeDetailList.get(i).getFeeAmountStr());
            parentItemLayout.addView(view);
        }
    }

    @OnClick({R.id.clear_popup, R.id.bottom_add_pay_info_text, R.id.bottom_add_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_add_pay:
                Intent intent = new Intent(context, PayActivity.class);
                Bundle bundle = new Bundle();
                // The bundle's "params" entry carries the order id as a Long, the fee total as a
                // Double and the values 4 and 2 as given.
                bundle.putSerializable("params", new OrderPayInfoBean(Long.valueOf(orderBean.orderId),
                        Double.valueOf(orderBean.additionFeeTotalStr), 4,2));
                intent.putExtras(bundle);
                context.startActivity(intent);
                // The popup is dismissed before the host activity finishes, since it is shown over
                // that activity's window.
                popup.dismiss();
                context.finish();
                break;
            case R.id.clear_popup:
            case R.id.bottom_add_pay_info_text:
                popup.dismiss();
                break;
        }
    }

    public void showAsDropDown() {
        // 设置PopupWindow背景颜色但是需要注意：
        // popupWindow的背景不能为null，否则无法响应返回键
        popup.setBackgroundDrawable(new BitmapDrawable());
        //这两个需要设置，外部点击也会响应，设置
        //这个需要在popbackgroud不为空下生效
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Anchored to the bottom centre of the activity's decor view with no offset, covering the
        // window at MATCH_PARENT size.
        popup.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
