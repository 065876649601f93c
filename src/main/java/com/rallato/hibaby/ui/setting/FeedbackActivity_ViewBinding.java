/*
 * Connects FeedbackActivity's annotated view fields to the views in its layout and routes taps on
 * the submit view to the activity's onClick. The constructor looks up each view by id and fails
 * with the quoted field description if a view is missing or of the wrong type. unbind reverses
 * this and may run only once.
 */
package com.rallato.hibaby.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    /**
     * Kept so unbind can detach the click listener after the activity's fields are nulled.
     */
    private View submitView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // With no explicit root, views are searched in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
        target.etFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.etFeedbackTitle, "field 'etFeedbackTitle'", EditText.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, and forwards the rest to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etContent = null;
        target.tvWordCount = null;
        target.etFeedbackTitle = null;
        target.rvImages = null;
        target.tvSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
