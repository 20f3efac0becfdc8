/*
 * Shows and dismisses dialogs for the app's screens through one shared instance that always works
 * against the Activity most recently handed to getInstance. The loading overloads all end in
 * showLoadingDialog(String, boolean), which reuses a visible loading dialog rather than stacking a
 * second one; showSettingDialog does the same for the no-network alert, whose button opens system
 * settings. dismissDialog closes whichever tracked dialogs are showing. showPhone is static and
 * separate from the shared instance: it builds a contact dialog whose phone, WeChat and chat
 * targets each act and then cancel it. Callers should call getInstance with the current Activity
 * before showing anything, since each call repoints mContext.
 */
package evdaren.xiangbaoche.com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.IMChatActivity;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.PhoneInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.DialogHandler;

public class DialogUtil implements DialogHandler
{

    /**
     * Replaced on every getInstance call, so dialogs are built and shown against the latest
     * Activity passed in.
     */
    public Activity mContext;
    private Dialog mLoadingDialog;
    private AlertDialog settingDialog;
    private AlertDialog overtimeDialog;
    private AlertDialog versionDialog;
    private AlertDialog mUpdateVersionDialog;
    private AlertDialog noRoomDialog;
    private Dialog customDialog;
    /**
     * Static, so the one instance and the dialogs it tracks last for the life of the process.
     */
    private static DialogUtil dialogUtil;
    /**
     * Read once in the constructor from the first Activity; later getInstance calls do not refresh
     * it.
     */
    private float density;

    private DialogUtil(Activity context)
    {
        this.mContext = context;
        density = PhoneInfo.getDensity(mContext);
    }

    /**
     * The first call creates the instance; every call, the first included, then overwrites
     * mContext with the given Activity.
     */
    public static DialogUtil getInstance(Activity context)
    {
        if (dialogUtil == null)
        {
            dialogUtil = new DialogUtil(context);
        }
        dialogUtil.mContext = context;

        return dialogUtil;
    }


    @Override
    public void dismissSettingDialog() {
    }


    @Override
    public void dismissLoadingDialog()
    {

        // Unlike dismissDialog, this checks neither isShowing nor whether the Activity is
        // finishing.
        if (mLoadingDialog != null)
        {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog()
    {
        // Any exception raised while dismissing is caught and dropped, so callers never see it.
        try
        {

            // When the current Activity is finishing nothing is dismissed here, and the fields
            // keep their dialogs.
            if (!mContext.isFinishing())
            {
                if (settingDialog != null && settingDialog.isShowing())
                {
                    settingDialog.dismiss();
                }
                if (overtimeDialog != null && overtimeDialog.isShowing())
                {
                    overtimeDialog.dismiss();
                }
                if (noRoomDialog != null && noRoomDialog.isShowing())
                {
                    noRoomDialog.dismiss();
                }
                if (customDialog != null && customDialog.isShowing())
                {
                    customDialog.dismiss();
                }
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                {
                    mLoadingDialog.dismiss();
                }
            }
        }catch (Exception e){}
    }

    @Override
    public Dialog showLoadingDialog()
    {
        // Uses the default R.string.data_load text and goes through the one-argument overload,
        // which passes false, so this dialog is not cancelable.
        return showLoadingDialog(mContext.getString(R.string.data_load));
    }

    public Dialog showLoadingDialog(String message)
    {
        return showLoadingDialog(message, false);
    }

    public Dialog showLoadingDialog(String message, boolean flag)
    {
        try
        {
            // Returns whatever dialog is held, which is null if none was ever created.
            if (mContext.isFinishing())
            {
                return mLoadingDialog;
            }

            // Builds a new dialog only when none exists or the last one is hidden; for a visible
            // one only the cancelable flag changes, e.g. showLoadingDialog(false) and then
            // showLoadingDialog(true) leave the same dialog on screen, now closable with back.
            if (mLoadingDialog == null || !mLoadingDialog.isShowing())
            {
                View view = mContext.getLayoutInflater().inflate(
                        R.layout.dailog_loading, null);
                ImageView imagelog=view.findViewById(R.id.imagelog);
                // Glide plays the animated GIF resource into the layout's ImageView.
                Glide.with(mContext)
                        .asGif()
                        .load(R.mipmap.log)
                        .into(imagelog);
                mLoadingDialog = new Dialog(mContext, R.style.loading_dialog_style);
                // A touch outside never closes it; flag only decides whether back cancels it.
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.setCancelable(flag);
                mLoadingDialog.getWindow().setContentView(view);
                mLoadingDialog.show();

            }
            else
            {
                mLoadingDialog.setCancelable(flag);

            }
        }catch (Exception e){

        }
        return mLoadingDialog;
    }

    public Dialog showLoadingDialog(boolean flag)
    {

        // Same default text as the no-argument version, but the caller chooses cancelability.
        return showLoadingDialog(mContext.getString(R.string.data_load), flag);

    }

    private void openSetting()
    {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.android.settings", "com.android.phone.Settings");
        mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));

    }

    @Override
    public Dialog showOvertimeDialog(BaseDataRequest request, final DataRequestListener listener) {
        return null;
    }

    @Override
    public Dialog showSettingDialog() {
        // A visible settings alert is returned as is, so repeated calls show only one.
        if (settingDialog != null && settingDialog.isShowing())
        {
            return settingDialog;
        }
        settingDialog = new AlertDialog.Builder(mContext).setTitle(R.string.app_name)
                .setMessage(R.string.no_network)
                .setPositiveButton(R.string.dialog_btn_setting,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes the alert before leaving for the system settings screen.
                                settingDialog.dismiss();
                                openSetting();
                            }
                        }).setNegativeButton(R.string.dialog_btn_cancel, null).create();
        settingDialog.show();
        return settingDialog;
    }


    /**
     * Uses the given Context rather than the shared instance, and builds a new Dialog on each
     * call.
     */
    public static void showPhone(Context context,String phone,String wechatId,String targetId,OrderBean mOrderBean){
        //获取Dialog
        final Dialog dialog = new Dialog(context);
        //获取布局
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_dialog_phone, null);
        //拨打电话文字
        final TextView textPhone=rootView.findViewById(R.id.textphone);
        //微信文字
        final TextView textVx=rootView.findViewById(R.id.textvx);
        final View imUserText=rootView.findViewById(R.id.im_click);
        //拨打电话图片
        final View imagePhone=rootView.findViewById(R.id.phone_image);
        //图片vx
        final View imageVx=rootView.findViewById(R.id.vx_image);
        //设置文字
        textPhone.setText("电话："+phone);
        textVx.setText("微信："+wechatId);
        //拨打电话
        imagePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.callPhone(context,phone);
                dialog.cancel();
            }
        });
        //vx
        imageVx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.copyText(wechatId);
                dialog.cancel();
            }
        });
        imUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMChatActivity.startWithOrder(context,targetId,mOrderBean);
                dialog.cancel();
            }
        });

        //设置布局
        dialog.addContentView(rootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
