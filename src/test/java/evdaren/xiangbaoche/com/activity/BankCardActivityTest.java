/*
 * Tests the bank card pay screen against a fake backend. Each test signs in, creates an order,
 * opens the pay screen with an OrderPayInfoBean, and taps either the inland row or the overseas
 * row. The shared helpers wait for the card list to reach an exact row count, read the app's
 * latest popup (the long-press menu or the SMS code sheet), and turn the year wheel in the expiry
 * dialog. The cases cover deleting a saved card and then paying by SMS code with no bank approval,
 * pasting a code after a typed digit, adding an inland card over two screens until the bank
 * approves, and adding an overseas card after a rejected CVN2.
 */
package evdaren.xiangbaoche.com.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Call;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.widget.ItemPasswordLayout;
import evdaren.xiangbaoche.com.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardActivityTest extends PayTestBase {

    /** The pay screen of a new order, then its bank card list (1 inland, 2 overseas). */
    private static BankCardActivity bankCards(OrderPayInfoBean params, int method) {
        // The method argument is the view id of the pay option to tap, either
        // R.id.choose_yinlian_layout or R.id.jingwai_layout in these tests.
        click(openPay(launch(), params).findViewById(method));
        return open(BankCardActivity.class);
    }

    private static ListView rows(BankCardActivity cards, int count) {
        ListView list = (ListView) cards.findViewById(R.id.recyclerview);
        // Because it waits for an exact count, this also waits out a deletion: the inland list
        // goes from 3 rows to 2. In these tests the last row opens the add-card screen, and the
        // rows before it are saved cards.
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        // This is the popup most recently shown by the app, so after a long press it is the menu,
        // and after a card is tapped it is the code sheet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean hasCard(String number) {
        // Matches the full account number the backend stores, not the masked text shown in the
        // row.
        return backend.pay.accountsOf(me()).stream().anyMatch(a -> a.get("accountNo").getAsString().equals(number));
    }

    /** Waits for the SMS code sheet, types the code the bank sent and taps pay. */
    private static void payWithSmsCode(String mobile) {
        // Both conditions are needed. The code must exist before it can be typed, and an earlier
        // popup, such as the delete menu, may still be the latest until the sheet appears.
        waitFor(() -> backend.store.lastCode("86", mobile) != null && latestPopup() != null
                && latestPopup().getContentView().findViewById(R.id.act_zhifubao_IPLayout) != null);
        View sheet = latestPopup().getContentView();
        ((ItemPasswordLayout) sheet.findViewById(R.id.act_zhifubao_IPLayout)).getEditText()
                .setText(backend.store.lastCode("86", mobile));
        assertTrue(sheet.findViewById(R.id.button).isEnabled());
        click(sheet.findViewById(R.id.button));
    }

    /** Opens the expiry picker, turns the year wheel on by years and confirms. */
    private static void pickExpiry(View row, int years) throws Exception {
        click(row);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first WheelView found depth-first in the dialog is taken as the year wheel.
        WheelView year = firstWheel(picker.getWindow().getDecorView());
        for (int i = 0; i < years; i++) {
            turn(year);
        }
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the first WheelView, or null when the tree has none.
     */
    private static WheelView firstWheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void savedCardIsDeletedAndAnotherPaysWithTheSmsCode() {
        signIn();
        String orderId = order(1001, 300);
        BankCardActivity cards = bankCards(new OrderPayInfoBean(Long.valueOf(orderId), 300.0, 2), R.id.choose_yinlian_layout);
        ListView list = rows(cards, 3);
        // The amount 300.0 is shown with two decimals, as "300.00".
        assertEquals("300.00", text(cards.getWindow().getDecorView(), R.id.choose_payment_price_tv));
        assertEquals("中国建设银行", text(list.getChildAt(1), R.id.card_name));
        // The saved number 6217001234567893 is shown with only its first and last four digits, in
        // groups of four.
        assertEquals("6217 **** **** 7893", text(list.getChildAt(1), R.id.card_content));

        // A long press opens a popup whose single text, when tapped, deletes the card from the
        // backend.
        list.getChildAt(1).performLongClick();
        View sheet = latestPopup().getContentView();
        assertEquals("删除银行卡", text(sheet, R.id.content_text));
        click(sheet.findViewById(R.id.content_text));
        list = rows(cards, 2);
        assertFalse(hasCard("6217001234567893"));

        click(list.getChildAt(0));
        payWithSmsCode("13800000001");

        // No approval was queued with backend.pay, so the payment ends as not finished. The order
        // stays at status 1000, and the card screen stays open.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject payment = backend.pay.paymentsOf(orderId).get(0);
        assertEquals("PAYECO", payment.get("channel").getAsString());
        assertEquals(1000, backend.orders.order(orderId).get("orderStatus").getAsInt());
        assertFalse(cards.isFinishing());
    }

    @Test
    public void aCodePastedAfterATypedDigitFillsOnlyTheFreeCells() {
        signIn();
        String orderId = order(1001, 300);
        click(rows(bankCards(new OrderPayInfoBean(Long.valueOf(orderId), 300.0, 2), R.id.choose_yinlian_layout), 3).getChildAt(0));
        waitFor(() -> backend.store.lastCode("86", "13800000001") != null && latestPopup() != null
                && latestPopup().getContentView().findViewById(R.id.act_zhifubao_IPLayout) != null);
        View sheet = latestPopup().getContentView();
        ItemPasswordLayout cells = (ItemPasswordLayout) sheet.findViewById(R.id.act_zhifubao_IPLayout);
        cells.getEditText().setText("9");
        String code = backend.store.lastCode("86", "13800000001");
        cells.getEditText().setText(code);
        // Worked example: with code "123456" and a typed "9", the cells read "912345". Only five
        // code digits fit after the typed one.
        assertEquals("9" + code.substring(0, 5), cells.getStrDate());
        assertTrue(sheet.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void newInlandCardIsNamedAndPaysOnceTheBankReportsItPaid() throws Exception {
        signIn();
        String orderId = order(1001, 300);
        BankCardActivity cards = bankCards(new OrderPayInfoBean(Long.valueOf(orderId), 300.0, 2), R.id.choose_yinlian_layout);
        // Row 2, the last of the three, is the add-card row, and it leads to the verify screen.
        click(rows(cards, 3).getChildAt(2));

        BankCardInlandAddVerifyActivity verify = open(BankCardInlandAddVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.edit_card_phone)).setText("6214830098765430");
        pickExpiry(verify.findViewById(R.id.layout_card_data), 10);
        // Ten turns of the year wheel give "01/28", which is later sent as expiredAt "2801", year
        // first and then month.
        assertEquals("01/28", text(verify.getWindow().getDecorView(), R.id.edit_card_data));
        ((EditText) verify.findViewById(R.id.edit_card_phone_three)).setText("123");
        click(verify.findViewById(R.id.okbutton));

        BankCardInlandAddActivity add = openWhenStarted(BankCardInlandAddActivity.class);
        ((EditText) add.findViewById(R.id.edit_identity_card_neme)).setText("王明");
        ((EditText) add.findViewById(R.id.edit_identity_card_phone)).setText("310101199001011234");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13800000001");
        click(add.findViewById(R.id.okbutton));
        waitFor(() -> backend.lastCall("/transaction/payeco/v1.0/c/accpay/smcode/send") != null);
        Call sms = backend.lastCall("/transaction/payeco/v1.0/c/accpay/smcode/send");
        // Only the card number was entered, yet the SMS request names the bank of the new account.
        assertEquals("招商银行", sms.params.getAsJsonObject("newBankAccount").get("bankName").getAsString());
        assertEquals("2801", sms.params.getAsJsonObject("newBankAccount").get("expiredAt").getAsString());

        // Queuing an approval makes this payment succeed, unlike the first test. So the result
        // screen opens, both card screens finish, and the order moves to status 3000.
        backend.pay.approveNext(orderId);
        payWithSmsCode("13800000001");

        WXPayEntryActivity result = openWhenStarted(WXPayEntryActivity.class);
        assertTrue(verify.isFinishing());
        assertTrue(cards.isFinishing());
        waitFor(() -> "填写投保信息".equals(text(result.getWindow().getDecorView(), R.id.button_two)));
        // The status query must use the paymentId the backend created for this order's first
        // payment.
        assertEquals(backend.pay.paymentsOf(orderId).get(0).get("paymentId").getAsString(),
                backend.lastCall("/transaction/payeco/v1.0/c/acc/payment/query").param("orderPaymentId"));
        assertTrue(hasCard("6214830098765430"));
        assertEquals(3000, backend.orders.order(orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void overseasCardSendsItsNumberExpiryAndCvn2() throws Exception {
        signIn();
        String orderId = order(2000, 1200);
        BankCardActivity cards = bankCards(new OrderPayInfoBean(Long.valueOf(orderId), 1200.0, 3), R.id.jingwai_layout);
        ListView list = rows(cards, 2);
        assertEquals("VISA", text(list.getChildAt(0), R.id.card_name));
        click(list.getChildAt(1));

        BankCardAllAddActivity add = open(BankCardAllAddActivity.class);
        ((EditText) add.findViewById(R.id.edit_card_phone)).setText("5555555555554444");
        pickExpiry(add.findViewById(R.id.layout_card_data), 8);
        ((EditText) add.findViewById(R.id.edit_card_phone_three)).setText("12");
        click(add.findViewById(R.id.okbutton));
        waitFor(() -> "CVN2 有误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.edit_card_phone_three)).setText("123");
        click(add.findViewById(R.id.okbutton));

        WXPayEntryActivity result = openWhenStarted(WXPayEntryActivity.class);
        assertTrue(cards.isFinishing());
        assertEquals("继续支付", text(result.getWindow().getDecorView(), R.id.button_two));
        Call pay = backend.lastCall("/transaction/payeco/v1.0/c/dna/fpay");
        assertEquals("5555555555554444", pay.param("bankCardNo"));
        assertEquals("2801", pay.param("expiredAt"));
        assertEquals("123", pay.param("cvn2"));
        // The amount is sent as the text of a double, so 1200 becomes "1200.0".
        assertEquals("1200.0", pay.param("amount"));
        assertTrue(hasCard("5555555555554444"));
        // The overseas pay screen shows "继续支付", and the order stays at status 1000, although the
        // card was saved.
        assertEquals(1000, backend.orders.order(orderId).get("orderStatus").getAsInt());
    }
}
