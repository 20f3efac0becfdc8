/*
 * Holds a fixed list of fragments for a ViewPager and gives each page an id tied to its fragment
 * instance. Any data-set change makes every page be rebuilt.
 */
package evdaren.xiangbaoche.com.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import evdaren.xiangbaoche.com.fragment.BaseFragment;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Backs getCount, getItem and getItemId. The list is held by reference, so callers that change
     * it must then call notifyDataSetChanged.
     */
    private List<BaseFragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the fragment instance, not its position. A different fragment placed at the
        // same position gets a new id, so the pager builds a fresh page instead of reusing the old
        // one.
        return System.identityHashCode(getFragment(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page counts as gone whenever notifyDataSetChanged runs, so all pages are
        // rebuilt from the current list.
        return POSITION_NONE;
    }
}
