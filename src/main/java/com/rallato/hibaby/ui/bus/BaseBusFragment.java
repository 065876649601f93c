/*
 * Base for the bus map fragments: inflates the subclass layout once, binds views with ButterKnife,
 * runs the subclass setup hooks, and declares the drawing calls subclasses must handle.
 */
package com.rallato.hibaby.ui.bus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.ui.bus.object.BusRouteLatLngObject;
import com.rallato.hibaby.ui.bus.object.BusStationObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class BaseBusFragment extends Fragment {

    protected abstract int getContentViewId();

    protected abstract void initData();

    protected abstract void initEvent();

    protected View mView;

    public Context mContext;

    public BaseBusFragment() {
    }

    /**
     * init view
     * init listener
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The view is kept across onCreateView calls; on reuse it is detached from its old parent
        // before being returned, and initData and initEvent run only the first time.
        if (mView == null) {
            mView = inflater.inflate(getContentViewId(), container, false);
            ButterKnife.bind(this, mView);
            initData();
            initEvent();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, the support Fragment's private mChildFragmentManager field is set
            // to null by reflection; if the field is missing or inaccessible the error is tracked
            // and rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            StatisticsUtils.trackError(e);
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            StatisticsUtils.trackError(e);
            throw new RuntimeException(e);
        }
    }


    /**
     * Station, route and trace lists and the newest bus points arrive through these methods;
     * subclasses decide when and how to draw them.
     */
    abstract public void drawBusStations(ArrayList<BusStationObject> stationList);

    abstract public void drawBusRoute(ArrayList<BusRouteLatLngObject> routeList);

    abstract public void drawBusHistoryTrace(ArrayList<BusRouteLatLngObject> traceList);

    abstract public void setLatestPoint(BusRouteLatLngObject value);

    abstract public void setLatestPoint(ArrayList<BusRouteLatLngObject> value);

    abstract public void setBusRunning(boolean running);

    abstract public void clearBusTrace();

}
