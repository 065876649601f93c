/*
 * Pairs the menu editor's calls: getMenuData and sortMenu take a work type, and their results come
 * back through onGetMenuSuccess and onSortSuccess.
 */
package com.rallato.hibaby.ui.work;

import com.rallato.hibaby.bean.HomeMenuObject;

import java.util.ArrayList;

/**
 * 工作与家庭编辑的model,view,presenter的接口集合类
 */

public class WorkEditContact {
    public interface View {
        void onGetMenuSuccess( ArrayList<HomeMenuObject>  beans);
        void onSortSuccess( ArrayList<HomeMenuObject>  beans);
    }

    public interface Presenter {
        void getMenuData(final int type);
        void sortMenu(final int type, final ArrayList<HomeMenuObject> menus);
    }
}
