/*
 * Static helpers that show dialogs: each method passes its arguments unchanged and in the same
 * order to a matching method of BaseDialogUtil, and returns whatever that call returns. Behaviour,
 * defaults and button layout therefore all come from BaseDialogUtil. The class holds no state, so
 * the methods can be called in any order by any caller that has a Context.
 */
package evdaren.xiangbaoche.com.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import evdaren.xiangbaoche.com.xyjframe.util.BaseDialogUtil;

/**
 * 弹框帮助类（包裹BaseDialogUtil使用）
 */
public class AlertDialogHelper {

    /**
     * Builds a two-button dialog from a single positive label, so the text of the other button is
     * left to BaseDialogUtil. The AlertDialog it gets back is returned, so the caller can keep
     * hold of the dialog.
     */
    public static AlertDialog showTwoButtonDialog(Context ctx,
                                                  String title,
                                                  String message,
                                                  String positiveLabel,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {
        return BaseDialogUtil.showTwoButtonDialog(ctx,title,message,positiveLabel,positiveListener,negativeListener);
    }

    /**
     * Same shape as showTwoButtonDialog, with an extra subMessage passed between message and
     * positiveLabel. Argument order matters here because title, message and subMessage are all
     * Strings, so a swap would still compile.
     */
    public static AlertDialog showTwoButtonDialogWithMessage(Context ctx,
                                                  String title,
                                                  String message,
                                                  String subMessage,
                                                  String positiveLabel,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {
        return BaseDialogUtil.showTwoButtonDialogWithMessage(ctx,title,message,subMessage,positiveLabel,positiveListener,negativeListener);
    }

    /**
     * Takes a label and a listener for each of the positive, negative and neutral buttons, with
     * all labels before all listeners. The order of the three String labels must match the order
     * of the three listeners, since mixing them up still compiles.
     */
    public static AlertDialog showThreeButtonDialog(Context ctx,
            String title,
            String message,
            String positiveLabel, String negativeLabel,
            String neutralLabel, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnClickListener neutralListener) {
           return  BaseDialogUtil.showThreeButtonDialog(ctx,title,message, positiveLabel, negativeLabel,neutralLabel,positiveListener, negativeListener,neutralListener);
    }


    /**
     * Passes the cancelable flag straight through and takes only a positive label and listener, so
     * there is no negative listener here to receive a click.
     */
    public static AlertDialog showCancelableDialog(Context ctx,
                                                   boolean cancelable,
                                                   String title,
                                                   String message,
                                                   String positiveLabel, DialogInterface.OnClickListener positiveListener) {
        return  BaseDialogUtil.showCancelableDialog(ctx,cancelable, title, message,positiveLabel, positiveListener);
    }

    /**
     * @param ctx
     * @param cancelable                是否可取消
     * @param title                     弹框标题
     * @param message                   提示消息内容
     * @param positiveLabel             正向lable
     * @param negativeLabel             反向lable
     * @param positiveListener          正向监听器
     * @param negativeListener          反向监听
     */
    public static AlertDialog showCancelableTwoButtonDialog(Context ctx,
                                                  boolean cancelable,
                                                  String title,
                                                  String message,
                                                  String positiveLabel,
                                                  String negativeLabel,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {

     // Unlike showTwoButtonDialog, this variant lets the caller set both button labels as well as
     // the cancelable flag.
     return    BaseDialogUtil.showCancelableTwoButtonDialog(ctx,cancelable,title,message, positiveLabel, negativeLabel, positiveListener, negativeListener);
    }

    /**
     * Takes no labels or listeners, only two flags plus title and message. What
     * touchOutSideCancelable and searchButton actually change is decided by BaseDialogUtil.
     */
    public static AlertDialog showOptionsDialog(Context ctx,
                                                boolean touchOutSideCancelable,
                                                boolean searchButton,
                                                String title,
                                                String message
                                                ) {
       return BaseDialogUtil.showOptionsDialog(ctx,touchOutSideCancelable,searchButton,title,message);
    }


    /**
     * The message helpers return void, so unlike the builders above they give the caller no dialog
     * reference to keep or dismiss.
     */
    public static void showMessage(Context ctx, String message) {
        BaseDialogUtil.showMessage(ctx,message);
    }


    public static void showTitledMessage(Context ctx, String title, String message) {
        BaseDialogUtil.showTitledMessage(ctx,title,message);
    }

    /**
     * Adds a single listener to the titled message and hands it on unchanged. A null listener is
     * handled however BaseDialogUtil handles it.
     */
    public static void showTitledMessageWithListener(Context ctx, String title,
                                                     String message,
                                                     DialogInterface.OnClickListener listener) {
        BaseDialogUtil.showTitledMessageWithListener(ctx,title,message,listener);
    }

    /**
     * Forwards to BaseDialogUtil.showTwoButtonDialog with exactly the same arguments as
     * showTwoButtonDialog above, so both methods produce the same dialog for the same input.
     */
    public static AlertDialog showConfirmDialog(Context ctx,
                                                  String title,
                                                  String message,
                                                  String positiveLabel,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {
        return BaseDialogUtil.showTwoButtonDialog(ctx,title,message,positiveLabel,positiveListener,negativeListener);
    }

}
