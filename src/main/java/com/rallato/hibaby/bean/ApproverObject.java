/*
 * Holds an approver's id and names and turns them into a SingleObject.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

public class ApproverObject extends BaseObject {
    public String masterName, masterId, masterLastName;

    /**
     * The caller's index is passed first, then masterId and masterName; masterLastName is not
     * carried over.
     */
    public SingleObject transformToSingleObject(int index) {
        return new SingleObject(index, masterId, masterName);
    }
}
