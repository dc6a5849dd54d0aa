/*
 * Serves a ViewPager from two parallel lists that the caller keeps: the i-th fragment is page i,
 * and the name of the i-th NameItem is its title.
 */
package me.tallaro.android.bydeal.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.tallaro.android.bydeal.base.inter.NameItem;

/**
 * The file picker's pages: one fragment per tab, titled by the tab's name.
 */
public class SelectFileFragmentAdapter<T extends NameItem> extends FragmentPagerAdapter {

    private final List<T> titles;
    private final List<Fragment> fragments;

    public SelectFileFragmentAdapter(FragmentManager fm, List<T> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives no pages, so the pager has no position at which to ask
        // getItem for one.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or one shorter than the pages, gives a null title.
        return titles != null && position < titles.size() ? titles.get(position).getName() : null;
    }
}
