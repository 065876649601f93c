/*
 * Pairs the bus-route student requests with their view callbacks: both list loads answer through
 * onGetSuccess, while adding and removing a student answer through onEditSuccess.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.ui.bus.object.BusStationStudentObject;

public class BusRouteStudentContact {
    public interface Presenter{

        void getData(String busId, int type);

        void getHistoryData(String busId);

        void deleteStudent(String routeId, String studentId);

        void addStudent(String routeId, String studentId);

    }

    public interface View{

        void onGetSuccess(BusStationStudentObject object);

        void onEditSuccess();
    }
}
