package com.rallato.hibaby.common.mvp;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Attaching builds the models for the view; detaching drops their requests and the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePresenterTest {

    static class TestView implements IView {
    }

    static class TestModel extends IModel {
        TestModel(Context context) {
            super(context);
        }

        Subscription request() {
            Subscription subscription = Observable.never().subscribe();
            putSubscription(subscription);
            return subscription;
        }
    }

    static class TestPresenter extends BasePresenter<TestView> {
        @Override
        public HashMap<String, IModel> getiModelMap() {
            return loadModelMap(new TestModel(RuntimeEnvironment.getApplication()));
        }

        @Override
        public HashMap<String, IModel> loadModelMap(IModel... models) {
            HashMap<String, IModel> map = new HashMap<>();
            map.put("test", models[0]);
            return map;
        }
    }

    @Test
    public void attachKeepsViewAndBuildsModels() {
        TestPresenter presenter = new TestPresenter();
        TestView view = new TestView();
        presenter.attachView(view);
        assertSame(view, presenter.getIView());
        assertTrue(presenter.mModels.get("test") instanceof TestModel);
    }

    @Test
    public void detachDropsSubscriptionsAndView() {
        TestPresenter presenter = new TestPresenter();
        presenter.attachView(new TestView());
        TestModel model = (TestModel) presenter.mModels.get("test");
        Subscription first = model.request();
        Subscription second = model.request();
        assertFalse(first.isUnsubscribed());

        presenter.detachView();

        assertTrue(first.isUnsubscribed());
        assertTrue(second.isUnsubscribed());
        assertNull(presenter.getIView());
    }
}
