/*
 * Holds one trace point as a latitude and longitude.
 */
package com.rallato.hibaby.ui.test.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class TracePointObject extends BaseObject {
    public double latitude;
    public double longitude;
}
