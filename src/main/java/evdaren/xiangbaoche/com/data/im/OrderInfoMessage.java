/*
 * Defines a custom RongCloud IM message content that carries five order strings: id, price, type,
 * place and date. It can be built from an OrderBean through obtain, from five strings, from a
 * Parcel, or from JSON bytes. encode turns the strings, plus the inherited user and mention info,
 * into UTF-8 JSON, and the byte[] constructor reads them back. writeToParcel and the Parcel
 * constructor form the other pair, and each pair must agree on its keys or its order.
 */
package evdaren.xiangbaoche.com.data.im;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.TimeUtil;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:WestripOrderMsg", flag = 3)
@SuppressLint("ParcelCreator")
public class OrderInfoMessage extends MessageContent {
    /**
     * Reads the five order strings, then the user info, then the mentioned info, in exactly the
     * order writeToParcel writes them; reordering either side shifts every later value.
     */
    public OrderInfoMessage(Parcel in) {
        setOrderId(ParcelUtils.readFromParcel(in));
        setOrderPrice(ParcelUtils.readFromParcel(in));
        setOrderType(ParcelUtils.readFromParcel(in));
        setOrderPlace(ParcelUtils.readFromParcel(in));
        setOrderDate(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public OrderInfoMessage(String orderId, String orderPrice, String orderType, String orderPlace, String orderDate) {
        this.orderId = orderId;
        this.orderPrice = orderPrice;
        this.orderType = orderType;
        this.orderPlace = orderPlace;
        this.orderDate = orderDate;
    }

    /**
     * Decodes the JSON made by encode, copying only the keys that are present, so a field that
     * encode left out as empty comes back null rather than "".
     */
    public OrderInfoMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("orderId")) {
                this.setOrderId(jsonObj.optString("orderId"));
            }
            if (jsonObj.has("orderPrice")) {
                this.setOrderPrice(jsonObj.optString("orderPrice"));
            }
            if (jsonObj.has("orderType")) {
                this.setOrderType(jsonObj.optString("orderType"));
            }
            if (jsonObj.has("orderPlace")) {
                this.setOrderPlace(jsonObj.optString("orderPlace"));
            }
            if (jsonObj.has("orderDate")) {
                this.setOrderDate(jsonObj.optString("orderDate"));
            }
            // Lets the inherited readUserInfo read its part of the same JSON object.
            readUserInfo(jsonObj);
            if (this.getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }
        } catch (JSONException e) {
            // Errors are only logged, so an unparsable payload yields a message whose five strings
            // are all null.
            MLog.error("IM  JSONException =" + e.getMessage());
        }
    }

    private String orderId;
    private String orderPrice;
    private String orderType;
    private String orderPlace;
    private String orderDate;

    public static final Creator<OrderInfoMessage> CREATOR = new Creator<OrderInfoMessage>() {

        @Override
        public OrderInfoMessage createFromParcel(Parcel source) {
            // Android calls this to rebuild the message from a Parcel; it delegates to the Parcel
            // constructor.
            return new OrderInfoMessage(source);
        }

        @Override
        public OrderInfoMessage[] newArray(int size) {
            return new OrderInfoMessage[size];
        }
    };

    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * 将类中的内容写入 Parcel 中，与构造函数中的 Parcel 对应
     *
     * <p/>
     * <p/>
     * 注意：顺序要和构造方法中读取的顺序一致；
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.orderId);
        ParcelUtils.writeToParcel(dest, this.orderPrice);
        ParcelUtils.writeToParcel(dest, this.orderType);
        ParcelUtils.writeToParcel(dest, this.orderPlace);
        ParcelUtils.writeToParcel(dest, this.orderDate);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
    }

    @Override
    public byte[] encode() {
        // A null or empty string is left out entirely; for example, an orderPlace of "" produces
        // no orderPlace key.
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.getOrderId())) {
                jsonObj.put("orderId", this.getOrderId());
            }

            if (!TextUtils.isEmpty(this.getOrderPrice())) {
                jsonObj.put("orderPrice", this.getOrderPrice());
            }

            if (!TextUtils.isEmpty(this.getOrderType())) {
                jsonObj.put("orderType", this.getOrderType());
            }
            if (!TextUtils.isEmpty(this.getOrderPlace())) {
                jsonObj.put("orderPlace", this.getOrderPlace());
            }

            if (!TextUtils.isEmpty(this.getOrderDate())) {
                jsonObj.put("orderDate", this.getOrderDate());
            }

            // The user and mention info go in only when the base class returns non-null JSON for
            // them.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

            if (this.getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());

            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and whatever keys were put before it are still
            // encoded and returned.
            MLog.error("IM  JSONException =" + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPlace() {
        return orderPlace;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPlace(String orderPlace) {
        this.orderPlace = orderPlace;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
    /**
     * orderBean must be non-null, and any orderType other than the three cases returns null, so
     * callers must check before sending.
     */
    public static OrderInfoMessage obtain(OrderBean orderBean) {

        OrderInfoMessage orderInfoMessage = null;

        // 1000: pick-up, 1001: drop-off, 2000: daily charter
        switch (orderBean.orderType) {
            case 1000:
                // The price is "¥ " plus pricePayActual, so a value printing as 128.5 gives "¥
                // 128.5". The place joins the pickup airport and the destination with " - " and a
                // fixed label, and the date is the formatted pickup service time.
                orderInfoMessage = new OrderInfoMessage(orderBean.orderId, "¥ " + orderBean.pricePayActual, String.valueOf(orderBean.orderType), orderBean.pickupAirportName+" - "+orderBean.destinationName+" - 境外接机", TimeUtil.formatServiceTime(orderBean.pickupServiceTime));
                break;
            case 1001:
                // Drop-off reverses the place order, putting the service address before the
                // airport.
                orderInfoMessage = new OrderInfoMessage(orderBean.orderId, "¥ " + orderBean.pricePayActual, String.valueOf(orderBean.orderType),  orderBean.dropoffServiceAddress+" - "+orderBean.dropoffAirportName+" - 境外送机", TimeUtil.formatServiceTime(orderBean.dropoffServiceTime));
                break;
            case 2000:
                // The place text is the raw start date plus the label, while the date field is
                // that same start date passed through DateUtils.formatServiceDate.
                orderInfoMessage = new OrderInfoMessage(orderBean.orderId, "¥ " + orderBean.pricePayActual, String.valueOf(orderBean.orderType), orderBean.dailyServiceStartDate+" - 境外包车游", DateUtils.formatServiceDate(orderBean.dailyServiceStartDate));
                break;
        }
return orderInfoMessage;
    }
}
