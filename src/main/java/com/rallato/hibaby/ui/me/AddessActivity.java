/*
 * Shows an address as text plus a map marker, in one of three modes chosen by the "type" extra: a
 * teacher's own address, an editable school address, or a school address for viewing only.
 * initData reads the object from the "object" extra, sets the title and the ivEdit icon, and
 * builds the MapFragment arguments from the "lat,lng" string. A click on ivEdit either opens
 * UpdateAddressActivity or starts map navigation. Edits made there come back as EventBus events
 * that refresh the text and move the marker.
 */
package com.rallato.hibaby.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.MapNavigationUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.login.MapFragment;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_me_address)
public class AddessActivity extends MVPBaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Replaced from the intent in personal mode. school is assigned only in the two school modes.
     */
    private TeacherObject teacher = new TeacherObject();

    private int addressType = TYPE_PERSONAL_ADDRESS;//默认个人地址
    private SchoolObject school;
    private MapFragment mapFragment;
    /**
     * Values of the "type" extra, which are also passed on to UpdateAddressActivity.
     */
    public static final int TYPE_PERSONAL_ADDRESS = 1;//个人地址
    public static final int TYPE_SCHOOL_ADDRESS = 2;//编辑学校地址
    public static final int TYPE_SCHOOL_VIEW = 3;//仅查看学校地址
    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // A value other than the three constants matches no branch, so no text, title or
        // coordinates are set.
        addressType = getIntent().getIntExtra("type", TYPE_PERSONAL_ADDRESS);
        if (addressType == TYPE_PERSONAL_ADDRESS) {
            teacher = (TeacherObject) getIntent().getSerializableExtra("object");
            tvContent.setText(teacher.address);
            toolbar.setMainTitle(getResources().getString(R.string.me_address));
            ivEdit.setImageResource(R.drawable.ic_edit_address);
            // Selected means editable: otherViewClick opens the editor for a selected icon and
            // starts navigation otherwise.
            ivEdit.setSelected(true);
        } else if (addressType == TYPE_SCHOOL_ADDRESS) {
            school = (SchoolObject) getIntent().getSerializableExtra("object");
            tvContent.setText(school.address);
            toolbar.setMainTitle(getResources().getString(R.string.school_title_address));
            ivEdit.setImageResource(R.drawable.ic_edit_address);
            ivEdit.setSelected(true);
        } else if (addressType == TYPE_SCHOOL_VIEW) {
            school = (SchoolObject) getIntent().getSerializableExtra("object");
            tvContent.setText(school.address);
            toolbar.setMainTitle(getResources().getString(R.string.school_title_address));
            ivEdit.setImageResource(R.drawable.ic_navigate);
            ivEdit.setSelected(false);
            // In view mode, the navigate icon appears only when a comma-separated coordinate
            // string exists, because the click handler splits that string without checking it.
            ivEdit.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(school.latitudeLongitude) && school.latitudeLongitude.contains(","))
                ivEdit.setVisibility(View.VISIBLE);
        }
        bindTitle(toolbar);

        Bundle bundle = new Bundle();
        // Keys read by MapFragment: the marker is shown, but the map cannot be dragged and does
        // not locate the user.
        bundle.putBoolean("isDragEnable", false);    //没有移动功能
        bundle.putBoolean("isMyLocation", false);    //没有定位功能
        bundle.putBoolean("showMarker", true);    //显示标记

        if (addressType == TYPE_PERSONAL_ADDRESS) {
            if (TextUtils.isEmpty(teacher.latitudeLongitude) || !teacher.latitudeLongitude.contains(",")) {

            } else {
                // For "31.2,121.5", latitude is 31.2 and longitude is 121.5. Parts past the second
                // are ignored, and a non-numeric part makes parseDouble throw
                // NumberFormatException. Without a comma, no coordinate keys are put.
                String[] data = teacher.latitudeLongitude.split(",");
                double lat = Double.parseDouble(data[0]);
                double lng = Double.parseDouble(data[1]);
                bundle.putDouble("latitude", lat);
                bundle.putDouble("longtitude", lng);
            }
        } else if (addressType == TYPE_SCHOOL_ADDRESS || addressType == TYPE_SCHOOL_VIEW) {
            if (TextUtils.isEmpty(school.latitudeLongitude) || !school.latitudeLongitude.contains(",")) {

            } else {
                String[] data = school.latitudeLongitude.split(",");
                double lat = Double.parseDouble(data[0]);
                double lng = Double.parseDouble(data[1]);
                bundle.putDouble("latitude", lat);
                bundle.putDouble("longtitude", lng);
            }
        }
        mapFragment = new MapFragment();
        mapFragment.setArguments(bundle);
        // The fragment is attached once here; the event handler later moves its marker instead of
        // recreating it.
        getSupportFragmentManager().beginTransaction().add(R.id.content, mapFragment).commit();
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivEdit);
    }

    @Override
    protected void otherViewClick(View v) {
        if (v == ivEdit) {
            if (ivEdit.isSelected()) {//可编辑
                Bundle bundle = new Bundle();
                // View mode never reaches this branch, because its icon is unselected, so the
                // object here is always a teacher or a school.
                bundle.putInt("type", addressType);
                if (addressType == TYPE_PERSONAL_ADDRESS)
                    bundle.putSerializable("object", teacher);
                else if (addressType == TYPE_SCHOOL_ADDRESS)
                    bundle.putSerializable("object", school);
                launchActivity(UpdateAddressActivity.class, false, bundle);
            } else {//跳转到地图导航
                // Reached only in view mode, where the icon is visible only if
                // school.latitudeLongitude holds a comma. The two halves are passed as strings
                // together with the address.
                MapNavigationUtils    mapNavigationUtils = new MapNavigationUtils(this);
                String latitudeLongitude = school.latitudeLongitude;
                String[] data = latitudeLongitude.split(",");
                double lat = Double.parseDouble(data[0]);
                double lng = Double.parseDouble(data[1]);
                mapNavigationUtils.navigateForDestination(school.address,data[0],data[1]);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(MyEvent<BaseObject> event) {
        // Event type 1 carries an updated TeacherObject and type 4 a SchoolObject; other types are
        // ignored. The text is always refreshed, but the marker moves only when the new
        // coordinates contain a comma.
        if (1 == event.enventType) {//修改个人地址
            teacher = (TeacherObject) event.object;
            tvContent.setText(teacher.address);
            //更新地图上的标记
            if (TextUtils.isEmpty(teacher.latitudeLongitude) || !teacher.latitudeLongitude.contains(","))
                return;

            String[] data = teacher.latitudeLongitude.split(",");
            double lat = Double.parseDouble(data[0]);
            double lng = Double.parseDouble(data[1]);
            mapFragment.setMarkerLatLong(lat, lng);

        } else if (4 == event.enventType) {
            school = (SchoolObject) event.object;
            tvContent.setText(school.address);
            //更新地图上的标记
            if (TextUtils.isEmpty(school.latitudeLongitude) || !school.latitudeLongitude.contains(","))
                return;

            String[] data = school.latitudeLongitude.split(",");
            double lat = Double.parseDouble(data[0]);
            double lng = Double.parseDouble(data[1]);
            mapFragment.setMarkerLatLong(lat, lng);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unregistering only in onDestroy keeps this screen subscribed while UpdateAddressActivity
        // is in front, so the edit event still arrives.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
