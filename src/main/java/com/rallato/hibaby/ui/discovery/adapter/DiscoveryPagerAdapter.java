package com.rallato.hibaby.ui.discovery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.ui.discovery.object.ArticalColumnObject;

import java.util.List;

/**
 * One page per article column, titled with the column name. The two lists are the caller's and
 * change together; pages no longer in the list are dropped on notifyDataSetChanged.
 */
public class DiscoveryPagerAdapter extends FragmentPagerAdapter {
    private List<ArticalColumnObject> columns;
    private List<MVPBaseFragment> fragments;

    public DiscoveryPagerAdapter(FragmentManager fm, List<ArticalColumnObject> columns, List<MVPBaseFragment> fragments) {
        super(fm);
        this.columns = columns;
        this.fragments = fragments;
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
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? PagerAdapter.POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).columnName;
    }
}
