/*
 * Exposes the titled fragment pager adapter, built from a FragmentActivity, under this package's
 * name.
 */
package com.hjq.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import pager.FragmentTitlePagerAdapter;

/** The pager adapter under its template name. */
public class FragmentPagerAdapter<F extends Fragment> extends FragmentTitlePagerAdapter<F> {

    public FragmentPagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
