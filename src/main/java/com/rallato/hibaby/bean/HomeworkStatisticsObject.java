/*
 * Counts of submitted, unsubmitted and total homework, all zero until set.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class HomeworkStatisticsObject extends BaseObject {

    public int submit = 0;
    public int noSubmit = 0;
    public int total = 0;
}
