/*
 * One time entry with its detail strings; both start empty rather than null.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class RemindItemObject extends BaseObject {
    public String time = "";
    public ArrayList<String> detail = new ArrayList<>();
}
