/*
 * Pairs an id with the text of a feedback option.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class FeedbackOptionObject extends BaseObject {
    public int id;
    public String adviceContent;
}
