package com.rallato.hibaby.ui.health.object;

import com.rallato.hibaby.bean.BaseStudentObject;

/**
 * A student's health profile with age and the largest recorded values of each measurement.
 */
public class HealthObject extends BaseStudentObject {
    public int year;
    public int month;
    public int day;
    public double maxHeight;
    public double maxWeight;
    public double maxTemperature;
}
