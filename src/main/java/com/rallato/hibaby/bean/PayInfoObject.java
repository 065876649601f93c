/*
 * One pay line item with price, discount and ratio stored as doubles, plus a currency name and id
 * and an isNew flag.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class PayInfoObject extends BaseObject {
    public String payItem;
    public String remark;
    public double price;
    public double discount;
    public double ratio;
    public String currencyName;
    public int currencyId;
    public boolean isNew;
}
