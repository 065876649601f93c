/*
 * Contract for the bill type picker. getData receives the preselected id string, and the view gets
 * back groups of parent types, each holding its child types.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BillTypeParentObject;

import java.util.List;

public class BillTypeContact {
    public interface View {
        void onGetSuccess(List<ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject>> list);
    }

    public interface Presenter {
        void getData(String id);
    }
}
