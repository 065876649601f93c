/*
 * Base fragment for MVP screens. On the first view creation it inflates the layout named by the
 * class's @Layout annotation, binds views with ButterKnife, builds and attaches the presenter from
 * loadPresenter, then runs initData and initEvent; later creations reuse the cached view. Data
 * loading waits until the view exists and the fragment is marked visible, calling lazyLoad the
 * first time and reLoad after that. Clicks end in otherViewClick.
 */
package com.rallato.hibaby.common.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rallato.hibaby.common.OnCustomClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.common.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public abstract  class MVPBaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener, IView{
    public Context mContext;
    protected P mPresenter;
    protected String TAG = this.getClass().getSimpleName();
    protected View mView;
    protected String mStrPageName;
    private boolean viewCreated=false;
    private boolean visibleToUser=false;
    // 数据是否在内存缓中已经有了
    private boolean lazyLoaded=false;

    protected abstract void initData();
    protected abstract void initEvent();
    protected abstract P loadPresenter();
    protected abstract void otherViewClick(View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subclasses must carry @Layout; without it annotation is null and the next line throws.
        Layout annotation = getClass().getAnnotation(Layout.class);
        mStrPageName = annotation.pageName();
        mContext = getActivity();
        // The view is built once per fragment instance, so presenter setup, initData and initEvent
        // run only on that first pass.
        if(mView==null){
            mView = inflater.inflate(annotation.value(), container, false);
            ButterKnife.bind(this,mView);

            mPresenter = loadPresenter();
            attachPresenter();
            initData();
            initEvent();
        }else {
            /*如果已经加载过布局,就只需返回，首次加载的时候已经进行过绑定c    reateView*/
            ViewGroup parent = (ViewGroup) mView.getParent();
            // A view can have only one parent, so the cached view is taken off its old container
            // before being returned.
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);

        viewCreated=true;
        //尝试加载数据吧
        tryLoad();
        return mView;
    }

    private void attachPresenter() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    public void setOnCustomClickListener(View view) {
        // throttleFirst passes only the first event in each one-second window, so a double tap
        // within a second reaches otherViewClick once.
        Observable.create(new OnCustomClickListener(view))
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1() {
            @Override
            public void call(Object v) {
                handleClick((View) v);
            }

            public void handleClick(View v) {
                otherViewClick(v);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                otherViewClick(view);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears Fragment's private mChildFragmentManager by reflection so the detached
            // fragment keeps no reference to its child fragment manager; if the field is missing
            // or inaccessible, the error is tracked and rethrown.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            /*trackerror error*/
            StatisticsUtils.trackError(e);
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            /*trackerror error*/
            StatisticsUtils.trackError(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*启动其他Activity*/
    public void launchActivity(Class<?> cls) {
        launchActivity(cls, false);
    }

    public void launchActivity(Class<?> cls, boolean isFinish) {
        launchActivity(cls, isFinish, null);
    }

    public void launchActivity(Class<?> cls, boolean isFinish, Bundle bundle) {
        // Uses mView's context, so this only works after onCreateView has run; with isFinish the
        // host activity finishes after the new one starts.
        Intent intent = new Intent(mView.getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish)
            getActivity().finish();
    }

    public void launchActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mView.getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivityForResult(intent, requestCode);
    }

    public void showProgressBar(String text) {
        ProgressDialogUtils.show(getActivity(), text);
    }

    public void showProgressBar(int messageId) {
        ProgressDialogUtils.show(getActivity(), messageId);
    }

    public void hideProgressBar() {
        ProgressDialogUtils.dismiss();
    }

    public void showMessage(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    public void showMessage(int messageId) {
        ToastUtils.show(getActivity(), messageId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If visibility is set before the view exists, tryLoad does nothing here and onCreateView
        // later runs the load.
        if(isVisibleToUser){
            this.visibleToUser=true;
            tryLoad();
        }else{
            this.visibleToUser=false;
        }
    }

    /**
     * Loads only when both flags are true, whether visibility came first or the view did.
     * Resetting visibleToUser afterwards means the next load needs another
     * setUserVisibleHint(true); a recreated view alone does not load again.
     */
    private void tryLoad() {
        if(viewCreated && visibleToUser){
            if(lazyLoaded){
                reLoad();
            }else{
                lazyLoad();
            }
            this.viewCreated=true;
            this.visibleToUser=false;
        }

    }

    /**
     * Overrides must call super, or lazyLoaded stays false and every later visible load calls
     * lazyLoad again instead of reLoad.
     */
    public void lazyLoad(){
        this.lazyLoaded=true;
    }

    /**
     * Empty hook called for visible loads after the first.
     */
    public void reLoad(){

    }

}
