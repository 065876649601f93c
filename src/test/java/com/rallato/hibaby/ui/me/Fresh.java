package com.rallato.hibaby.ui.me;

import android.widget.TextView;
import android.widget.Toast;

import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.manager.FileManager;

/** Singletons of the app that outlive one test's application and server, set afresh for the next. */
public final class Fresh {
    private Fresh() {
    }

    public static void singletons() throws Exception {
        // A tap is dropped within a second of the last on the emulated clock, which restarts with each test.
        set(DoubleClickManager.class, "instance", null);
        // The upload manager keeps the storage host of the server it was first made for.
        set(FileManager.class, "instance", null);
        // Robolectric's Toast.makeText gives a toast without a view, which CenterToastUtils styles; a device's has one.
        Toast centered = new Toast(MyApplication.getInstance());
        centered.setView(new TextView(MyApplication.getInstance()));
        set(CenterToastUtils.class, "toast", centered);
    }

    private static void set(Class<?> owner, String field, Object value) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
