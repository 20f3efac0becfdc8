/*
 * Epoxy list row with a two-image banner that moves forward one page every ten seconds, a title
 * that follows the page, and three buttons that start other screens. bindView runs the ButterKnife
 * lookup and setupBanner when the model is not bound or receives a new layout. setupBanner
 * installs an effectively endless pager adapter and schedules autoScrollTask on the model's
 * handler. Every place that posts the task removes it first, so at most one advance is queued.
 * Detach and unbind only remove it.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AeroplaneMainActivity;
import evdaren.xiangbaoche.com.activity.CharteredBusActivity;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.utils.OrderNavigation;

/**
 * item_home_function
 */
public class HomeFunctionModel extends EpoxyModel implements ViewPager.OnPageChangeListener{


    @BindView(R.id.tile)
    TextView tile;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    LinearLayout rootView;
    boolean bound;
    Context context;

    /**
     * This Handler uses the constructing thread's looper. Every advance is posted here, so
     * removeCallbacks on it cancels whichever one is pending.
     */
    Handler handler = new Handler();
    public HomeFunctionModel(Context context) {
        this.context = context;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_function;
    }

    /**
     * Moves one page forward. The resulting onPageSelected call goes through updateTitle, which
     * posts the task again and keeps the ten-second cycle going.
     */
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
        }
    };
    /**
     * Closing the screen detaches the pager without an unbind. The advance stops then and starts
     * again when the pager is attached.
     */
    View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Removing first keeps a reattach from queuing a second advance next to one that is
            // still pending.
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, 10000);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            handler.removeCallbacks(autoScrollTask);
        }
    };

    /**
     * Restarts the ten-second countdown, so a manual swipe also pushes back the next automatic
     * advance. The title comes from page parity: page 0 shows 接送机 and page 3 shows 包车游.
     */
    private void updateTitle(int index) {
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 10000);
        tile.setText(index % 2 == 0 ? "接送机" : "包车游");
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    // banner
    private void setupBanner() {
        imageResIds = new ArrayList<>();
        imageResIds.add(R.mipmap.home_map_shuttle);
        imageResIds.add(R.mipmap.home_map_car);
        pagerAdapter = new BannerPagerAdapter();
        viewpager.setAdapter(pagerAdapter);
        // setOnPageChangeListener replaces any earlier listener, so page changes reach this model
        // through this single slot.
        viewpager.setOnPageChangeListener(this);
        // Removing the listener before adding it keeps a repeated setup on the same pager from
        // registering the attach listener twice.
        viewpager.removeOnAttachStateChangeListener(attachListener);
        viewpager.addOnAttachStateChangeListener(attachListener);
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 10000);
    }

    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count is effectively unbounded, so the pager can keep moving forward.
            // instantiateItem picks the image by position modulo the image count.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated view itself, because instantiateItem returns that
            // view.
            return view == object;
        }


        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_image, null);
            ImageView imageView = view.findViewById(R.id.image);
            // With two images, position 5 gives index 1, which is home_map_car. Every even
            // position shows home_map_shuttle.
            imageView.setImageResource(imageResIds.get(position % imageResIds.size()));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    ArrayList<Integer> imageResIds;
    BannerPagerAdapter pagerAdapter;

    public void bindView(LinearLayout linearLayout) {
        super.bind(linearLayout);
        // Banner setup runs once per layout, so rebinding the same layout does not add a second
        // adapter or a second pending advance.
        if (!bound || linearLayout != rootView) {
            this.rootView = linearLayout;
            ButterKnife.bind(this, linearLayout);
            bound = true;
            setupBanner();
        }
    }

    public LinearLayout getRootView() {
        return rootView;
    }


    @Override
    public void bind(Object target) {
        bindView((LinearLayout) target);
    }

    @Override
    public void unbind(Object target) {
        super.unbind(target);
        // Unbinding cancels the pending advance and clears bound. The next bindView then runs the
        // full setup again, even on the same layout.
        handler.removeCallbacks(autoScrollTask);
        bound = false;
    }

    @OnClick({R.id.pickup, R.id.bus, R.id.sim})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. pickup and bus start their activities directly,
        // while sim continues only if the user check passes.
        switch (view.getId()) {
            case R.id.pickup:
                // 机场接送
                Intent intent = new Intent(context, AeroplaneMainActivity.class);
                context.startActivity(intent);
                break;
            case R.id.bus:
                // 包车游
                Intent ittt = new Intent(context, CharteredBusActivity.class);
                context.startActivity(ittt);
                break;
            case R.id.sim:
                // When isLoginAndPickup returns false, nothing more happens here.
                if (UserEntity.getUser().isLoginAndPickup(context)) {
                    OrderNavigation.navigateAfterSimCheck(context);
                }
                break;
        }
    }
}
