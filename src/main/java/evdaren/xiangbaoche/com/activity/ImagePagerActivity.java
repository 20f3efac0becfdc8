/*
 * Shows one image full screen: onCreate loads the "thisuri" extra into the image with Glide, and a
 * tap on the image finishes the activity.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;
import evdaren.xiangbaoche.com.R;

/**
 * 聊天图片全屏查看。Extras: "userid"（会话对方的 id）、"thisuri"（图片的地址，本地或远程 uri 字符串）。
 * 点一下关闭。
 */
public class ImagePagerActivity extends BaseActivity {

    @BindView(R.id.image_pager_image)
    ImageView imageView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uri = getIntent().getStringExtra("thisuri");
        // A missing or empty uri leaves the image blank and is never passed to Glide.
        if (!TextUtils.isEmpty(uri)) {
            Glide.with(this).load(uri).into(imageView);
        }
    }

    @OnClick(R.id.image_pager_image)
    public void onViewClicked() {
        finish();
    }
}
