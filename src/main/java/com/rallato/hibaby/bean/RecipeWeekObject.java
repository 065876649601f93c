/*
 * A school's recipes held as a list of RecipeDayObject days.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class RecipeWeekObject extends BaseObject {
    public String schoolId;
    public ArrayList<RecipeDayObject> list;
}
