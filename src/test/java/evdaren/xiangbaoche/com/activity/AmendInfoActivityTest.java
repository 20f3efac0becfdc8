/*
 * Signs the demo user in, opens the profile from the my-space header and checks that each edit
 * shows up both in the app and in the backend's store. Each test first opens the profile through
 * openProfile. The nickname and gender test then goes through the app's own editors. The avatar
 * test answers the gallery request itself with a generated picture, and the phone test reads the
 * verification code straight from the backend.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics let the test encode a real 64 by 64 PNG for the picked picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AmendInfoActivityTest extends BackendTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** My space's header, signed in, opens the profile. */
    private static AmendInfoActivity openProfile(MainActivity main) {
        // Tab 3 is my space. The wait makes sure the signed-in nickname is on the header before
        // the tap.
        main.setTabIndex(3);
        waitFor(() -> "小明".equals(text(main, R.id.tv_nickname)));
        click(main.findViewById(R.id.head_view));
        return open(AmendInfoActivity.class);
    }

    @Test
    public void editedProfileShowsInMySpace() throws Exception {
        signIn();
        MainActivity main = launch();
        AmendInfoActivity profile = openProfile(main);
        assertEquals("工程师", text(profile, R.id.my_info_zhiyse));

        click(profile.findViewById(R.id.my_info_menu_layout2));
        ((EditText) profile.findViewById(R.id.person_info_nick_text)).setText("阿明");
        click(profile.findViewById(R.id.button_ok));
        click(profile.findViewById(R.id.my_info_menu_layout3));
        PopupWindow genders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Turns the gender wheel one step from where it starts; the wait below expects the result
        // to be 女.
        turn((WheelView) genders.getContentView().findViewById(R.id.wheelview));
        click(genders.getContentView().findViewById(R.id.ok));

        // Both conditions are needed: the my-space header must show the new nickname, and the
        // stored user must show the new gender.
        waitFor(() -> "阿明".equals(text(main, R.id.tv_nickname)) && "女".equals(UserEntity.getUser().getGender(main)));
        assertEquals("阿明", backend.store.userById("10001").nickName);
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws Exception {
        signIn();
        MainActivity main = launch();
        AmendInfoActivity profile = openProfile(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(profile.findViewById(R.id.my_info_menu_layout1));
        Dialog choices = ShadowDialog.getLatestDialog();
        click(choices.findViewById(R.id.widget_up_pic_gallery));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picture = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Done once the saved avatar URL points under the backend's /files/avatar/ path, which
        // means the upload returned.
        waitFor(() -> UserEntity.getUser().getAvatar(main).startsWith(backend.url() + "/files/avatar/"));
        assertTrue(backend.store.userById("10001").avatar.startsWith(backend.url()));
    }

    @Test
    public void changePhoneWithACode() {
        signIn();
        AmendInfoActivity profile = openProfile(launch());

        click(profile.findViewById(R.id.my_info_menu_layout5));
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.change_mobile_mobile)).setText("13955556666");
        click(change.findViewById(R.id.change_mobile_getcode));
        // The code is sent asynchronously. The test waits until the backend has recorded one for
        // this number, then types it in.
        waitFor(() -> backend.store.lastCode("86", "13955556666") != null);
        ((EditText) change.findViewById(R.id.change_mobile_verity)).setText(backend.store.lastCode("86", "13955556666"));
        click(change.findViewById(R.id.change_mobile_submit));

        // The change screen finishes once the change succeeds. The profile and the backend's store
        // must then both hold the new number.
        waitFor(change::isFinishing);
        assertEquals("13955556666", text(profile, R.id.my_info_mobile));
        assertEquals("13955556666", backend.store.userById("10001").mobile);
    }
}
