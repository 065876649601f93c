/*
 * Carries a result's code, data and message plus a file url, key and size.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class AttendSignObject extends BaseObject {
    public String code, data, msg;
    /**
     * Defaulted to empty so readers get "" instead of null when these are not set.
     */
    public String url = "", key = "";
    public long fsize;
}
