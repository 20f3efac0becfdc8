/*
 * Robolectric tests of the chartered-tour order screen against the BackendTest backend. A saved
 * destination history supplies the place shown after the time-and-place pick. The service contact
 * is typed in, and the emergency contact is picked through the stub Contacts provider. The
 * resulting order is then checked both in the intent that starts payment and in the backend's
 * stored record. The second test leaves the contacts empty and checks that the screen refuses the
 * order before any order call. The @Before method runs before each test, so both start with the
 * same history.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.utils.JsonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = CharterSteps.TALL_SCREEN)
public class CharteredOrderActivityTest extends BackendTest {

    /** The phone's contacts: 小红, 13900000002. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers by path alone, ignoring projection, selection and sort. A path starting with
         * /data/phones gets a single phone-number row. Every other URI, including the picked
         * contact's own URI, gets one row with _ID 7 and its display name.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"13900000002"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contact.addRow(new Object[]{"7", "小红"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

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

    /** The user picked 东京站 on an earlier booking. */
    @Before
    public void aPlacePickedBefore() {
        PoiBean station = new PoiBean();
        station.placeId = "P1";
        station.placeName = "东京站";
        station.placeAddress = "东京都千代田区丸之内1丁目";
        station.placeLat = "35.6812";
        station.placeLng = "139.7671";
        // The PoiBean is serialized with JsonUtils and saved as the destination history through
        // UserEntity under the application context. pickTimeAndPlace later expects 东京站 to come
        // back from this history as carpoi_name.
        UserEntity.getUser().setDestinationHistor(RuntimeEnvironment.getApplication(), JsonUtils.toJson(station, PoiBean.class));
    }

    @Test
    public void theOrderWithTypedAndPickedContactsIsMadeAndGoesToPayment() {
        signIn();
        // Opens the order screen for the city 东京 through the shared CharterSteps helpers.
        CharteredOrderActivity order = CharterSteps.orderScreen("东京");
        // Tokyo has travel SIM cards
        waitFor(() -> order.findViewById(R.id.sim_orders_layout).getVisibility() == View.VISIBLE);
        CharterSteps.pickTimeAndPlace(order);
        // The place name comes from the history saved in aPlacePickedBefore, not from a search in
        // this test.
        assertEquals("东京站", ((TextView) order.findViewById(R.id.carpoi_name)).getText().toString());

        ((EditText) order.findViewById(R.id.edit1_text_name)).setText("小明");
        ((EditText) order.findViewById(R.id.edit1_edit_phone)).setText("13800000001");
        click(order.findViewById(R.id.imageclick_one));
        // The provider is registered and both contacts permissions are granted before the tap on
        // edit2_text_name_list. The screen reads the picked contact back under
        // ContactsContract.AUTHORITY when the result arrives.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        click(order.findViewById(R.id.edit2_text_name_list));
        // The screen must start the picker for a result with ACTION_PICK. The reply's data is
        // Contacts.CONTENT_URI with 7 appended, which matches the _ID of the stub's single contact
        // row.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("小红", ((EditText) order.findViewById(R.id.edit2_text_name)).getText().toString());

        // Tapping next creates the order and starts PayActivity with an OrderPayInfoBean under the
        // params extra.
        click(order.findViewById(R.id.next_text));
        OrderPayInfoBean pay = (OrderPayInfoBean) CharterSteps.startedIntent(PayActivity.class).getSerializableExtra("params");
        // The backend record is looked up by the pay bean's orderId. The checks below then compare
        // what the screen sent to the backend with what it passed to payment.
        JsonObject made = backend.orders.order(String.valueOf(pay.orderId));
        // The stored order must have type 2000 while the pay bean carries type 3, and the two
        // prices must agree to within 0.001.
        assertEquals(2000, made.get("orderType").getAsInt());
        assertEquals(3, pay.type);
        assertEquals(made.get("orderPrice").getAsDouble(), pay.price, 0.001);
        assertEquals("小明", made.get("serviceContactName").getAsString());
        assertEquals("小红", made.get("urgentContactName").getAsString());
        // The emergency mobile must equal the number from the stub's /data/phones row; no field on
        // the screen was typed for it.
        assertEquals("13900000002", made.get("urgentContactMobile").getAsString());
        assertEquals("东京站", made.get("dailyServiceAddress").getAsString());
        // The tour text is read from playingInfo in the first entry of orderTourDetailOVList.
        assertEquals("东京市内10小时游", made.getAsJsonArray("orderTourDetailOVList").get(0).getAsJsonObject()
                .get("playingInfo").getAsString());
    }

    @Test
    public void anOrderWithoutAContactIsRefused() {
        signIn();
        CharteredOrderActivity order = CharterSteps.orderScreen("东京");
        CharterSteps.pickTimeAndPlace(order);

        click(order.findViewById(R.id.next_text));

        // With no contact filled in, the toast 信息填写不完整 must show. No call may reach the daily
        // order endpoint, and the screen must stay open.
        assertEquals("信息填写不完整", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastCall("/ocenter/v1.0/c/order/daily"));
        assertFalse(order.isFinishing());
    }
}
