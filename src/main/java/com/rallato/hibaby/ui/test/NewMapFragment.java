/*
 * Puts one of two interchangeable map views into a container layout, an AMap TextureMapView or a
 * Google Maps MapView, and a button swaps between them while keeping the camera target and zoom.
 * Arguments read in initData set gestures, the my-location button, a fixed marker, an address to
 * geocode and edit mode. Once the fine location permission is held, attachPresenter builds the
 * active map, and tryLoad centers it when that map is usable. Camera callbacks from either map
 * keep currentLatitude, currentLongitude and zoom up to date for the getters. A package broadcast
 * receiver installs bundled asset APKs or brings up the Google map, and lifecycle calls are
 * forwarded to whichever map view exists.
 */
package com.rallato.hibaby.ui.test;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.FileUtils;
import com.rallato.hibaby.common.utils.LocationUtil;
import com.rallato.hibaby.common.utils.PermissionUtils;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the AMap camera listener and location source, and as the Google map-ready and
 * camera-move listener; useAMap decides which map's callbacks drive the shared position fields.
 */
@Layout(R.layout.fragment_map)
public class NewMapFragment extends MVPBaseFragment implements AMapLocationListener,
        AMap.OnCameraChangeListener, LocationSource, GoogleMap.OnCameraMoveListener, OnMapReadyCallback {
    /**
     * Passed to requestPermissions in checkLocationPermission; onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Both map views are added to this layout at full size through containerParams, so during a
     * switch it holds the old and the new map for a short time.
     */
    @BindView(R.id.map_container)
    LinearLayout mContainerLayout;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.btnChange)
    ImageButton btnChange;

    /**
     * With these starting values, a Google map built before any camera movement opens at 0,0 with
     * zoom 10.
     */
    private float zoom = 10;
    private double currentLatitude = 0;
    private double currentLongitude = 0;
    /**
     * True while the AMap view is the active map; initData and every toggle copy it into the
     * button's selected state.
     */
    private boolean useAMap = true;//toCheck 判断手机上是否用google map
    private TextureMapView textureMapView;
    private MapView mapView;
    private GoogleMap googleMap;
    private boolean mapServicesChecked = false;
    /**
     * Geocoded by tryLoad when no marker coordinates and no schools were supplied.
     */
    private String address = "";
    private boolean dragEnabled = false;
    private boolean myLocationEnabled = false;
    private boolean editable = false;
    private boolean showMarker = false;
    private LinearLayout.LayoutParams containerParams;
    private LocationSource.OnLocationChangedListener locationListener = null;
    private AMapLocationClient locationClient;
    private IntentFilter packageFilter;
    /**
     * Boxed so that null means no marker coordinates were passed; tryLoad checks both before
     * showMarkerAtLatLong unboxes them.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Only tested for null: when schools are present, tryLoad neither geocodes nor asks for the
     * device location.
     */
    private ArrayList<SchoolObject> schools;

    //延时移除地图
    private Handler hideMapHandler = new Handler() {
        // Removes the old AMap view after a delay; showGoogleMap sends this message 500 ms after
        // adding the new Google view. Nulling textureMapView afterwards makes later calls treat
        // the AMap view as gone.
        @Override
        public void handleMessage(Message msg) {
            if (textureMapView != null) {
                textureMapView.setVisibility(View.GONE);
                mContainerLayout.removeView(textureMapView);
                textureMapView.onDestroy();
                textureMapView = null;
            }
        }
    };
    /**
     * Registered in initData for connectivity changes and package add and replace events; only the
     * package events lead to any action.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收安装广播
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED") || intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
                // The data string has the form "package:" followed by the package name, so the
                // comparisons below include that prefix.
                String packageName = intent.getDataString();
                if (packageName.equals("package:com.google.android.gms")) {
                    // Installing Google Play services leads on to installing the bundled store
                    // APK. Installing the store brings up the Google map, but only if no Google
                    // view exists yet.
                    installApk("Google Play.apk");
                } else if (packageName.equals("package:com.android.vending") && mapView == null) {
                    showGoogleMap();
                }
            }

        }
    };

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; the map logic lives in the fragment itself.
        return null;
    }

    @Override
    protected void initData() {
        // Every argument is optional. Missing keys keep the defaults: an empty address, all flags
        // false, null coordinates and null schools.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("address")) {
                address = bundle.getString("address");
            }
            if (bundle.containsKey("isDragEnable")) {
                dragEnabled = bundle.getBoolean("isDragEnable");
            }
            if (bundle.containsKey("isMyLocation")) {
                myLocationEnabled = bundle.getBoolean("isMyLocation");
            }
            // Longitude is read under the key exactly as spelled here, so callers must use that
            // same spelling.
            if (bundle.containsKey("longtitude")) {
                longitude = bundle.getDouble("longtitude");
            }
            if (bundle.containsKey("latitude")) {
                latitude = bundle.getDouble("latitude");
            }
            if (bundle.containsKey("showMarker")) {
                showMarker = bundle.getBoolean("showMarker");
            }
            if (bundle.containsKey("school")) {
                schools = (ArrayList<SchoolObject>) bundle.getSerializable("school");
            }
            if (bundle.containsKey("isEdit")) {
                editable = bundle.getBoolean("isEdit");
            }
        }
        // The location icon is shown only in edit mode.
        ivLocation.setVisibility(editable ? View.VISIBLE : View.GONE);
        btnChange.setSelected(useAMap);//用于设置选中状态
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //注册监听网络变化及应用安装的广播
        packageFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addDataScheme("package");
        // Unregistered in onDestroy, so each initData registration is paired with that one call.
        getActivity().registerReceiver(packageReceiver, packageFilter);
        // If permission is already granted the map is built now. Otherwise a request is sent, and
        // the map is built only from onRequestPermissionsResult when the user grants it.
        if (checkLocationPermission()) {
            attachPresenter();
        }

    }

    @Override
    protected void initEvent() {
        // Clicks on the switch button arrive in otherViewClick.
        setOnCustomClickListener(btnChange);

    }

    @Override
    protected void otherViewClick(View view) {
        if (view == btnChange) {
            // Flips the flag: true becomes false, which shows the Google map, and false becomes
            // true, which rebuilds the AMap view.
            useAMap = useAMap ? false : true;
            btnChange.setSelected(useAMap);
            if (useAMap) {
                showAMap();
            } else {
                showGoogleMap();
            }
        }
    }

    /**
     * Builds whichever map useAMap selects; it runs once the location permission is known to be
     * granted.
     */
    private void attachPresenter() {
        if (useAMap) {
            showAMap();
        } else {
            showGoogleMap();
        }
    }

    /**
     * Picks a start position by priority: explicit marker coordinates first, then geocoding the
     * address, then the device location. Schools being present skips the last two. It runs again
     * after each map becomes usable, so every switch reloads the position.
     */
    private void tryLoad() {
        if (showMarker && latitude != null && longitude != null) {
            currentLongitude = longitude;
            currentLatitude = latitude;
            showMarkerAtLatLong();
        } else {
            if (schools == null) {
                if (!TextUtils.isEmpty(address)) {
                    getFromLocationName(address);
                } else {
                    // A null location or a failure leaves the camera where it is.
                    LocationUtil.getCurrentLocation(mContext, new LocationUtil.LocationCallBack() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location == null) {
                                return;
                            }
                            currentLatitude = location.getLatitude();
                            currentLongitude = location.getLongitude();
                            moveCameraToPosition();
                        }

                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
            }

        }

    }

    /**
     * Always uses zoom 15 and ignores the zoom field. It acts only on the map that useAMap marks
     * as active, and does nothing if that map does not exist yet.
     */
    private void moveCameraToPosition() {
        if (useAMap && textureMapView != null) {
            textureMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 15));
        } else if (!useAMap && googleMap != null) {
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(currentLatitude, currentLongitude), 15));
        }
    }

    /**
     * Moves the camera to the current position and places the marker at latitude and longitude,
     * which callers set to the same values first. clear() removes earlier markers, so at most one
     * remains. Both boxed fields must be non-null.
     */
    private void showMarkerAtLatLong() {
        if (useAMap && textureMapView != null) {
            textureMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 15));
            LatLng latLng = new LatLng(latitude, longitude);
            textureMapView.getMap().clear();
            textureMapView.getMap().addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.drawable.ic_location)))
                    .position(latLng));
        } else if (!useAMap && googleMap != null) {
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(currentLatitude, currentLongitude), 15));
            googleMap.clear();
            BitmapDescriptor icon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_location);
            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().icon(icon).position(new com.google.android.gms.maps.model.LatLng(latitude, longitude)));
        }
    }

    /**
     * 高德地图
     */
    private void showAMap() {
        // Copies the Google camera into the new AMap view. For example, target (31.2, 121.5) at
        // zoom 12 gives an AMap start at the same target and zoom 12, with tilt and bearing 0.
        if (googleMap != null && googleMap.getCameraPosition() != null) {
            zoom = googleMap.getCameraPosition().zoom;
            currentLatitude = googleMap.getCameraPosition().target.latitude;
            currentLongitude = googleMap.getCameraPosition().target.longitude;
            textureMapView = new TextureMapView(mContext, new AMapOptions().camera(new CameraPosition(new LatLng(currentLatitude, currentLongitude), zoom, 0, 0)));
        } else {
            // Without a Google map, the AMap view opens at its default camera.
            textureMapView = new TextureMapView(mContext);
        }
        // The view is created in code, so its lifecycle methods must be called by hand before it
        // is used.
        textureMapView.onCreate(null);
        textureMapView.onResume();
        // Gestures are either all on or all off, following the isDragEnable argument.
        textureMapView.getMap().getUiSettings().setAllGesturesEnabled(dragEnabled);
        textureMapView.getMap().getUiSettings().setZoomControlsEnabled(false);//隐藏ZOOM按钮
        mContainerLayout.addView(textureMapView, containerParams);
        if (mapView != null) {
            // The Google view fades out over 500 ms and is destroyed when the animation ends; the
            // inner null check covers the case where it was already cleared.
            mapView.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mapView != null) {
                        mapView.setVisibility(View.GONE);
                        mContainerLayout.removeView(mapView);
                        mapView.onDestroy();
                        mapView = null;
                    }
                }
            });
        }
        textureMapView.getMap().setOnCameraChangeListener(this);
        // Set here as well as by the toggle, because attachPresenter also reaches this method.
        useAMap = true;
        tryLoad();

    }

    /**
     * google map
     */
    private void showGoogleMap() {
        // Returns early unless MapsInitializer reports success; the dialogs for other results come
        // from checkGoogleMapsAvailable.
        if (!checkGoogleMapsAvailable()) {
            return;
        }
        if (googleMap != null) {
            googleMap.clear();
        }
        if (textureMapView != null) {
            // Copies the AMap camera target and zoom, so the Google view opens where the user left
            // off.
            zoom = textureMapView.getMap().getCameraPosition().zoom;
            currentLatitude = textureMapView.getMap().getCameraPosition().target.latitude;
            currentLongitude = textureMapView.getMap().getCameraPosition().target.longitude;
        }
        useAMap = false;
        // A new MapView is created on every call, with its camera built from the shared fields.
        mapView = new MapView(mContext, new GoogleMapOptions().camera(new com.google.android.gms.maps.model.CameraPosition(new com.google.android.gms.maps.model.LatLng(currentLatitude, currentLongitude), zoom, 0, 0)));
        mapView.onCreate(null);
        mapView.onResume();
        mContainerLayout.addView(mapView, containerParams);
        // Camera, gestures and tryLoad wait for onMapReady.
        mapView.getMapAsync(this);
        hideMapHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only logs; the position is saved when the camera change finishes.
        FLog.e("======", "onCameraChange");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Saves where the user stopped the AMap camera, so the getters and the next switch use
        // that position.
        currentLongitude = cameraPosition.target.longitude;
        currentLatitude = cameraPosition.target.latitude;
        zoom = cameraPosition.zoom;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to each map view that exists; exceptions from the Google view are
        // ignored.
        if (textureMapView != null) {
            textureMapView.onResume();
        }
        if (mapView != null) {
            try {
                mapView.onResume();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (textureMapView != null) {
            textureMapView.onPause();
        }
        if (mapView != null) {
            try {
                mapView.onPause();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (textureMapView != null) {
            textureMapView.onSaveInstanceState(outState);
        }
        if (mapView != null) {
            try {
                mapView.onSaveInstanceState(outState);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending hide messages so the handler does not touch views after destruction,
        // and unregisters the receiver that initData registered.
        destroyLocationClient();
        getActivity().unregisterReceiver(packageReceiver);
        hideMapHandler.removeCallbacksAndMessages(null);
        if (textureMapView != null) {
            textureMapView.onDestroy();
        }
        if (mapView != null) {
            try {
                mapView.onDestroy();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (this.googleMap != null) {
            // Centers on the shared position at zoom 15, which replaces the zoom the view was
            // built with.
            this.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(currentLatitude, currentLongitude), 15));
            this.googleMap.setOnCameraMoveListener(this);
            this.googleMap.getUiSettings().setAllGesturesEnabled(dragEnabled);
            this.googleMap.getUiSettings().setZoomControlsEnabled(false);//移除自带的zoom
            // Only the button setting is turned on here; the my-location layer itself is not
            // enabled.
            if (myLocationEnabled) {
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            }
            // tryLoad waits until the Google map is ready, because its camera and marker calls
            // need googleMap to be set.
            tryLoad();
        }
    }

    @Override
    public void onCameraMove() {
        // Updates the shared fields on every Google camera move.
        com.google.android.gms.maps.model.CameraPosition cameraPosition = googleMap.getCameraPosition();
        currentLongitude = cameraPosition.target.longitude;
        currentLatitude = cameraPosition.target.latitude;
        zoom = cameraPosition.zoom;
    }

    /**
     * 高德地图定位
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a non-null fix with error code 0 is used.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            currentLongitude = aMapLocation.getLongitude();
            currentLatitude = aMapLocation.getLatitude();
            //不在中国的时候切换google map
            if (!aMapLocation.getCountry().equals("中国")) {
                showGoogleMap();
            } else {
                textureMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 15));
                locationListener.onLocationChanged(aMapLocation);
            }
        }
    }

    /**
     * 销毁定位客户端
     */
    private void destroyLocationClient() {
        // Nulling the field makes a second call do nothing.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * check whether google map is available
     */
    private boolean checkGoogleMapsAvailable() {
        // The switch maps the status code to an outcome: success returns true. Missing or invalid
        // services show a dialog offering to install the bundled APK, and an update-required
        // result shows a toast and the standard error dialog. Every non-success result returns
        // false.
        int isMapAvailable = MapsInitializer.initialize(mContext);
        switch (isMapAvailable) {
            case ConnectionResult.SUCCESS:
                return true;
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
                GooglePlayServicesUtil.getErrorDialog(isMapAvailable, getActivity(), 0).show();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 安装Apk
     *
     * @param apkname assets中的apk文件名
     */
    private void installApk(String apkname) {
        // Copies the named asset into the files directory and makes it readable by all. It then
        // opens the file as a package archive in a new task. An IOException is only printed.
        try {
            File file = new File(getActivity().getFilesDir(), apkname);
            FileUtils.copy(getActivity().getAssets().open(apkname), file);
            // The file sits in the app's private files directory, so it is made readable by all
            // for the installer that opens it.
            file.setReadable(true, false);

            Intent it = new Intent(Intent.ACTION_VIEW);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Opens the copied file through a file URI with the package-archive MIME type.
            it.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
            getActivity().startActivity(it);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Geocodes the address on the io scheduler and handles the result on the main thread. Only the
     * first match is used; no match or an exception emits nothing, so the camera stays where it
     * is.
     */
    public void getFromLocationName(final String str) {
        Observable.create(new Observable.OnSubscribe<com.google.android.gms.maps.model.LatLng>() {
            @Override
            public void call(Subscriber<? super com.google.android.gms.maps.model.LatLng> subscriber) {
                Geocoder geocoder = new Geocoder(mContext);
                try {
                    // A maximum of 1 result is requested.
                    List<Address> list = geocoder.getFromLocationName(str, 1);
                    if (list != null && list.size() > 0) {
                        double latitude = list.get(0).getLatitude();
                        double longitude = list.get(0).getLongitude();
                        subscriber.onNext(new com.google.android.gms.maps.model.LatLng(latitude, longitude));
                    } else {
                        FLog.e("WEI", "list = " + list);
                    }
                } catch (Exception e) {
                    // The error is reported and swallowed, so onCompleted still runs and onError
                    // is never reached.
                    StatisticsUtils.trackError(e);
                    e.printStackTrace();
                }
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
                    public void onNext(com.google.android.gms.maps.model.LatLng latLng) {
                        // Moves the active map's camera on the main thread through
                        // moveCameraToPosition.
                        moveToLatLng(latLng);
                    }

                    private void moveToLatLng(com.google.android.gms.maps.model.LatLng latLng) {
                        currentLatitude = latLng.latitude;
                        currentLongitude = latLng.longitude;
                        moveCameraToPosition();
                    }
                });
    }

    /**
     * Returns true if the permission is held. Otherwise it calls the fragment's
     * requestPermissions, so the result comes back to this fragment, and returns false.
     */
    private boolean checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing. Request permission
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        // Grant builds the map; denial shows the denied dialog and leaves the container empty.
        if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Show the map once the permission has been granted.
            attachPresenter();
        } else {
            // Display the missing permission error dialog.
            PermissionUtils.PermissionDeniedDialog
                    .newInstance(true).show(getFragmentManager(), "dialog");
        }
    }

    /**
     * AMap location source hook; onLocationChanged forwards fixes to this listener.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }

    /**
     * Sets the marker coordinates and the current position, then redraws the marker. Nothing is
     * drawn if the active map has not been created.
     */
    public void setMarkerLatLong(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        currentLongitude = this.longitude;
        currentLatitude = this.latitude;
        showMarkerAtLatLong();

    }

    /**
     * Joins the current position with a comma; for example 31.2 and 121.5 give "31.2,121.5".
     */
    public String getLatlongString() {
        return String.valueOf(currentLatitude) + "," + String.valueOf(currentLongitude);
    }

    /**
     * Returns a Google LatLng whichever map is active, built from the last tracked position.
     */
    public com.google.android.gms.maps.model.LatLng getLatLong(){
        return new com.google.android.gms.maps.model.LatLng(currentLatitude,currentLongitude);
    }
}
