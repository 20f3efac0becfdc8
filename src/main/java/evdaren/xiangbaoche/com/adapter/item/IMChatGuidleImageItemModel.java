/*
 * Chat row for an image message, with an avatar beside the image and a tap on the image that opens
 * a pager screen. There is no bound flag, so every bind repeats the ButterKnife lookup and both
 * image loads.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModel;

import io.rong.message.ImageMessage;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.ImagePagerActivity;
import evdaren.xiangbaoche.com.utils.ImageLoader;

public class IMChatGuidleImageItemModel extends EpoxyModel {


    @BindView(R.id.gruideimage)
    ImageView gruideimage;
    @BindView(R.id.image_view)
    ImageView imageView;
    private final ImageMessage message;
    private String userId;
    private String uri;

    public IMChatGuidleImageItemModel(ImageMessage message, String userId, String uri) {
        this.message = message;
        this.userId = userId;
        this.uri = uri;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_im_image_chat_guidle;
    }


    public void bindView(RelativeLayout relativeLayout) {
        super.bind(relativeLayout);
        ButterKnife.bind(this, relativeLayout);

        // A null or empty uri shows the bundled default avatar instead of starting a remote load.
        if (!TextUtils.isEmpty(uri)) {
            ImageLoader.loadAvatar(relativeLayout.getContext(), uri, gruideimage);
        } else {
            gruideimage.setImageResource(R.mipmap.icon_avatar_user);
        }

        // The remote uri is turned into a string both here and in the click handler, so the
        // message needs a non-null remote uri.
        ImageLoader.load(imageView, message.getRemoteUri().toString());
    }

    @Override
    public void bind(Object target) {
        bindView((RelativeLayout) target);
    }

    @OnClick(R.id.image_view)
    public void onViewClicked() {
        Intent intent = new Intent(imageView.getContext(), ImagePagerActivity.class);
        // The pager screen receives the user id under the key userid and this image's uri under
        // the key thisuri.
        intent.putExtra("userid", userId);
        intent.putExtra("thisuri", message.getRemoteUri().toString());
        imageView.getContext().startActivity(intent);
    }
}
