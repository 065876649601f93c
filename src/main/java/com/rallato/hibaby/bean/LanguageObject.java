/*
 * Pairs a shothand string with content text for one language choice.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class LanguageObject extends BaseObject {

    public String shothand;
    public String content;
}
