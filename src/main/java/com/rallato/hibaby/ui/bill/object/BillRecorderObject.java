/*
 * Identifies a person who records bills, by ID, photo URL and name parts.
 */
package com.rallato.hibaby.ui.bill.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class BillRecorderObject extends BaseObject
{
    public String createId;
    public String createImgurl;
    public String createLastName;
    public String createName;
}
