package evdaren.xiangbaoche.com.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.m.permission.MPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.fragment.BaseFragment;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

/**
 * The screens' base: shows getContentViewId(), binds its views, takes EventBus events in onEvent
 * on the main thread, sends requests and answers them in the DataRequestListener methods, keeps the
 * screen's fragments in order and hands permission results to MPermissions.
 */
public abstract class BaseActivity extends AppCompatActivity implements DataRequestListener {

    public BaseActivity activity;
    /** The title bar's title, found by initDefaultTitleBar. */
    public TextView centreTV;
    /** The title bar's right button, an anchor for popups; found by initDefaultTitleBar. */
    public View fgRightBtn;
    private boolean constraintExit;
    private Unbinder unbinder;
    private final List<BaseFragment> fragmentList = new ArrayList<>();

    public abstract int getContentViewId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * @param exit whether this screen closes when the user is signed out
     */
    public void isConstraintExit(boolean exit) {
        constraintExit = exit;
    }

    /**
     * The standard title bar: back closes the screen, the title shows the screen's label unless
     * the layout gives one.
     */
    public void initDefaultTitleBar() {
        View back = findViewById(R.id.header_left_btn);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        centreTV = findViewById(R.id.header_title_center);
        if (centreTV == null) {
            centreTV = findViewById(R.id.header_title);
        }
        if (centreTV != null && TextUtils.isEmpty(centreTV.getText())) {
            centreTV.setText(getTitle());
        }
        fgRightBtn = findViewById(R.id.header_right_btn);
    }

    /** The user signed in elsewhere and is signed out here: the screens marked so close. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction action) {
        if (action.getType() == EventType.IM_USER_EXIT && constraintExit) {
            finish();
        }
    }

    public Callback.Cancelable requestData(BaseDataRequest request) {
        return requestData(request, false);
    }

    /**
     * @param showLoading whether the loading dialog shows while it runs
     */
    public Callback.Cancelable requestData(BaseDataRequest request, boolean showLoading) {
        return HttpRequestUtils.request(this, request, this, showLoading);
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
    }

    @Override
    public void onDataRequestError(ExceptionInfo errorInfo, BaseDataRequest request) {
    }

    @Override
    public void onDataRequestCancel(BaseDataRequest request) {
    }

    public void addFragment(BaseFragment fragment) {
        fragmentList.add(fragment);
    }

    public void removeFragment(BaseFragment fragment) {
        fragmentList.remove(fragment);
    }

    public List<BaseFragment> getFragmentList() {
        return fragmentList;
    }

    public int getFragmentsSize() {
        return fragmentList.size();
    }

    /** The view with this id inside parent. */
    public View $(int id, View parent) {
        return parent.findViewById(id);
    }

    /** What this screen is, for the screens it opens. */
    public String getEventSource() {
        return getClass().getSimpleName();
    }

    public void showSoftInputMethod(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void collapseSoftInputMethod(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
