/*
 * Follows the main screen's offers after a newer release is published. The update notice is
 * awaited and dismissed, then a sign-up popup appears. The test picks area code 852 from
 * AreaCodeActivity, requests a code, and types the code the backend stored, then signs up. It
 * checks that the login holds the backend user's id and that the user holds the expected coupon.
 * Closing that popup brings a second popup, whose button starts SimGetCardActivity.
 */
package evdaren.xiangbaoche.com.widget;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.User;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AreaCodeActivity;
import evdaren.xiangbaoche.com.activity.SimGetCardActivity;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

import static evdaren.xiangbaoche.com.TransferSteps.text;
import static evdaren.xiangbaoche.com.TransferSteps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PopupWindowMainDiscontTest extends BackendTest {

    /** The popup showing the view id, once it shows. */
    private static View popupWith(int id) {
        // A lambda cannot assign a local variable, so the one-element array carries the window
        // found inside the polling lambda back out to the return.
        PopupWindow[] popup = {null};
        // The window must be showing and contain the id, so an earlier popup still held as the
        // latest one does not end the wait.
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing() && popup[0].getContentView().findViewById(id) != null);
        return popup[0].getContentView();
    }

    @Test
    public void laterOffersTheNewUserCouponThatSignsUpAndThenTheFreeSimCard() {
        // The release is published before launch, so the main activity's windView turns visible
        // and can be dismissed through button_clear.
        backend.app.publish("1.1.0", "1.0.0", "新增包车路线地图");
        MainActivity main = launch();
        waitFor(() -> main.windView.getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.button_clear));

        View offer = popupWith(R.id.one_button);
        click(offer.findViewById(R.id.change_mobile_areacode));
        AreaCodeActivity codes = openWhenStarted(AreaCodeActivity.class);
        ListView list = (ListView) codes.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The list is scanned from position 0 until the adapter item's areaCode is 852, so the
        // test does not depend on where that code sits in the list.
        int hongKong = 0;
        while (!"852".equals(((AreaCodeBase) list.getAdapter().getItem(hongKong)).areaCode)) {
            hongKong++;
        }
        // Clicking the item finishes the area-code screen, and the chosen code comes back to the
        // popup, where it reads with a leading plus sign.
        list.performItemClick(null, hongKong, hongKong);
        waitFor(codes::isFinishing);
        assertEquals("+852", text(offer, R.id.change_mobile_areacode));
        type(offer, R.id.login_phone, "61234567");
        click(offer.findViewById(R.id.verify));
        // The code is sent asynchronously, so the store is polled for it before the same value is
        // typed into the password field.
        waitFor(() -> backend.store.lastCode("852", "61234567") != null);
        type(offer, R.id.login_password, backend.store.lastCode("852", "61234567"));
        click(offer.findViewById(R.id.one_button));

        // Sign-up and login finish asynchronously, so the stored user is polled before the popup
        // text and the user id are compared.
        waitFor(() -> UserEntity.getUser().isLogin(main));
        assertEquals("领取成功", text(offer, R.id.two_content_text));
        User user = backend.store.userByMobile("852", "61234567");
        assertEquals(user.userId, UserEntity.getUser().getUserId(main));
        assertEquals("新人券", backend.coupons.of(user.userId, "1").get(0).get("couponName").getAsString());

        // Closing the first popup lets the next popup show, and popupWith tells it apart by the
        // button_one view it holds.
        click(offer.findViewById(R.id.clear_image));
        View sim = popupWith(R.id.button_one);
        click(sim.findViewById(R.id.button_one));
        assertEquals(SimGetCardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
