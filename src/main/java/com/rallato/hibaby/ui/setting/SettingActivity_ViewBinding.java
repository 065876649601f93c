/*
 * Connects a SettingActivity to its inflated layout. The constructor finds the toolbar, cache,
 * version and language views by id and stores them in the activity's fields. It then routes clicks
 * on nine rows and the logout text to the activity's single onClick method through debouncing
 * listeners. Each clickable view is also kept in a private field so that unbind can detach its
 * listener later. unbind may run only once; a second call throws because target has already been
 * cleared.
 */
package com.rallato.hibaby.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

/**
 * The bound activity, set in the constructor and nulled first in unbind, so it also marks whether
 * the bindings are still live.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * These views are held here only so unbind can remove their click listeners; the activity gets
     * no field for them.
     */
    private View viewTvLogout;
    private View viewLayoutUpdatePhone;
    private View viewLayoutUpdatePassword;
    private View viewLayoutUpdateLanguage;
    private View viewLayoutNotice;
    private View viewLayoutClearCache;
    private View viewLayoutHelp;
    private View viewLayoutAbout;
    private View viewLayoutVersion;
    private View viewLayoutFont;

    /**
     * Binds against the window's decor view, so every id below is searched for in the whole
     * window.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // named class; the quoted string only names the field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.ivVersion = Utils.findRequiredViewAsType(source, R.id.ivVersion, "field 'ivVersion'", ImageView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
        // The clickable views are fetched without a cast because only setOnClickListener is used
        // on them, so the activity's onClick must tell them apart by v.getId().
        view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onClick'");
        viewTvLogout = view;
        // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one
        // has been handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutUpdatePhone, "method 'onClick'");
        viewLayoutUpdatePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutUpdatePassword, "method 'onClick'");
        viewLayoutUpdatePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutUpdateLanguage, "method 'onClick'");
        viewLayoutUpdateLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutNotice, "method 'onClick'");
        viewLayoutNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutClearCache, "method 'onClick'");
        viewLayoutClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutHelp, "method 'onClick'");
        viewLayoutHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'onClick'");
        viewLayoutAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutVersion, "method 'onClick'");
        viewLayoutVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutFont, "method 'onClick'");
        viewLayoutFont = view;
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
        // The field is read into a local and nulled before anything else, so a second call hits
        // the exception instead of touching already cleared fields.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the view tree be released while the activity
        // object lives on; any later use of these fields in the activity sees null.
        target.toolbar = null;
        target.tvCache = null;
        target.tvVersion = null;
        target.ivVersion = null;
        target.tvLanguage = null;

        // Removing each listener drops that anonymous listener's reference to target, and the
        // stored view reference is then dropped as well.
        viewTvLogout.setOnClickListener(null);
        viewTvLogout = null;
        viewLayoutUpdatePhone.setOnClickListener(null);
        viewLayoutUpdatePhone = null;
        viewLayoutUpdatePassword.setOnClickListener(null);
        viewLayoutUpdatePassword = null;
        viewLayoutUpdateLanguage.setOnClickListener(null);
        viewLayoutUpdateLanguage = null;
        viewLayoutNotice.setOnClickListener(null);
        viewLayoutNotice = null;
        viewLayoutClearCache.setOnClickListener(null);
        viewLayoutClearCache = null;
        viewLayoutHelp.setOnClickListener(null);
        viewLayoutHelp = null;
        viewLayoutAbout.setOnClickListener(null);
        viewLayoutAbout = null;
        viewLayoutVersion.setOnClickListener(null);
        viewLayoutVersion = null;
        viewLayoutFont.setOnClickListener(null);
        viewLayoutFont = null;
    }
}
