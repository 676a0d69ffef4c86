/*
 * Feeds a ViewPager with fragments supplied by the caller, one page per list entry in list order.
 * The count comes from the fragment list alone, so titles needs at least as many entries, or
 * getPageTitle throws for the later pages.
 */
package com.lorvatec.delivery.adapter.fragment.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单标签页适配器：页面为给定的 fragment 列表（按引用保存），标题为 titles[i]
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    /**
     * FragmentPagerAdapter keeps each page's fragment in fm once made and asks getItem only for
     * pages it has not made yet.
     */
    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
