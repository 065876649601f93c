/*
 * One group of search results with a name, a type, a haveMore flag and its SearchResultObject
 * list.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class SearchObject extends BaseObject {
    public String name;
    public int type;
    public boolean haveMore;
    public ArrayList<SearchResultObject> list;
}
