/*
 * About page: it sets up the default title bar, hides the bottom view and writes a fixed app name
 * and version into the version text view.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import evdaren.xiangbaoche.com.R;

public class WeActivity extends BaseActivity {

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.version_text)
    TextView textView;
    @Override
    public int getContentViewId() {
        return R.layout.activity_we;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);

        textView.setText("示例应用 v1.0.0");
    }
}
