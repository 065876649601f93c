/*
 * Plain data holder read by UserClassItem; a non-empty studentId makes that row fill its student
 * lines.
 */
package com.rallato.hibaby.ui.contacts.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class StudentOrClassObject extends BaseObject {
    public String lastName;
    public String studentId;
    public String studentName;
    public String className;
    public String parentRoleName;
}
