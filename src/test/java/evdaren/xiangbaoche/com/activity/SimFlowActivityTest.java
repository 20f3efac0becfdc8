/*
 * Tests topping up data for the bound card. From the card screen in My space, the OK button stores
 * the card's backend id 3001 on the user and opens the country list. The first country opens its
 * plans. Picking the second plan and confirming hands the backend plan to the payment screen, and
 * the plan screen finishes. The order matters: the card id must be stored before the plan screen
 * builds the payment parameters it checks.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

import static evdaren.xiangbaoche.com.activity.SimSteps.ICCID;
import static evdaren.xiangbaoche.com.activity.SimSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SimFlowActivityTest extends BackendTest {

    @Test
    public void dataPlanIsPickedForTheCardAndPaidFor() {
        signIn();
        backend.sim.giveCard("10001", ICCID);
        SimCardInfoActivity mine = SimSteps.fromMySpace(launch(), SimCardInfoActivity.class);
        waitFor(() -> !text(mine, R.id.card_id).isEmpty());

        // This click also stores the card id on the user; the next line checks it before any later
        // screen reads it.
        click(mine.findViewById(R.id.okbutton));
        assertEquals("3001", UserEntity.getUser().getSIMCradId(RuntimeEnvironment.getApplication()));
        SimGityListAcivity countries = open(SimGityListAcivity.class);
        // This country list has no header, so position 0 is the first country, which is Japan.
        click(SimSteps.grid(countries).findViewHolderForAdapterPosition(0).itemView);
        SimFlowActivity plans = open(SimFlowActivity.class);
        assertEquals("日本流量充值", text(plans, R.id.text3));
        assertEquals("3日不限量", text(plans, R.id.flow_day_one));
        assertEquals("售价98.0元", text(plans, R.id.flow_picer_two));

        // The second plan box is selected before confirming; its price label reads 98.0.
        click(plans.findViewById(R.id.flow_layout_two));
        click(plans.findViewById(R.id.okbutton));

        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment parameters travel as a Serializable extra under the key "params".
        OrderPayInfoBean params = (OrderPayInfoBean) pay.getExtras().getSerializable("params");
        assertEquals(5, params.type);
        assertEquals(3, params.payType);
        // Set id 102 and price 98.0 belong to the chosen second plan, and the card id is the 3001
        // stored earlier.
        assertEquals(102, params.simPayBean.getSetId());
        assertEquals("3001", params.simPayBean.getCardId());
        assertEquals(98.0, params.simPayBean.getSetPrice(), 0);
        assertTrue(plans.isFinishing());
    }
}
