/*
 * Fetches every grade with its classes for the current user's school, through the class model
 * stored under "class". Each grade becomes an expanded group whose children are its classes.
 * Classes named in selectedIds are marked selected, and a grade is flagged selected when all of
 * its classes are. The built groups go to ChooseClassActivity.onGetSuccess only for response code
 * 0.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseClassPresenter extends BasePresenter<ChooseClassActivity> implements ChooseClassContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ClassModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        modelMap.put("class", models[0]);
        return modelMap;
    }

    @Override
    public void getData(String selectedIds) {
        ((ClassModel) mModels.get("class")).getGradeAndClass(UserManager.getInstance().getSchoolId(), new BaseSubscriber<Response<ArrayList<GradeObject>>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<ArrayList<GradeObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    ArrayList<GradeObject> gradeObjects = response.data;
                    // The trailing comma lets contains match whole ids. For example ",3,7" becomes
                    // ",3,7,", so ",3," matches while id 37 would not. The first id matches only
                    // if selectedIds starts with a comma, as the activity's result format does.
                    String gradeIds = selectedIds + ",";

                    List<ExpandGroupItemEntity<GradeObject, ClassObject>> expandGroupItemEntities = new ArrayList<>();
                    for (GradeObject gradeObject : gradeObjects) {
                        ExpandGroupItemEntity<GradeObject, ClassObject> groupItemEntity = new ExpandGroupItemEntity<>();
                        // Groups start expanded so every class is visible without tapping a
                        // header.
                        groupItemEntity.setExpand(true);
                        groupItemEntity.setParent(gradeObject);

                        ArrayList<ClassObject> classes = gradeObject.classes;
                        // A grade with a null or empty class list keeps this true and is shown as
                        // selected.
                        boolean isSelectedAll = true;
                        if (null != classes) {
                            for (int i = 0; i < classes.size(); i++) {
                                ClassObject classObject = classes.get(i);
                                if (gradeIds.contains("," + classObject.id + ",")) {
                                    // Classes not named in the ids keep whatever isSelected value
                                    // they came with; this code only ever sets the flag to true.
                                    classObject.isSelected = true;
                                } else {
                                    isSelectedAll = false;
                                }
                                classes.set(i, classObject);
                            }
                        }

                        gradeObject.isSelected = isSelectedAll;
                        groupItemEntity.setChildList(classes);
                        expandGroupItemEntities.add(groupItemEntity);
                    }
                    getIView().onGetSuccess(expandGroupItemEntities);
                }
            }
        });
    }
}
