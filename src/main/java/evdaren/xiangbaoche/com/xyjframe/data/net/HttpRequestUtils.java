package evdaren.xiangbaoche.com.xyjframe.data.net;

import android.app.Activity;
import android.content.Context;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.x;

import evdaren.xiangbaoche.com.utils.DialogUtil;

/**
 * Sends a request through xUtils and answers its listener on the main thread: the reply parsed by
 * the request's parser goes to onDataRequestSucceed; a reply that can't be parsed as the request's
 * data, or an HTTP error, goes to onDataRequestError with the raw body as the request's data; no
 * answer from the server gives errorState -3.
 */
public class HttpRequestUtils {
    /** errorState when the server can't be reached. */
    public static final int NO_NETWORK = -3;
    /** errorState when the reply is not the request's data (e.g. a code other than 200). */
    public static final int BAD_REPLY = -2;

    public static Callback.Cancelable request(Context context, BaseDataRequest request, DataRequestListener listener) {
        return request(context, request, listener, false);
    }

    /**
     * @param showLoading whether a loading dialog shows while the request runs
     */
    public static Callback.Cancelable request(Context context, final BaseDataRequest request,
                                              final DataRequestListener listener, boolean showLoading) {
        final DialogHandler dialog = showLoading && context instanceof Activity
                ? DialogUtil.getInstance((Activity) context) : null;
        if (dialog != null) {
            dialog.showLoadingDialog();
        }
        return x.http().request(request.getMethod(), request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String body) {
                Object data;
                try {
                    data = request.createParser().parseResponse(null, null, body);
                } catch (Throwable e) {
                    request.setData(body);
                    listener.onDataRequestError(error(BAD_REPLY, e), request);
                    return;
                }
                request.setData(data);
                listener.onDataRequestSucceed(request);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isOnCallback) {
                    // the listener itself failed: that is the app's fault, not the request's
                    throw new RuntimeException(ex);
                }
                int state = NO_NETWORK;
                if (ex instanceof HttpException) {
                    state = ((HttpException) ex).getCode();
                    request.setData(((HttpException) ex).getResult());
                }
                listener.onDataRequestError(error(state, ex), request);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                listener.onDataRequestCancel(request);
            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismissLoadingDialog();
                }
            }
        });
    }

    private static ExceptionInfo error(int state, Throwable e) {
        ExceptionInfo info = new ExceptionInfo(state, e instanceof Exception ? (Exception) e : new Exception(e));
        info.throwable = e;
        info.message = e.getMessage();
        return info;
    }
}
