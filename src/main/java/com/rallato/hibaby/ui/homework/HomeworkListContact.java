/*
 * Pairs the view callbacks and presenter requests for the homework list screen: the presenter
 * fetches pages, the grade-and-class list and deletions, then reports each outcome to the view.
 */
package com.rallato.hibaby.ui.homework;

import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.HomeworkObject;

import java.util.ArrayList;

public class HomeworkListContact {
    public interface View {
        void onGetDataSuccess(ArrayList<HomeworkObject> list, boolean hasNextPage);

        void onGetDataFail();

        void onDeleteSuccess(int position);

        void onGetDefaultClass(ClassObject classObject);
    }

    public interface Presenter {
        void getData(int page, String classId);

        void getClassList();

        void delete(String id, int position);
    }
}
