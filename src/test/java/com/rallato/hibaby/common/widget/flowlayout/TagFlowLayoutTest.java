/*
 * Checks that a tag layout fed by an adapter creates one child view per item, rebuilds its
 * children when the adapter reports a change, and passes the tapped child's position to the click
 * listener. A second test measures and lays out a plain flow layout to show that children wrap to
 * a new line once the row width runs out.
 */
package com.rallato.hibaby.common.widget.flowlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void buildsOneTagPerItemAndRebuildsOnChange() {
        // Wrapped in an ArrayList because the list from Arrays.asList has a fixed size, so the
        // later add of "d" would throw.
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        TagAdapter<String> adapter = new TagAdapter<String>(items) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = new TextView(parent.getContext());
                view.setText(s);
                return view;
            }
        };
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(adapter);
        assertEquals(3, layout.getChildCount());

        items.add("d");
        // Only after this notice does the layout rebuild; the new item is the fourth, so it lands
        // at child index 3.
        adapter.notifyDataChanged();
        assertEquals(4, layout.getChildCount());
        assertEquals("d", ((TextView) layout.getChildAt(3)).getText().toString());

        // A one-element array lets the anonymous listener record the position; -1 means no click
        // has arrived yet.
        final int[] clicked = {-1};
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clicked[0] = position;
                return false;
            }
        });
        // Clicking child 2 must reach the listener with position 2, the item's index in the
        // adapter.
        layout.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
    }

    @Test
    public void wrapsTagsThatDoNotFit() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            layout.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.MarginLayoutParams(40, 10));
        }
        // The width is fixed at exactly 100 and the height is left unspecified, so the measured
        // height comes from the lines of children alone.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        // Two 40px tags fit in 100px; the third starts a second line.
        assertEquals(20, layout.getMeasuredHeight());
        // The second tag starts right after the first, at 0 + 40 = 40; the third wraps to x = 0
        // and y = 10, the first line's height.
        assertEquals(40, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(10, layout.getChildAt(2).getTop());
    }
}
