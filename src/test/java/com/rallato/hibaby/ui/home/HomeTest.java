/*
 * Checks the Home shell after login. It covers a banner tap that opens a shareable web page, an
 * update prompt and unread badge driven by the fake server's data, and a logout triggered by an
 * event-bus message. home() returns once the menu text Classes is shown, so later steps work on a
 * laid-out screen. The banner's tap target is found by clickable(), which descends to a
 * BannerCycleView and takes the first shown view with a click listener inside it.
 */
package com.rallato.hibaby.ui.home;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page and its share, the Home shell's update check, badges and events. */
public class HomeTest extends AppTestCase {

    private HomeActivity home() throws Exception {
        loginAs("+86-13800000001", "abc123");
        HomeActivity home = open(HomeActivity.class);
        waitFor("menus", () -> Views.text(home.getWindow().getDecorView(), "Classes") != null);
        return home;
    }

    @Test
    public void bannerOpensItsWebPageWhichIsShared() throws Exception {
        HomeActivity home = home();
        View banner = home.findViewById(R.id.recyclerView);
        // clickable() gives null until the banner has a shown, clickable child, so it is polled.
        waitFor("banner", () -> clickable(banner, com.rallato.hibaby.common.widget.BannerCycleView.class) != null);
        click(clickable(banner, com.rallato.hibaby.common.widget.BannerCycleView.class));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("https://www.example.com/term.html", intent.getStringExtra("url"));
        // The test adds the title and the share flag itself before opening the web screen from
        // that intent.
        intent.putExtra("title", "Term news").putExtra("share", true);
        WebActivity web = open(WebActivity.class, intent);
        assertEquals("https://www.example.com/term.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        click(web, R.id.tvSimpleToolbarRight);
        Intent chooser = shadowOf(web).getNextStartedActivity();
        // Sharing starts a chooser, and the real share intent sits inside it under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a newline, then the url.
        assertEquals("Term news\nhttps://www.example.com/term.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newerVersionAsksToUpdateAndUnreadNoticesShowOnTheMessageTab() throws Exception {
        // The server's version entry is changed before login, so the check made when Home opens
        // already sees it.
        server.db.getAsJsonObject("version").addProperty("versionCode", 27);
        server.db.getAsJsonObject("version").addProperty("content", "Faster check-in");
        HomeActivity home = home();
        waitFor("update dialog", () -> home.getFragmentManager().findFragmentByTag("UpgradeDialog") != null);
        // The unread count is on the custom view of the tab at index 1.
        TextView badge = (TextView) home.tl_tab.getTabAt(1).getCustomView().findViewById(R.id.tvUnRead);
        waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void chatSignedInElsewhereLogsOut() throws Exception {
        HomeActivity home = home();
        assertTrue(UserManager.getInstance().isLogin());
        // Screens of earlier tests in this JVM are never destroyed: only this one hears the event.
        for (android.app.Activity a : com.rallato.hibaby.common.exit.ExitApp.getInstance().getActivityList()) {
            if (a != home) EventBusUtils.unregister(a);
        }
        // Posting code 20 must log the user out, and idle() runs the main looper so the subscriber
        // has acted before the checks.
        EventBusUtils.post(new MyEvent<>(20, null));
        idle();
        assertFalse(UserManager.getInstance().isLogin());
        DialogFragment dialog = Views.dialog(home);
        assertNotNull(dialog);
        click(dialog.getDialog().findViewById(R.id.tvAlertDialogConfirm));
        // Confirming the dialog starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first in child order. A match with nothing clickable yields null, so the search goes
     * on among later siblings.
     */
    private static View clickable(View root, Class<?> inside) {
        if (inside.isInstance(root)) return firstClickable(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = clickable(((android.view.ViewGroup) root).getChildAt(i), inside);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Pre-order, so a parent with a listener wins over its children. A view counts only if it is
     * shown, which also rules out everything under a hidden parent.
     */
    private static View firstClickable(View root) {
        if (root.hasOnClickListeners() && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = firstClickable(((android.view.ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }
}
