package evdaren.xiangbaoche.com.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;

import static evdaren.xiangbaoche.com.activity.SimSteps.in;
import static evdaren.xiangbaoche.com.activity.SimSteps.popup;
import static evdaren.xiangbaoche.com.activity.SimSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class SimCardMianActivityTest extends BackendTest {

    @Test
    public void showsThePlansOffersAFreeCardAndClosesWhenTheCardIsUnbound() {
        signIn();
        SimCardMianActivity home = SimSteps.fromHomeRow(launch(), SimCardMianActivity.class);

        // the header above the plans, one per country, two to a row
        RecyclerView grid = SimSteps.grid(home);
        assertEquals(1 + 4, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(1));
        View japan = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("日本", text(japan, R.id.city_name));
        assertEquals("低至45.0元/天", text(japan, R.id.city_name_two));

        // a free card is on offer (status 400): it pops up, and "not needed" declines it
        PopupWindow offer = popup();
        assertEquals(home.getString(R.string.simpopup), text(offer.getContentView(), R.id.person_info_nick_title));
        click(in(offer, R.id.button_clear));
        assertFalse(offer.isShowing());
        waitFor(() -> backend.sim.status("10001") == 500);

        // the title shows the offer again; taking it opens the free-card form
        click(home.findViewById(R.id.header_title_center));
        click(in(popup(), R.id.button_ok));
        assertEquals(SimGetCardActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a plan or the header's "bind" leads to binding a card
        click(japan);
        assertEquals(SimBindingActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bind_view));
        assertEquals(SimBindingActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the card screen posts this when the card is unbound
        EventBus.getDefault().post(new EventAction(EventType.SIMCRED_MIANCANCEL));
        waitFor(home::isFinishing);
    }

    @Test
    public void takenOfferIsNotDeclinedByALaterNotNeeded() {
        signIn();
        SimCardMianActivity home = SimSteps.fromHomeRow(launch(), SimCardMianActivity.class);
        click(in(popup(), R.id.button_ok));
        assertEquals(SimGetCardActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the title shows the offer again; this time the user says "not needed"
        click(home.findViewById(R.id.header_title_center));
        click(in(popup(), R.id.button_clear));
        long sent = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > sent);

        assertNull(backend.lastCall("/transaction/simcard/v1.0/c/simcard/discardApply"));
        assertEquals(400, backend.sim.status("10001"));
    }
}
