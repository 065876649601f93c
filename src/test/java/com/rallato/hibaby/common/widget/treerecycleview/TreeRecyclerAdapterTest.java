/*
 * Builds a small tree of annotated beans (nodes holding leaves and nested nodes), turns it into
 * tree items through the item factory, and checks the flat list of rows the tree adapter shows as
 * groups are expanded, collapsed and given new children. TreeItemClass on each bean class names
 * the item class the factory creates for it, and the group's initChildList feeds the node's
 * children back through the same factory with itself as parent. names() reads the adapter's rows
 * into one space-separated string, so each assertion compares the whole visible order.
 */
package com.rallato.hibaby.common.widget.treerecycleview;

import android.support.annotation.NonNull;

import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Tree rows: the branches of the tree list that no screen's test reaches (the screens' tests show
 * expanded groups of SHOW_EXPAND lists and open groups, but never collapse one, expand one again or
 * keep a SHOW_DEFAULT list's expanded groups closed).
 */
@RunWith(RobolectricTestRunner.class)
public class TreeRecyclerAdapterTest {

    @TreeItemClass(iClass = NodeGroup.class)
    public static class Node {
        final String name;
        final List<Object> children;

        /**
         * Children mix Leaf and Node beans and are copied into a mutable list.
         */
        Node(String name, Object... children) {
            this.name = name;
            this.children = new ArrayList<>(Arrays.asList(children));
        }
    }

    @TreeItemClass(iClass = LeafItem.class)
    public static class Leaf {
        final String name;

        Leaf(String name) {
            this.name = name;
        }
    }

    public static class NodeGroup extends TreeItemGroup<Node> {
        @Override
        protected List<TreeItem> initChildList(Node data) {
            return ItemHelperFactory.createItems(data.children, this);
        }

        @Override
        public int getLayoutId() {
            return 1;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder) {
        }
    }

    public static class LeafItem extends TreeItem<Leaf> {
        @Override
        public int getLayoutId() {
            return 2;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder) {
        }
    }

    /**
     * Anything that is not a Node is cast to Leaf, so this only works while every shown row is
     * backed by one of the two bean types.
     */
    private static String names(TreeRecyclerAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (TreeItem item : adapter.getDatas()) {
            Object data = item.getData();
            sb.append(data instanceof Node ? ((Node) data).name : ((Leaf) data).name).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * g1 holds leaf a and group g11 (b, c), and g2 holds d; the plain string carries no
     * TreeItemClass, and the expected names show it yields no row.
     */
    private static List<TreeItem> tree() {
        List<Object> beans = new ArrayList<>();
        beans.add(new Node("g1", new Leaf("a"), new Node("g11", new Leaf("b"), new Leaf("c"))));
        beans.add(new Node("g2", new Leaf("d")));
        beans.add("no annotation");
        // A null parent makes these the top-level items.
        return ItemHelperFactory.createItems(beans, null);
    }

    /** ItemManager.replaceAllItem: only SHOW_EXPAND shows an expanded group's rows. */
    @Test
    public void showDefaultListsTopLevelOnly() {
        List<TreeItem> items = tree();
        ((TreeItemGroup) items.get(0)).setExpand(true);
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_DEFAULT);
        adapter.getItemManager().replaceAllItem(items);
        assertEquals("g1 g2", names(adapter));
    }

    /** TreeItemGroup's collapse: the rows of expanded groups inside go too (isAncestorOf), and come back on expanding. */
    @Test
    public void clickTogglesAndNestedGroupsKeepTheirRows() {
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
        adapter.getItemManager().replaceAllItem(tree());
        assertEquals("g1 g2", names(adapter));

        // Item 0 is g1, and expanding it inserts a and g11 after it; item 2 is then g11 (adds b,
        // c), and item 5 is then g2 in "g1 a g11 b c g2" (adds d).
        adapter.getItemManager().getItem(0).onClick(null);
        assertEquals("g1 a g11 g2", names(adapter));
        adapter.getItemManager().getItem(2).onClick(null);
        assertEquals("g1 a g11 b c g2", names(adapter));
        adapter.getItemManager().getItem(5).onClick(null);
        assertEquals("g1 a g11 b c g2 d", names(adapter));

        // collapsing g1 takes its whole expanded branch away; expanding brings it back as it was
        TreeItemGroup g1 = (TreeItemGroup) adapter.getItemManager().getItem(0);
        // Collapsing g1 removes a, g11, b and c together, while g11 keeps its own expanded flag,
        // so expanding g1 again brings back b and c as well.
        g1.onClick(null);
        assertFalse(g1.isExpand());
        assertEquals("g1 g2 d", names(adapter));
        g1.onClick(null);
        assertEquals("g1 a g11 b c g2 d", names(adapter));
        // Item 5 is g2, and its position must still read 5 after the rows were taken out and put
        // back.
        assertEquals(5, adapter.getItemManager().getItemPosition(adapter.getItemManager().getItem(5)));
    }

    /** TreeItemGroup.setExpand(true) on an expanded group: the rows shown first are taken out. */
    @Test
    public void setChildThenExpandShowsNewChildrenOnce() {
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
        adapter.getItemManager().replaceAllItem(tree());
        // With nothing expanded, item 1 is g2.
        TreeItemGroup g2 = (TreeItemGroup) adapter.getItemManager().getItem(1);
        g2.onClick(null);
        assertEquals("g1 g2 d", names(adapter));
        List<Object> loaded = new ArrayList<>();
        loaded.add(new Leaf("x"));
        loaded.add(new Leaf("y"));
        // The children are replaced with x and y while g2 is already expanded and showing d.
        g2.setChild(ItemHelperFactory.createItems(loaded, g2));
        // Expanding an already expanded group removes the rows shown before, so the result is x
        // and y once, with no leftover d and no duplicates.
        g2.setExpand(true);
        assertEquals("g1 g2 x y", names(adapter));
    }
}
