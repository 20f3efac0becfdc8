/*
 * Each new view is inflated, bound and registered for events, and the set-up hooks then run on it.
 * onDestroyView undoes the binding and registration, so a recreated view repeats the whole set-up.
 * onVisible is driven both by hide/show and by the pager's visibility hint. requestData keeps only
 * the most recent request's handle.
 */
package evdaren.xiangbaoche.com.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

/**
 * The fragments' base: shows getLayoutId(), binds its views, takes EventBus events, then runs the
 * set-up hooks once, in this order: initView, initViews, initData, loadData. onVisible runs each
 * time the fragment is shown. Requests sent with requestData answer in the DataRequestListener
 * methods.
 */
public abstract class BaseFragment extends Fragment implements DataRequestListener {

    /**
     * Holds the binding for the current view and is released and nulled in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Only the latest request is kept; each requestData call replaces it, so an earlier one can no
     * longer be cancelled through this field.
     */
    private Callback.Cancelable requestCallback;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws when one subscriber registers twice, so the check guards against a
        // second registration. Registration also needs at least one @Subscribe method, which
        // onEvent supplies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initViews();
        initData(savedInstanceState);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so the fragment receives events only while it
        // has a view.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before the view exists; the null check keeps onVisible from
        // running against unbound views.
        if (isVisibleToUser && getView() != null) {
            onVisible();
        }
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /**
     * Subclasses may override either form. Overriding this one without calling super skips the
     * no-argument initData.
     */
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    protected void loadData() {
    }

    protected void afterInitView() {
    }

    /** Runs each time the fragment is shown. */
    protected void onVisible() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction action) {
    }

    public void requestData(BaseDataRequest request) {
        // The reply arrives in this fragment's DataRequestListener methods, which do nothing
        // unless a subclass overrides them.
        requestCallback = HttpRequestUtils.request(getContext(), request, this);
    }

    /** The request under way, to cancel it. */
    protected Callback.Cancelable getRequestCallback() {
        return requestCallback;
    }

    protected Callback.Cancelable getCallback() {
        return getRequestCallback();
    }

    /** The empty list's button: back to the home tab. */
    protected void handleEmptyClick() {
        // Posts index 0 for whoever switches the main page, then closes the host activity if the
        // fragment is still attached.
        EventBus.getDefault().post(new EventAction(EventType.SET_MAIN_PAGE_INDEX, 0));
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    protected void onEmptyViewClicked() {
        // Subclasses can override this to change what the empty list's button does.
        handleEmptyClick();
    }

    public void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
    }

    @Override
    public void onDataRequestError(ExceptionInfo exception, BaseDataRequest request) {
    }

    @Override
    public void onDataRequestCancel(BaseDataRequest request) {
    }
}
