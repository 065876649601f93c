/*
 * A driver's id, names, photo url and the isSelected flag that DriverItem applies to ivChecked.
 */
package com.rallato.hibaby.ui.bus.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class DriverObject extends BaseObject {
    public String driverId;
    public String driverName;
    public String driverLastName;
    public String imgurl;
    public boolean isSelected;
}
