package com.rallato.hibaby.common.widget.pinnedheader.expand;

import java.util.List;

/**
 * One group of an expandable list: the group's bean, its children and whether they show.
 */
public class ExpandGroupItemEntity<P, C> {

    private P parent;
    private List<C> childList;
    private boolean isExpand;

    public P getParent() {
        return parent;
    }

    public void setParent(P parent) {
        this.parent = parent;
    }

    public List<C> getChildList() {
        return childList;
    }

    public void setChildList(List<C> childList) {
        this.childList = childList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
