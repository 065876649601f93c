/*
 * Feeds a ViewPager with a list of fragments and a parallel array of page titles. setData swaps
 * both but does not call notifyDataSetChanged, so the pager only sees the change once that is
 * called.
 */
package com.rallato.hibaby.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rallato.hibaby.common.mvp.MVPBaseFragment;

import java.util.ArrayList;

public class BasePagerAdapter extends FragmentPagerAdapter {


    private String[] titles;
    private ArrayList<MVPBaseFragment> fragments;
    FragmentManager fragmentManager;


    public BasePagerAdapter(FragmentManager fm, String[] titles, ArrayList<MVPBaseFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.fragments = fragments;

    }

    public void setData(String[] titles, ArrayList<MVPBaseFragment> fragments) {

        this.titles = titles;

        this.fragments = fragments;

    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        // The page count comes from fragments alone, so a non-empty titles array must have an
        // entry for every fragment position.
        return fragments != null ? fragments.size() : 0;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A null or empty titles array gives every page an empty title; otherwise the title is
        // read by position.
        return null != titles && titles.length > 0 ? titles[position] : "";

    }
}
