/*
 * Keeps two parallel lists, fragments and titles, filled together by addFragment so index i in one
 * matches index i in the other; the pager reads pages, count and tab titles from them.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager adapter over a list of fragments, each with the title its tab shows. */
public class FragmentTitlePagerAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public FragmentTitlePagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    /** For pages nested inside a fragment. */
    public FragmentTitlePagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentTitlePagerAdapter(FragmentManager manager) {
        // Only the visible page is resumed; the others are held at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        // Returns the stored instance rather than making a new one, so each position keeps the
        // same fragment object.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addFragment(F fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
        // Tells the pager the count changed so the new page and its tab appear.
        notifyDataSetChanged();
    }

    public void add(F fragment, CharSequence title) {
        // Same as addFragment.
        addFragment(fragment, title);
    }
}
