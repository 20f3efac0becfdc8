/*
 * Connects ForgetPwdActivity's view fields and click handler to its layout. The constructor looks
 * up each required view by id in the source view and stores it in the activity's matching field.
 * It gives five of those views click listeners that all forward to onViewClicked, which tells them
 * apart by view id. It keeps those five views so unbind can detach their listeners and null every
 * field. A second unbind call fails.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first, which is how a repeated unbind is detected.
     */
    private ForgetPwdActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View viewChangeMobileAreacode;
    private View viewIcon;
    private View viewVerify;
    private View viewEyeimage;
    private View viewLoginSubmit;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_neme, "field 'titleView'", TextView.class);
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        // Views that also carry a click handler are found first and then cast, and their error
        // text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.change_mobile_areacode, "field 'changeMobileAreacode' and method 'onViewClicked'");
        target.changeMobileAreacode = Utils.castView(view, R.id.change_mobile_areacode, "field 'changeMobileAreacode'", TextView.class);
        viewChangeMobileAreacode = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding; all five
        // listeners call the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
        target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
        viewIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'onViewClicked'");
        target.verify = Utils.castView(view, R.id.verify, "field 'verify'", TextView.class);
        viewVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.eyeimage, "field 'eyeimage' and method 'onViewClicked'");
        target.eyeimage = Utils.castView(view, R.id.eyeimage, "field 'eyeimage'", ImageView.class);
        viewEyeimage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'pwdLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.login_submit, "field 'login_submit' and method 'onViewClicked'");
        target.login_submit = Utils.castView(view, R.id.login_submit, "field 'login_submit'", Button.class);
        viewLoginSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pwdedit = Utils.findRequiredViewAsType(source, R.id.pwdedit, "field 'pwdedit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // Calling unbind twice ends up here because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields keeps the activity from holding views after unbinding.
        target.titleView = null;
        target.viewBottom = null;
        target.title = null;
        target.changeMobileAreacode = null;
        target.icon = null;
        target.loginPhone = null;
        target.delete = null;
        target.verify = null;
        target.loginPassword = null;
        target.eyeimage = null;
        target.pwdLayout = null;
        target.login_submit = null;
        target.pwdedit = null;

        // Removing the listeners releases the anonymous listeners, which capture target.
        viewChangeMobileAreacode.setOnClickListener(null);
        viewChangeMobileAreacode = null;
        viewIcon.setOnClickListener(null);
        viewIcon = null;
        viewVerify.setOnClickListener(null);
        viewVerify = null;
        viewEyeimage.setOnClickListener(null);
        viewEyeimage = null;
        viewLoginSubmit.setOnClickListener(null);
        viewLoginSubmit = null;
    }
}
