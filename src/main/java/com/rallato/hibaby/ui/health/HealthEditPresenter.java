/*
 * Sends the edit screen's add, update and delete requests through a HealthModel stored under the
 * "health" key, and tells the view to close once the server answers with code 0. Each request uses
 * a BaseSubscriber built on the view, whose onNext runs the base handling first and then checks
 * the code. Completion and errors are passed to the base class.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.HealthModel;
import com.rallato.hibaby.ui.health.object.HealthRecordObject;

import java.util.HashMap;

public class HealthEditPresenter extends BasePresenter<HealthEditActivity> implements HealthEditContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the view, and the map holds it under "health", the key that
        // every request below looks up.
        return loadModelMap(new HealthModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>();
        // Only the first model is stored; any further ones passed in are ignored.
        iModelMap.put("health", iModels[0]);
        return iModelMap;
    }

    @Override
    public void addHealth(HealthRecordObject record) {
        ((HealthModel) mModels.get("health")).addHealth(record, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {

                // Replies are cast to Response, so the model must emit Response objects here.
                handleAddResponse((com.rallato.hibaby.common.net.Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleAddResponse(Response record) {
                // Base handling runs before the success check. A nonzero code triggers nothing
                // more in this class, so the screen stays open.
                super.onNext(record);

                if (record.code == 0) {
                    // 添加成功
                    HealthEditPresenter.this.getIView().onEditSuccess();
                }
            }
        });
    }

    @Override
    public void updateHealth(HealthRecordObject healthRecord) {
        ((HealthModel) mModels.get("health")).updateHealth(healthRecord, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {

                handleUpdateResponse((com.rallato.hibaby.common.net.Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleUpdateResponse(Response record) {
                super.onNext(record);

                // Same rule as for adding: only code 0 closes the screen.
                if (record.code == 0) {
                    HealthEditPresenter.this.getIView().onEditSuccess();
                }
            }
        });
    }

    @Override
    public void deleteHealth(int id, int type) {
        ((HealthModel) mModels.get("health")).deleteHealth(id, type, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {

                handleDeleteResponse((com.rallato.hibaby.common.net.Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleDeleteResponse(Response record) {
                super.onNext(record);

                if (record.code == 0) {
                    HealthEditPresenter.this.getIView().onEditSuccess();
                }
            }
        });
    }
}
