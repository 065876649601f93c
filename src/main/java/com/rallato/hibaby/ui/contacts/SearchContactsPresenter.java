/*
 * Runs the contact search through ContactsModel and flattens the reply into one list for the view.
 * loadModelMap registers the model under the key contacts, and getData fetches it by that same
 * key, so the two must match. Each returned user is added to the list, followed by its contactList
 * unless its infoType is 1.
 */
package com.rallato.hibaby.ui.contacts;

import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ContactsModel;
import com.rallato.hibaby.ui.contacts.object.SearchUserObject;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchContactsPresenter extends BasePresenter<SearchContactsActivity> implements SearchContactsContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ContactsModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        iModelHashMap.put("contacts", iModels[0]);
        return iModelHashMap;
    }

    @Override
    public void getData(String keyword) {
        ContactsModel model = (ContactsModel) mModels.get("contacts");
        model.searchContacts(keyword, new BaseSubscriber<Response<ArrayList<SearchUserObject>>>(getIView()) {

            // Results reach the view only when the code is 0; any other code leaves the view
            // unchanged. For example, a reply whose first user has infoType 2 and three contacts,
            // followed by a user with infoType 1, yields five items: the first user, its three
            // contacts, then the second user.
            private void handleSearchResult(Response<ArrayList<SearchUserObject>> responseInfo){
                super.onNext(responseInfo);
                if (responseInfo.code == 0) {
                    ArrayList<IType> items = new ArrayList<>();
                    if (responseInfo.data != null) {
                        for (SearchUserObject userObject : responseInfo.data) {
                            //infoType 为 1 时只添加自己
                            if (userObject.infoType == 1) {
                                items.add(userObject);
                            } else {
                                //否则把自己和联系人列表一起添加到items中
                                items.add(userObject);
                                if (userObject.contactList != null) {
                                    items.addAll(userObject.contactList);
                                }
                            }
                        }
                    }

                    getIView().onGetDataSuccess(items);
                }
            }

            @Override
            public void onNext(Response<ArrayList<SearchUserObject>> responseInfo) {
                handleSearchResult(responseInfo);
            }

            // onCompleted and onError only defer to BaseSubscriber, so onGetDataSuccess is not
            // called on error.
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }




        });


    }
}
