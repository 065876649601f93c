/*
 * Lets a teacher or a school adjust its location on a map. initData reads the type and object from
 * the intent, sets the title and embeds an editable MapFragment seeded with the stored address.
 * Submit reads the map's current position and sends it through the presenter's teacher or school
 * update. On success, onUpdateSuccess writes the coordinates back into the object, posts an event,
 * returns RESULT_OK and finishes.
 */
package com.rallato.hibaby.ui.me;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.login.MapFragment;

@Layout(value = R.layout.activity_me_update_map)
public class UpdateMapctivity extends MVPBaseActivity<UpdateMapPresenter> implements UpdateMapContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    private TeacherObject mTeacher;
    private SchoolObject mSchool;
    /**
     * Defaults to 1 when the extra is missing; for values other than 1 or 2 no object is loaded
     * and submit sends nothing.
     */
    private int mType;
    /**
     * Captured at submit and reused in onUpdateSuccess, so the object receives the coordinates
     * that were sent.
     */
    private double latitude, longitude;
    String latitudeLongitude = "";
    private MapFragment mapFragment;
    private String address = "";


    @Override
    protected UpdateMapPresenter loadPresenter() {
        return new UpdateMapPresenter();
    }

    @Override
    protected void initData() {
        // type 1: teacher address, type 2: school address
        mType = getIntent().getIntExtra("type", 1);
        if(mType == 1){
            mTeacher = (TeacherObject) getIntent().getSerializableExtra("object");
            latitudeLongitude = mTeacher.latitudeLongitude;
            toolbar.setMainTitle(getResources().getString(R.string.me_address));
            address = mTeacher.address;
        }else  if(mType == 2){
            mSchool = (SchoolObject) getIntent().getSerializableExtra("object");
            latitudeLongitude = mSchool.latitudeLongitude;
            toolbar.setMainTitle(getResources().getString(R.string.school_title_address));
            address = mSchool.address;
        }
        bindTitle(toolbar);

        // The fragment starts from the stored address, with dragging, my-location and edit mode
        // enabled.
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        bundle.putBoolean("isDragEnable", true);
        bundle.putBoolean("isMyLocation", true);
        bundle.putBoolean("isEdit", true);
        mapFragment = new MapFragment();
        mapFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added into R.id.content, so the activity's layout must contain that
        // container.
        transaction.add(R.id.content, mapFragment).commit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    @OnClick(R.id.tvSubmit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // getLatLong is read twice, once per coordinate; both values come from the
                // fragment's current position.
                latitude = mapFragment.getLatLong().latitude;
                longitude = mapFragment.getLatLong().longitude;
                // The stored address is sent unchanged; only the coordinate string comes from the
                // map.
                if(mType == 1)
                    mPresenter.updateInfo(mTeacher.address, mapFragment.getLatlongString());
                else if(mType == 2)
                    mPresenter.updateSchoolInfo(mSchool.address, mapFragment.getLatlongString());
                break;
        }
    }

    @Override
    public void onUpdateSuccess() {
        if(mType == 1){
            // Stored as "latitude,longitude", e.g. 31.2 and 121.5 become "31.2,121.5".
            mTeacher.latitudeLongitude = latitude +"," + longitude;
            EventBusUtils.post(new MyEvent<TeacherObject>(1, mTeacher));
        }else  if(mType == 2){
            mSchool.latitudeLongitude = latitude +"," + longitude;
            // School updates use event id 4, teacher updates id 1, so listeners can tell which
            // object changed.
            EventBusUtils.post(new MyEvent<SchoolObject>(4, mSchool));
        }

        // RESULT_OK tells the caller the location was saved before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void otherViewClick(View v) {

    }
}
