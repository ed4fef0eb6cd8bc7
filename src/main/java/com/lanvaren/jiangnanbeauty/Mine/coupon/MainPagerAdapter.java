package com.lanvaren.jiangnanbeauty.Mine.coupon;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter over fragments that stay in the FragmentManager. Users subclass it inline and give
 * getItem, getCount and getPageTitle.
 */
public abstract class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
