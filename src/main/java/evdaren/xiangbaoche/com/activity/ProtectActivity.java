/*
 * Collects the insured person's name, document type, document number and birth date, and sends
 * them with the order id as an InsuranceRequest. Taps on the three clickable views go through
 * onViewClicked to a list dialog, a date picker or submit. certifyId is the state shared between
 * the type dialog and submit, while the birthday lives only in birthdayText, which the picker both
 * reads and writes. Replies arrive in onDataRequestSucceed or onDataRequestError, and only a reply
 * marked success leaves the page.
 */
package evdaren.xiangbaoche.com.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import api.request.InsuranceRequest;
import butterknife.BindView;
import butterknife.OnClick;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

/**
 * 填写投保信息：被保人姓名、证件类型、证件号码和出生日期，提交 InsuranceRequest；成功后打开
 * ProtectOKActivity（"params" = 同一个 OrderPayInfoBean）并关闭本页。
 */
public class ProtectActivity extends BaseActivity {

    /** 证件类型的名称，下标 + 1 即 certifyId：1 身份证，2 护照 */
    private static final String[] CERTIFY_TYPES = {"身份证", "护照"};

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.protect_name)
    EditText nameEdit;
    @BindView(R.id.protect_certify_type)
    TextView certifyTypeText;
    @BindView(R.id.protect_certify_number)
    EditText certifyNumberEdit;
    @BindView(R.id.protect_birthday)
    TextView birthdayText;
    @BindView(R.id.protect_submit)
    Button submitButton;

    /**
     * Read from the "params" extra in onCreate; its orderId goes into the request, and the whole
     * bean is handed on to ProtectOKActivity.
     */
    private OrderPayInfoBean payInfo;
    /** "1" 身份证，"2" 护照 */
    private String certifyId = "1";

    /**
     * Packs payInfo as a Serializable under "params", the same key onCreate reads back.
     */
    public static void start(Context context, OrderPayInfoBean payInfo) {
        Intent intent = new Intent(context, ProtectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", payInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_protect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        payInfo = (OrderPayInfoBean) getIntent().getSerializableExtra("params");

        initDefaultTitleBar();
        centreTV.setText("填写投保信息");
        viewBottom.setVisibility(View.GONE);
        // Shows the label for the default certifyId before any choice is made: "1" maps to index
        // 0, 身份证.
        certifyTypeText.setText(CERTIFY_TYPES[Integer.parseInt(certifyId) - 1]);
    }

    @OnClick({R.id.protect_certify_type, R.id.protect_birthday, R.id.protect_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.protect_certify_type:
                chooseCertifyType();
                break;
            case R.id.protect_birthday:
                chooseBirthday();
                break;
            case R.id.protect_submit:
                submit();
                break;
        }
    }

    private void chooseCertifyType() {
        new AlertDialog.Builder(this)
                .setTitle("证件类型")
                .setItems(CERTIFY_TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog index is zero-based while certifyId starts at 1, so picking
                        // 护照 (which = 1) stores "2"; the id and the label are set together so they
                        // cannot disagree.
                        certifyId = String.valueOf(which + 1);
                        certifyTypeText.setText(CERTIFY_TYPES[which]);
                    }
                })
                .show();
    }

    /**
     * Seeds the picker from the current birthday text when it has the yyyy-MM-dd shape the
     * listener writes; otherwise it opens at 1 January, thirty years before the current year.
     */
    private void chooseBirthday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 30;
        int month = 0;
        int day = 1;
        String birthday = birthdayText.getText().toString();
        if (birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            year = Integer.parseInt(birthday.substring(0, 4));
            // Calendar months are zero-based, so "1990-05-17" opens the picker at year 1990, month
            // 4, day 17.
            month = Integer.parseInt(birthday.substring(5, 7)) - 1;
            day = Integer.parseInt(birthday.substring(8, 10));
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int y, int m, int d) {
                // Turns the zero-based month back into a padded date with Locale.US digits, so
                // picking 3 June 1988 (m = 5) writes "1988-06-03", which the regex above accepts
                // on the next open.
                birthdayText.setText(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d));
            }
        }, year, month, day);
        // Caps the picker at the present moment so that a future birth date cannot be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Fields are trimmed and then checked in a fixed order, stopping at the first empty one with a
     * toast, so each tap shows at most one message; a name made only of spaces counts as empty.
     */
    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String certifyNumber = certifyNumberEdit.getText().toString().trim();
        String birthday = birthdayText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入被保人姓名");
            return;
        }
        if (TextUtils.isEmpty(certifyId)) {
            ToastUtils.show("请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(certifyNumber)) {
            ToastUtils.show("请输入证件号码");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.show("请选择出生日期");
            return;
        }
        hideSoftInput();
        // Reached only when all four values are present; the keyboard is hidden first so it does
        // not stay open over the page while the request runs.
        requestData(new InsuranceRequest(this, payInfo.orderId, name, certifyId, certifyNumber, birthday), true);
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof InsuranceRequest) {
            // InsuranceRequest's parser reads the reply as a RequesBeanMessage
            RequesBeanMessage message = (RequesBeanMessage) request.getData();
            // A null reply does nothing here; a reply without success shows its desc and leaves
            // the form filled in for another try.
            if (message != null && message.success) {
                Intent intent = new Intent(this, ProtectOKActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", payInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closing the form after the success page starts keeps back from returning to a
                // form that has already been submitted.
                finish();
            } else if (message != null) {
                ToastUtils.show(message.desc);
            }
        }
    }

    @Override
    public void onDataRequestError(ExceptionInfo errorInfo, BaseDataRequest request) {
        super.onDataRequestError(errorInfo, request);
        if (request instanceof InsuranceRequest) {
            // An errorState of -3 shows the no-network string; for other errors, the request's
            // data, when present, goes to DescChecker.isValid as text.
            if (errorInfo.errorState == -3) {
                ToastUtils.show(getString(R.string.no_network));
            } else if (request.getData() != null) {
                DescChecker.isValid(request.getData().toString());
            }
        }
    }
}
