/*
 * Builds Android support AlertDialogs from a title, a message and button labels with their click
 * listeners, and shows each one at once. Every public method except showMessage returns the dialog
 * while it is already on screen. The two-button, three-button and cancelable variants all end in
 * the private show(). The message-only variants pass through showTitledMessageWithListener, and
 * showDialog forwards to showCancelableDialog. showOptionsDialog builds its own dialog, because
 * touch-outside cancelling has to be set on the created dialog rather than on the builder.
 */
package evdaren.xiangbaoche.com.xyjframe.util;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

/**
 * Plain alert dialogs: a title, a message and up to three buttons. Each is shown at once.
 */
public class BaseDialogUtil {

    /**
     * Shared end of most builders: create() turns the builder's settings into a dialog and show()
     * puts it on screen, so callers get back a visible dialog they can dismiss later.
     */
    private static AlertDialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * The negative button always reads the platform's cancel string; only the positive label comes
     * from the caller. A null listener still leaves the button closing the dialog when tapped.
     */
    public static AlertDialog showTwoButtonDialog(Context context, String title, String msg, String posLabel,
                                                  OnClickListener pos, OnClickListener neg) {
        return show(new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(posLabel, pos).setNegativeButton(android.R.string.cancel, neg));
    }

    /**
     * Joins the two messages with a newline, so "Delete?" and "Cannot be undone" show on two
     * lines; a null subMsg is appended as the text "null".
     */
    public static AlertDialog showTwoButtonDialogWithMessage(Context context, String title, String msg, String subMsg,
                                                             String posLabel, OnClickListener pos, OnClickListener neg) {
        return showTwoButtonDialog(context, title, msg + "\n" + subMsg, posLabel, pos, neg);
    }

    /**
     * All three labels and listeners come from the caller, and the neutral button sits beside the
     * positive and negative ones.
     */
    public static AlertDialog showThreeButtonDialog(Context context, String title, String msg, String posLabel,
                                                    String negLabel, String neutralLabel, OnClickListener pos,
                                                    OnClickListener neg, OnClickListener neutral) {
        return show(new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(posLabel, pos).setNegativeButton(negLabel, neg)
                .setNeutralButton(neutralLabel, neutral));
    }

    /**
     * With cancelable false, neither the back key nor a touch outside closes the dialog, so the
     * positive button is the only way out.
     */
    public static AlertDialog showCancelableDialog(Context context, boolean cancelable, String title, String msg,
                                                   String posLabel, OnClickListener pos) {
        return show(new AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setMessage(msg)
                .setPositiveButton(posLabel, pos));
    }

    /**
     * Same as showCancelableDialog, plus a negative button whose label and listener the caller
     * supplies.
     */
    public static AlertDialog showCancelableTwoButtonDialog(Context context, boolean cancelable, String title,
                                                            String msg, String posLabel, String negLabel,
                                                            OnClickListener pos, OnClickListener neg) {
        return show(new AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setMessage(msg)
                .setPositiveButton(posLabel, pos).setNegativeButton(negLabel, neg));
    }

    /**
     * @param touchOutside whether a touch outside closes it
     * @param searchButton whether the search key may close it
     */
    public static AlertDialog showOptionsDialog(Context context, boolean touchOutside, final boolean searchButton,
                                                String title, String msg) {
        // The key listener returns true, consuming the key, only for the search key when
        // searchButton is false. Every other key, and search when searchButton is true, goes on to
        // the dialog's normal handling.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH && !searchButton)
                .create();
        // Set on the created dialog because the builder offers no such option; false keeps the
        // dialog open when the user taps outside it.
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.show();
        return dialog;
    }

    /**
     * Shows an untitled message with an OK button, but does not hand the dialog back, so the
     * caller cannot dismiss it in code.
     */
    public static void showMessage(Context context, String msg) {
        showTitledMessageWithListener(context, null, msg, null);
    }

    public static AlertDialog showTitledMessage(Context context, String title, String msg) {
        return showTitledMessageWithListener(context, title, msg, null);
    }

    /**
     * The single button reads the platform's OK string; with a null listener it only closes the
     * dialog.
     */
    public static AlertDialog showTitledMessageWithListener(Context context, String title, String msg,
                                                            OnClickListener listener) {
        return show(new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(android.R.string.ok, listener));
    }

    /**
     * Same as showCancelableDialog, taking the arguments in the same order.
     */
    public static AlertDialog showDialog(Context context, boolean cancelable, String title, String msg,
                                         String posLabel, OnClickListener pos) {
        return showCancelableDialog(context, cancelable, title, msg, posLabel, pos);
    }
}
