/*
 * Chat text row that sets the message text and the avatar each time it binds, falling back to the
 * bundled default avatar when no URL is given. bind casts the row to RelativeLayout and passes it
 * to bindView, which runs the ButterKnife lookup before it touches either view.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyModel;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.utils.ImageLoader;

public class IMChatGuidleItemModel extends EpoxyModel {

    private String text;

    @BindView(R.id.fake_item1_text)
    AppCompatTextView textView;
    @BindView(R.id.gruideimage)
    ImageView imageView;
    private String avatarUrl;

    public IMChatGuidleItemModel(String text, String avatarUrl) {
        this.text = text;
        this.avatarUrl = avatarUrl;

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_im_text_chat_guide;
    }



    public void bindView(RelativeLayout relativeLayout) {
        super.bind(relativeLayout);
        ButterKnife.bind(this, relativeLayout);

        textView.setText(text);
        // TextUtils.isEmpty treats null and the empty string the same way, so both show
        // icon_avatar_user.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadAvatar(relativeLayout.getContext(), avatarUrl, imageView);
        } else {
            imageView.setImageResource(R.mipmap.icon_avatar_user);
        }
    }

    @Override
    public void bind(Object target) {
        bindView((RelativeLayout) target);
    }

}
