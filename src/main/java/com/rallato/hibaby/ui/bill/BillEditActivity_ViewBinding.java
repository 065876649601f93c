/*
 * Looks up the views of the bill edit screen under a given root view, stores them in the
 * activity's fields, and routes clicks on seven views to the activity's single onClick(View)
 * method through ButterKnife's DebouncingOnClickListener. The constructor has to run on the UI
 * thread after the activity's layout is in place, because every lookup is required and
 * ButterKnife's Utils throws when an id is not found. unbind() reverses this work: it nulls each
 * activity field, removes each listener and drops the stored views. It may be called only once,
 * and a second call throws IllegalStateException.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.PriceEditText;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BillEditActivity_ViewBinding implements Unbinder {

    private BillEditActivity activity;
    /**
     * Views that got click listeners are kept here so unbind() can clear their listeners after the
     * activity's fields are nulled; the three layout views have no activity field at all.
     */
    private View tvStudentView;
    private View tvSubmitView;
    private View tvDeleteView;
    private View ivStudentView;
    private View layoutTypeView;
    private View layoutTimeView;
    private View layoutRecordView;

    @UiThread
    public BillEditActivity_ViewBinding(BillEditActivity activity) {
        // Binds against the window's decor view, so each id is searched across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BillEditActivity_ViewBinding(final BillEditActivity activity, View source) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        activity.ivNumber = Utils.findRequiredViewAsType(source, R.id.ivNumber, "field 'ivNumber'", ImageView.class);
        activity.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", PriceEditText.class);
        activity.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View, kept
        // for unbind(), and then cast to the field's type; the description names both uses so a
        // missing-id error reports both.
        tvStudentView = Utils.findRequiredView(source, R.id.tvStudent, "field 'tvStudent' and method 'onClick'");
        activity.tvStudent = Utils.castView(tvStudentView, R.id.tvStudent, "field 'tvStudent'", TextView.class);
        // DebouncingOnClickListener ignores further clicks on any debouncing listener until a
        // posted re-enable runs on the main thread, so a fast double tap on submit or delete
        // reaches onClick only once.
        tvStudentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven targets share activity.onClick, so the activity must tell them apart
                // by the view passed in.
                activity.onClick(p0);
            }
        });
        activity.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
        activity.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
        activity.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImages'", RecyclerView.class);
        tvSubmitView = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        activity.tvSubmit = Utils.castView(tvSubmitView, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        tvDeleteView = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
        activity.tvDelete = Utils.castView(tvDeleteView, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
        activity.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", ViewGroup.class);
        ivStudentView = Utils.findRequiredView(source, R.id.ivStudent, "field 'ivStudent' and method 'onClick'");
        activity.ivStudent = Utils.castView(ivStudentView, R.id.ivStudent, "field 'ivStudent'", ImageView.class);
        ivStudentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // layoutType, layoutTime and layoutRecord are only click targets with no matching activity
        // field, so no cast is done.
        layoutTypeView = Utils.findRequiredView(source, R.id.layoutType, "method 'onClick'");
        layoutTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        layoutTimeView = Utils.findRequiredView(source, R.id.layoutTime, "method 'onClick'");
        layoutTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        layoutRecordView = Utils.findRequiredView(source, R.id.layoutRecord, "method 'onClick'");
        layoutRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillEditActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before anything else makes any later unbind() call fail the check
        // above.
        this.activity = null;
        activity.toolbar = null;
        activity.ivNumber = null;
        activity.etNumber = null;
        activity.tvType = null;
        activity.tvTime = null;
        activity.tvStudent = null;
        activity.tvRecord = null;
        activity.etNote = null;
        activity.rvImages = null;
        activity.tvSubmit = null;
        activity.tvDelete = null;
        activity.layoutContent = null;
        activity.layoutBottom = null;
        activity.ivStudent = null;
        // Removing each listener drops the anonymous listener, which holds the activity, from
        // views that may outlive it.
        tvStudentView.setOnClickListener(null);
        tvStudentView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        ivStudentView.setOnClickListener(null);
        ivStudentView = null;
        layoutTypeView.setOnClickListener(null);
        layoutTypeView = null;
        layoutTimeView.setOnClickListener(null);
        layoutTimeView = null;
        layoutRecordView.setOnClickListener(null);
        layoutRecordView = null;
    }
}
