package evdaren.xiangbaoche.com.fragment;

import android.view.View;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.LoginPwdActivity;

import static org.junit.Assert.assertEquals;

public class FgNimChatTest extends BackendTest {

    @Test
    public void loggedOutShowsTheLoginPromptWhoseButtonAsksToLogIn() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.tab_chat));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_layout).getVisibility());
        click(activity.findViewById(R.id.login_submit));

        assertEquals(2, activity.getTabIndex());
        assertEquals(LoginPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
