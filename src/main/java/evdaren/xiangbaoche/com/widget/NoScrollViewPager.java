/*
 * A ViewPager whose paging can be switched off: while scrollble is false, touch interception and
 * handling both return false so swipes are not consumed, and setCurrentItem jumps without
 * animation; while true, every call passes through to ViewPager.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so the pager behaves as a plain ViewPager until setScrollble(false) is called.
     */
    private boolean scrollble = true;
    public boolean isScrollble() {
        return scrollble;
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 禁止滑动就返回false 反之调父类方法
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollble ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollble ? false : super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        if (!scrollble) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }


}
