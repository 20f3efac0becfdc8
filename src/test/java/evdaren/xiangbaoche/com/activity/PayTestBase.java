package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

import backend.User;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;

/**
 * What the payment tests share: an order booked through the backend's own order path, and the pay
 * screen opened from the launched app the way the booking and trip screens open it.
 */
public abstract class PayTestBase extends BackendTest {

    /** The demo user 小明 of the backend. */
    protected static User me() {
        return backend.store.userByMobile("86", "13800000001");
    }

    /**
     * 小明's new unpaid order in Tokyo.
     *
     * @param orderType 1000 pickup, 1001 drop-off, 2000 charter
     */
    protected static String order(int orderType, double price) {
        JsonObject fields = new JsonObject();
        fields.addProperty("serviceCityId", 501);
        fields.addProperty("serviceCityName", "东京");
        return backend.orders.create(me(), orderType, fields, price).get("orderId").getAsString();
    }

    /** Starts the pay screen with its "params" from the launched app and shows it. */
    protected static PayActivity openPay(MainActivity main, OrderPayInfoBean params) {
        Intent intent = new Intent(main, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        intent.putExtras(bundle);
        main.startActivity(intent);
        return open(PayActivity.class);
    }
}
