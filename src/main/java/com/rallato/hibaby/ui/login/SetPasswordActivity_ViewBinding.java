/*
 * Connects SetPasswordActivity's eleven view fields to views in its layout and releases them
 * again. The constructor looks up each field's id under the source view and casts it to the
 * field's type. unbind clears the target and then every field. A binding can be unbound only once,
 * because the second call finds target null and throws.
 */
package com.rallato.hibaby.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so each id must exist in the layout.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
        target.tvTipsLength = Utils.findRequiredViewAsType(source, R.id.tvTipsLength, "field 'tvTipsLength'", TextView.class);
        target.tvTipsFormat = Utils.findRequiredViewAsType(source, R.id.tvTipsFormat, "field 'tvTipsFormat'", TextView.class);
        target.tvTipsSame = Utils.findRequiredViewAsType(source, R.id.tvTipsSame, "field 'tvTipsSame'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
        target.ivConfirmEye = Utils.findRequiredViewAsType(source, R.id.ivConfirmEye, "field 'ivConfirmEye'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordActivity target = this.target;
        // A second unbind lands here and throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the activity.
        this.target = null;

        target.ivBack = null;
        target.tvServicePhone = null;
        target.tvNext = null;
        target.etPassword = null;
        target.etConfirmPassword = null;
        target.tvTipsLength = null;
        target.tvTipsFormat = null;
        target.tvTipsSame = null;
        target.tvTips = null;
        target.ivEye = null;
        target.ivConfirmEye = null;
    }
}
