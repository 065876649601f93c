/*
 * Holds a student's identity, class and grade, health notes, parents, contacts and address.
 * isActive and isSelected both start false. It appears in tree lists through StudentItem and
 * reports type 2 under IType.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.treerecycleview.annotation.TreeItemClass;
import com.rallato.hibaby.ui.classmanagement.item.StudentItem;

import java.util.ArrayList;

/**
 * TreeItemClass links this class to StudentItem for the tree list widget.
 */
@TreeItemClass(iClass = StudentItem.class)
public class StudentObject extends BaseObject implements IType {

    public String id;
    public String studentId;
    public String studentName;
    public String name;
    public String studentYear;
    public String classId;
    public String className;
    public String gradeName;
    public String lastName;
    public int gradeId;
    public String schoolId;
    public String bloodType;
    public String allergy;
    public String nameRemark;
    public ArrayList<ParentObject> parents;
    public ArrayList<ContactObject> contactList;
    public String address;
    public String imgurl;
    public int status;
    public int gender;
    public String birthday;
    public boolean isActive = false;
    public boolean isSelected = false;


    @Override
    public int getType() {
        return 2;
    }

    /**
     * Maps gender to a string resource: 2 gives female and 3 gives other. 1, or any other value
     * including the default 0, gives male, because case 1 shares its branch with default.
     */
    public int getGenderResId() {
        switch (gender) {
            case 1:
            default:
                return R.string.me_gender_male;
            case 2:
                return R.string.me_gender_female;
            case 3:
                return R.string.me_gender_other;
        }
    }
}
