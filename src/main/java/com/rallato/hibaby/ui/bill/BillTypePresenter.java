/*
 * Loads every bill type of the current user's book with type code 0 and marks which are selected
 * from a comma-separated id list. It then groups them into an expense group and an income group
 * for BillTypeActivity. Each group carries a selection mode summarising its children, and both
 * start expanded. Only a code 0 response reaches onGetSuccess.
 */
package com.rallato.hibaby.ui.bill;

import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BillModel;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BillTypeParentObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillTypePresenter extends BasePresenter<BillTypeActivity> implements BillTypeContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BillModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelIModel = new HashMap<>();
        modelIModel.put("bill", models[0]);
        return modelIModel;
    }


    @Override
    public void getData(final String selectIds) {
        ((BillModel) mModels.get("bill")).getBillTypeList(UserManager.getInstance().getBookId(), 0, new BaseSubscriber<Response<ArrayList<BillTypeObject>>>(getIView()) {
            @Override
            public void onNext(Response<ArrayList<BillTypeObject>> data) {
                super.onNext(data);
                if (data.code == 0) {
                    // 处理收支
                    List<ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject>> allDataList = new ArrayList<>();

                    ArrayList<BillTypeObject> incomeList = new ArrayList<>();
                    ArrayList<BillTypeObject> expendList = new ArrayList<>();

                    // Wrapping the list and each id in commas makes only whole ids match: "3,12"
                    // becomes ",3,12,", so id 12 matches ",12," while id 2 does not, though "2"
                    // occurs inside "12".
                    String selectId = "," + selectIds + ",";

                    for(BillTypeObject object : data.data) {
                        // A null or empty selectIds marks every type selected.
                        if(selectId.contains("," + object.id + ",") || TextUtils.isEmpty(selectIds)) {
                            object.isSelected = true;
                        }

                        // inOrOut 1 means income; any other value goes to the expense group.
                        if(object.inOrOut == 1) {
                            incomeList.add(object);
                        } else {
                            expendList.add(object);
                        }
                    }

                    if(!expendList.isEmpty()) {
                        // Counts unselected children to pick the mode: none unselected gives 1,
                        // all unselected gives 0, anything between gives 2; e.g. 3 children with 1
                        // unselected gives 2.
                        int count = 0;
                        for(int i = 0; i < expendList.size(); i++) {
                            if(!expendList.get(i).isSelected) {
                                count++;
                            }
                        }
                        int selectedMode = 2;
                        if(count == 0) {
                            selectedMode = 1;
                        } else if( count == expendList.size()) {
                            selectedMode = 0;
                        }
                        // The expense group is added before the income group, and a kind with no
                        // entries gets no group.
                        BillTypeParentObject parentObject = new BillTypeParentObject(2, getIView().getString(R.string.bill_write_note_expend), selectedMode);
                        ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject> itemEntity = new ExpandGroupItemEntity<>();
                        itemEntity.setExpand(true);
                        itemEntity.setParent(parentObject);
                        itemEntity.setChildList(expendList);
                        allDataList.add(itemEntity);
                    }
                    if(!incomeList.isEmpty()) {
                        // Same counting as for expenses, applied to the income list.
                        int count = 0;
                        for(int i = 0; i < incomeList.size(); i++) {
                            if(!incomeList.get(i).isSelected) {
                                count++;
                            }
                        }
                        int selectedMode = 2;
                        if(count == 0) {
                            selectedMode = 1;
                        } else if( count == incomeList.size()) {
                            selectedMode = 0;
                        }
                        BillTypeParentObject parentObject = new BillTypeParentObject(1, getIView().getString(R.string.bill_write_note_income), selectedMode);
                        ExpandGroupItemEntity<BillTypeParentObject, BillTypeObject> itemEntity = new ExpandGroupItemEntity<>();
                        itemEntity.setExpand(true);
                        itemEntity.setParent(parentObject);
                        itemEntity.setChildList(incomeList);
                        allDataList.add(itemEntity);
                    }

                    getIView().onGetSuccess(allDataList);
                }
            }
        });
    }

}
