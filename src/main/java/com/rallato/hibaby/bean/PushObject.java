/*
 * A push payload with an integer type, a value string and content text.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class PushObject extends BaseObject {
    public int type;
    public String value;
    public String content;
}
