/*
 * Covers the first charter screen. One test picks a city from a city list whose action bar is
 * hidden and checks that next stays disabled without dates. The other sets the party size, city
 * and two days while signed out. Next then leads to the password login, after which the coupon tip
 * changes. A second tap on next starts CharteredBusNextActivity with a BusAllInfoBase under
 * "data".
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.BusAllInfoBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The qualifier string applies to every test in the class.
 */
@Config(qualifiers = CharterSteps.TALL_SCREEN)
public class CharteredBusActivityTest extends BackendTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theCityComesFromTheCityListInItsCharterForm() {
        CharteredBusActivity bus = CharterSteps.openCharter(launch());
        // Next starts disabled, with neither a city nor dates chosen.
        assertFalse(bus.findViewById(R.id.next_text).isEnabled());

        click(bus.findViewById(R.id.city_View));
        SiteFlightActivity cities = open(SiteFlightActivity.class);
        assertEquals(View.GONE, cities.findViewById(R.id.actionbar).getVisibility());
        CharterSteps.chooseCity(cities, "大阪");

        assertEquals("大阪", text(bus.findViewById(R.id.city_name)));
        // no dates yet
        assertFalse(bus.findViewById(R.id.next_text).isEnabled());
    }

    @Test
    public void thePartyAndTheCouponTipThenNextAsksToSignInFirst() {
        CharteredBusActivity bus = CharterSteps.openCharter(launch());
        TextView tip = (TextView) bus.findViewById(R.id.discont_text);
        // While signed out, the tip is the plain string resource.
        assertEquals(bus.getString(R.string.discont_str_seven), tip.getText().toString());

        View adults = bus.findViewById(R.id.big_countview);
        View children = bus.findViewById(R.id.mis_countview);
        // One tap raises the adults to the 2 checked later, so the adult count starts at 1. Two
        // taps take the children from 0 to 2.
        click(adults.findViewById(R.id.choose_count_plus_tv));
        click(children.findViewById(R.id.choose_count_plus_tv));
        click(children.findViewById(R.id.choose_count_plus_tv));
        assertEquals("¥100", text(bus.findViewById(R.id.change_text)));
        CharterSteps.pickCity(bus, "东京");
        CharterSteps.pickDays(bus, 2);

        click(bus.findViewById(R.id.next_text));
        LoginPwdActivity login = open(LoginPwdActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        click(login.findViewById(R.id.login_submit));
        waitFor(login::isFinishing);
        // Once signed in, the tip is replaced by the count of usable coupons and the largest
        // saving.
        waitFor(() -> tip.getText().toString().startsWith("2张优惠券可用，最高减¥100"));

        click(bus.findViewById(R.id.next_text));
        // nextStarted hands back the started intent without opening the screen, so its extras can
        // be read directly.
        Intent next = nextStarted();
        assertEquals(CharteredBusNextActivity.class.getName(), next.getComponent().getClassName());
        BusAllInfoBase trip = (BusAllInfoBase) next.getSerializableExtra("data");
        assertEquals(2, trip.adultNumber.intValue());
        assertEquals(2, trip.childNumber.intValue());
        assertEquals("东京", trip.city.cityName);
        // The two selectable days picked, the first and the second, give dayNums 2.
        assertEquals(2, trip.chooseDateBean.dayNums);
    }
}
