/*
 * Tests how an expandable-group adapter flattens groups into rows: each group gives one header row
 * and, only while expanded, one row per child, and mIndexMap maps each flat position back to its
 * group and child. A minimal subclass with empty binding is enough, because only counts, view
 * types, pinned positions and the map are checked.
 */
package com.rallato.hibaby.common.widget.pinnedheader.expand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Flat rows of expandable groups and their index map.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerExpandBaseAdapterTest {

    static class Adapter extends RecyclerExpandBaseAdapter<String, String, RecyclerView.ViewHolder> {
        Adapter(List<ExpandGroupItemEntity<String, String>> list) {
            super(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(RuntimeEnvironment.getApplication())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /**
     * Builds a group entity; the children are copied into a mutable list and the expand flag is
     * set last.
     */
    private static ExpandGroupItemEntity<String, String> group(String name, boolean expand, String... children) {
        ExpandGroupItemEntity<String, String> entity = new ExpandGroupItemEntity<>();
        entity.setParent(name);
        entity.setChildList(new ArrayList<>(Arrays.asList(children)));
        entity.setExpand(expand);
        return entity;
    }

    @Test
    public void rowsFollowExpandState() {
        List<ExpandGroupItemEntity<String, String>> groups = new ArrayList<>();
        groups.add(group("A", true, "a1", "a2"));
        groups.add(group("B", false, "b1"));
        groups.add(group("C", true));
        Adapter adapter = new Adapter(groups);
        // A is expanded with two children (rows 0 to 2), B is collapsed (row 3) and C is expanded
        // but empty (row 4), giving 5 rows.
        assertEquals(5, adapter.getItemCount());
        // Type 0 marks a group header row and type 1 a child row; position 2 is a2.
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(0, adapter.mIndexMap.get(2).getGroupIndex());
        assertEquals(1, adapter.mIndexMap.get(2).getChildIndex());
        assertEquals(1, adapter.mIndexMap.get(3).getGroupIndex());
        // The child count is the group's size even while it is collapsed, so B reports 1 and the
        // empty C reports 0.
        assertEquals(1, adapter.mIndexMap.get(3).getChildCount());
        assertEquals(0, adapter.mIndexMap.get(4).getChildCount());
        // Position 3 is B's header and is pinned; position 1 is child a1 and is not.
        assertTrue(adapter.isPinnedPosition(3));
        assertFalse(adapter.isPinnedPosition(1));

        // The flags change on the entities with no notify call, yet the next reads follow them: A
        // header (0), B header (1), b1 (2), C header (3), 4 rows in all.
        groups.get(1).setExpand(true);
        groups.get(0).setExpand(false);
        assertEquals(4, adapter.getItemCount());
        assertEquals(1, adapter.mIndexMap.get(2).getGroupIndex());
        assertEquals(0, adapter.mIndexMap.get(2).getChildIndex());
    }
}
