/*
 * Drives the pickup-transfer booking through Robolectric against the test backend: the transfer
 * form is filled to get a quote, the order screen is opened from it, and the tests check what
 * reaches the backend or the pay screen. quote fills the pickup fragment and waits for its bottom
 * bar. orderScreen signs in first, so the form's next button leads straight to the order screen
 * instead of the password login. PhoneBook is registered only in the first test, where it answers
 * the contacts picker's queries with one person and one number. A null backend.lastCall for the
 * pickUp path shows that no order request was sent.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.fragment.FgPickup;

import static evdaren.xiangbaoche.com.TransferSteps.choosePassengers;
import static evdaren.xiangbaoche.com.TransferSteps.fragment;
import static evdaren.xiangbaoche.com.TransferSteps.openTransfers;
import static evdaren.xiangbaoche.com.TransferSteps.pickFlight;
import static evdaren.xiangbaoche.com.TransferSteps.pickPlace;
import static evdaren.xiangbaoche.com.TransferSteps.started;
import static evdaren.xiangbaoche.com.TransferSteps.text;
import static evdaren.xiangbaoche.com.TransferSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PickupOrderActivityTest extends BackendTest {

    /** The phone's contacts: one person and their number. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Returning true tells the platform the provider started; it keeps no state to set up.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The contact lookup and the phone lookup both arrive here, told apart only by path:
            // any path starting with /contacts gets the single contact with id 7, and every other
            // path gets the phone-number cursor.
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                contacts.addRow(new Object[]{"7", "陈大文"});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The contact id is expected as the first selection argument; an id other than "7"
            // gives an empty cursor, so the form would get a name but no number.
            if ("7".equals(args[0])) {
                phones.addRow(new Object[]{"51234567"});
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The phone book is only read, so writes change nothing: insert returns no URI and delete
         * and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The pickup form filled in for a flight to Shanghai. */
    private static View quote(AeroplaneMainActivity form, String flight, String place) {
        View pickup = fragment(form, FgPickup.class);
        pickFlight(form, flight);
        pickPlace(pickup, place);
        choosePassengers(pickup, 1, 0);
        // Waiting for the bottom bar matters because the callers click next_text inside it next;
        // clicking before it shows would reach nothing.
        waitFor(() -> pickup.findViewById(R.id.bottom_View).getVisibility() == View.VISIBLE);
        return pickup;
    }

    /** Signed in: a quote, then the order screen. */
    private static PickupOrderActivity orderScreen() {
        // Without a signed-in user the next button opens the password login first, as the first
        // test shows, so signing in here lets open find PickupOrderActivity directly.
        signIn();
        View pickup = quote(openTransfers(), "NH921", "虹桥");
        // The discount amount showing means the coupon lookup has finished; the order screen is
        // opened only after that.
        waitFor(() -> pickup.findViewById(R.id.discont_money_text).getVisibility() == View.VISIBLE);
        click(pickup.findViewById(R.id.next_text));
        return open(PickupOrderActivity.class);
    }

    @Test
    public void pickupOrderWithAContactFromThePhoneBookGoesToPayment() {
        // Registering under ContactsContract.AUTHORITY sends the order screen's contact queries to
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        AeroplaneMainActivity form = openTransfers();
        View pickup = quote(form, "MU523", "东京站");

        // Not signed in yet, so this click leads to the password login. After that login the form
        // has to be waited on and clicked again to reach the order screen.
        click(pickup.findViewById(R.id.next_text));
        LoginPwdActivity login = open(LoginPwdActivity.class);
        type(login.getWindow().getDecorView(), R.id.login_phone, "13800000001");
        type(login.getWindow().getDecorView(), R.id.login_password, "123456");
        click(login.findViewById(R.id.login_submit));
        waitFor(login::isFinishing);
        waitFor(() -> pickup.findViewById(R.id.discont_money_text).getVisibility() == View.VISIBLE);
        click(pickup.findViewById(R.id.next_text));
        PickupOrderActivity order = open(PickupOrderActivity.class);
        // Tokyo offers travel SIM cards
        waitFor(() -> order.findViewById(R.id.sim_orders_layout).getVisibility() == View.VISIBLE);

        click(order.findViewById(R.id.edit1_text_name_list));
        // Robolectric does not answer a permission request itself, so the test grants what was
        // asked to the application and then hands the result back to the activity, reporting each
        // permission as granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(order).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        order.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The screen's answer to the grant is a pick intent started for a result. The test replies
        // with the content URI of contact 7, so the screen queries PhoneBook for the name and then
        // for the number.
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("陈大文", text(order, R.id.edit1_text_name));
        assertEquals("51234567", text(order, R.id.edit1_edit_phone));

        click(order.findViewById(R.id.edit1_city_code));
        AreaCodeActivity codes = openWhenStarted(AreaCodeActivity.class);
        ListView list = (ListView) codes.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Walks the adapter until an entry's areaCode is "852". There is no bound, so if the list
        // lacks that code, getItem fails once the index runs past the end.
        int hongKong = 0;
        while (!"852".equals(((AreaCodeBase) list.getAdapter().getItem(hongKong)).areaCode)) {
            hongKong++;
        }
        list.performItemClick(null, hongKong, hongKong);
        waitFor(codes::isFinishing);
        assertEquals("+852", text(order, R.id.edit1_city_code));

        click(order.findViewById(R.id.discont_layout));
        SelectDiscontActivity coupons = openWhenStarted(SelectDiscontActivity.class);
        // Lets 200 ms of main-looper work run so the coupon screen has loaded before its "don't
        // use a coupon" button is tapped.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        click(coupons.findViewById(R.id.tv_unuse_coupon));
        waitFor(coupons::isFinishing);
        assertEquals("无可用优惠券", text(order, R.id.discont_text));

        click(order.findViewById(R.id.next_text));
        OrderPayInfoBean pay = (OrderPayInfoBean) started(PayActivity.class).getSerializableExtra("params");
        assertEquals(Long.valueOf(20260001), pay.orderId);
        assertEquals(1, pay.type);
        // The screen shows the price rounded to whole units; %.0f rounds half up, so a price of
        // 289.5 appears as "¥290".
        assertEquals("¥" + String.format("%.0f", pay.price), text(order, R.id.money_text));
        assertEquals(1000, backend.orders.order("20260001").get("orderType").getAsInt());
        assertEquals("陈大文", backend.orders.order("20260001").get("serviceContactName").getAsString());
        assertEquals("852", backend.orders.order("20260001").get("serviceContactAreaCode").getAsString());
        assertEquals("东京站", backend.orders.order("20260001").get("destinationName").getAsString());
    }

    @Test
    public void orderWithoutTheContactsNameIsRefusedBeforeAnyRequest() {
        PickupOrderActivity order = orderScreen();
        // Only the phone is typed; the contact's name stays empty.
        type(order.getWindow().getDecorView(), R.id.edit1_edit_phone, "13800000001");

        click(order.findViewById(R.id.next_text));

        assertEquals("信息填写不完整", ShadowToast.getTextOfLatestToast());
        // No recorded pickUp call shows that the check happened on the device.
        assertNull(backend.lastCall("/ocenter/v1.0/c/order/pickUp"));
        assertFalse(order.isFinishing());
    }

    @Test
    public void expiredQuoteIsRefused() {
        // the backend's clock an hour behind: its quote's deadline has already passed here
        backend.transfers.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofHours(-1));
        // The quote is fetched under the shifted backend clock; the refusal below comes without a
        // pickUp call.
        PickupOrderActivity order = orderScreen();
        type(order.getWindow().getDecorView(), R.id.edit1_text_name, "小明");
        type(order.getWindow().getDecorView(), R.id.edit1_edit_phone, "13800000001");

        click(order.findViewById(R.id.next_text));

        assertEquals("下单超时请重新下单", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastCall("/ocenter/v1.0/c/order/pickUp"));
    }

    @Test
    public void aCouponAndAnEmergencyContactTakenOffAfterARefusalAreNotSent() {
        PickupOrderActivity order = orderScreen();
        View form = order.getWindow().getDecorView();
        type(form, R.id.edit1_text_name, "小明");
        type(form, R.id.edit1_edit_phone, "13800000001");
        // The first click on this icon shows the emergency-contact fields; the click further down
        // hides them again.
        click(order.findViewById(R.id.imageclick_one));
        type(form, R.id.edit2_text_name, "小红");
        type(form, R.id.edit2_edit_phone, "13800000002");
        // the coupon shown on the form expires meanwhile
        synchronized (backend.coupons) {
            backend.coupons.of("10001", "1").forEach(coupon -> coupon.addProperty("couponStatus", "3"));
        }
        click(order.findViewById(R.id.next_text));
        // The first submit is refused because the coupon expired. Waiting for the call ensures
        // that refusal has happened before the form is changed.
        waitFor(() -> backend.lastCall("/ocenter/v1.0/c/order/pickUp") != null);

        // Removing the emergency contact and dropping the coupon both happen after the refusal.
        // The final order must reflect the form as it is now, not as it was first sent.
        click(order.findViewById(R.id.imageclick_one));
        click(order.findViewById(R.id.discont_layout));
        SelectDiscontActivity coupons = openWhenStarted(SelectDiscontActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        click(coupons.findViewById(R.id.tv_unuse_coupon));
        click(order.findViewById(R.id.next_text));

        started(PayActivity.class);
        // hasUrgentContact is false even though a second contact was filled in before the refusal.
        assertFalse(backend.orders.order("20260001").get("hasUrgentContact").getAsBoolean());
    }
}
