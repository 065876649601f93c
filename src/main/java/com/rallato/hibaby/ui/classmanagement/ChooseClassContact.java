/*
 * Declares the contract between the class-choosing screen and its presenter. The presenter loads
 * grades using a string of selected ids, and the view receives them as grade groups with their
 * classes as children.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;

import java.util.List;

public class ChooseClassContact {
   public interface View {
        void onGetSuccess(List<ExpandGroupItemEntity<GradeObject, ClassObject>> list);
    }

    public interface Presenter {
        public void getData(String gradeId);
    }
}
