/*
 * Checks the destination tab's list from the launched main screen. It switches to tab index 1 and
 * finds the list inside the FgDestination fragment's view. A tap on the first row must then start
 * WebInfoActivity carrying that row's item under the "data" extra.
 */
package evdaren.xiangbaoche.com.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.WebInfoActivity;
import evdaren.xiangbaoche.com.data.bean.DestinationItemBase;

import static org.junit.Assert.assertEquals;

public class FgDestinationTest extends BackendTest {

    @Test
    public void listsTheDiscoverLinesAndARowOpensItsPage() {
        MainActivity activity = launch();
        activity.setTabIndex(1);
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FgDestination).findFirst().get().getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() >= 3 && list.getChildCount() > 1);

        click(list.getChildAt(0));

        // The started intent is inspected rather than an opened activity, so only its target class
        // and serialized extra are checked.
        Intent opened = nextStarted();
        assertEquals(WebInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("东京一日游", ((DestinationItemBase) opened.getSerializableExtra("data")).title);
    }
}
