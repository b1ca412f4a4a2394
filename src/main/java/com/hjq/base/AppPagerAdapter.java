package com.hjq.base;

import androidx.fragment.app.Fragment;

import pager.FragmentTitlePagerAdapter;

/** The pager adapter for pages nested in a fragment, under the name its caller uses. */
public class AppPagerAdapter<F extends Fragment> extends FragmentTitlePagerAdapter<F> {

    /**
     * The pages are hosted in this fragment, not in an activity.
     */
    public AppPagerAdapter(Fragment fragment) {
        super(fragment);
    }
}
