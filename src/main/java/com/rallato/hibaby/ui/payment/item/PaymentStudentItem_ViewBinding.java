/*
 * Finds the single tvStudentName TextView of a PaymentStudentItem row by id and assigns it. unbind
 * nulls the field again and may run only once.
 */
package com.rallato.hibaby.ui.payment.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class PaymentStudentItem_ViewBinding implements Unbinder {
    private PaymentStudentItem target;

    @UiThread
    public PaymentStudentItem_ViewBinding(PaymentStudentItem target, View source) {
        this.target = target;

        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentStudentItem target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, setData on the item would meet a null view.
        target.tvStudentName = null;
    }
}
