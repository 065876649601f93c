/*
 * Holds one attention entry with its people, text, image, class and times.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class AttentionObject extends BaseObject {
    public String id, studentName, teacherName, parentName, imgurl, content, createTime, replyTime, className;
}
