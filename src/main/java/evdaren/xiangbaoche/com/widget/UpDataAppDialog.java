/*
 * Drives an app-update panel made of views owned by MainActivity rather than a separate dialog
 * window. show(AppUpdata) stores the update info and, only when isIsUpdate is true, fills in the
 * description and shows or hides the close control. Confirming starts an APK download through
 * DownLoadApk and launches MuRun, which polls the download, moves the progress bar and finally
 * dismisses the panel with a result toast. Cancelling dismisses the panel and sends a
 * CouponExistsRequest. The updata field must be set by show(AppUpdata) before the private show or
 * stateUpDataApp runs.
 */
package evdaren.xiangbaoche.com.widget;

import android.os.AsyncTask;
import android.view.View;

import api.request.CouponExistsRequest;

import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AppUpdata;
import evdaren.xiangbaoche.com.utils.DownLoadApk;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

public class UpDataAppDialog {
    /**
     * Becomes true only once stateUpDataApp has started a download; the windView click case reads
     * it to decide whether to show the wait message.
     */
    boolean startUpData=false;

    private MainActivity context;
    private DownLoadApk downLoadApk;
    public UpDataAppDialog(MainActivity context) {
        this.context=context;
    }

    private AppUpdata updata;

    private void show() {
        context.personContent.setText(updata.getDesc());
        // getForceUpdate is cast to Boolean, so a null value would throw here; a forced update
        // hides the clear control, so the user cannot skip it.
        if ((Boolean) updata.getForceUpdate()) {
            context.imageViewClearUpdata.setVisibility(View.GONE);
        } else {
            context.imageViewClearUpdata.setVisibility(View.VISIBLE);
        }
    }


    private void stateUpDataApp() {
        context.orderEndLayout2.setVisibility(View.VISIBLE);
        context.orderEndLayout.setVisibility(View.GONE);
        downLoadApk=new DownLoadApk(context);
        String[] ss=updata.getUpdateUrl().split("/");
        downLoadApk.downloadAPK(updata.getUpdateUrl(),ss[ss.length-1]);
        // MuRun starts after downloadAPK, so the downLoadApk it polls is already assigned.
        new MuRun().execute("");
        startUpData=true;
    }

    /**
     * Swaps back to orderEndLayout and hides windView; both the cancel button and the end of MuRun
     * call it.
     */
    public void dismiss() {
        context.orderEndLayout2.setVisibility(View.GONE);
        context.orderEndLayout.setVisibility(View.VISIBLE);
        context.windView.setVisibility(View.GONE);
    }

    public boolean isShowUpdataAppDialog() {
        return context.windView.getVisibility() == View.GONE;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_clear:
                dismiss();
                // Cancelling sends a CouponExistsRequest with "2", with the activity passed as
                // context and again as the third argument.
                CouponExistsRequest request = new CouponExistsRequest(context, "2");
                HttpRequestUtils.request(context, request, context, false);
                break;
            case R.id.button_ok:
                stateUpDataApp();
                break;
            case R.id.windView:
                // Taps on the panel background only show a toast while a download is running;
                // otherwise they do nothing.
                if (startUpData){
                    ToastUtils.show("请耐心等待更新完成");
                }
                break;
        }
    }

    public void show(AppUpdata updata) {
        this.updata=updata;
        if (this.updata.isIsUpdate()){
            show();
        }
    }

    // Polls the download status once a second until it finishes or fails
    class MuRun extends AsyncTask<Object, Object, Object> {

        public MuRun(){

        }
        @Override
        protected Object doInBackground(Object... objects) {
            for (int i=0;i<=Integer.MAX_VALUE;i++){
                // 2: running, 8: finished, 16: failed
                switch(downLoadApk.getIsRun()){
                    case 2:
                        onProgressUpdate(i);
                        break;
                    case 8:
                        return 1;
                    case 16:
                        return 2;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Result 0 means no terminal status was seen; onPostExecute shows no toast for it.
            return 0;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            switch((int)o){
                case 0:
                    break;
                case 1:
                    ToastUtils.show("下载完成");
                    break;
                case 2:
                    ToastUtils.show("下载失败");
                    break;
            }
            // Runs for every result, including 0, so the panel closes whether the download
            // finished or failed.
            dismiss();
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            // The bar value comes from checkStatus, not from the loop counter passed in.
            context.progressBarHorizontal.setProgress(downLoadApk.checkStatus());
        }
    }

}
