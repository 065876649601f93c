/*
 * Binds PaymentFilterActivity's annotated fields and routes taps on its five clickable rows and
 * buttons to its onClick. Lookups search the window's decor view unless a root is passed, and fail
 * with the quoted field or method name if an id is missing or has the wrong type. The click views
 * are kept so that unbind can detach their listeners. unbind nulls the fields, listeners and
 * target, and throws on a second call.
 */
package com.rallato.hibaby.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class PaymentFilterActivity_ViewBinding implements Unbinder {
    private PaymentFilterActivity target;

    /**
     * Held only so that unbind can remove the listeners set on these views.
     */
    private View beginTimeView;
    private View endTimeView;
    private View studentView;
    private View resetView;
    private View submitView;

    @UiThread
    public PaymentFilterActivity_ViewBinding(PaymentFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentFilterActivity_ViewBinding(final PaymentFilterActivity target, View source) {
        this.target = target;

        // Each typed lookup both finds the view and checks its class, so a layout change that
        // alters a view's type fails here rather than later in the activity.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layoutOther, "field 'layoutOther'", ViewGroup.class);
        target.etBeginNumber = Utils.findRequiredViewAsType(source, R.id.etBeginNumber, "field 'etBeginNumber'", EditText.class);
        target.etEndNumber = Utils.findRequiredViewAsType(source, R.id.etEndNumber, "field 'etEndNumber'", EditText.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
        target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tvStudent, "field 'tvStudent'", TextView.class);
        // Found without a type check because only a click listener is attached, not a field.
        beginTimeView = Utils.findRequiredView(source, R.id.layoutBeginTime, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, on top
        // of the activity's own fast-click check.
        beginTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All five click views feed the single onClick, which switches on the view id.
        endTimeView = Utils.findRequiredView(source, R.id.layoutEndTime, "method 'onClick'");
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        studentView = Utils.findRequiredView(source, R.id.layoutStudent, "method 'onClick'");
        studentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        resetView = Utils.findRequiredView(source, R.id.tvReset, "method 'onClick'");
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Submit uses the same routing; onClick's amount check can still keep the screen open.
        submitView = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentFilterActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvBeginTime = null;
        target.tvEndTime = null;
        target.layoutOther = null;
        target.etBeginNumber = null;
        target.etEndNumber = null;
        target.etNote = null;
        target.tvStudent = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that point at the activity.
        beginTimeView.setOnClickListener(null);
        beginTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        studentView.setOnClickListener(null);
        studentView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
