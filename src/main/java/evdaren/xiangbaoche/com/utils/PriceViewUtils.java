/*
 * Formats prices to two decimals and fills order and coupon TextViews with the payable amount, the
 * total and the discount text. setDiscountView branches on whether a discount item is present, and
 * setCouponView on whether the order carries a coupon saving, each showing or hiding its detail
 * view to match.
 */
package evdaren.xiangbaoche.com.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import evdaren.xiangbaoche.com.data.bean.DiscontItemBean;
import evdaren.xiangbaoche.com.data.bean.OrderBean;

import util.StringUtil;

/**
 * Description: 计算与价格显示相关的一些方法
 */
public class PriceViewUtils {
    /**
     * 格式化价格
     */
    public static String formatPrice(double price){
        // Two fixed decimals with optional integer digits: 3.5 gives "3.50" and 0.5 gives ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        String priceStr = df.format(price);
        return priceStr;
    }

    /**
     * 设置 优惠与实付的显示
     */
    public static void setDiscountView(TextView tvDiscount, TextView tvPayment, TextView tvDetail, DiscontItemBean discountItemBean, String price){
        // With no discount, the detail line is hidden, the full price is shown as payable and the
        // discount slot is greyed out.
        if(discountItemBean == null) {
            tvDetail.setVisibility(View.GONE);
            tvPayment.setText("¥" + price);
            tvDiscount.setText("无可用优惠券");
            tvDiscount.setTextColor(Color.parseColor("#B0B3C1"));
        }else {
            // With a discount, the payable amount and the reduction come from the bean, while the
            // total comes from the passed price string; the discount text turns red.
            tvDetail.setVisibility(View.VISIBLE);
            tvPayment.setText("¥" + discountItemBean.getAmountPayment());
            tvDetail.setText("总额: ¥ "+price + " 已减: ¥ "+discountItemBean.getPreferentialAmount());
            tvDiscount.setText("-¥ " + discountItemBean.getPreferentialAmount());
            tvDiscount.setTextColor(Color.parseColor("#FC466B"));
        }
    }

    /**
     * 设置 优惠详情的显示
     */
    public static void setCouponView(TextView couponView, OrderBean orderBean){
        // An empty coupon saving hides the line entirely.
        if(StringUtil.isEmpty(orderBean.couponSaveMoney)){
            couponView.setVisibility(View.GONE);
        }else {
            couponView.setVisibility(View.VISIBLE);
            couponView.setText("总额: ¥ "+orderBean.orderPriceStr + " 已减: ¥ "+orderBean.couponSaveMoney);
        }
    }
}
