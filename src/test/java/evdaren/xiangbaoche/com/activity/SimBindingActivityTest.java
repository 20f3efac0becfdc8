/*
 * Tests binding a SIM card from start to end. From the SIM home reached by the home tab's row, the
 * header's bind button opens the binding form, which asks the backend for an SMS code. The test
 * reads that code back from the backend store and submits it. The success screen then replaces the
 * form, the backend card records its new owner and phone, and the success screen's second button
 * leads to the card screen. The steps must run in this order, since the code exists only after it
 * is sent.
 */
package evdaren.xiangbaoche.com.activity;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;

import static evdaren.xiangbaoche.com.activity.SimSteps.ICCID;
import static evdaren.xiangbaoche.com.activity.SimSteps.text;
import static org.junit.Assert.assertEquals;

public class SimBindingActivityTest extends BackendTest {

    @Test
    public void cardIsBoundWithAnSmsCodeAndThenShown() {
        signIn();
        SimCardMianActivity home = SimSteps.fromHomeRow(launch(), SimCardMianActivity.class);
        // Adapter position 0 is the grid's header, which holds the bind button; SimSteps.grid has
        // already waited for the layout, so this holder is not null.
        click(SimSteps.grid(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bind_view));
        SimBindingActivity binding = open(SimBindingActivity.class);

        ((EditText) binding.findViewById(R.id.edit_card_phone)).setText("89860 11785 10123 45678");
        ((EditText) binding.findViewById(R.id.edit_card_data)).setText("13900001111");
        click(binding.findViewById(R.id.verify));
        // The toast marks the code as sent, so the next line finds a code in the store instead of
        // none.
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) binding.findViewById(R.id.head_search)).setText(backend.store.lastCode("86", "13900001111"));
        click(binding.findViewById(R.id.okbutton));

        // The form starts the success screen only after the backend answers, so this waits for the
        // start.
        SimBindingOkActivity bound = openWhenStarted(SimBindingOkActivity.class);
        assertEquals("绑定成功", text(bound, R.id.binding_text));
        waitFor(binding::isFinishing);
        JsonObject card = backend.sim.card(ICCID);
        // The card now belongs to user 10001 and carries the phone number typed into the form.
        assertEquals(10001, card.get("userId").getAsInt());
        assertEquals("13900001111", card.get("bindMobilePhone").getAsString());

        click(bound.findViewById(R.id.button_two));
        SimCardInfoActivity mine = open(SimCardInfoActivity.class);
        // The card screen loads on its own, so this waits for the number to appear grouped as it
        // was typed.
        waitFor(() -> "89860 11785 10123 45678".equals(text(mine, R.id.card_id)));
        assertEquals("未激活", text(mine, R.id.type_text));
    }
}
