/*
 * Edits the contact details of an existing order. The order arrives as an OrderBean and fills
 * three contact groups (service contact, optional urgent contact, optional passenger booked for
 * someone else) plus WeChat and remark. After the first layout, the order status decides whether
 * the form is editable or locked under an overlay. Area codes come back from AreaCodeActivity as
 * EventBus events routed by cityCodeIndex, and picked contacts arrive through permission request 1
 * and onActivityResult, routed by contactIndex. Submitting validates the visible groups, posts a
 * ChangeOrderInfoBean as JSON to an endpoint chosen by order type, and on success broadcasts an
 * update and closes.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.lang.reflect.Type;

import api.ApiPaths;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.ChangeOrderInfoBean;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.OrderStatus;
import evdaren.xiangbaoche.com.data.bean.PhoneInfo;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.DialogUtil;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeOrderInfo extends BaseActivity {

    @BindView(R.id.edit1_text_name)
    EditText edit1TextName;
    @BindView(R.id.edit1_city_code)
    TextView edit1CityCode;
    @BindView(R.id.edit1_edit_phone)
    EditText edit1EditPhone;
    @BindView(R.id.edit2_text_name)
    EditText edit2TextName;
    @BindView(R.id.edit2_city_code)
    TextView edit2CityCode;
    @BindView(R.id.edit2_edit_phone)
    EditText edit2EditPhone;
    @BindView(R.id.edit3_text_name)
    EditText edit3TextName;
    @BindView(R.id.edit3_city_code)
    TextView edit3CityCode;
    @BindView(R.id.edit3_edit_phone)
    EditText edit3EditPhone;
    @BindView(R.id.imageclick_one)
    ImageView imageclickOne;
    @BindView(R.id.imageclick_two)
    ImageView imageclickTwo;
    @BindView(R.id.info_edit_one)
    LinearLayout infoEditOne;
    @BindView(R.id.info_edit_two)
    LinearLayout infoEditTwo;
    @BindView(R.id.info_edit_three)
    LinearLayout infoEditThree;
    @BindView(R.id.ss)
    TextView ss;
    @BindView(R.id.wxtext)
    EditText wxtext;
    @BindView(R.id.touserinfo)
    EditText touserinfo;
    @BindView(R.id.login_submit)
    Button loginSubmit;
    @BindView(R.id.relative_layout)
    LinearLayout relativeLayout;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.topview)
    View view;
    @BindView(R.id.view_bottom)
    View viewBottom;
    private OrderBean order;
    /**
     * Names the group that the next area-code event fills (1 service contact, 2 urgent, 3
     * passenger). Its starting value 0 matches no case, so such an event is ignored before a
     * picker has been opened.
     */
    private int cityCodeIndex = 0;
    /**
     * The chosen area code is not read in onActivityResult, which only handles request code 1; it
     * arrives as a CITY_AREA_CODE event instead.
     */
    private final int areaCodeRequestCode = 101;
    /**
     * passengerShown and urgentContactShown both control whether groups 3 and 2 are visible and
     * whether submitChanges validates and sends them.
     */
    private boolean passengerShown = false;
    private boolean urgentContactShown;
    /**
     * Set just before the contact permission request so that the picked contact lands in the right
     * group.
     */
    private int contactIndex;
    /**
     * Rebuilt on every submit attempt and serialized by postChanges.
     */
    private ChangeOrderInfoBean changeInfo;

    /**
     * Records the target group before launching, because the returning event carries no group.
     */
    private void startAreaCodeActivity(int index) {
        cityCodeIndex = index;
        Intent intent = new Intent(this, AreaCodeActivity.class);
        activity.startActivityForResult(intent, areaCodeRequestCode);
    }

    private void fillFromOrder() {
        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
        edit1TextName.setText(order.serviceContactName);
        edit1EditPhone.setText(order.serviceContactMobile);
        // Area codes are shown with a leading "+", so 86 becomes "+86". submitChanges strips that
        // first character off again.
        edit1CityCode.setText("+" + order.serviceContactAreaCode);
        wxtext.setText(order.serviceContactWechat);
        touserinfo.setText(order.userRemark);
        if (order.hasUrgentContact) {
            // performClick goes through the urgent-contact toggle, so the flag, the selected state
            // and the group's visibility change together. This relies on urgentContactShown
            // starting false.
            imageclickOne.performClick();
            edit2TextName.setText(order.urgentContactName);
            edit2EditPhone.setText(order.urgentContactMobile);
            edit2CityCode.setText("+" + order.urgentContactAreaCode);
        }
        // orderForSomeoneElse is an int where nonzero means true. The outgoing bean takes a
        // boolean. The toggle here repeats by hand the same three steps as the imageclick_two
        // click.
        if (order.orderForSomeoneElse != 0) {
            edit3TextName.setText(order.passengerName);
            edit3EditPhone.setText(order.passengerMobile);
            edit3CityCode.setText("+" + order.passengerAreaCode);
            passengerShown = !passengerShown;
            imageclickTwo.setSelected(passengerShown);
            updatePassengerVisibility();
        }

        // Runs last so the layout listener sees the fields already filled and the groups already
        // shown.
        observeLayout();
    }

    /**
     * Deferred to the first global layout because line has no measured height before then, and the
     * overlay is sized from that height. The listener removes itself at the end, so it runs once.
     */
    private void observeLayout() {
        final ViewTreeObserver observer = line.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only orders still in CREATED state stay editable: submit is marked selected and
                // the overlay is hidden.
                if (OrderStatus.getStateBythis(order.orderStatus) == OrderStatus.CREATED) {
                    loginSubmit.setSelected(true);
                    view.setVisibility(View.GONE);
                } else {
                    // Any other state makes every name and phone field unfocusable and hides
                    // submit, so those fields cannot be edited.
                    edit1TextName.setFocusable(false);
                    edit1TextName.setFocusableInTouchMode(false);
                    edit1EditPhone.setFocusable(false);
                    edit1EditPhone.setFocusableInTouchMode(false);
                    edit2TextName.setFocusable(false);
                    edit2TextName.setFocusableInTouchMode(false);
                    edit2EditPhone.setFocusable(false);
                    edit2EditPhone.setFocusableInTouchMode(false);
                    edit3TextName.setFocusable(false);
                    edit3TextName.setFocusableInTouchMode(false);
                    edit3EditPhone.setFocusable(false);
                    edit3EditPhone.setFocusableInTouchMode(false);
                    loginSubmit.setVisibility(View.GONE);

                    // The overlay view is given the full width and the measured height of line, so
                    // it covers that area and takes its touches.
                    int height = line.getHeight();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                    view.setLayoutParams(params);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Swallows clicks so the locked form underneath can't be touched
                        }
                    });
                }
                line.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    /**
     * Checks run in this order: service contact name and phone are required, then that phone is
     * validated against its area code. Groups 2 and 3 are checked only when shown. The first
     * failure shows a toast and returns with nothing sent.
     */
    private void submitChanges() {
        changeInfo = new ChangeOrderInfoBean();
        if (TextUtils.isEmpty(edit1TextName.getText().toString()) || TextUtils.isEmpty(edit1EditPhone.getText().toString())) {
            ToastUtils.showToast("信息填写不完整");
        } else if (!PhoneUtils.isValidNumber(activity, edit1EditPhone.getText().toString(), edit1CityCode.getText().toString().substring(1))) {
            ToastUtils.showToast(getString(R.string.edit_phone_error_text_two));
        } else {

            if (urgentContactShown) {
                if (TextUtils.isEmpty(edit2TextName.getText().toString()) || TextUtils.isEmpty(edit2CityCode.getText().toString()) || TextUtils.isEmpty(edit2EditPhone.getText().toString())) {

                    ToastUtils.showToast("紧急联系人信息填写不完整");
                    return;
                }
                if (!PhoneUtils.isValidNumber(activity, edit2EditPhone.getText().toString(), edit2CityCode.getText().toString().substring(1))) {
                    ToastUtils.showToast(getString(R.string.edit_phone_error_text_two));
                    return;
                }

                changeInfo.urgentContactName = edit2TextName.getText().toString();
                // substring(1, length) equals substring(1), so "+852" yields "852".
                changeInfo.urgentContactAreaCode = edit2CityCode.getText().toString().substring(1, edit2CityCode.getText().toString().length());

                changeInfo.urgentContactMobile = edit2EditPhone.getText().toString();
            }

            if (passengerShown) {
                if (TextUtils.isEmpty(edit3TextName.getText().toString()) || TextUtils.isEmpty(edit3CityCode.getText().toString()) || TextUtils.isEmpty(edit3EditPhone.getText().toString())) {
                    ToastUtils.showToast("替他人预定人信息填写不完整");
                    return;
                }
                if (!PhoneUtils.isValidNumber(activity, edit3EditPhone.getText().toString(), edit3CityCode.getText().toString().substring(1))) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                changeInfo.passengerName = edit3TextName.getText().toString();
                changeInfo.passengerAreaCode = edit3CityCode.getText().toString().substring(1, edit3CityCode.getText().toString().length());

                changeInfo.passengerMobile = edit3EditPhone.getText().toString();
            }

            // Order ID and service time are copied unchanged from the loaded order; a hidden group
            // leaves its bean fields unset.
            changeInfo.orderId = order.orderId;
            changeInfo.serviceTime = order.serviceTime;
            changeInfo.orderForSomeoneElse = passengerShown;
            changeInfo.contactName = edit1TextName.getText().toString();
            changeInfo.contactAreaCode = edit1CityCode.getText().toString().substring(1, edit1CityCode.getText().toString().length());

            changeInfo.contactMobile = edit1EditPhone.getText().toString();
            changeInfo.serviceContactWechat = wxtext.getText().toString();
            changeInfo.userRemark = touserinfo.getText().toString();
            // The pick-up sign name always mirrors the service contact name.
            changeInfo.pickUpSignName = changeInfo.contactName;
            postChanges();
        }
    }


    private void postChanges() {
        // The base host plus port path gets a suffix chosen by type. For example, orderType 1001
        // posts to .../c/order/dropOff/edit. Any other type leaves the base URL unchanged.
        String url = AppConfig.apiHost + ApiPaths.devPort8081;

        // Edit endpoint depends on the order type (pick-up, drop-off, daily)
        switch (order.orderType) {
            case 1000:
                url += "/ocenter/v1.0/c/order/pickup/edit";
                break;
            case 1001:
                url += "/ocenter/v1.0/c/order/dropOff/edit";
                break;
            case 2000:
                url += "/ocenter/v1.0/c/order/daily/edit";
                break;
            default:
                break;
        }

        // Both onSuccess and onError dismiss this loading dialog, so either outcome closes it.
        DialogUtil.getInstance(activity).showLoadingDialog();
        Type returnType = new TypeToken<RequesMessage>() {
        }.getType();

        // The user's token goes in a Bearer Authorization header, and the bean, serialized by
        // JsonUtils, is the JSON body.
        PostRequest post = OkGo.post(url).headers("Authorization", "Bearer " + UserEntity.getUser().getUserToken(this));
        post.upJson(JsonUtils.toJson(changeInfo));

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DialogUtil.getInstance(activity).dismissDialog();

                RequesMessage data = (RequesMessage) JsonUtils.fromJson(response.body(), returnType);

                // A reply whose success is false keeps the screen open and shows the server's desc
                // text.
                if (data.success) {
                    // Posts ORDER_DETAIL_UPDATE_INFO with value 1 so that subscribers know the
                    // order changed, then closes this screen.
                    EventBus.getDefault().post(new EventAction(EventType.ORDER_DETAIL_UPDATE_INFO, 1));
                    finish();
                } else {
                    ToastUtils.showToast(data.desc);
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A network failure only dismisses the dialog. No message is shown, and the form
                // keeps its contents.
                DialogUtil.getInstance(activity).dismissDialog();
            }
        });
    }

    private void updatePassengerVisibility() {
        if (passengerShown) {
            infoEditThree.setVisibility(View.VISIBLE);
        } else {
            infoEditThree.setVisibility(View.GONE);
        }
    }

    private void updateUrgentVisibility() {
        if (urgentContactShown) {
            infoEditTwo.setVisibility(View.VISIBLE);
        } else {
            infoEditTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when permission request 1 is granted, through the proxy. It opens the system contact
     * picker with request code 1, so the result returns to onActivityResult.
     */
    @PermissionGrant(1)
    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_order_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Comparing the two strings is equivalent to requestCode == 1.
            if (String.valueOf(1).equals(String.valueOf(requestCode))) {
                String[] contact = PhoneInfo.getPhoneContacts(this, data.getData());
                // Index 0 holds the name and index 1 the number. If either is non-empty, both
                // fields of the group in contactIndex are overwritten, so an empty value replaces
                // the existing text.
                if (!TextUtils.isEmpty(contact[1]) || !TextUtils.isEmpty(contact[0])) {
                    switch (contactIndex) {
                        case 1:
                            edit1TextName.setText(contact[0]);//设置名字
                            edit1EditPhone.setText(contact[1]);
                            break;

                        case 2:
                            edit2TextName.setText(contact[0]);//设置名字
                            edit2EditPhone.setText(contact[1]);
                            break;

                        case 3:
                            edit3TextName.setText(contact[0]);//设置名字
                            edit3EditPhone.setText(contact[1]);
                            break;

                    }

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);

        // The order must be present as a Serializable under the "params" key before fillFromOrder
        // reads it.
        order = (OrderBean) getIntent().getExtras().getSerializable("params");
        fillFromOrder();
    }

    @Subscribe
    public void onEventMainThread(EventAction event) {
        switch (event.getType()) {
            case CITY_AREA_CODE:
                AreaCodeBase countryResBean = (AreaCodeBase) event.getData();
                switch (cityCodeIndex) {
                    case 1:
                        edit1CityCode.setText("+" + countryResBean.areaCode);
                        break;

                    case 2:
                        edit2CityCode.setText("+" + countryResBean.areaCode);
                        break;

                    case 3:
                        edit3CityCode.setText("+" + countryResBean.areaCode);
                        break;

                }
                break;
        }
    }

    @OnClick({R.id.edit1_city_code, R.id.edit1_code_icon, R.id.edit1_text_name_list, R.id.edit2_city_code, R.id.edit2_code_icon, R.id.edit2_text_name_list, R.id.edit3_city_code, R.id.edit3_code_icon, R.id.edit3_text_name_list, R.id.imageclick_one, R.id.imageclick_two, R.id.login_submit})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.edit1_city_code:
            case R.id.edit1_code_icon:
                startAreaCodeActivity(1);
                break;
            case R.id.edit1_text_name_list:
                contactIndex = 1;
                MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
                break;
            case R.id.edit2_city_code:
            case R.id.edit2_code_icon:
                startAreaCodeActivity(2);
                break;
            case R.id.edit2_text_name_list:
                contactIndex = 2;
                MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
                break;
            case R.id.edit3_city_code:
            case R.id.edit3_code_icon:
                startAreaCodeActivity(3);
                break;

            case R.id.edit3_text_name_list:
                contactIndex = 3;
                MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
                break;

            case R.id.imageclick_one:
                urgentContactShown = !urgentContactShown;
                imageclickOne.setSelected(urgentContactShown);
                updateUrgentVisibility();
                break;
            case R.id.imageclick_two:
                passengerShown = !passengerShown;
                imageclickTwo.setSelected(passengerShown);
                updatePassengerVisibility();
                break;
            case R.id.login_submit:
                submitChanges();
                break;
        }
    }
}
