/*
 * Binds coupon items into RecyclerView cards whose colors, stamp image and click behaviour depend
 * on the type string given at construction. The values "1" and "4" use the active red palette,
 * which switches to a lighter variant with a freeze stamp when an item's use status is 5. The
 * values "2" and "3" use a grey palette with a used or expired stamp, and "5" is grey with a stamp
 * picked per item from its use status. The coupon type id then fills the amount and label texts.
 * Rule-panel expansion, and for "4" the selection, are stored on the items themselves, so the
 * shared list carries that state across rebinding and recycling.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.DiscontItemBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    /**
     * Held by reference, not copied. Selection and rule-expansion flags are written into this same
     * list, and its size is what getItemCount reports.
     */
    private final List<DiscontItemBean> coupons;
    private final Context context;
    /**
     * Selects palette and behaviour in onBindViewHolder. It must be non-null because binding calls
     * type.equals, and values other than "1" through "5" match no palette branch.
     */
    private final String type;

    public CouponAdapter(Context context, List<DiscontItemBean> coupons, String type) {
        this.context = context;
        this.type = type;
        this.coupons = coupons;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the card the parent's layout
        // params while leaving attachment to RecyclerView.
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_mine_unused_coupon_layout, parent, false);
        return new CouponViewHolder(itemview);
    }

    /**
     * Looks up every child view once per created card, so each bind only sets text, colors and
     * visibility.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        private final TextView priceText;
        private final TextView typeTitle;
        private final TextView typeContent1;
        private final TextView typeContent2;
        private final TextView validityText;
        private final ImageView freezeTag;
        private final TextView rangeText;
        private final TextView travelTypeText;
        private final TextView carTypeText;
        private final TextView instructionsText;
        private final TextView tips1;
        private final TextView tips2;
        private final RelativeLayout topLayout;
        private final TextView priceTips;
        private final TextView tipsText;

        public LinearLayout ruleLayout;
        public RelativeLayout ruleContainer;
        public TextView ruleText;
        public ImageView ruleArrow;
        public TextView typeText;
        public LinearLayout parentLayout;

        public TextView stateText1;
        public TextView stateText2;
        public TextView stateText3;
        public TextView stateText4;

        public CouponViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            ruleLayout = itemView.findViewById(R.id.ll_mine_coupon_relu_layout);
            ruleContainer = itemView.findViewById(R.id.rl_coupon_relu_layout);
            ruleText = itemView.findViewById(R.id.tv_see_coupon_relu);
            ruleArrow = itemView.findViewById(R.id.iv_see_relu_arrow);
            typeText = itemView.findViewById(R.id.tv_coupon_type);
            priceText = itemView.findViewById(R.id.tv_coupon_price);
            typeTitle = itemView.findViewById(R.id.tv_mine_coupon_type_title);
            typeContent1 = itemView.findViewById(R.id.tv_mine_coupon_type_content1);
            typeContent2 = itemView.findViewById(R.id.tv_mine_coupon_type_content2);
            validityText = itemView.findViewById(R.id.tv_coupon_validity_period);
            freezeTag = itemView.findViewById(R.id.iv_mine_coupon_freeze_tag);
            rangeText = itemView.findViewById(R.id.tv_ocupon_range);
            travelTypeText = itemView.findViewById(R.id.tv_ocupon_travel_type);
            carTypeText = itemView.findViewById(R.id.tv_ocupon_car_type);
            instructionsText = itemView.findViewById(R.id.tv_ocupon_instructions);
            tips1 = itemView.findViewById(R.id.tv_full_coupon_tips1);
            tips2 = itemView.findViewById(R.id.tv_full_coupon_tips2);
            topLayout = itemView.findViewById(R.id.rl_mine_coupon_top_layouy);
            priceTips = itemView.findViewById(R.id.tv_coupon_price_tips);
            tipsText = itemView.findViewById(R.id.tv_coupon_tips);

            stateText1 = itemView.findViewById(R.id.tv_state_text1);
            stateText2 = itemView.findViewById(R.id.tv_state_text2);
            stateText3 = itemView.findViewById(R.id.tv_state_text3);
            stateText4 = itemView.findViewById(R.id.tv_state_text4);
        }
    }

    /**
     * Rotates the arrow about its own center from start to end degrees over 300 ms. setFillAfter
     * keeps the final angle after the animation ends, so a 0 to -180 turn leaves the arrow flipped
     * until clearAnimation or another rotation replaces it.
     */
    public void rotateArrow(ImageView arrow, float start, float end) {
        RotateAnimation animation = new RotateAnimation(start, end,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        DiscontItemBean item = coupons.get(position);
        if (item != null) {
            // Types "1" and "4" share the active palette. The plain background and hidden stamp
            // are set first so that a recycled card from a frozen coupon does not keep its stamp.
            if (type.equals("1") || type.equals("4")) {
                holder.topLayout.setBackgroundResource(R.mipmap.ic_mine_unused_coupon_bg);
                holder.freezeTag.setVisibility(View.GONE);

                // Frozen cards swap the reds for the lighter #FDA2B5 and draw the grey texts with
                // a leading alpha byte of 0x50. For example, #50858DA0 is #858DA0 drawn at 80/255,
                // about 31% opacity.
                if (item.getUseStatus() == 5) { // 冻结中
                    holder.freezeTag.setVisibility(View.VISIBLE);
                    holder.freezeTag.setBackgroundResource(R.mipmap.ic_coupon_freeze);
                    holder.priceText.setTextColor(Color.parseColor("#FDA2B5"));
                    holder.typeText.setBackgroundResource(R.drawable.shape_coupon_empty_alpha_red);
                    holder.typeText.setTextColor(Color.parseColor("#FDA2B5"));
                    holder.priceTips.setTextColor(Color.parseColor("#FDA2B5"));
                    holder.typeTitle.setTextColor(Color.parseColor("#50343640"));
                    holder.tipsText.setTextColor(Color.parseColor("#50858DA0"));
                    holder.tips1.setTextColor(Color.parseColor("#50858DA0"));
                    holder.tips2.setTextColor(Color.parseColor("#50858DA0"));
                    holder.typeContent1.setTextColor(Color.parseColor("#FDA2B5"));
                    holder.typeContent2.setTextColor(Color.parseColor("#FDA2B5"));
                    holder.validityText.setTextColor(Color.parseColor("#50858DA0"));
                } else {  // 未使用
                    holder.priceText.setTextColor(Color.parseColor("#FC466B"));
                    holder.typeText.setBackgroundResource(R.drawable.shape_coupon_empty_red);
                    holder.typeText.setTextColor(Color.parseColor("#FC466B"));
                    holder.priceTips.setTextColor(Color.parseColor("#FC466B"));
                    holder.typeTitle.setTextColor(Color.parseColor("#343640"));
                    holder.tipsText.setTextColor(Color.parseColor("#858DA0"));
                    holder.tips1.setTextColor(Color.parseColor("#858DA0"));
                    holder.tips2.setTextColor(Color.parseColor("#858DA0"));
                    holder.typeContent1.setTextColor(Color.parseColor("#FC466B"));
                    holder.typeContent2.setTextColor(Color.parseColor("#FC466B"));
                    holder.validityText.setTextColor(Color.parseColor("#343640"));
                }
            } else if (type.equals("2")) { // 已使用
                holder.topLayout.setBackgroundResource(R.mipmap.ic_mine_coupon_exprie_bg);
                holder.freezeTag.setVisibility(View.VISIBLE);
                holder.freezeTag.setBackgroundResource(R.mipmap.ic_coupon_used_bg);
                holder.priceText.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeText.setBackgroundResource(R.drawable.shape_coupon_empty_alpha_gray);
                holder.typeText.setTextColor(Color.parseColor("#AAACC7"));
                holder.priceTips.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeTitle.setTextColor(Color.parseColor("#AAACC7"));
                holder.tipsText.setTextColor(Color.parseColor("#AAACC7"));
                holder.tips1.setTextColor(Color.parseColor("#AAACC7"));
                holder.tips2.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeContent1.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeContent2.setTextColor(Color.parseColor("#AAACC7"));
                holder.validityText.setTextColor(Color.parseColor("#AAACC7"));
                holder.stateText1.setTextColor(Color.parseColor("#858DA0"));
                holder.stateText2.setTextColor(Color.parseColor("#858DA0"));
                holder.stateText3.setTextColor(Color.parseColor("#858DA0"));
                holder.stateText4.setTextColor(Color.parseColor("#858DA0"));
            } else if (type.equals("3")) { // 已过期
                holder.topLayout.setBackgroundResource(R.mipmap.ic_mine_coupon_exprie_bg);
                holder.freezeTag.setVisibility(View.VISIBLE);
                holder.freezeTag.setBackgroundResource(R.mipmap.ic_coupon_expired_bg);
                holder.priceText.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeText.setBackgroundResource(R.drawable.shape_coupon_empty_alpha_gray);
                holder.typeText.setTextColor(Color.parseColor("#AAACC7"));
                holder.priceTips.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeTitle.setTextColor(Color.parseColor("#AAACC7"));
                holder.tipsText.setTextColor(Color.parseColor("#AAACC7"));
                holder.tips1.setTextColor(Color.parseColor("#AAACC7"));
                holder.tips2.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeContent1.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeContent2.setTextColor(Color.parseColor("#AAACC7"));
                holder.validityText.setTextColor(Color.parseColor("#AAACC7"));
                holder.stateText1.setTextColor(Color.parseColor("#858DA0"));
                holder.stateText2.setTextColor(Color.parseColor("#858DA0"));
                holder.stateText3.setTextColor(Color.parseColor("#858DA0"));
                holder.stateText4.setTextColor(Color.parseColor("#858DA0"));
            } else if (type.equals("5")) {
                holder.topLayout.setBackgroundResource(R.mipmap.ic_mine_coupon_exprie_bg);
                holder.freezeTag.setVisibility(View.VISIBLE);
                switch (item.getUseStatus()) {
                    case 1:
                        holder.freezeTag.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.freezeTag.setBackgroundResource(R.mipmap.ic_coupon_used_bg);
                        break;
                    case 3:
                        holder.freezeTag.setBackgroundResource(R.mipmap.ic_coupon_expired_bg);
                        break;
                    case 5:
                        holder.freezeTag.setBackgroundResource(R.mipmap.ic_coupon_freeze);
                        break;
                }

                holder.priceText.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeText.setBackgroundResource(R.drawable.shape_coupon_empty_alpha_gray);
                holder.typeText.setTextColor(Color.parseColor("#AAACC7"));
                holder.priceTips.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeTitle.setTextColor(Color.parseColor("#AAACC7"));
                holder.tipsText.setTextColor(Color.parseColor("#AAACC7"));
                holder.tips1.setTextColor(Color.parseColor("#AAACC7"));
                holder.tips2.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeContent1.setTextColor(Color.parseColor("#AAACC7"));
                holder.typeContent2.setTextColor(Color.parseColor("#AAACC7"));
                holder.validityText.setTextColor(Color.parseColor("#AAACC7"));
                holder.stateText1.setTextColor(Color.parseColor("#858DA0"));
                holder.stateText2.setTextColor(Color.parseColor("#858DA0"));
                holder.stateText3.setTextColor(Color.parseColor("#858DA0"));
                holder.stateText4.setTextColor(Color.parseColor("#858DA0"));
            }
            // The minimum-spend lines are hidden up front and only type id 1001 shows them again,
            // so recycled cards of other types never show stale values.
            holder.tips1.setVisibility(View.GONE);
            holder.tips2.setVisibility(View.GONE);
            holder.typeContent2.setVisibility(View.GONE);
            // For type 1001 the big amount is the maximum saving and the second line is the
            // minimum spend. For example, a coupon with values 20 and 100 shows 20 as the price,
            // 20 on the first line and 100 on the second, each with the currency suffix. Appending
            // an empty string turns the value into text, so an int goes to the text overload of
            // setText rather than being read as a resource id.
            if (item.getCouponTypeId() == 1001) { // 满减券
                holder.typeText.setText("满减券");
                holder.priceText.setText(item.getCoupon_max_save_money() + "");
                holder.tips1.setVisibility(View.VISIBLE);
                holder.tips2.setVisibility(View.VISIBLE);
                holder.typeContent2.setVisibility(View.VISIBLE);
                holder.typeContent2.setText(item.getCoupon_min_spend_money() + "元");
                holder.priceTips.setText("元");
                holder.typeContent1.setText(item.getCoupon_max_save_money() + "元");
            } else if (item.getCouponTypeId() == 1002) { // 折扣券
                holder.typeText.setText("折扣券");
                holder.priceText.setText(item.getCoupon_discount() + "");
                holder.priceTips.setText("折");
                holder.typeContent1.setText(item.getCoupon_max_save_money() + "元");
            } else if (item.getCouponTypeId() == 1003) { // 代金券
                holder.typeText.setText("代金券");
                holder.priceText.setText(item.getCoupon_money() + "");
                holder.priceTips.setText("元");
                holder.typeContent1.setText(item.getCoupon_money() + "元");
            }
            holder.typeTitle.setText(item.getCouponName());
            holder.validityText.setText("有效期：" + item.getValidStartTime() + " 至 " + item.getValidEndTime());
            holder.rangeText.setText(item.getApplicableCityNames());
            holder.travelTypeText.setText(item.getApplicableProductNames());
            holder.carTypeText.setText(item.getApplicableCarTypeNames());
            holder.instructionsText.setText(item.getExplanation());

            // Clears any fill-after rotation kept from a toggle on this view. The arrow's
            // direction then comes only from the background chosen below: the up-arrow image when
            // expanded, the default image when collapsed.
            holder.ruleArrow.clearAnimation();
            // The expansion flag lives on the item, so a card rebound after scrolling or
            // notifyDataSetChanged restores the open or closed panel without replaying the
            // animation.
            if (item.isOpenOrCloseStatus()) {
                holder.ruleText.setText("收起规则");
                holder.ruleLayout.setVisibility(View.VISIBLE);
                holder.ruleArrow.setBackgroundResource(R.mipmap.ic_coupon_up_arrow);
            } else {
                holder.ruleLayout.setVisibility(View.GONE);
                holder.ruleText.setText("查看规则");
                holder.ruleArrow.setBackgroundResource(R.mipmap.ic_see_coupon_relu);
            }

            // On the selection page a tap makes this coupon the only selected one. Every flag is
            // cleared and this one set, then notifyDataSetChanged rebinds all cards so their
            // backgrounds follow, and an EventBus event carries the chosen item to its
            // subscribers. The flags must change before the notify call, or the rebind would draw
            // the old selection.
            if (type.equals("4")) { // 优惠券选择页的数据
                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < coupons.size(); i++) {
                            coupons.get(i).setItemSelect(false);
                        }
                        item.setItemSelect(true);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventAction(EventType.DISCONT_ITEM_CLICK, item));
                    }
                });
                // A selected card gets the highlighted top and rule backgrounds whether or not its
                // rules are open; the two branches differ only in call order. An unselected card
                // gets the normal backgrounds back, which undoes a highlight left on a recycled
                // card.
                if (item.isItemSelect()) {
                    if (item.isOpenOrCloseStatus()) {
                        holder.topLayout.setBackgroundResource(R.mipmap.ic_coupon_select_bg);
                        holder.ruleLayout.setBackgroundResource(R.mipmap.ic_coupon_select_relu_bg);
                    } else {
                        holder.ruleLayout.setBackgroundResource(R.mipmap.ic_coupon_select_relu_bg);
                        holder.topLayout.setBackgroundResource(R.mipmap.ic_coupon_select_bg);
                    }
                } else {
                    holder.topLayout.setBackgroundResource(R.mipmap.ic_mine_unused_coupon_bg);
                    holder.ruleLayout.setBackgroundResource(R.mipmap.ic_mine_coupon_relu_bg);

                }
            }
        }
        // A new listener is attached on every bind, replacing the last one, so the captured holder
        // and item belong to the current position. It decides from the panel's visibility rather
        // than the item flag, then updates both. Opening rotates the existing arrow image by -180
        // degrees; closing restores the default image and rotates it back from -180 to 0.
        holder.ruleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ruleLayout.getVisibility() == View.GONE) {
                    holder.ruleText.setText("收起规则");
                    holder.ruleLayout.setVisibility(View.VISIBLE);
                    rotateArrow(holder.ruleArrow, 0, -180);
                    item.setOpenOrCloseStatus(true);
                } else {
                    holder.ruleLayout.setVisibility(View.GONE);
                    holder.ruleText.setText("查看规则");
                    holder.ruleArrow.setBackgroundResource(R.mipmap.ic_see_coupon_relu);
                    rotateArrow(holder.ruleArrow, -180, 0);
                    item.setOpenOrCloseStatus(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so a caller that changes the list must still notify the
        // adapter for RecyclerView to see the change.
        return coupons.size();
    }
}
