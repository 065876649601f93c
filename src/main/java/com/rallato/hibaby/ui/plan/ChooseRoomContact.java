/*
 * Contract pairing the room picker's result callback with its presenter's load request.
 */
package com.rallato.hibaby.ui.plan;

import com.rallato.hibaby.bean.RoomObject;

import java.util.ArrayList;

public class ChooseRoomContact {
    public interface View {
        void onGetDataSuccess(ArrayList<RoomObject> rooms);
    }

    public interface Presenter {
        void getData(String presetId);
    }
}
