/*
 * Pairs an id with a currency string.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class CurrencyObject extends BaseObject {
    public int id;
    public String currency;
}
