/*
 * Data for one bus route and its current trip: identifiers, driver, trip statistics, route points,
 * stations with their students, teachers and passenger counts. Statistics and times are kept as
 * strings.
 */
package com.rallato.hibaby.ui.bus.object;

import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class BusRouteObject extends BaseObject {
	public String routeId;
	public String routeName;
	public String traceId;
	public String recordId;
	public String terminalId;
	public String busNumber;
	public String driverId;

	public String driverName;
	public String driverLastName;
	public boolean canStop;

	//平均速度
	public String avgSpeed;
	//最大速度
	public String maxSpeed;
	//在途时间
	public String minutes;
	//距离
	public String distance;
	//起点时间
	public String beginTime;
	//终点时间
	public String endTime;
	// 轨迹服务id
	public String serverId;
	// 到校点列表
	public ArrayList<BusRouteLatLngObject> arrivalPoints;
	// 当前轨迹点
	public ArrayList<BusRouteLatLngObject> points;
	// 车辆状态
	public int busStatus;

	public int amapUploadLocation;

	/**
	 * Each station carries its own studentList of BusStudentObject.
	 */
	public ArrayList<BusStationObject> stationList;
	public ArrayList<TeacherObject> teacherList;

	public int studentCount;//公交总人数
	public int onBusCount;//车上的人数
}
