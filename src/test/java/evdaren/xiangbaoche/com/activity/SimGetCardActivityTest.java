/*
 * Tests the free-card request form, reached by taking the offer that pops up on the SIM home. In
 * the full path, a receive mode is picked and contact details are filled in on a second screen,
 * whose result comes back into the form. Sending the form creates a backend application with that
 * mode and address and moves the user to status 200; the shared result screen then replaces the
 * form. An empty form sends no request and stays open.
 */
package evdaren.xiangbaoche.com.activity;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;

import static evdaren.xiangbaoche.com.activity.SimSteps.in;
import static evdaren.xiangbaoche.com.activity.SimSteps.popup;
import static evdaren.xiangbaoche.com.activity.SimSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class SimGetCardActivityTest extends BackendTest {

    /** The free card offered on the SIM home, taken. */
    private static SimGetCardActivity takeTheOffer() {
        // The user has no card here, so My space's row opens the SIM home, where the offer popup
        // shows.
        SimSteps.fromMySpace(launch(), SimCardMianActivity.class);
        click(in(popup(), R.id.button_ok));
        return open(SimGetCardActivity.class);
    }

    @Test
    public void freeCardIsAskedForWithTheReceiveModeAndContactInfo() {
        signIn();
        SimGetCardActivity form = takeTheOffer();

        // image2 picks the receive mode that the backend application later records as "200".
        click(form.findViewById(R.id.image2));
        click(form.findViewById(R.id.fill_info_layout));
        SimFillUserInfoActivity contact = open(SimFillUserInfoActivity.class);
        ((EditText) contact.findViewById(R.id.edit_card_name)).setText("王明");
        ((EditText) contact.findViewById(R.id.edit_phone)).setText("13800000001");
        ((EditText) contact.findViewById(R.id.edit_info)).setText("上海市长宁区虹桥路1号");
        click(contact.findViewById(R.id.okbutton));
        // The contact screen finishes on OK, and its name and phone come back to the form joined
        // by two spaces.
        waitFor(contact::isFinishing);
        assertEquals(View.VISIBLE, form.findViewById(R.id.info_layout).getVisibility());
        assertEquals("王明  13800000001", text(form, R.id.text_info_name));

        click(form.findViewById(R.id.okbutton));
        // The result screen is the same one used for binding; here it reads "领取成功" and shows
        // button_text as well.
        SimBindingOkActivity done = openWhenStarted(SimBindingOkActivity.class);
        assertEquals("领取成功", text(done, R.id.binding_text));
        assertEquals(View.VISIBLE, done.findViewById(R.id.button_text).getVisibility());
        JsonObject application = backend.sim.applications.get(0);
        assertEquals("200", application.get("userReceiveMethod").getAsString());
        assertEquals("上海市长宁区虹桥路1号", application.get("userAddress").getAsString());
        // Sending the application moves the user's SIM status to 200.
        assertEquals(200, backend.sim.status("10001"));
        waitFor(form::isFinishing);
        click(done.findViewById(R.id.button_two));
        waitFor(done::isFinishing);
    }

    @Test
    public void emptyFormIsNotSent() {
        signIn();
        SimGetCardActivity form = takeTheOffer();

        click(form.findViewById(R.id.okbutton));
        // A refused send leaves nothing to wait for, so a fixed 500 ms passes before checking that
        // no apply call reached the backend.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(backend.lastCall("/transaction/simcard/v1.0/c/simcard/apply"));
        assertFalse(form.isFinishing());
    }
}
