/*
 * Groups the two contracts of the work and family home screen: the presenter loads menu groups and
 * banners, and reports each result, or a failure, back through the view.
 */
package com.rallato.hibaby.ui.work;

import com.rallato.hibaby.bean.BannerObject;
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;

import java.util.ArrayList;

/**
 * 工作与家庭的model,view,presenter接口集合类
 */

public class WorkContact {
    public interface View {
        void onGetMenuSuccess(ArrayList<ExpandGroupItemEntity<SingleObject,HomeMenuObject>>  menuGroups);
        void onGetBannerSuccess(ArrayList<BannerObject> beans);
        void onFail();
    }

    public interface Presenter {

        void getData();
        void getBannerList();
    }
}
