/*
 * Shows and dismisses loading, overtime and settings dialogs; only the overtime dialog receives
 * the request and its listener.
 */
package evdaren.xiangbaoche.com.xyjframe.data.net;

import android.app.Dialog;

public interface DialogHandler {


    Dialog showLoadingDialog();

    Dialog showOvertimeDialog(BaseDataRequest request, DataRequestListener listener);

    void dismissLoadingDialog();


    Dialog showSettingDialog();

    void dismissSettingDialog();

}
