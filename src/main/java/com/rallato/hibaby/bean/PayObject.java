/*
 * A NoticeObject extended with a PayInfoObject list, a remark and an asTemplate flag.
 */
package com.rallato.hibaby.bean;

import java.util.ArrayList;

public class PayObject extends NoticeObject {
    public ArrayList<PayInfoObject> payList;
    public String remark;
    public boolean asTemplate;
}
