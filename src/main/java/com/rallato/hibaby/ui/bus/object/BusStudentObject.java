/*
 * One student on a bus route: identity, photo url, station, boarding state, relation, and
 * isSelected and isActive flags. @TreeItemClass names BusStudentItem as its item class.
 */
package com.rallato.hibaby.ui.bus.object;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.bus.item.BusStudentItem;

@TreeItemClass(iClass = BusStudentItem.class)
public class BusStudentObject extends BaseObject {
    public String id;
    public String lastName;
    public String imgurl;
    public String studentName;
    public String stationId;
    public String stationName;
    // 学生上车状态
    public boolean onBus = false;
    // 与孩子的关系
    public int studentRelation;

    public boolean isSelected;

    public boolean isActive;
}
