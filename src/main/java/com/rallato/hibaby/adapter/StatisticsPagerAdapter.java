package com.rallato.hibaby.adapter;

import android.support.v4.app.FragmentManager;

import com.rallato.hibaby.common.mvp.MVPBaseFragment;

import java.util.ArrayList;

/**
 * Statistics tabs, whose first page comes and goes with the chosen school. Pages are told apart
 * by their fragment rather than their position, so a page inserted or removed in front of the
 * others is shown in its place.
 */
public class StatisticsPagerAdapter extends BasePagerAdapter {

    public StatisticsPagerAdapter(FragmentManager fm, String[] titles, ArrayList<MVPBaseFragment> fragments) {
        super(fm, titles, fragments);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(getItem(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
