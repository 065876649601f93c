/*
 * Couples the driver-list request with its callback, which delivers the loaded drivers as an
 * ArrayList.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.ui.bus.object.DriverObject;

import java.util.ArrayList;

/**
 * 选择司机
 */

public class ChooseDriverContact {
    public interface Presenter{

        void getData();
    }

    public interface View{

        void onGetDataSuccess(ArrayList<DriverObject> list);
    }
}
