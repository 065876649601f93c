/*
 * Drives the work screen: it loads the home menu and banners, submits scanned check-ins, and
 * passes each outcome to the WorkFragment view. Each request method takes its model from mModels
 * by a key that loadModelMap assigns. A successful menu or banner response with data is saved as
 * JSON through SPUtils. A failed request falls back to that saved copy and calls onFail only when
 * none exists. Menu results reach the view as two expanded groups, teaching then work, whether
 * they come from the network or from the cache.
 */
package com.rallato.hibaby.ui.work;

import android.os.Bundle;
import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.AttendSignObject;
import com.rallato.hibaby.bean.BannerObject;
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.common.net.model.BannerModel;
import com.rallato.hibaby.common.net.model.SystemModel;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bus.BusRouteListActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkPresenter extends BasePresenter<WorkFragment> implements WorkContact.Presenter {
    /**
     * 创建所有的model
     */
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The order of these three models matters, because loadModelMap maps them by position to
        // attend, banner and system.
        return loadModelMap(new AttendModel(getIView().mContext),
                new BannerModel(getIView().mContext),
                new SystemModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> models = new HashMap<String, IModel>();
        // Keys are assigned by position, so passing fewer than three arguments throws
        // ArrayIndexOutOfBoundsException. The lookups in getData, attendByScan and getBannerList
        // depend on these exact key strings.
        models.put("attend", iModels[0]);
        models.put("banner", iModels[1]);
        models.put("system", iModels[2]);
        return models;
    }

    @Override
    public void getData() {
        BannerModel bannerModel = (BannerModel) mModels.get("banner");
        bannerModel.getMenuList(0, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                // Only the Response class is checked here; the element type is not verified until
                // the loop reads each item as a HomeMenuObject.
                onMenuResponse((Response<ArrayList<HomeMenuObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Defaults to an empty string when no menu was cached, so TextUtils.isEmpty sends
                // that case to onFail.
                String json = (String) SPUtils.get(getIView().mContext, "menu", "");
                if (!TextUtils.isEmpty(json)) {
                    ArrayList<HomeMenuObject> list = (ArrayList<HomeMenuObject>) GsonUtils.GsonToList(json, HomeMenuObject.class);
                    ArrayList<ExpandGroupItemEntity<SingleObject, HomeMenuObject>> entities = new ArrayList<>();

                    ArrayList<HomeMenuObject> teachingList = new ArrayList<>();
                    ArrayList<HomeMenuObject> workList = new ArrayList<>();

                    // Same filter as onMenuResponse: only onHome items count, iconLabel 1 goes to
                    // teaching, 2 goes to work, and anything else is dropped.
                    for (HomeMenuObject menu : list) {
                        if (!menu.onHome) continue;
                        if (1 == menu.iconLabel)
                            teachingList.add(menu);
                        else if (2 == menu.iconLabel)
                            workList.add(menu);
                    }
                    // Groups are rebuilt exactly as in onMenuResponse, so a change to one copy
                    // must be mirrored in the other to keep cached and live menus alike.
                    ExpandGroupItemEntity<SingleObject, HomeMenuObject> objectTeachingObjectExpandGroupItemEntity = new ExpandGroupItemEntity<>();
                    objectTeachingObjectExpandGroupItemEntity.setExpand(true);
                    objectTeachingObjectExpandGroupItemEntity.setParent(new SingleObject(1, getIView().getResources().getString(R.string.home_txt_teaching)));
                    objectTeachingObjectExpandGroupItemEntity.setChildList(teachingList);
                    entities.add(objectTeachingObjectExpandGroupItemEntity);

                    ExpandGroupItemEntity<SingleObject, HomeMenuObject> itemEntity = new ExpandGroupItemEntity<>();
                    itemEntity.setExpand(true);
                    itemEntity.setParent(new SingleObject(2, getIView().getResources().getString(R.string.home_txt_my_work)));
                    itemEntity.setChildList(workList);
                    entities.add(itemEntity);
                    getIView().onGetMenuSuccess(entities);
                } else {
                    getIView().onFail();
                }
            }

            public void onMenuResponse(Response<ArrayList<HomeMenuObject>> o) {
                // The base handler runs before the code check, so it sees every menu response,
                // failures included.
                super.onNext(o);
                // Code 0 is success; any other code goes to onFail without touching the cache.
                if (o.code == 0) {
                    // Only non-null data is cached, so a success with null data keeps the
                    // previously saved menu for a later error fallback.
                    if (o.data != null)
                        SPUtils.put(getIView().mContext, "menu", GsonUtils.toJsonString(o.data));

                    ArrayList<ExpandGroupItemEntity<SingleObject, HomeMenuObject>> entities = new ArrayList<ExpandGroupItemEntity<SingleObject, HomeMenuObject>>();

                    ArrayList<HomeMenuObject> teachingList = new ArrayList<>();
                    ArrayList<HomeMenuObject> workList = new ArrayList<>();

                    // With null data the loop is skipped, and the view still gets two empty groups
                    // rather than onFail.
                    if (o.data != null)
                    for (HomeMenuObject menu : o.data) {
                        // Example: items A (onHome, iconLabel 1), B (onHome, 2), C (not onHome, 1)
                        // and D (onHome, 3) yield teaching [A] and work [B]; C and D are
                        // discarded.
                        if (!menu.onHome) continue;
                        if (1 == menu.iconLabel)
                            teachingList.add(menu);
                        else if (2 == menu.iconLabel)
                            workList.add(menu);
                    }
                    // The parent ids 1 and 2 match the iconLabel values used to fill each group's
                    // children.
                    ExpandGroupItemEntity<SingleObject, HomeMenuObject> objectTeachingObjectExpandGroupItemEntity = new ExpandGroupItemEntity<>();
                    objectTeachingObjectExpandGroupItemEntity.setExpand(true);
                    objectTeachingObjectExpandGroupItemEntity.setParent(new SingleObject(1, getIView().getResources().getString(R.string.home_txt_teaching)));
                    objectTeachingObjectExpandGroupItemEntity.setChildList(teachingList);
                    entities.add(objectTeachingObjectExpandGroupItemEntity);

                    ExpandGroupItemEntity<SingleObject, HomeMenuObject> itemEntity = new ExpandGroupItemEntity<>();
                    itemEntity.setExpand(true);
                    itemEntity.setParent(new SingleObject(2, getIView().getResources().getString(R.string.home_txt_my_work)));
                    itemEntity.setChildList(workList);
                    entities.add(itemEntity);
                    getIView().onGetMenuSuccess(entities);
                } else {
                    getIView().onFail();
                }
            }
        });
    }

    public void attendByScan(String data) {
        AttendModel model = (AttendModel) mModels.get("attend");
        // Sends the school id from UserManager, the scanned text and a fixed 1 to the attend
        // model.
        model.attendByScan(UserManager.getInstance().getSchoolId(), data, 1, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                onAttendResponse((Response<AttendSignObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A request error shows only a toast of the exception message; the view gets no
                // onFail call.
                ToastUtils.show(getIView().mContext, e.getMessage());
            }

            public void onAttendResponse(Response<AttendSignObject> o) {
                if (o.code == 0) {
                    // A successful response whose payload code is "003" opens BusRouteListActivity
                    // with the payload's data string as the "id" extra. Any other success,
                    // including null data, just shows the success toast.
                    if (o.data != null && "003".equals(o.data.code)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", o.data.data);
                        getIView().launchActivity(BusRouteListActivity.class, false, bundle);
                    } else {
                        ToastUtils.show(getIView().mContext, R.string.mobile_attend_tips_success);
                    }
                } else {
                    // Non-zero codes are handed to the base onNext here, unlike the menu and
                    // banner handlers, which call it for every response.
                    super.onNext(o);
                }
            }
        });
    }

    /**
     * 获取banner
     */
    @Override
    public void getBannerList() {
        BannerModel bannerModel = (BannerModel) mModels.get("banner");
        bannerModel.getBannerList(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                onBannerResponse((Response<ArrayList<BannerObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same cache fallback as the menu: stored banner JSON is parsed back into a list,
                // and otherwise onFail is called.
                String json = (String) SPUtils.get(getIView().mContext, "banner", "");
                if (!TextUtils.isEmpty(json)) {
                    ArrayList<BannerObject> list = (ArrayList<BannerObject>) GsonUtils.GsonToList(json, BannerObject.class);
                    getIView().onGetBannerSuccess(list);
                } else {
                    getIView().onFail();
                }
            }

            public void onBannerResponse(Response<ArrayList<BannerObject>> o) {
                super.onNext(o);
                if (o.code == 0) {
                    if (o.data != null)
                        SPUtils.put(getIView().mContext, "banner", GsonUtils.toJsonString(o.data));
                    // o.data is passed on even when null, so the view can receive a null list on
                    // success.
                    getIView().onGetBannerSuccess(o.data);
                } else {
                    getIView().onFail();
                }
            }
        });
    }
}
