/*
 * Lets the user view and edit their profile: the screen is filled from the stored UserEntity, text
 * fields are edited in an overlay, and gender and age are picked from a drop-down list. Each
 * change goes to applyEditedValue, which picks a branch by editMode and sends a
 * UserProfileUpdateRequest. Changing the avatar first asks for storage permission, which fixes a
 * timestamped file name. Camera or gallery results are then decoded on a worker thread, shown
 * through the main-thread handler, saved under that name and uploaded, and the returned URL is
 * sent as the photo. A successful update posts a SETTING_BACK event.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import api.CameraConfig;

import api.request.UserProfileUpdateRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.AlertDialogHelper;
import evdaren.xiangbaoche.com.utils.ImageFileUtils;
import evdaren.xiangbaoche.com.utils.ImageLoader;
import evdaren.xiangbaoche.com.utils.ImageUploader;
import evdaren.xiangbaoche.com.utils.ImageUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.PopopWindowScrollList;
import evdaren.xiangbaoche.com.widget.UpPicDialog;

import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AmendInfoActivity extends BaseActivity {
    @BindView(R.id.button_clear)
    TextView buttonClear;
    @BindView(R.id.button_ok)
    TextView buttonOk;
    /**
     * Overlay holding the title, text box and ok/cancel buttons for free-text edits;
     * showNickEditor shows it and the ok and cancel handlers hide it.
     */
    @BindView(R.id.fuceng)
    LinearLayout fuceng;
    @BindView(R.id.my_info_menu_head1)
    ImageView headImageView;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.my_info_mobile)
    TextView mobileTextView;
    @BindView(R.id.my_info_age)
    TextView myInfoAge;
    @BindView(R.id.my_info_home)
    TextView myInfoHome;
    @BindView(R.id.my_info_wx)
    TextView myInfoWx;
    @BindView(R.id.my_info_zhiyse)
    TextView myInfoZhiyse;
    @BindView(R.id.my_info_nickname)
    TextView nickNameTextView;
    @BindView(R.id.person_info_nick_text)
    EditText personInfoNickText;
    @BindView(R.id.person_info_nick_title)
    TextView personInfoNickTitle;
    @BindView(R.id.my_info_realname)
    TextView realNameTextView;
    @BindView(R.id.my_info_sex)
    TextView sexTextView;
    @BindView(R.id.view_bottom)
    View viewBottom;

    /**
     * When true, the next refreshUserInfo leaves the avatar view alone and resets the flag, so
     * only one refresh is skipped.
     */
    private boolean skipNextRefresh = false;
    /**
     * Selects which field applyEditedValue updates: 1 nickname, 2 real name, 3 gender, 4 age, 5
     * career, 6 hometown, 7 avatar URL; 0 and any other value do nothing. It must be set before
     * opening the editor or list that later calls applyEditedValue.
     */
    private int editMode = 0;

    /**
     * Created along with the activity, so its posts run on the main thread; the image worker
     * threads use it to touch views.
     */
    Handler handler = new Handler();
    /**
     * Shows the last decoded picture cropped to a circle in the avatar view; does nothing while no
     * picture has been loaded.
     */
    Runnable updateHeadRunnable = new Runnable() {
        @Override
        public void run() {
            if (selectedBitmap != null) {
                headImageView.setImageBitmap(ImageUtils.toCircle(selectedBitmap));
            }
        }
    };
    // Tells the user that the picked picture could not be read, saved or uploaded.
    Runnable avatarFailedRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showToast("头像更新失败，请重试");
        }
    };
    int placeholderCount = 0;
    /**
     * Timestamped name set in onStorageGranted; both the camera output file and the saved upload
     * file use it, so the storage grant must come before either image path runs.
     */
    private String imageFileName = null;
    private String newImageFileName = null;
    /**
     * Where the camera writes its picture; read back in onActivityResult for request code 1.
     */
    private Uri photoUri;
    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
    /**
     * Written by the image worker thread and read by updateHeadRunnable on the main thread.
     */
    private Bitmap selectedBitmap;
    UpPicDialog uploadDialog;


    /**
     * Returns the position of the gender label's text in sexArr, e.g. "女" in {"男","女"} gives 1; an
     * empty label or a value not in the array gives -1.
     */
    private int findSexIndex(CharSequence[] sexArr) {
        String currentSex = sexTextView.getText().toString();
        if (currentSex == null || currentSex.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < sexArr.length; i++) {
            if (currentSex.equals(sexArr[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 将图片保存到本地
     */
    private String saveBitmap(Bitmap bitmap) {
        ImageUtils.createImageDir();
        String filePath = CameraConfig.imageDir + File.separator + imageFileName;
        FileOutputStream out = null;
        try {
            // Writes JPEG at quality 100 to imageFileName in the image directory; write errors are
            // only printed and the path is returned anyway, while the stream is still closed in
            // finally.
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Wraps all profile fields in one request and hands it to requestData; the reply arrives in
     * onDataRequestSucceed. Callers fill only the field being changed and pass empty strings, 0
     * for gender and 88 for ageType for the rest.
     */
    private void requestUpdateUserInfo(String nickname, String userName, String photo, Integer gender, String seller, String phone, String hometown, String career, Integer ageType) {
        requestData(new UserProfileUpdateRequest(this, nickname, userName, photo, gender, seller, phone, hometown, career, ageType));
    }

    /**
     * Sends one edited value to the server and, for modes 1 to 6, copies it into the matching
     * label before any reply arrives.
     */
    private void applyEditedValue(String value) {
        switch (editMode) {
            case 1:
                nickNameTextView.setText(value);
                requestUpdateUserInfo(value, "", "", 0, "", "", "", "", 88);
                break;
            case 2:
                requestUpdateUserInfo("", value, "", 0, "", "", "", "", 88);
                realNameTextView.setText(value);
                break;
            case 3:
                // Gender is sent as 1 for "男" and 2 for any other text, e.g. picking "女" sends 2.
                requestUpdateUserInfo("", "", "", "男".equals(value) ? 1 : 2, "", "", "", "", 88);
                sexTextView.setText(value);
                break;
            case 4:
                // The chosen age text is turned back into an age type through
                // ToastUtils.parseAgeType.
                requestUpdateUserInfo("", "", "", 0, "", "", "", "", ToastUtils.parseAgeType(value));
                myInfoAge.setText(value);
                break;
            case 5:
                requestUpdateUserInfo("", "", "", 0, "", "", "", value, 88);
                myInfoZhiyse.setText(value);
                break;
            case 6:
                requestUpdateUserInfo("", "", "", 0, "", "", value, "", 88);
                myInfoHome.setText(value);
                break;
            case 7:
                // Mode 7 passes the uploaded avatar URL as photo; no label changes here, since
                // updateHeadRunnable already showed the picture.
                requestUpdateUserInfo("", "", value, 0, "", "", "", "", 88);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Loads the avatar from the stored URL, or shows the default icon on white when none is
        // stored; this part is skipped once when skipNextRefresh is set.
        if (!skipNextRefresh) {
            if (!TextUtils.isEmpty(UserEntity.getUser().getAvatar(AmendInfoActivity.this))) {
                ImageLoader.displayImage(this, UserEntity.getUser().getAvatar(AmendInfoActivity.this), headImageView);
            } else {
                headImageView.setBackgroundColor(Color.WHITE);
                headImageView.setImageResource(R.mipmap.icon_avatar_user);
            }
        } else {
            skipNextRefresh = false;
        }
        // Each label is overwritten only when the stored value is non-empty, so an empty stored
        // value keeps what the label already shows.
        if (!TextUtils.isEmpty(UserEntity.getUser().getNickname(AmendInfoActivity.this))) {
            nickNameTextView.setText(UserEntity.getUser().getNickname(AmendInfoActivity.this));
        }
        if (!TextUtils.isEmpty(UserEntity.getUser().getGender(AmendInfoActivity.this))) {
            sexTextView.setText(UserEntity.getUser().getGender(AmendInfoActivity.this));
        }
        if (!TextUtils.isEmpty(UserEntity.getUser().getPhone(AmendInfoActivity.this))) {
            mobileTextView.setText(UserEntity.getUser().getPhone(AmendInfoActivity.this));
        }
        if (!TextUtils.isEmpty(UserEntity.getUser().getUserName(AmendInfoActivity.this))) {
            realNameTextView.setText(UserEntity.getUser().getUserName(AmendInfoActivity.this));
        }
        // A third-party source of exactly "1" shows as bound; any other value, or none, shows as
        // unbound.
        if (!TextUtils.isEmpty(UserEntity.getUser().getThirdSource(AmendInfoActivity.this))) {
            myInfoWx.setText("1".equals(UserEntity.getUser().getThirdSource(this)) ? "已绑定" : "未绑定");
        } else {
            myInfoWx.setText("未绑定");
        }
        // -1 means no age type is stored; any other value is converted to label text.
        if (UserEntity.getUser().getAgeType(AmendInfoActivity.this) != -1) {
            myInfoAge.setText(ToastUtils.getAgeText(UserEntity.getUser().getAgeType(AmendInfoActivity.this)));
        }
        if (!TextUtils.isEmpty(UserEntity.getUser().getCareer(AmendInfoActivity.this))) {
            myInfoZhiyse.setText(UserEntity.getUser().getCareer(AmendInfoActivity.this));
        }
        if (!TextUtils.isEmpty(UserEntity.getUser().getHometown(AmendInfoActivity.this))) {
            myInfoHome.setText(UserEntity.getUser().getHometown(AmendInfoActivity.this));
        }
    }

    private void requestStoragePermission() {
        // Request code 2 ties the result to onStorageGranted or onStorageDenied through the
        // permission proxy.
        MPermissions.requestPermissions(this, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void goBackToMain() {
        // Opens MainActivity without finishing this screen; used by both the header back button
        // and the back key.
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Starts the avatar flow: fixes a fresh file name for this pick or capture and opens the
     * upload dialog.
     */
    @PermissionGrant(2)
    public void onStorageGranted() {
        imageFileName = ImageUtils.timestampFileName();
        newImageFileName = "new" + imageFileName;
        uploadDialog = ToastUtils.createUpPicDialog(this);

    }

    /**
     * 显示输入浮层
     *
     * @param s 要填写的项目名称
     */
    public void showNickEditor(String s) {
        // Shows the overlay with title "填写" + s and a matching hint; e.g. s = "职业" gives "填写职业",
        // whose first two characters the ok handler later strips to name the field.
        fuceng.setVisibility(View.VISIBLE);
        personInfoNickTitle.setText("填写" + s);
        personInfoNickText.setHint("请填写您的" + s);
        personInfoNickText.setSelection(personInfoNickText.getText().length());//光标移到末尾
    }

    @PermissionDenied(2)
    public void onStorageDenied() {
        // When the system reports no rationale should be shown, typically after the user chose not
        // to be asked again, only an explanatory dialog appears; otherwise the dialog's button
        // asks for storage permission again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialogHelper.showOptionsDialog(this, true, true, getString(R.string.grant_fail_title), getString(R.string.grant_fail_phone1));
        } else {
            AlertDialogHelper.showCancelableDialog(this, true, getString(R.string.grant_fail_title), getString(R.string.grant_fail_sdcard), getString(R.string.grant_fail_btn), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestStoragePermission();
                }
            });
        }
    }

    /**
     * Opens the system image picker; the chosen image's Uri returns in onActivityResult under
     * request code 2.
     */
    public void pickImageFromGallery() {
        final Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    public void requestCameraPermission() {
        // Request code 3 ties the result to onCameraGranted or onCameraDenied.
        MPermissions.requestPermissions(this, 3, Manifest.permission.CAMERA);
    }

    @PermissionGrant(3)
    public void onCameraGranted() {
        ImageUtils.createImageDir();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Builds the capture target from imageFileName, which onStorageGranted sets.
        File imageFile = new File(CameraConfig.imageDir, imageFileName);
        // Below API 24 a plain file Uri is handed to the camera; from API 24 on, passing file Uris
        // to other apps throws FileUriExposedException, so a MediaStore entry pointing at the same
        // path is inserted and its content Uri used instead.
        if (Build.VERSION.SDK_INT < 24) {
            photoUri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            // Android 7.0 起通过 ContentResolver 获取输出 Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            // Inserting into external media needs write-storage permission, so without it the
            // capture is abandoned with a toast and no camera result follows.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请开启存储权限", Toast.LENGTH_SHORT).show();
                return;
            }
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        // Request code 1 marks the result as a camera capture in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @PermissionDenied(3)
    public void onCameraDenied() {
        // Same handling as the storage denial, with the camera text and a retry of the camera
        // request.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            AlertDialogHelper.showOptionsDialog(this, true, true, getString(R.string.grant_fail_title), getString(R.string.grant_fail_phone1));
        } else {
            AlertDialogHelper.showCancelableDialog(this, true, getString(R.string.grant_fail_title), getString(R.string.grant_fail_camera), getString(R.string.grant_fail_btn), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestCameraPermission();
                }
            });
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_info;
    }

    /**
     * Each text or list row sets editMode before opening its editor, because the overlay's ok
     * button and the list callbacks only call applyEditedValue later.
     */
    @OnClick({R.id.my_info_menu_layout1, R.id.my_info_menu_layout2, R.id.my_info_menu_layout3, R.id.my_info_menu_layout4, R.id.my_info_menu_layout5, R.id.my_info_menu_layout6, R.id.my_info_menu_layout7, R.id.my_info_menu_realname_layout, R.id.my_info_menu_layout8})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_info_menu_layout1:
                // Avatar row: the storage permission result starts the picture flow.
                requestStoragePermission();
                break;
            case R.id.my_info_menu_layout2:
                editMode = 1;
                showNickEditor("昵称");
                // Prefills the box with the current label text so the user edits it rather than
                // retypes it.
                personInfoNickText.setText(nickNameTextView.getText().toString());
                showSoftInputMethod(personInfoNickText);
                break;
            case R.id.my_info_menu_layout3:
                editMode = 3;
                final ArrayList<String> list3 = new ArrayList<>();
                list3.add("男");
                list3.add("女");
                // The drop-down is anchored at the inherited header button fgRightBtn; the chosen
                // entry goes straight to applyEditedValue without the overlay.
                new PopopWindowScrollList(AmendInfoActivity.this, list3, new PopopWindowScrollList.scrollListPopopWindow() {
                    @Override
                    public void sendClick(String s) {
                        applyEditedValue(s);
                    }
                }).showAsDropDown(fgRightBtn);
                break;
            case R.id.my_info_menu_layout4:
                editMode = 4;
                // Age options come from ToastUtils and are copied into a list for the popup.
                final String[] realName = ToastUtils.getAgeOptions();
                final ArrayList<String> list4 = new ArrayList<>();
                for (int i = 0; i < realName.length; i++) {
                    list4.add(realName[i]);
                }
                new PopopWindowScrollList(AmendInfoActivity.this, list4, new PopopWindowScrollList.scrollListPopopWindow() {
                    @Override
                    public void sendClick(String s) {
                        applyEditedValue(s);
                    }
                }).showAsDropDown(fgRightBtn);
                break;
            case R.id.my_info_menu_layout5:
                // Phone row: opens the change screen if the stored user has a bound phone,
                // otherwise the bind screen; onEventMainThread updates the label when a
                // CHANGE_MOBILE event arrives.
                startActivity(UserEntity.getUser().getPhoneBind(AmendInfoActivity.this) ? new Intent(this, ChangePhoneActivity.class) : new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.my_info_menu_layout6:
                editMode = 5;
                showNickEditor("职业");
                personInfoNickText.setText(myInfoZhiyse.getText().toString());
                showSoftInputMethod(personInfoNickText);
                break;
            case R.id.my_info_menu_layout7:
                editMode = 6;
                showNickEditor("家乡");
                personInfoNickText.setText(myInfoHome.getText().toString());
                showSoftInputMethod(personInfoNickText);
                break;
            case R.id.my_info_menu_realname_layout:
                editMode = 2;
                showNickEditor("真实姓名");
                personInfoNickText.setText(realNameTextView.getText().toString());
                showSoftInputMethod(personInfoNickText);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.header_left_btn, R.id.header_layout_leftbtn})
    public void onViewClicked(View view) {
        // Only header_left_btn acts; the other id bound here falls to default.
        switch (view.getId()) {
            case R.id.header_left_btn:
                goBackToMain();
                break;
            default:
                break;
        }
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens MainActivity and returns false without calling super, so the
        // superclass key handling is skipped for this key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBackToMain();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Refreshes the labels on return, so values stored while another screen was in front are
        // shown.
        super.onRestart();
        refreshUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        initDefaultTitleBar();
        // Hides the bottom view for this screen, then fills the labels from the stored user.
        viewBottom.setVisibility(View.GONE);
        refreshUserInfo();
    }

    /**
     * 回调select
     *
     * @param requsetCode 1 拍照，2 相册
     * @param resultCode
     * @param data
     */


    @Override
    public void onActivityResult(final int requsetCode, int resultCode, final Intent data) {
        // One uploader serves whichever branch runs below.
        final ImageUploader uploader = new ImageUploader();
        switch (requsetCode) {
            // Camera result: the picture is at photoUri, set by onCameraGranted.
            case 1:
                if (resultCode == RESULT_OK) {
                    bitmapOptions.inSampleSize = 2;
                    // Decoding, saving and uploading run off the main thread; view updates and the
                    // failure toast are posted through the handler.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                selectedBitmap = ImageUtils.loadBitmapFromUri(photoUri, activity);
                                handler.post(updateHeadRunnable);
                                // The decoded bitmap is saved as imageFileName in the image
                                // directory and that file is uploaded; a false save result goes
                                // straight to the failure toast.
                                if (ImageFileUtils.saveBitmap(selectedBitmap, CameraConfig.imageDir, imageFileName)) {
                                    uploader.uploadImage(2, new File(CameraConfig.imageDir, imageFileName), imageFileName, new ImageUploader.UploadCallback() {
                                        @Override
                                        public void onError(int code) {
                                            avatarFailedRunnable.run();
                                        }

                                        @Override
                                        public void onSuccess(Uri uri) {
                                            // Sets mode 7 so applyEditedValue sends the returned
                                            // URL as the new photo.
                                            editMode = 7;
                                            applyEditedValue(uri.toString());
                                        }


                                    });
                                } else {
                                    handler.post(avatarFailedRunnable);
                                }
                            } catch (Exception error) {
                                error.printStackTrace();
                                handler.post(avatarFailedRunnable);
                            }
                        }
                    }.start();
                }
                break;
            // Gallery result: same steps as the camera case, but the image Uri comes from the
            // returned intent.
            case 2:
                if (resultCode == RESULT_OK) {
                    bitmapOptions.inSampleSize = 2;
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                selectedBitmap = ImageUtils.loadBitmapFromUri(data.getData(), activity);
                                handler.post(updateHeadRunnable);
                                if (ImageFileUtils.saveBitmap(selectedBitmap, CameraConfig.imageDir, imageFileName)) {
                                    uploader.uploadImage(2, new File(CameraConfig.imageDir, imageFileName), imageFileName, new ImageUploader.UploadCallback() {
                                        @Override
                                        public void onError(int code) {
                                            avatarFailedRunnable.run();
                                        }

                                        @Override
                                        public void onSuccess(Uri uri) {
                                            editMode = 7;
                                            applyEditedValue(uri.toString());
                                        }


                                    });
                                } else {
                                    handler.post(avatarFailedRunnable);
                                }
                            } catch (Exception error) {
                                error.printStackTrace();
                                handler.post(avatarFailedRunnable);
                            }
                        }
                    }.start();
                }
                break;
            default:
                break;
        }
        // The superclass still receives every result, including the codes handled above.
        super.onActivityResult(requsetCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        // Only profile updates are handled here: on success a SETTING_BACK event is posted, on
        // failure the server's desc text is shown.
        if (request instanceof UserProfileUpdateRequest) {
            RequesMessage result = (RequesMessage) request.getData();
            if (result.success) {//成功
                EventBus.getDefault().post(new EventAction(EventType.SETTING_BACK));
            } else {
                ToastUtils.showToast(result.desc);
            }
        }

    }


    @OnClick({R.id.button_ok, R.id.button_clear})
    public void onViewClicked_popup(View view) {
        switch (view.getId()) {
            case R.id.button_ok://确定
                String str1 = personInfoNickText.getText().toString();
                if (TextUtils.isEmpty(str1)) {
                    // Empty input: the title minus its "填写" prefix names the field, e.g. "填写昵称"
                    // gives "昵称不能为空", and the overlay stays open.
                    ToastUtils.showToast(new StringBuilder(personInfoNickTitle.getText().toString().substring(2)).append("不能为空").toString());
                    break;
                }
                // Every character must pass ImageLoader.isValidChar; the first one that fails
                // shows a toast and returns with the overlay open and the text kept.
                for (int i = 0; i < str1.length(); i++) {
                    if (!ImageLoader.isValidChar(str1.charAt(i))) {
                        ToastUtils.showToastRes(R.string.personinfo_check_username_isemoji);
                        return;
                    }
                }
                // Clears the box before applying so the next editor starts empty, then hides the
                // overlay.
                personInfoNickText.setText("");
                applyEditedValue(str1);
                fuceng.setVisibility(View.GONE);
                break;
            case R.id.button_clear://取消
                // Cancel hides the keyboard and overlay and discards the text without sending
                // anything.
                collapseSoftInputMethod(personInfoNickText);
                fuceng.setVisibility(View.GONE);
                personInfoNickText.setText("");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        hideSoftInput();//输入法后于页面销毁
    }

    @Subscribe()
    public void onEventMainThread(EventAction action) {
        // On CHANGE_MOBILE the phone label is refreshed from the stored user when non-empty, and
        // SETTING_BACK is posted as after a profile update.
        switch (action.getType()) {
            case CHANGE_MOBILE:
                if (!TextUtils.isEmpty(UserEntity.getUser().getPhone(AmendInfoActivity.this))) {
                    mobileTextView.setText(UserEntity.getUser().getPhone(AmendInfoActivity.this));
                }
                EventBus.getDefault().post(new EventAction(EventType.SETTING_BACK));
                break;
        }
    }
}
