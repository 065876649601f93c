/*
 * Looks up the four TextViews of a PaymentRecordItem row by id in the source view and assigns them
 * to its fields. Construction fails if a view is missing or is not a TextView. unbind clears the
 * fields again and may run once.
 */
package com.rallato.hibaby.ui.payment.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class PaymentRecordItem_ViewBinding implements Unbinder {
    private PaymentRecordItem target;

    @UiThread
    public PaymentRecordItem_ViewBinding(PaymentRecordItem target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentRecordItem target = this.target;
        // Nulling target first means a second unbind throws IllegalStateException rather than
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the item holds no view references, so setData on it would hit null fields.
        target.tvName = null;
        target.tvAmount = null;
        target.tvStudentName = null;
        target.tvTime = null;
    }
}
