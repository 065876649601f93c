/*
 * Shows one of two interchangeable maps, an AMap TextureMapView or a Google Maps MapView, inside a
 * container layout. A region flag chooses the map, and a button switches between them. The fields
 * latitude, longitude and zoomLevel hold the shared camera state: camera callbacks keep them
 * current, and each show method seeds the new view from the old one before the old view is faded
 * out or removed after a delay. Once a map can be drawn on, tryLoad chooses the content in a fixed
 * order: a single marker, then a list of school markers, then a geocoded address, then the device
 * location. Arguments are read in initData, and no map is created until the fine location
 * permission is granted.
 */
package com.rallato.hibaby.ui.login;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.BaseHandler;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.FileUtils;
import com.rallato.hibaby.common.utils.LocationUtil;
import com.rallato.hibaby.common.utils.PermissionUtils;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.manager.UrlManager;
import com.rallato.hibaby.manager.UserManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the listener for both SDKs: AMap location, location-source and camera callbacks, and
 * Google map-ready, camera-move and info-window callbacks. The isInChina flag says which map the
 * drawing methods target.
 */
@Layout(R.layout.fragment_map)
public class MapFragment extends MVPBaseFragment implements
                                                                                AMapLocationListener,
                                                                                AMap.OnCameraChangeListener,
                                                                                LocationSource,
                                                                                GoogleMap.InfoWindowAdapter,
                                                                                GoogleMap.OnCameraMoveListener,
                                                                                OnMapReadyCallback {

    /**
     * Created in showAMap and set back to null by MapCleanupHandler when it removes this view
     * after a switch to Google.
     */
    private TextureMapView amapView;
    /**
     * Created in showGoogleMap. The field keeps pointing at a view even after showAMap has faded
     * it out and destroyed it.
     */
    private MapView googleMapView;
    /**
     * Set only in onMapReady, so it lags behind googleMapView. Every method that draws on it
     * checks it for null first.
     */
    private GoogleMap googleMap;
    @BindView(R.id.map_container)
    LinearLayout mContainerLayout;
    @BindView(R.id.btnChange)
    ImageButton btnChange;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;

    /**
     * One shared params object, so each new map view fills the container.
     */
    private LinearLayout.LayoutParams layoutParams;
    private IntentFilter intentFilter;

    private AMapLocationClient locationClient;

    /**
     * Shared camera state read when a new map view is created. It starts at zoom 10 over 0,0 until
     * a callback, an argument or a location fix changes it.
     */
    private float zoomLevel = 10;
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Boxed so that null means no marker position was given. tryLoad draws the single marker only
     * when both are non-null.
     */
    private Double markerLatitude;
    private Double markerLongitude;

    /**
     * True targets AMap and false targets Google. It is first set from UrlManager and then flipped
     * by the button, the show methods and onLocationChanged.
     */
    private boolean isInChina = true;
    private boolean mapsInitialized = false;

    /**
     * Place name that tryLoad geocodes when neither a marker nor a school list was given.
     */
    private String address = "";
    private boolean dragEnabled = false;
    /**
     * Schools drawn as markers. Each latitudeLongitude must be a "lat,lng" string.
     */
    private ArrayList<SchoolObject> schools;
    /**
     * Markers in the order the schools were added. The info-window adapters walk these lists to
     * recolor every marker.
     */
    private ArrayList<Marker> googleMarkers;
    private ArrayList<com.amap.api.maps.model.Marker> amapMarkers;
    private boolean myLocationEnabled = false;
    private boolean editable = false;
    private boolean showMarker = false;
    /**
     * Given by AMap through activate and cleared in deactivate, as the LocationSource contract
     * requires.
     */
    private OnLocationChangedListener locationChangedListener = null;
    private OnMarkerClickListener markerClickListener;
    /**
     * The school whose marker gets the selected icon. It starts as the user's school and changes
     * when a marker's info window opens.
     */
    private String schoolId = UserManager.getInstance().getSchoolId();
    /**
     * A single inflated view reused for every info window on either map.
     */
    private View infoView = null;

    /**
     * Removes the replaced AMap view 500 ms after a switch to Google.
     */
    private Handler handler = new MapCleanupHandler(this);


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

        // The region flag is read before the arguments, so the button state and the first map both
        // follow it.
        isInChina = UrlManager.getInstance().isInChina();
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("address")) {
                address = args.getString("address");
            }
            if (args.containsKey("isDragEnable")) {
                dragEnabled = args.getBoolean("isDragEnable");
            }
            if (args.containsKey("isMyLocation")) {
                myLocationEnabled = args.getBoolean("isMyLocation");
            }
            if (args.containsKey("longtitude")) {
                markerLongitude = args.getDouble("longtitude");
            }
            if (args.containsKey("latitude")) {
                markerLatitude = args.getDouble("latitude");
            }
            if (args.containsKey("showMarker")) {
                this.showMarker = args.getBoolean("showMarker");
            }
            if (args.containsKey("school")) {
                schools = (ArrayList<SchoolObject>) args.getSerializable("school");
            }
            if (args.containsKey("isEdit")) {
                editable = args.getBoolean("isEdit");
            }
        }

        // The location icon is shown only in edit mode.
        ivLocation.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The selected state of the button mirrors the map in use, and otherViewClick keeps the
        // two in sync.
        btnChange.setSelected(isInChina);

        // Each map view is added to the container with these params.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        // The receiver is registered here and unregistered in onDestroy. Only package added and
        // replaced broadcasts lead to any action in onReceive.
        getActivity().registerReceiver(packageReceiver, intentFilter);

        // Without the permission, a request is made and onRequestPermissionsResult shows the map
        // once the permission is granted.
        if (checkLocationPermission()) attachPresenter();
    }

    /**
     * The listener is called from selectSchoolByName with the school's short name.
     */
    public void setmOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(btnChange);
    }

    @Override
    protected void otherViewClick(View v) {
        // The flag is flipped first, because the show methods read the other map's camera and
        // overwrite the flag to match the map they build.
        if (v == btnChange) {
            isInChina = !isInChina;
            btnChange.setSelected(isInChina);
            if (isInChina) showAMap(); else showGoogleMap();
        }
    }

    private void attachPresenter(){
        // Picks the first map to build from the region flag.
        if (isInChina) showAMap(); else showGoogleMap();
    }

    private void tryLoad(){

        // Order of precedence: a marker position beats a school list, which beats an address,
        // which beats the device location. For example, arguments with showMarker true, both
        // coordinates and a school list draw only the single marker.
        if (showMarker && markerLatitude != null && markerLongitude != null){
            // The camera and the marker get the same point before drawing.
            longitude = markerLongitude;
            latitude = markerLatitude;
            showMarkerAtPosition();
        } else if (schools != null) {
            addMarkerList();
        } else if (!TextUtils.isEmpty(address)){
            getFromLocationName(address);
        } else {
            // The device location is the fallback. A failure or a null location leaves the camera
            // where it was.
            LocationUtil.getCurrentLocation(mContext, new LocationUtil.LocationCallBack() {
                @Override
                public void onSuccess(Location location) {
                    if (location == null) return;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    centerCamera();
                }

                @Override
                public void onFail(String message) {

                }
            });
        }
    }

    private void centerCamera(){
        // Moves the active map to the shared position at zoom 15. It does nothing if that map does
        // not exist yet, for example while the Google map is still loading.
        if (isInChina && amapView != null){
            amapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        } else if (!isInChina && googleMap != null){
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(latitude, longitude), 15));
        }
    }

    private void showMarkerAtPosition(){
        // The camera uses the shared latitude and longitude, while the marker uses the marker
        // fields. Both callers set them to the same point first. Clearing the map leaves only this
        // one marker.
        if (isInChina && amapView != null){
            amapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
            // The boxed marker fields are unboxed here, so they must be non-null. tryLoad checks
            // this, and setMarkerLatLong assigns them.
            LatLng latlng = new LatLng(markerLatitude, markerLongitude);
            amapView.getMap().clear();
            amapView.getMap().addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_location))).position(latlng));
        } else if (!isInChina && googleMap != null){
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(latitude, longitude), 15));
            googleMap.clear();
            BitmapDescriptor bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_location);
            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().icon(bitmapDescriptor).position(new com.google.android.gms.maps.model.LatLng(markerLatitude, markerLongitude)));
        }
    }

    public void addMarkerList(){
        if (isInChina && amapView != null){
            // Opening any marker's window recolors every marker: each one whose title equals the
            // tapped title gets the selected icon, and all the others get the plain icon. Schools
            // that share a short name are therefore highlighted together.
            amapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(com.amap.api.maps.model.Marker marker) {
                    for (com.amap.api.maps.model.Marker mMarker : amapMarkers) {
                        if (mMarker.getTitle().equals(marker.getTitle())){
                            mMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_selected));
                        } else {
                            mMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker));
                        }
                    }

                    if (infoView == null){
                        infoView = View.inflate(mContext, R.layout.dialog_school_tips, null);
                    }

                    TextView title = (TextView) infoView.findViewById(R.id.tvName);
                    title.setText(marker.getTitle());
                    title.setSelected(true);
                    // Records the tapped school as current and notifies the click listener.
                    selectSchoolByName(marker.getTitle());

                    return infoView;
                }

                @Override
                public View getInfoContents(com.amap.api.maps.model.Marker marker) {
                    return null;
                }
            });

            LatLngBounds.Builder builder = LatLngBounds.builder();

            // Old markers are dropped from the list and the map before the new set is drawn, so
            // repeated calls don't pile up markers.
            if (amapMarkers == null) amapMarkers =  new ArrayList<>();
            amapMarkers.clear();
            amapView.getMap().clear();

            for (SchoolObject object : schools){
                // The current school gets the selected icon, and its point becomes the camera
                // target.
                if (object.schoolId.equals(schoolId)){

                    MarkerOptions markerItem = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_selected));
                    markerItem.draggable(false);

                    // The string is split on the comma. For example, "31.23,121.47" gives lat
                    // 31.23 and lng 121.47. A value without a comma or with non-numeric parts
                    // throws, and nothing here catches it.
                    String[] markerPosition = object.latitudeLongitude.split(",");
                    double lat = Double.parseDouble(markerPosition[0]);
                    double lng = Double.parseDouble(markerPosition[1]);

                    latitude = lat;
                    longitude = lng;

                    markerItem.position(new LatLng(lat, lng));
                    markerItem.title(object.shortName);
                    com.amap.api.maps.model.Marker marker = amapView.getMap().addMarker(markerItem);
                    amapMarkers.add(marker);
                    builder.include(new LatLng(lat, lng));

                } else {
                    MarkerOptions markerItem = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker));
                    markerItem.draggable(false);

                    String[] markerPosition = object.latitudeLongitude.split(",");
                    double lat = Double.parseDouble(markerPosition[0]);
                    double lng = Double.parseDouble(markerPosition[1]);
                    markerItem.position(new LatLng(lat, lng));
                    markerItem.title(object.shortName);
                    com.amap.api.maps.model.Marker marker = amapView.getMap().addMarker(markerItem);
                    amapMarkers.add(marker);
                    builder.include(new LatLng(lat, lng));
                }
            }

            LatLngBounds bounds = builder.build();
            int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
            int mScreenHeight = getResources().getDisplayMetrics().heightPixels;

            // The AMap camera centers on the current school's point at zoom 6 and then animates
            // out one level, to 5. If no school matches schoolId, the previous shared position is
            // used instead.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 6);
            amapView.getMap().moveCamera(cameraUpdate);
            amapView.getMap().animateCamera(CameraUpdateFactory.zoomTo(amapView.getMap().getCameraPosition().zoom - 1));
        } else if (!isInChina && googleMap != null){
            // The Google map uses this fragment's getInfoWindow and getInfoContents, which do the
            // same recoloring as the AMap adapter.
            googleMap.setInfoWindowAdapter(this);
            if (googleMarkers == null) googleMarkers =  new ArrayList<>();
            com.google.android.gms.maps.model.LatLngBounds.Builder builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
            googleMarkers.clear();
            googleMap.clear();

            for (SchoolObject object : schools){
                if (object.schoolId.equals(schoolId)){

                    com.google.android.gms.maps.model.MarkerOptions markerItem = new com.google.android.gms.maps.model.MarkerOptions().icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_selected));
                    markerItem.draggable(false);

                    String[] markerPosition = object.latitudeLongitude.split(",");
                    double lat = Double.parseDouble(markerPosition[0]);
                    double lng = Double.parseDouble(markerPosition[1]);
                    markerItem.position(new com.google.android.gms.maps.model.LatLng(lat, lng));
                    markerItem.title(object.shortName);
                    Marker marker = googleMap.addMarker(markerItem);
                    googleMarkers.add(marker);
                    builder.include(new com.google.android.gms.maps.model.LatLng(lat, lng));

                } else {
                    com.google.android.gms.maps.model.MarkerOptions markerItem = new com.google.android.gms.maps.model.MarkerOptions().icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_marker));
                    markerItem.draggable(false);

                    String[] markerPosition = object.latitudeLongitude.split(",");
                    double lat = Double.parseDouble(markerPosition[0]);
                    double lng = Double.parseDouble(markerPosition[1]);
                    markerItem.position(new com.google.android.gms.maps.model.LatLng(lat, lng));
                    markerItem.title(object.shortName);
                    Marker marker = googleMap.addMarker(markerItem);
                    googleMarkers.add(marker);
                    builder.include(new com.google.android.gms.maps.model.LatLng(lat, lng));
                }
            }

            // Removes the Google camera-change listener. Camera updates still arrive through
            // onCameraMove.
            googleMap.setOnCameraChangeListener(null);

            // The builder needs at least one point. An empty school list makes build throw.
            com.google.android.gms.maps.model.LatLngBounds bounds = builder.build();
            int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
            int mScreenHeight = getResources().getDisplayMetrics().heightPixels;
            // The padding is 12% of the screen width. For example, 1080 px gives a margin of 129
            // px on each side.
            int margin = (int) (mScreenWidth * 0.12);

            // The width and height are passed explicitly, so the bounds can be fitted before the
            // view has been laid out. The result shows every school.
            com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, mScreenWidth, mScreenHeight, margin);
            googleMap.moveCamera(cameraUpdate);
            // The zoom is read right after the fit, so the animation zooms out one level from the
            // fitted zoom to leave room around the edge markers.
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(googleMap.getCameraPosition().zoom - 1));
        }
    }

    private void showAMap(){
        // If a Google map exists, its camera is copied into the new AMap view's options, so the
        // switch keeps the same position and zoom.
        if (googleMap != null && googleMap.getCameraPosition() != null){
            zoomLevel = googleMap.getCameraPosition().zoom;
            latitude = googleMap.getCameraPosition().target.latitude;
            longitude = googleMap.getCameraPosition().target.longitude;

            amapView = new TextureMapView(mContext, new AMapOptions().camera(new CameraPosition(new LatLng(latitude, longitude), zoomLevel, 0, 0)));
        } else {
            amapView = new TextureMapView(mContext);
        }

        // The view is built in code, so its lifecycle is started by hand here. Later lifecycle
        // events are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        amapView.onCreate(null);
        amapView.onResume();
        // Gestures follow the drag argument, and the zoom buttons stay hidden.
        amapView.getMap().getUiSettings().setAllGesturesEnabled(dragEnabled);
        amapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // The new view is added before the old one leaves, so the two overlap while the old one
        // fades out.
        mContainerLayout.addView(amapView, layoutParams);

        if (googleMapView != null){
            final MapView oldGoogleMapView = googleMapView;
            // The old Google view is faded out and only removed and destroyed once the animation
            // ends. The view is captured here, so a Google view created later is left alone.
            googleMapView.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (oldGoogleMapView != null){
                        oldGoogleMapView.setVisibility(View.GONE);
                        mContainerLayout.removeView(oldGoogleMapView);
                        oldGoogleMapView.onDestroy();
                    }
                }
            });
        }

        // AMap camera moves feed the shared fields through onCameraChangeFinish.
        amapView.getMap().setOnCameraChangeListener(this);
        isInChina = true;
        // AMap hands out its map synchronously through getMap, so content can be drawn at once.
        // The Google path has to wait for onMapReady.
        tryLoad();
    }

    private void showGoogleMap(){
        // If Play services are not ready, a dialog or toast is shown and no view is created.
        if (!checkGoogleMapServices()) return;

        if (googleMap != null){
            // Clears markers from the previous Google map before a new view replaces it.
            googleMap.clear();
        }

        if (amapView != null){
            // Takes the AMap camera so that the Google view opens at the same spot.
            zoomLevel = amapView.getMap().getCameraPosition().zoom;
            latitude = amapView.getMap().getCameraPosition().target.latitude;
            longitude = amapView.getMap().getCameraPosition().target.longitude;
        }

        isInChina = false;
        // The camera is seeded from the shared fields. With nothing set yet, it opens at zoom 10
        // over 0,0.
        googleMapView = new MapView(mContext, new GoogleMapOptions().camera(new com.google.android.gms.maps.model.CameraPosition(new com.google.android.gms.maps.model.LatLng(latitude, longitude), zoomLevel, 0, 0)));
        googleMapView.onCreate(null);
        googleMapView.onResume();
        mContainerLayout.addView(googleMapView, layoutParams);
        // The map arrives later in onMapReady, which sets googleMap and calls tryLoad.
        googleMapView.getMapAsync(this);

        // The current AMap view travels in the message, so the handler removes exactly that view
        // after 500 ms, matching the 500 ms Google fade. If amapView is null, the message carries
        // null and nothing is removed.
        handler.sendMessageDelayed(handler.obtainMessage(0, amapView), 500);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only logs. The shared state is updated once the movement finishes.
        FLog.e("======", "onCameraChange");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // Stores the final camera, so that a later switch, getLatLong or getLatlongString reads
        // it.
        longitude = cameraPosition.target.longitude;
        latitude = cameraPosition.target.latitude;
        zoomLevel = cameraPosition.zoom;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle event to the view-based maps. Exceptions from the Google view are
        // caught and ignored.
        if (amapView != null) amapView.onResume();
        if (googleMapView != null){
            try {
                googleMapView.onResume();
            } catch (Exception e){

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (amapView != null) amapView.onPause();
        if (googleMapView != null){
            try {
                googleMapView.onPause();
            } catch (Exception e){

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (amapView != null) amapView.onSaveInstanceState(outState);
        if (googleMapView != null){
            try {
                googleMapView.onSaveInstanceState(outState);
            } catch (Exception e){

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client and destroys both views. It then unregisters the receiver
        // added in initData and drops pending handler messages, so no cleanup runs after
        // destruction.
        releaseLocationClient();
        if (amapView != null) amapView.onDestroy();
        if (googleMapView != null){
            try {
                googleMapView.onDestroy();
            } catch (Exception e){

            }
        }
        getActivity().unregisterReceiver(packageReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the null check. A null map stops the setup but still overwrites
        // the field.
        this.googleMap = googleMap;

        if (googleMap == null) return;
        // The new map starts at zoom 15 over the shared position.
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(latitude, longitude), 15));
        // Camera moves keep the shared fields current through onCameraMove.
        googleMap.setOnCameraMoveListener(this);
        googleMap.getUiSettings().setAllGesturesEnabled(dragEnabled);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // The my-location button is enabled only when the arguments asked for it.
        if (myLocationEnabled) googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // googleMap is now set, so tryLoad's Google branches can draw.
        tryLoad();
    }

    @Override
    public void onCameraMove() {
        // Reads the live camera on every move event.
        com.google.android.gms.maps.model.CameraPosition cameraPosition = googleMap.getCameraPosition();
        longitude = cameraPosition.target.longitude;
        latitude = cameraPosition.target.latitude;
        zoomLevel = cameraPosition.zoom;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null fixes and fixes with a nonzero error code are ignored.
        if (amapLocation == null || amapLocation.getErrorCode() != 0) return;
        longitude = amapLocation.getLongitude();
        latitude = amapLocation.getLatitude();

        // The reported country is compared with the Chinese name for China. Inside, the AMap
        // camera moves and the location source listener gets the fix. Anywhere else, the fragment
        // switches to Google.
        if (amapLocation.getCountry().equals("中国")){
            amapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
            locationChangedListener.onLocationChanged(amapLocation);
        } else {
            showGoogleMap();
        }
    }

    private void releaseLocationClient(){
        // Destroys the client and sets the field to null, so repeated calls do nothing.
        if (locationClient != null){
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private boolean checkGoogleMapServices(){
        // The status code returned by initialize decides the outcome. Missing or invalid services
        // offer to install the services package bundled in the assets. An outdated version shows a
        // toast and the Play services error dialog. Success returns true, and any other code
        // returns false with no message.
        int status = MapsInitializer.initialize(mContext);
        switch (status){
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_INVALID:
                new AlertDialog.Builder(getActivity()).setMessage("使用谷歌地图，需要安装谷歌相关服务").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installApk("Google Play services.apk");
                    }
                }).show();
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Toast.makeText(mContext, "SERVICE_VERSION_UPDATE_REQUIRED", Toast.LENGTH_SHORT).show();
                GooglePlayServicesUtil.getErrorDialog(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, getActivity(), 0).show();
                break;
            case ConnectionResult.SUCCESS: return true;
        }

        return false;
    }

    /**
     * Installs the bundled packages in a chain. Once Play services is added or replaced, the
     * bundled Play Store package is installed. Once the Play Store is added or replaced,
     * showGoogleMap is tried again.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
                    || intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {

                // The data string has the form "package:" followed by the package name, so the
                // whole string is compared.
                String packageName = intent.getDataString();
                if (packageName.equals("package:com.google.android.gms")) installApk("Google Play.apk");
                else if (packageName.equals("package:com.android.vending")) showGoogleMap();
            }
        }
    };



    /**
     * Copies the named asset into the app files directory, then opens the system installer on
     * that copy.
     */
    private void installApk(String apk){
        // Any IOException, for example a missing asset, is printed, and the installer is not
        // opened.
        try {
            //获取安装包的输入文件流
            InputStream inputStream = getActivity().getAssets().open(apk);
            //要输出文件的路径
            File target = new File(getActivity().getFilesDir(), apk);
            //使用文件流将apk写入应用私有目录中
            FileUtils.copy(inputStream, target);
            //允许安装程序读取apk
            target.setReadable(true, false);

            //提示用户apk安装页面的intent
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The flag starts the installer in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The MIME type marks the file as an Android package, so the system installer handles
            // the intent.
            intent.setDataAndType(Uri.parse("file://" + target.getAbsolutePath()), "application/vnd.android.package-archive");
            //开启安装页面
            getActivity().startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Geocodes the place on an IO thread and moves the camera on the main thread. Only the first
     * of at most one result is used. With no result or an exception, no location is emitted and
     * the camera stays put.
     */
    public void getFromLocationName(final String place){

        Observable.create(new Observable.OnSubscribe<com.google.android.gms.maps.model.LatLng>() {
            @Override
            public void call(Subscriber<? super com.google.android.gms.maps.model.LatLng> subscriber) {
                Geocoder geocoder = new Geocoder(mContext);
                try {
                    List<Address> list = geocoder.getFromLocationName(place, 1);
                    if(null!= list && list.size()>0) {
                        double lat=list.get(0).getLatitude();//纬度
                        double lng=list.get(0).getLongitude();//经度
                        subscriber.onNext(new com.google.android.gms.maps.model.LatLng(lat, lng));
                    } else {
                        FLog.e("WEI", "list = " + list);
                    }
                } catch (Exception e){
                    // The exception is reported and swallowed, so onError is never reached from
                    // here.
                    StatisticsUtils.trackError(e);
                    e.printStackTrace();
                }
                // Completion is signalled on every path, whether or not a location was emitted.
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.google.android.gms.maps.model.LatLng>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(com.google.android.gms.maps.model.LatLng location) {
                        // Runs on the main thread because of observeOn, so the camera can be moved
                        // directly.
                        moveToLatLng(location);
                    }
                });
    }

    private void moveToLatLng(com.google.android.gms.maps.model.LatLng latLng){
        // Stores the geocoded point as the shared position, then centers the active map on it at
        // zoom 15.
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        centerCamera();
    }

    private boolean checkLocationPermission(){
        int permissionLocation = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) { // 没有获取到权限，从新请求，并且标注上 REQUEST_CODE
            // Request code 1 is matched in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case 1:
                // Granted builds the first map. Denied shows the permission-denied dialog, and no
                // map is built.
                if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)){
                    attachPresenter();
                } else {
                    PermissionUtils.PermissionDeniedDialog.newInstance(true).show(getFragmentManager(), "dialog");
                }
                break;
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // AMap passes in the listener that receives fixes forwarded from onLocationChanged.
        locationChangedListener = listener;
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
    }


    /**
     * Callback for a tap on a school marker, receiving the school's short name.
     */
    public interface OnMarkerClickListener{
        void onMarkClick(String schoolName);
    }

    /*========================================School===============================================*/
    public void setSchoolMarkerList(ArrayList<SchoolObject> schools) {
        // The schools are copied into the fragment's own list, so later changes to the caller's
        // list don't affect it. A null argument clears the list. The markers are then redrawn.
        if (this.schools == null) this.schools = new ArrayList<>();
        this.schools.clear();
        if (schools != null) this.schools.addAll(schools);

        addMarkerList();
    }


    /**
     * Sets the marker point and the camera target to the same coordinates, then draws the single
     * marker on the active map.
     */
    public void setMarkerLatLong(double latitude, double longitude) {
        this.markerLatitude = latitude;
        this.markerLongitude = longitude;

        this.longitude = markerLongitude;
        this.latitude = markerLatitude;
        showMarkerAtPosition();
    }


    public String getLatlongString(){
        // Uses the same "lat,lng" form as the school strings, for example "31.23,121.47".
        return latitude + "," + longitude;
    }

    public com.google.android.gms.maps.model.LatLng getLatLong(){
        // Builds the point from the shared fields, which hold the last camera position or location
        // fix.
        return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Recolors every Google marker, selecting those whose title equals the tapped one, then
        // fills the shared info view with the title.
        for (Marker mMarker : googleMarkers) {
            if (mMarker.getTitle().equals(marker.getTitle())){
                mMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_selected));
            } else {
                mMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_marker));
            }
        }

        if (infoView == null){
            infoView = View.inflate(mContext, R.layout.dialog_school_tips, null);
        }

        TextView title = (TextView) infoView.findViewById(R.id.tvName);
        title.setText(marker.getTitle());
        // Selecting the text view can let a long marquee title scroll.
        title.setSelected(true);
        selectSchoolByName(marker.getTitle());

        return infoView;
    }

    private boolean selectSchoolByName(String st){
        // Every school whose short name matches updates schoolId and notifies the listener. With
        // duplicate names, the last match's id is kept and the listener fires once per match. The
        // method always returns false.
        for (SchoolObject schoolObject : schools){
            if (schoolObject.shortName.equals(st)){
                schoolId = schoolObject.schoolId;
                if (markerClickListener != null) markerClickListener.onMarkClick(st);
            }
        }
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // A null here, together with the non-null view from getInfoWindow, makes Google use that
        // custom window.
        return null;
    }

    // Removes the AMap view once the Google map has replaced it
    private class MapCleanupHandler extends BaseHandler {

        /**
         * The fragment is passed to BaseHandler.
         */
        public MapCleanupHandler(Fragment object) {
            super(object);
        }

        @Override
        public void handleMessage(Message msg, int size) {
            // Removes and destroys the AMap view carried in the message, and clears the field
            // if it still points to that view.
            TextureMapView staleView = (TextureMapView) msg.obj;
            // The message object is null when no AMap view existed at the time of the switch.
            if (staleView != null){
                staleView.setVisibility(View.GONE);
                mContainerLayout.removeView(staleView);
                staleView.onDestroy();
                // The field is cleared only if it still points at this view, so an AMap view
                // created after the switch is kept.
                if (amapView == staleView) amapView = null;
            }
        }
    }

}
