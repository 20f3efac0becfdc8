/*
 * Collects feedback text and submits it. A text watcher keeps hasContent in step with whether the
 * field is empty and mirrors it in the submit button's selected state. A click sends a
 * FeedbackRequest with the text only when there is content. A response code of 200 shows a
 * confirmation and closes the screen, and any other code shows a network-error toast.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.FeedbackRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

public class OpinipnActivity extends BaseActivity {

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.login_submit)
    Button loginSubmit;
    /**
     * Written only by the text watcher and read by the submit click; it starts false because the
     * field starts empty.
     */
    boolean hasContent = false;

    private void initViews() {
        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field itself rather than s, so any non-empty text counts, even
                // whitespace. The button's selected state changes its look but does not block
                // clicks.
                if (!"".equals(edit.getText().toString())) {
                    hasContent = true;
                    loginSubmit.setSelected(hasContent);

                } else {
                    hasContent = false;
                    loginSubmit.setSelected(hasContent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        initViews();
    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest dataRequest) {
        // Adds nothing to the base handling, so a failed submit leaves the screen open with the
        // text intact.
        super.onDataRequestError(error, dataRequest);
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest dataRequest) {
        super.onDataRequestSucceed(dataRequest);
        if (dataRequest instanceof FeedbackRequest) {
            RequesMessage data = (RequesMessage) dataRequest.getData();
            // Only code 200 counts as success; every other code gets the same toast.
            if (data.code == 200) {
                ToastUtils.show("反馈成功");
                finish();
            } else {
                ToastUtils.show("网络异常，请检查");
            }
        }
    }

    @OnClick(R.id.login_submit)
    public void onViewClicked() {
        // A click on an empty field does nothing, so no empty feedback is sent.
        if (hasContent) {
            requestData(new FeedbackRequest(this, edit.getText().toString()));
        }
    }
}
