/*
 * Builds a title-less dialog from a layout with three buttons, pins it full-width to the bottom of
 * the window and shows it at once. Any button closes it; the camera and album buttons then call
 * back into the owning profile screen, and the cancel button only closes it.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AmendInfoActivity;

/**
 * The sheet at the bottom of the profile screen that asks where the new avatar comes from: the
 * camera or the album. It shows itself when made.
 */
public class UpPicDialog extends Dialog implements View.OnClickListener {

    private final AmendInfoActivity activity;

    public UpPicDialog(AmendInfoActivity activity) {
        super(activity);
        this.activity = activity;
        // Must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_up_pic_dialog);
        findViewById(R.id.widget_up_pic_camera).setOnClickListener(this);
        findViewById(R.id.widget_up_pic_gallery).setOnClickListener(this);
        findViewById(R.id.widget_up_pic_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show without the
            // dialog frame around it.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    @Override
    public void onClick(View view) {
        // Dismissing first closes the sheet whatever the screen does next; the cancel id matches
        // neither check and so only dismisses.
        dismiss();
        int id = view.getId();
        if (id == R.id.widget_up_pic_camera) {
            activity.requestCameraPermission();
        } else if (id == R.id.widget_up_pic_gallery) {
            activity.pickImageFromGallery();
        }
    }
}
