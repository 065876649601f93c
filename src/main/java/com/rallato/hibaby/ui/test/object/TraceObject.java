/*
 * Holds a trace as a list of latitude/longitude point objects.
 */
package com.rallato.hibaby.ui.test.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class TraceObject extends BaseObject {
    public ArrayList<TracePointObject> points;
}
