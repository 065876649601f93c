package com.rallato.hibaby.common.utils;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Values come back under their key with the type of the default that get is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void roundTripsEachType() {
        SPUtils.put(context, "telephone", "86-13800000000");
        SPUtils.put(context, "area_code", 84);
        SPUtils.put(context, "font_scale", 1.3f);
        SPUtils.put(context, "time", 1700000000000L);
        SPUtils.put(context, "flag", true);

        assertEquals("86-13800000000", SPUtils.get(context, "telephone", ""));
        assertEquals(84, (int) SPUtils.get(context, "area_code", -1));
        assertEquals(1.3f, (float) SPUtils.get(context, "font_scale", 1.0f), 0f);
        assertEquals(1700000000000L, (long) SPUtils.get(context, "time", 0L));
        assertEquals(true, SPUtils.get(context, "flag", false));
    }

    @Test
    public void missingKeyGivesDefault() {
        assertEquals(-1, (int) SPUtils.get(context, "area_code", -1));
        assertEquals(1.0f, (float) SPUtils.get(context, "font_scale", 1.0f), 0f);
        assertEquals("", SPUtils.get(context, "user", ""));
    }

    @Test
    public void emptyStringOverwritesStoredValue() {
        SPUtils.put(context, "user", "{\"userId\":\"1\"}");
        SPUtils.put(context, "user", "");
        assertEquals("", SPUtils.get(context, "user", "x"));
    }
}
