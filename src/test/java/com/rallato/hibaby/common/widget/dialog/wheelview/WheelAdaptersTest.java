package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.content.Context;

import com.rallato.hibaby.common.widget.dialog.wheelview.adapter.NumericWheelAdapter;
import com.rallato.hibaby.common.widget.dialog.wheelview.adapter.SingleWheelAdapter;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Wheel adapters' values and ranges, and the wheel's current item.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void numericAdapterCoversMinToMax() {
        NumericWheelAdapter years = new NumericWheelAdapter(context, 1970, 2050);
        years.setLabel("");
        assertEquals(81, years.getItemsCount());
        assertEquals("1970", years.getItemText(0));
        assertEquals("2024", years.getItemText(54));
        assertEquals("2050", years.getItemText(80));
        assertNull(years.getItemText(81));
    }

    @Test
    public void numericAdapterFormatAndLabel() {
        NumericWheelAdapter days = new NumericWheelAdapter(context, 1, 29, "%02d");
        assertEquals(29, days.getItemsCount());
        assertEquals("01", days.getItemText(0));
        assertEquals("29", days.getItemText(28));
        NumericWheelAdapter hours = new NumericWheelAdapter(context, 0, 23, "%02d");
        hours.setLabel(":00");
        assertEquals("09:00", hours.getItemText(9));
    }

    @Test
    public void singleAdapterShowsValues() {
        List<SingleObject> items = Arrays.asList(new SingleObject(1, "One"), new SingleObject(2, "0", "Two"));
        SingleWheelAdapter adapter = new SingleWheelAdapter(context, items);
        assertEquals(2, adapter.getItemsCount());
        assertEquals("Two", adapter.getItemText(1));
        assertEquals(0, new SingleWheelAdapter(context, null).getItemsCount());
    }

    @Test
    public void wheelClampsAndReportsChanges() {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
        final List<int[]> changes = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(new int[]{oldValue, newValue});
            }
        });
        wheel.setCurrentItem(5);
        assertEquals(5, wheel.getCurrentItem());
        wheel.setCurrentItem(5);
        wheel.setCurrentItem(40);
        assertEquals(11, wheel.getCurrentItem());
        assertEquals(2, changes.size());
        assertEquals(0, changes.get(0)[0]);
        assertEquals(5, changes.get(0)[1]);
        assertEquals(11, changes.get(1)[1]);
        // a shorter range keeps the current item inside it
        wheel.setViewAdapter(new NumericWheelAdapter(context, 1, 3));
        assertEquals(2, wheel.getCurrentItem());
    }
}
