/*
 * Shows the result screen after a binding, and a flag from the starting intent picks its texts and
 * what the main button does. When the flag is true, the default, the layout's own texts stay and
 * the main button opens SimCardInfoActivity. When it is false, showSuccessState rewrites the texts
 * and reveals a second link, and the main button just closes the screen.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.R;

public class SimBindingOkActivity extends BaseActivity {

    /**
     * Set in onCreate before showSuccessState runs and before any click can arrive, so it is not
     * null when unboxed there.
     */
    Boolean openCardInfoOnDone;
    
    
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.binding_text)
    TextView bindingText;
    @BindView(R.id.button_two)
    TextView buttonTwo;
    @BindView(R.id.button_text)
    TextView buttonText;

    private void showSuccessState() {
        // Only the false case changes anything; the true case keeps the layout as inflated.
        if(!openCardInfoOnDone) {
            text3.setText("领取TravelSim卡");
            bindingText.setText("领取成功");
            buttonTwo.setText("完成");
            // Padding is in pixels and the text size in sp, the units these View and TextView
            // setters use.
            buttonTwo.setPadding(100,10,100,10);
            buttonTwo.setTextSize(22);
            buttonText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sim_binding_ok;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // A missing extra gives true, which is the path SimBindingActivity takes since it adds no
        // extras.
        openCardInfoOnDone = getIntent().getBooleanExtra("aa",true);
        showSuccessState();
    }

    @OnClick({R.id.header_left_btn, R.id.button_two,R.id.button_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.button_text:
                WebActivity.start(activity, "https://html.travelapp.example/capp/sim_set.html");
                break;
            case R.id.button_two:
                // Both branches close this screen; only the true case opens the card info screen
                // first.
                if( openCardInfoOnDone) {
                    startActivity(new Intent(activity, SimCardInfoActivity.class));
                    finish();
                }
                else{
                    finish();
                }
                break;
        }
    }
    @OnClick({R.id.webview_explain, R.id.webview_problem, R.id.webview_city})
    public void onViewClickedWeb(View view) {
        switch (view.getId()) {
            case R.id.webview_explain:
                WebActivity.start(activity, "https://html.travelapp.example/capp/sim_explain.html");
                break;
            case R.id.webview_problem:
                WebActivity.start(activity, "https://html.travelapp.example/capp/sim_problem.html");
                break;
            case R.id.webview_city:
                WebActivity.start(activity, "https://html.travelapp.example/capp/country.html");
                break;
        }
    }
}
