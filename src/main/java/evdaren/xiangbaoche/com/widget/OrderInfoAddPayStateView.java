/*
 * Shows an order's additional-fee section: the constructor inflates the layout into this view and
 * binds the annotated fields, then setOrderInfo fills them from an OrderBean. The whole section is
 * hidden when hasAdditionalFee is false. Otherwise the status, total, paid time and channel are
 * set, and one row per fee detail is inflated into parentItemLayout. Each call first clears those
 * rows, so repeated calls do not stack rows.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AddPayItemBean;
import evdaren.xiangbaoche.com.data.bean.OrderBean;

public class OrderInfoAddPayStateView extends LinearLayout {
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.text_m_three)
    TextView textMThree;
    @BindView(R.id.parent_item_layout)
    LinearLayout parentItemLayout;
    @BindView(R.id.createTimeText)
    TextView createTimeText;
    @BindView(R.id.payText)
    TextView payText;
    @BindView(R.id.payTimeText)
    TextView payTimeText;
    @BindView(R.id.payLayout)
    LinearLayout payLayout;
    @BindView(R.id.payTimeLayout)
    LinearLayout payTimeLayout;
    @BindView(R.id.createTimeLayout)
    LinearLayout createTimeLayout;

    public OrderInfoAddPayStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, because binding looks each child up by id
        // and requires it to exist.
        inflate(context, R.layout.view_order_info_addpay, this);
        ButterKnife.bind(this);
    }

    /**
     * Only the dynamic fee rows are reset here; the fixed views are overwritten or re-shown
     * further down.
     */
    private void initBoolean() {
        parentItemLayout.removeAllViews();
    }

    public void setOrderInfo(OrderBean bean) {
        initBoolean();
        if (!bean.hasAdditionalFee) {
            parentLayout.setVisibility(GONE);
        } else {
            parentLayout.setVisibility(VISIBLE);
            // Texts are set only for non-empty strings, so an empty value leaves whatever the
            // layout or an earlier call put there.
            if (!TextUtils.isEmpty(bean.additionFeeStatusName)) {
                createTimeText.setText(bean.additionFeeStatusName);
            }
            if (!TextUtils.isEmpty(bean.additionFeeTotalStr)) {
                textMThree.setText("¥" + bean.additionFeeTotalStr);
            }
            // The paid-time and channel rows are shown only when their value is present and hidden
            // otherwise.
            if (!TextUtils.isEmpty(bean.additionFeePaidTime)) {
                payTimeText.setText(bean.additionFeePaidTime);
                payTimeLayout.setVisibility(VISIBLE);
            } else {
                payTimeLayout.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(bean.additionFeePaidChannelName)) {
                payText.setText(bean.additionFeePaidChannelName);
                payLayout.setVisibility(VISIBLE);
            } else {
                payLayout.setVisibility(GONE);
            }

            for (int i = 0; i < bean.additionalFeeDetailList.size(); i++) {
                AddPayItemBean addpayitembean = bean.additionalFeeDetailList.get(i);

                // Each row is inflated without a parent and appended in list order; for example,
                // two detail entries give two rows, each with the fee name and "¥ " plus that
                // entry's amount string.
                View itemview = LayoutInflater.from(getContext()).inflate(R.layout.item_order_info_pay, null);
                ((TextView) itemview.findViewById(R.id.info_text)).setText(bean.additionalFeeDetailList.get(i)
                        .getFeeName());
                ((TextView) itemview.findViewById(R.id.value_text)).setText("¥ " + bean.additionalFeeDetailList.get(i)
                        .getFeeAmountStr());
                parentItemLayout.addView(itemview);
            }
        }
    }
}
