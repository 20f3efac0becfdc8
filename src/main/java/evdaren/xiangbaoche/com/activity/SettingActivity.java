/*
 * Builds the settings page from an intent flag and the app cache directory, then reacts to taps in
 * onClick and to server replies in the two data callbacks. needInitPwd is the shared state: it
 * comes from the "needInitPwd" extra, decides the password row's label and red dot, the dialog's
 * fields and which request is sent, and is cleared once that request succeeds. Logging out waits
 * for the PushExitRequest reply but happens whether that reply succeeds or fails.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import api.request.InitPasswordRequest;
import api.request.PushExitRequest;
import api.request.UpdatePasswordRequest;
import evdaren.xiangbaoche.com.AppConstants;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

/**
 * Settings: the cache (its size, cleared on tap), the password (set a first one when
 * "needInitPwd", else change it), about, feedback, and logging out.
 */
public class SettingActivity extends BaseActivity {
    TextView cacheSizeTextView;
    TextView newVersionTextView;
    ImageView headerLeftBtn;
    ImageView headerRightBtn;
    TextView headerTitle;
    TextView headerRightTxt;
    RelativeLayout settingMenuLayout2;
    ImageView settingClearCacheArrow;
    RelativeLayout settingMenuLayout7;
    RelativeLayout settingMenuLayout3;
    ImageView settingAboutArrow;
    RelativeLayout settingMenuLayout5;
    RelativeLayout settingExit;
    ImageView redPoint;
    TextView setOrChangPwd;
    View viewBottom;

    private boolean needInitPwd;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        headerTitle.setText("设置");
        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
        headerRightBtn.setVisibility(View.GONE);
        headerRightTxt.setVisibility(View.GONE);
        // A missing extra counts as false, so the page starts in change-password mode.
        needInitPwd = getIntent().getBooleanExtra("needInitPwd", false);
        showPasswordRow();
        newVersionTextView.setText("v" + AppConstants.VERSION_NAME);
        // Shows the cache in megabytes with one decimal, summed recursively over getCacheDir().
        cacheSizeTextView.setText(formatSize(sizeOf(getCacheDir())));
    }

    private void showPasswordRow() {
        redPoint.setVisibility(needInitPwd ? View.VISIBLE : View.GONE);
        setOrChangPwd.setText(needInitPwd ? "设置密码" : "修改密码");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_menu_layout2:
                // Empties the cache directory but keeps the directory itself, then measures again
                // so the label shows whatever could not be deleted.
                delete(getCacheDir());
                cacheSizeTextView.setText(formatSize(sizeOf(getCacheDir())));
                ToastUtils.show("缓存已清除");
                break;
            case R.id.setting_menu_layout7:
                showPasswordDialog();
                break;
            case R.id.setting_menu_layout3:
                startActivity(new Intent(this, WeActivity.class));
                break;
            case R.id.setting_menu_layout5:
                startActivity(new Intent(this, OpinipnActivity.class));
                break;
            case R.id.setting_exit:
                // unlinks the device from the user's pushes while the token is there; logs out on the answer
                requestData(new PushExitRequest(activity), true);
                break;
        }
    }

    /**
     * Both fields are built every time, but the current-password field is added only in change
     * mode; the title reuses the row's label, so it reads 设置密码 or 修改密码.
     */
    private void showPasswordDialog() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText oldPassword = passwordField("当前密码");
        final EditText newPassword = passwordField(needInitPwd ? "请设置密码" : "新密码");
        if (!needInitPwd) {
            form.addView(oldPassword);
        }
        form.addView(newPassword);
        new AlertDialog.Builder(this)
                .setTitle(setOrChangPwd.getText())
                .setView(form)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String password = newPassword.getText().toString();
                        // These checks run only on the positive button, and the dialog still
                        // closes after the toast, so the user has to reopen it; the current
                        // password is required only in change mode.
                        if (TextUtils.isEmpty(password) || (!needInitPwd && TextUtils.isEmpty(oldPassword.getText()))) {
                            ToastUtils.show("密码不能为空");
                            return;
                        }
                        requestData(needInitPwd ? new InitPasswordRequest(activity, password)
                                : new UpdatePasswordRequest(activity, oldPassword.getText().toString(), password));
                    }
                })
                .show();
    }

    private EditText passwordField(String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        // Combining the text class with the password variation masks the typed characters.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return field;
    }

    /**
     * Posts the logout event for its subscribers and closes settings; both data callbacks call
     * this for PushExitRequest.
     */
    private void logOut() {
        EventBus.getDefault().post(new EventAction(EventType.CLICK_USER_LOOUT));
        finish();
    }

    @Override
    public void onDataRequestError(ExceptionInfo info, BaseDataRequest request) {
        super.onDataRequestError(info, request);
        if (request instanceof PushExitRequest) {
            logOut();
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof PushExitRequest) {
            logOut();
        } else if (request instanceof InitPasswordRequest || request instanceof UpdatePasswordRequest) {
            RequesMessage message = (RequesMessage) request.getData();
            // On success the flag is cleared both here and in the stored user, and the row is
            // redrawn, so the next tap opens the change dialog with a current-password field.
            if (message.success) {
                ToastUtils.show("密码设置成功");
                needInitPwd = false;
                UserEntity.getUser().setNeedInitPwd(this, false);
                showPasswordRow();
            } else {
                ToastUtils.show(message.desc);
            }
        }
    }

    /**
     * A file gives its length; a directory gives the sum over its children. A directory whose
     * listFiles returns null adds 0, and so does a path that does not exist.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Works depth first, so each subdirectory is emptied before its own delete call, because
     * File.delete does not remove a non-empty directory; the dir passed in is never deleted, and
     * failed deletes are ignored.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    delete(child);
                }
                child.delete();
            }
        }
    }

    private static String formatSize(long bytes) {
        // Divides by 1024 twice and keeps one decimal, so 3,670,016 bytes shows as 3.5M and an
        // empty cache shows 0.0M.
        return String.format("%.1fM", bytes / 1024f / 1024f);
    }
}
