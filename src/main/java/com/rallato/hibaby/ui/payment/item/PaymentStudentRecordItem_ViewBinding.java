/*
 * Wires the three TextViews of a PaymentStudentRecordItem row (amount, student name and time) by
 * id from the source view. Construction fails if any view is absent or is not a TextView. unbind
 * then drops them, once only.
 */
package com.rallato.hibaby.ui.payment.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class PaymentStudentRecordItem_ViewBinding implements Unbinder {
    private PaymentStudentRecordItem target;

    @UiThread
    public PaymentStudentRecordItem_ViewBinding(PaymentStudentRecordItem target, View source) {
        this.target = target;

        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentStudentRecordItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a repeated unbind into an IllegalStateException.
        this.target = null;

        // The item keeps no view references after this, so binding the row again needs a new
        // binding object.
        target.tvAmount = null;
        target.tvStudentName = null;
        target.tvTime = null;
    }
}
