/*
 * Pairs the card operations the screen can request with the single success callback the presenter
 * reports back through.
 */
package com.rallato.hibaby.ui.me;

public class TimeCardContact {

    public interface Presenter {
        void add(String cardNum, String schoolId);

        void delete(String cardNum, String schoolId);

        void deleteParentCardNum(String studentId, String parentId, String cardNum);

        void updateParentCardNum(String studentId, String parentId, String cardNum);
    }

    public interface View {
        void onUpdateSuccess();
    }
}
