package com.rallato.hibaby.common.mvp;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.rallato.hibaby.common.BaseActivity;
import com.rallato.hibaby.common.OnCustomClickListener;
import com.rallato.hibaby.common.widget.SimpleToolbar;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * Activity with a presenter: BaseActivity sets the @Layout content, this binds the views, creates
 * the presenter from loadPresenter and detaches it on destroy.
 */
public abstract class MVPBaseActivity<P extends BasePresenter> extends BaseActivity implements View.OnClickListener, IView {
    protected P mPresenter;

    protected abstract void initData();
    protected abstract void initEvent();
    protected abstract P loadPresenter();
    protected abstract void otherViewClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mPresenter = loadPresenter();
        attachPresenter();
        initData();
        initEvent();
    }

    private void attachPresenter() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * The toolbar's back button hides the keyboard before going back, as the home button does.
     */
    public void bindTitle(SimpleToolbar toolbar) {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onBackPressed();
            }
        });
    }

    public void setOnCustomClickListener(View view) {
        // Same one-second throttle as MVPBaseFragment.
        Observable.create(new OnCustomClickListener(view))
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1() {
            @Override
            public void call(Object v) {
                otherViewClick((View) v);
            }
        });
    }

    @Override
    public void onClick(View view) {
        otherViewClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
