/*
 * Shows a list of rule pages: it hides the bottom view after the title bar is set up, and each of
 * four menu rows opens its own fixed web page in WebActivity.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.R;

public class RegulationActivity extends BaseActivity {

    @BindView(R.id.view_bottom)
    View viewBottom;

    @Override
    public int getContentViewId() {
        return R.layout.activity_regulation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaultTitleBar();
        // viewBottom is already bound when this runs, because super.onCreate binds the layout
        // first.
        viewBottom.setVisibility(View.GONE);
    }


    /**
     * The switch has one case for each of the four bound ids, so each row maps to exactly one
     * page.
     */
    @OnClick({R.id.setting_menu_layout1, R.id.setting_menu_layout2, R.id.setting_menu_layout3, R.id.setting_menu_layout4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_menu_layout1:
                WebActivity.start(activity, "https://html.carhire.example/capp/reserve.html");
                break;
            case R.id.setting_menu_layout2:
                WebActivity.start(activity, "https://html.carhire.example/capp/service.html");
                break;
            case R.id.setting_menu_layout3:
                WebActivity.start(activity, "https://html.carhire.example/capp/cancel.html");
                break;
            case R.id.setting_menu_layout4:
                WebActivity.start(activity, "https://html.carhire.example/capp/expense.html");
                break;
        }
    }
}
