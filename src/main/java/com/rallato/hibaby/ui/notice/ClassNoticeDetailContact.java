/*
 * Declares the two sides of the class-notice detail screen: the presenter loads or deletes a
 * notice by id, and the view receives the loaded notice or a delete confirmation.
 */
package com.rallato.hibaby.ui.notice;

import com.rallato.hibaby.bean.NoticeObject;

public class ClassNoticeDetailContact {
    public interface View {
        public void onGetDataSuccess(NoticeObject notice);

        public void onDeleteSuccess();
    }

    public interface Presenter {

        public void getData(String id);

        void delete(String id);
    }
}
