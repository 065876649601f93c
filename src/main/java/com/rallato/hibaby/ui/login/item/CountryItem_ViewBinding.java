/*
 * Finds CountryItem's single TextView under the item's root view and clears it on unbind. Only the
 * two-argument constructor exists, so the caller always supplies the row view. A second unbind
 * throws because target is already null.
 */
package com.rallato.hibaby.ui.login.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class CountryItem_ViewBinding implements Unbinder {
    private CountryItem target;

    @UiThread
    public CountryItem_ViewBinding(CountryItem target, View source) {
        this.target = target;

        target.item_country_name = Utils.findRequiredViewAsType(source, R.id.item_country_name, "field 'item_country_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_country_name = null;
    }
}
