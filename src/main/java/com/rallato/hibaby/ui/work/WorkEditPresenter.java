/*
 * Loads and saves the order of the Work menu for WorkEditActivity through a BannerModel kept under
 * the key "banner". getMenuData fetches the menu list for a type and hands it to onGetMenuSuccess.
 * sortMenu sends the reordered list back for the same type and then reports it to onSortSuccess.
 * Both methods reach the view only when the response code is 0.
 */
package com.rallato.hibaby.ui.work;

import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BannerModel;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkEditPresenter extends BasePresenter<WorkEditActivity> implements WorkEditContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BannerModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("banner", iModels[0]);
        return map;
    }

    @Override
    public void getMenuData(final int type) {
        ((BannerModel) mModels.get("banner")).getMenuList(type, new BaseSubscriber<Response<ArrayList<HomeMenuObject>>>(getIView()) {
            @Override
            public void onNext(Response<ArrayList<HomeMenuObject>> response) {
                super.onNext(response);
                if (0 == response.code) {
                    getIView().onGetMenuSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void sortMenu(final int type, final ArrayList<HomeMenuObject> menus) {
        // The header rows (type -1 and 0) are the view's own and are not sent.
        final ArrayList<HomeMenuObject> list = new ArrayList<>();
        for (HomeMenuObject menu : menus) {
            // Only entries with a positive type are kept, in their current order; for example,
            // types [-1, 0, 3, 5] send [3, 5].
            if (menu.type > 0) list.add(menu);
        }
        ((BannerModel) mModels.get("banner")).updateMenuList(type, list, new BaseSubscriber<Response>(getIView()) {
            @Override
            public void onNext(Response response) {
                super.onNext(response);
                if (0 == response.code) {
                    // The view gets the filtered list that was sent, not the caller's full menus
                    // with the header rows.
                    getIView().onSortSuccess(list);
                }
            }
        });
    }
}
