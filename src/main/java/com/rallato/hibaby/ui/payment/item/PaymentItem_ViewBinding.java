/*
 * Attaches the four TextViews of a PaymentItem row to its fields and detaches them again. The
 * constructor looks each one up by id in the row view and fails if a view is missing or is not a
 * TextView. unbind may run only once per binding.
 */
package com.rallato.hibaby.ui.payment.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class PaymentItem_ViewBinding implements Unbinder {
    private PaymentItem target;

    @UiThread
    public PaymentItem_ViewBinding(PaymentItem target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentItem target = this.target;
        // Because target is cleared before the fields, a second unbind throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the item holds no view references, so a later setData on it would hit null
        // fields.
        target.tvName = null;
        target.tvAmount = null;
        target.tvCount = null;
        target.tvStatus = null;
    }
}
