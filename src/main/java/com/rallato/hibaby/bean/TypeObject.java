/*
 * Plain id and name pair carried as a data object.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class TypeObject extends BaseObject {
    public int id;
    public String name;
}
