package com.rallato.hibaby.common.widget.treerecycleview;

/**
 * SHOW_DEFAULT lists only the items handed to the adapter; SHOW_EXPAND also lists the children of
 * those that are expanded.
 */
public enum TreeRecyclerType {
    SHOW_DEFAULT,
    SHOW_EXPAND
}
