/*
 * An Epoxy model for the home banner carousel. Binding to a new view sets up a ViewPager whose
 * adapter cycles through homeData.banner, sizes a progress bar to show which banner is current,
 * and schedules an advance 8000 ms later on a Handler. Every page selection, same-view rebind or
 * reattach first removes the pending advance and then posts it again, so at most one is waiting.
 * Unbind and detach cancel it. Tapping an image opens WebActivity with that banner's forward link
 * and title.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyModel;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.WebActivity;
import evdaren.xiangbaoche.com.data.bean.HomeBase;
import evdaren.xiangbaoche.com.utils.DisplayUtils;
import evdaren.xiangbaoche.com.utils.ImageLoader;

public class HomeBannerModel extends EpoxyModel implements ViewPager.OnPageChangeListener {

    RelativeLayout rootView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Context context;
    @BindView(R.id.progressBarHorizontal)
    View progressBarHorizontal;
    @BindView(R.id.linear)
    RelativeLayout linear;
    boolean bound;
    BannerPagerAdapter adapter;
    HomeBase homeData;
    /**
     * A Handler built with no arguments uses the Looper of the thread that builds this model, so
     * the model must be created on a thread that has one, such as the main thread.
     */
    Handler autoScrollHandler = new Handler();
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The task does not repost itself. Moving one page fires onPageSelected, which
            // schedules the next advance and keeps the loop going.
            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
        }
    };
    /**
     * Leaving the screen detaches the pager without an unbind. The advance stops then and starts
     * again when the pager is attached.
     */
    View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // The task is removed before posting, so repeated attaches never queue two advances.
            autoScrollHandler.removeCallbacks(autoScrollTask);
            autoScrollHandler.postDelayed(autoScrollTask, 8000);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            autoScrollHandler.removeCallbacks(autoScrollTask);
        }
    };

    public HomeBannerModel(Context context, HomeBase homeData) {
        this.context = context;
        this.homeData = homeData;
    }

    private void updateProgressBar(int currentPosition) {

        // Example: on a screen 1080 pixels wide with 4 banners, position 6 gives 6 % 4 = 2, plus 1
        // is 3, so 1080 * 3 / 4 = 810 pixels. Multiplying first keeps integer precision. The
        // banner list must be non-empty, or % and / divide by zero.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth() * ((currentPosition % homeData.banner.size()) + 1) / homeData.banner.size(),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        progressBarHorizontal.setLayoutParams(lp);
    }

    private void setupBanner() {
        //setup banner
        adapter = new BannerPagerAdapter();
        // A new adapter starts at item 0.
        viewpager.setAdapter(adapter);
        // This setter keeps a single listener, so it replaces any earlier one.
        viewpager.setOnPageChangeListener(this);
        // The listener is removed first, so setting the pager up again never registers it twice.
        viewpager.removeOnAttachStateChangeListener(attachListener);
        viewpager.addOnAttachStateChangeListener(attachListener);
        autoScrollHandler.removeCallbacks(autoScrollTask);
        autoScrollHandler.postDelayed(autoScrollTask, 8000);
        updateProgressBar(0);
    }


    public void bindView(RelativeLayout view) {
        super.bind(view);
        // Same reuse check as in HomeBannerCarModel: only a view different from the last one bound
        // gets full setup.
        boolean sameView = bound && rootView == view;
        rootView = view;
        // A different view gets the banner set up again; the same view only restarts the advance.
        if (!sameView) {
            ButterKnife.bind(this, view);
            bound = true;

            setupBanner();
        } else {
            // Rebinding the same view only restarts the 8000 ms countdown.
            autoScrollHandler.removeCallbacks(autoScrollTask);
            autoScrollHandler.postDelayed(autoScrollTask, 8000);
        }
    }

    @Override
    public void unbind(Object view) {
        super.unbind(view);
        // Cancels a pending advance, so the pager no longer moves after unbind.
        autoScrollHandler.removeCallbacks(autoScrollTask);
    }


    @Override
    public void bind(Object view) {
        bindView((RelativeLayout) view);
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_banner;
    }

    /**
     * Returns the last view bound, or null before any bind.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        updateProgressBar(position);
        autoScrollHandler.removeCallbacks(autoScrollTask);
        autoScrollHandler.postDelayed(autoScrollTask, 8000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }

    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // A count of Integer.MAX_VALUE lets the pager keep moving forward, while position
            // modulo the banner count picks the banner.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated layout itself, as instantiateItem returns it.
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and then added to the container by hand.
            View layout = LayoutInflater.from(context).inflate(R.layout.item_home_image, null);
            ImageView imageView = layout.findViewById(R.id.image);

            container.addView(layout);

            // Example: with 3 banners, position 7 shows banner 7 % 3 = 1.
            ImageLoader.loadImage(imageView, homeData.banner.get(position % homeData.banner.size()).url, 0);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner is looked up again at tap time, and a null title becomes an empty
                    // string.
                    WebActivity.startWithTitle(context,
                            homeData.banner.get(position % homeData.banner.size()).forward,
                            homeData.banner.get(position % homeData.banner.size()).title==null?"":homeData.banner.get(position % homeData.banner.size()).title
                    );
                }
            });

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view when the pager discards that position.
            container.removeView((View) object);
        }
    }

}
