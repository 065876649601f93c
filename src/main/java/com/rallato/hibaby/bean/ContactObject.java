/*
 * Holds a contact's name, phone number and parent role name.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class ContactObject extends BaseObject {
    public String name;
    public String telephone;
    public String parentRoleName;
}
