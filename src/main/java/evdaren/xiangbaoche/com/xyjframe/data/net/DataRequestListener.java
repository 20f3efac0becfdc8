/*
 * Outcome callbacks for a BaseDataRequest; each one receives the request, so one listener can
 * serve several requests.
 */
package evdaren.xiangbaoche.com.xyjframe.data.net;

public interface DataRequestListener {

    void onDataRequestSucceed(BaseDataRequest request);

    void onDataRequestError(ExceptionInfo exception, BaseDataRequest request);

    void onDataRequestCancel(BaseDataRequest request);
}
