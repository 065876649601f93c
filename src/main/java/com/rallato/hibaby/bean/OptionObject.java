/*
 * One selectable option with a type, id, name and an addContent flag.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class OptionObject extends BaseObject {
    public int type;
    public int id;
    public String name;
    public boolean addContent;
}
