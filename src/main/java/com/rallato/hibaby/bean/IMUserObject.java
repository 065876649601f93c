/*
 * Pairs an identifier with a userSign; toString prints both, for example identifier:a,userSign:b,
 * and prints a null field as null.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class IMUserObject extends BaseObject {
    public String identifier;
    public String userSign;

    @Override
    public String toString() {
        return "identifier:" + identifier + "," + "userSign:" + userSign;
    }
}
