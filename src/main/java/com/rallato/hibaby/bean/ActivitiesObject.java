/*
 * Extends a notice with activity data: start and end times, sign-up window, an expiry flag and
 * parent and student counts.
 */
package com.rallato.hibaby.bean;

public class ActivitiesObject extends NoticeObject {
  public boolean countParent;
  public String beginTime;//开始时间
  public String endTime;//详细结束时间
  public boolean isExpired;
  public String eventEnd;//报名结束时间
  public String eventStart;
  public int parentCount;
  public int studentCount;
}
