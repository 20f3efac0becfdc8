/*
 * Tests the card screen reached from My space for a card that the backend gives user 10001. It
 * covers what the screen shows, the tips in its popups, and unbinding with the confirmation popup.
 * Each test sets up the backend card, its orders and its status before opening the screen; the
 * first test closes the screen and opens a new one after changing the backend. myCard waits until
 * the card number shows, and unbind presses the unbind button and confirms in the popup it opens.
 */
package evdaren.xiangbaoche.com.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;

import static evdaren.xiangbaoche.com.activity.SimSteps.ICCID;
import static evdaren.xiangbaoche.com.activity.SimSteps.in;
import static evdaren.xiangbaoche.com.activity.SimSteps.popup;
import static evdaren.xiangbaoche.com.activity.SimSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SimCardInfoActivityTest extends BackendTest {

    /** My card, from My space, once shown. */
    private static SimCardInfoActivity myCard() {
        SimCardInfoActivity mine = SimSteps.fromMySpace(launch(), SimCardInfoActivity.class);
        // The card number is the sign that the screen's data has arrived; the other assertions
        // read fields shown with it.
        waitFor(() -> !text(mine, R.id.card_id).isEmpty());
        return mine;
    }

    /** Unbinding, confirmed in its popup. */
    private static void unbind(SimCardInfoActivity mine) {
        click(mine.findViewById(R.id.clear_bind_crad));
        PopupWindow confirm = popup();
        // popup() returns whichever popup showed last, so checking the button's label makes sure
        // this is the unbind confirmation and not another popup.
        assertEquals("确认解绑", text(confirm.getContentView(), R.id.button_ok));
        click(in(confirm, R.id.button_ok));
    }

    @Test
    public void showsTheCardItsPlansAndItsStatusTips() throws Exception {
        signIn();
        backend.sim.giveCard("10001", ICCID);
        // before activation the tip says so; the screen opened again after it gives the new tip
        SimCardInfoActivity inactive = myCard();
        click(inactive.findViewById(R.id.simtextlayout));
        assertEquals(inactive.getString(R.string.card_four), text(popup().getContentView(), R.id.content_text));
        // The inactive screen is closed so that the next myCard call opens a new screen after the
        // backend changes below.
        inactive.finish();
        backend.sim.activate(ICCID);
        backend.sim.addOrder(ICCID, 101);
        backend.sim.setStatus("10001", 300);
        SimCardInfoActivity mine = myCard();

        assertEquals("89860 11785 10123 45678", text(mine, R.id.card_id));
        assertEquals("已激活", text(mine, R.id.type_text));
        // The card was activated during this test, so the expected activation date is today in the
        // screen's year-month-day pattern.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        assertTrue(text(mine, R.id.content_text).startsWith("激活日期：" + today + "\n使用有效期："));
        LinearLayout plans = (LinearLayout) mine.findViewById(R.id.sim_orders_layout);
        // The single order added for the card gives exactly one plan row, named after the plan and
        // not yet used.
        assertEquals(1, plans.getChildCount());
        assertEquals("日本3日不限量", text(plans.getChildAt(0), R.id.time_view));
        assertEquals("未使用", text(plans.getChildAt(0), R.id.status));

        click(mine.findViewById(R.id.simtextlayout));
        assertEquals(mine.getString(R.string.card_five), text(popup().getContentView(), R.id.content_text));

        // status 300: a free card waits to be asked for
        click(mine.findViewById(R.id.header_title_center));
        PopupWindow waiting = popup();
        assertEquals(mine.getString(R.string.simpopup_time), text(waiting.getContentView(), R.id.person_info_nick_text));
        click(in(waiting, R.id.button_ok));
        // nextStarted only reads the intent that was sent, so the free-card form itself is never
        // opened here.
        assertEquals(SimGetCardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(waiting.isShowing());
    }

    @Test
    public void unboundCardIsGone() {
        signIn();
        backend.sim.giveCard("10001", ICCID);
        SimCardInfoActivity mine = myCard();

        unbind(mine);

        waitFor(mine::isFinishing);
        // A successful unbind removes the owner field from the backend card altogether.
        assertFalse(backend.sim.card(ICCID).has("userId"));
    }

    @Test
    public void cardWithAPlanLeftIsNotUnbound() throws Exception {
        signIn();
        backend.sim.giveCard("10001", ICCID);
        backend.sim.addOrder(ICCID, 201);
        SimCardInfoActivity mine = myCard();

        unbind(mine);

        // The card keeps an order, so the backend refuses the unbind: a toast reports it, the
        // screen stays open and the owner is unchanged.
        waitFor(() -> "解绑失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mine.isFinishing());
        assertEquals(10001, backend.sim.card(ICCID).get("userId").getAsInt());
    }

    @Test
    public void takenOfferIsNotDeclinedWhenUnbindingIsCancelled() {
        signIn();
        backend.sim.giveCard("10001", ICCID);
        SimCardInfoActivity mine = myCard();
        // Opening the screen shows the free-card offer, and taking it starts the free-card form.
        click(in(popup(), R.id.button_ok));
        assertEquals(SimGetCardActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(mine.findViewById(R.id.clear_bind_crad));
        // button_clear cancels the unbind confirmation.
        click(in(popup(), R.id.button_clear));
        // A cancel sends nothing that could be waited for, so a fixed 500 ms gives any stray
        // request time to reach the backend.
        long sent = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > sent);

        assertNull(backend.lastCall("/transaction/simcard/v1.0/c/simcard/discardApply"));
        // The status stays at 400, so the offer that was taken has not been declined.
        assertEquals(400, backend.sim.status("10001"));
    }
}
