package com.rallato.hibaby.ui.health.object;

import com.rallato.hibaby.common.bean.BaseObject;

/**
 * One health record. type 1 height, 2 weight, 3 temperature; a new record sends all three values.
 */
public class HealthRecordObject extends BaseObject {
    public int id;
    public int type;
    public String studentId;
    public String recordDate;
    public double healthData;
    public double height;
    public double weight;
    public double temperature;
    /**
     * Set by the list on the first record of each year.
     */
    public String year;

    public double getHealthData() {
        return healthData;
    }
}
