/*
 * Binds BankCardAllAddActivity's inputs, toggle and pay button into its fields and sends clicks on
 * five views to its handlers: four go to onViewClicked(View), which switches on the view id, and
 * the expiry row goes to the no-argument overload that opens the picker. Each clicked view is kept
 * here so unbind can detach its listener after nulling the activity's fields. The decor-view
 * constructor needs the content view already set.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class BankCardAllAddActivity_ViewBinding implements Unbinder {
    private BankCardAllAddActivity target;

    /**
     * Click sources kept for unbind; saoyisao, webinfo and layout_card_data have no field in the
     * activity.
     */
    private View viewOkbutton;
    private View viewImageOk;
    private View viewSaoyisao;
    private View viewWebinfo;
    private View viewLayoutCardData;

    @UiThread
    public BankCardAllAddActivity_ViewBinding(BankCardAllAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCardAllAddActivity_ViewBinding(final BankCardAllAddActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the required lookup throw, naming the field
        // or method in the message.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.editCardPhone = Utils.findRequiredViewAsType(source, R.id.edit_card_phone, "field 'editCardPhone'", EditText.class);
        target.editCardData = Utils.findRequiredViewAsType(source, R.id.edit_card_data, "field 'editCardData'", TextView.class);
        target.editCardPhoneThree = Utils.findRequiredViewAsType(source, R.id.edit_card_phone_three, "field 'editCardPhoneThree'", EditText.class);
        target.textIdentityCard = Utils.findRequiredViewAsType(source, R.id.text_card_type, "field 'textIdentityCard'", TextView.class);
        // okbutton and image_ok are both fields and click sources, so each is found once and then
        // cast.
        viewOkbutton = Utils.findRequiredView(source, R.id.okbutton, "field 'buttonOne' and method 'onViewClicked'");
        target.buttonOne = Utils.castView(viewOkbutton, R.id.okbutton, "field 'buttonOne'", Button.class);
        // The debouncing listener ignores a tap that comes before its reset has run on the main
        // thread, so a quick double tap on okbutton sends one request.
        viewOkbutton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewImageOk = Utils.findRequiredView(source, R.id.image_ok, "field 'imageView' and method 'onViewClicked'");
        target.imageView = Utils.castView(viewImageOk, R.id.image_ok, "field 'imageView'", ImageView.class);
        viewImageOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSaoyisao = Utils.findRequiredView(source, R.id.saoyisao, "method 'onViewClicked'");
        viewSaoyisao.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewWebinfo = Utils.findRequiredView(source, R.id.webinfo, "method 'onViewClicked'");
        viewWebinfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewLayoutCardData = Utils.findRequiredView(source, R.id.layout_card_data, "method 'onViewClicked'");
        // This view calls the no-argument onViewClicked, which opens the expiry picker instead of
        // going through the id switch.
        viewLayoutCardData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardAllAddActivity target = this.target;
        // Calling unbind twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBottom = null;
        target.editCardPhone = null;
        target.editCardData = null;
        target.editCardPhoneThree = null;
        target.textIdentityCard = null;
        target.buttonOne = null;
        target.imageView = null;

        viewOkbutton.setOnClickListener(null);
        viewOkbutton = null;
        viewImageOk.setOnClickListener(null);
        viewImageOk = null;
        viewSaoyisao.setOnClickListener(null);
        viewSaoyisao = null;
        viewWebinfo.setOnClickListener(null);
        viewWebinfo = null;
        viewLayoutCardData.setOnClickListener(null);
        viewLayoutCardData = null;
    }
}
