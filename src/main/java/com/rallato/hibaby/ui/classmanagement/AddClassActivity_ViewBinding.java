/*
 * ButterKnife unbinder for AddClassActivity. The constructor fills the activity's view fields from
 * its layout and attaches a debounced click listener to layoutGrade that forwards to onClick.
 * unbind reverses both.
 */
package com.rallato.hibaby.ui.classmanagement;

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
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

public class AddClassActivity_ViewBinding implements Unbinder {
    private AddClassActivity target;

    /**
     * Kept so unbind can detach the listener. layoutGrade has no field in the activity.
     */
    private View layoutGradeView;

    @UiThread
    public AddClassActivity_ViewBinding(AddClassActivity target) {
        // Binds against the window's decor view, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddClassActivity_ViewBinding(final AddClassActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type. A layout edit that
        // drops one of these views fails here rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        target.flTeacher = Utils.findRequiredViewAsType(source, R.id.flTeacher, "field 'flTeacher'", TagFlowLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.layoutClass = Utils.findRequiredViewAsType(source, R.id.layoutClass, "field 'layoutClass'", ViewGroup.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvLabelClass = Utils.findRequiredViewAsType(source, R.id.tvLabelClass, "field 'tvLabelClass'", TextView.class);
        // layoutGrade is looked up only to wire its click. The description string names the bound
        // method in the error thrown if the view is missing.
        view = Utils.findRequiredView(source, R.id.layoutGrade, "method 'onClick'");
        layoutGradeView = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double
        // tap does not open the grade chooser twice.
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
        AddClassActivity target = this.target;
        // Calling unbind twice throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvGrade = null;
        target.etName = null;
        target.etNumber = null;
        target.flTeacher = null;
        target.tvSubmit = null;
        target.layoutClass = null;
        target.tvClass = null;
        target.tvLabelClass = null;

        // Removing the listener releases the anonymous class's hold on the activity.
        layoutGradeView.setOnClickListener(null);
        layoutGradeView = null;
    }
}
