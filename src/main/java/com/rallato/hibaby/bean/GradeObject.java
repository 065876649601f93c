/*
 * Holds a grade with its school, its classes and a selection state; the annotation links it to
 * GradeItemParent for the tree list.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.classmanagement.item.GradeItemParent;

import java.util.ArrayList;

@TreeItemClass(iClass = GradeItemParent.class)
public class GradeObject extends BaseObject {
  public int id;
  public String gradeName;
  public String schoolId;
  public int selectStatus;

  public boolean isSelected = false;
  /**
   * Child classes of this grade, nested under it in the tree; null until set.
   */
  public ArrayList<ClassObject> classes;
}
