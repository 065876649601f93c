/*
 * Two push switches, info and sign, both false by default.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class PushStatusObject extends BaseObject {

    public boolean info = false;
    public boolean sign = false;
}
