/*
 * Serves a fixed list of fragments to a ViewPager, with each page's tab title taken from titles at
 * the same index.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class LearnVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private Context context;
    private List<String> titles;

    public LearnVpAdapter(FragmentManager fm,Context context,List<Fragment> fragments,List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Page count comes only from fragments, so titles must hold at least as many entries or
        // getPageTitle fails with an index error.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setFragments(List<Fragment> fragments){

    }
}
