package com.rallato.hibaby.common.widget.autoplayview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages for AutoPlayViewPager. With more than one item a copy of the first page follows the last,
 * so playing on from the last page looks like a loop; getDataPosition maps a page back to its item
 * and the pager then jumps to that item.
 */
public abstract class AutoPlayPagerAdapter<V extends View, D> extends PagerAdapter {

    private List<D> datas;

    public AutoPlayPagerAdapter(List<D> datas) {
        this.datas = datas;
    }

    protected abstract V createNewItem();

    protected abstract void loadData(V view, D data);

    /**
     * Index into the data of a page, or -1 while there is no data.
     */
    public int getDataPosition(int position) {
        int size = datas == null ? 0 : datas.size();
        return size == 0 ? -1 : position % size;
    }

    @Override
    public int getCount() {
        int size = datas == null ? 0 : datas.size();
        return size > 1 ? size + 1 : size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V view = createNewItem();
        loadData(view, datas.get(getDataPosition(position)));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on notifyDataSetChanged, since the data list is refilled in place.
        return POSITION_NONE;
    }
}
