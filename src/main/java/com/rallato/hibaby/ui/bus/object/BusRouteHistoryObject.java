/*
 * One past trip record: its recordId plus begin and end times kept as strings.
 */
package com.rallato.hibaby.ui.bus.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class BusRouteHistoryObject extends BaseObject {

	public String recordId;
	public String beginTime;
	public String endTime;
}
