/*
 * Binds the password screen's eleven annotated view fields to views found by id, and clears them
 * again on unbind. Either constructor fills every field at once, looking up each id under the
 * given root and casting the view to the field's type. The quoted field name appears in the error
 * raised when a view is absent or of another type. unbind may run only once: it drops its
 * reference to the activity first, then nulls each field.
 */
package com.rallato.hibaby.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
        target.tvTipsLength = Utils.findRequiredViewAsType(source, R.id.tvTipsLength, "field 'tvTipsLength'", TextView.class);
        target.tvTipsFormat = Utils.findRequiredViewAsType(source, R.id.tvTipsFormat, "field 'tvTipsFormat'", TextView.class);
        target.tvTipsSame = Utils.findRequiredViewAsType(source, R.id.tvTipsSame, "field 'tvTipsSame'", TextView.class);
        target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
        target.ivConfirmEye = Utils.findRequiredViewAsType(source, R.id.ivConfirmEye, "field 'ivConfirmEye'", ImageView.class);
        target.ivOldEye = Utils.findRequiredViewAsType(source, R.id.ivOldEye, "field 'ivOldEye'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity no longer holds any of the bound views.
        target.toolbar = null;
        target.tvNext = null;
        target.etOldPassword = null;
        target.etPassword = null;
        target.etConfirmPassword = null;
        target.tvTipsLength = null;
        target.tvTipsFormat = null;
        target.tvTipsSame = null;
        target.ivEye = null;
        target.ivConfirmEye = null;
        target.ivOldEye = null;
    }
}
