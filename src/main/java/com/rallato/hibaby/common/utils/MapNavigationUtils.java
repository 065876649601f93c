/*
 * Starts navigation to a named destination by handing a URI to the first installed map app,
 * checked in the order Google Maps, Amap, Baidu Map. If none is installed, it shows a dialog that
 * opens the Amap store page. The activity is read through getActivity() at each use, so callers
 * need it still alive while these methods run. Each installation check does a full scan of the
 * installed packages.
 */
package com.rallato.hibaby.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>位置导航</p>
 */
public class MapNavigationUtils {

    private final String baiduNaviUri = "baidumap://map/navi?query=";
    private final String amapNaviUri = "androidamap://navi?sourceApplication=";

    private final String googleNaviUri = "google.navigation:q=";

    private final String baiduPackageName = "com.baidu.BaiduMap";
    private final String amapPackageName = "com.autonavi.minimap";
    private final String googleMapsPackageName = "com.google.android.apps.maps";

    private final String tencentRoutePlanUrl = "http://apis.map.qq.com/uri/v1/routeplan?type=drive&";

    private WeakReference<Activity> activityRef;

    public MapNavigationUtils(Activity leAct) {
        activityRef = new WeakReference<Activity>(leAct);

    }

    private Activity getActivity() {
        if (activityRef == null) {
            return null;
        }

        return activityRef.get();
    }

    /**
     * 使用google地图进行导航
     *
     * @param lat
     * @param lng
     */
    private void navigateWithGoogleMaps(String lat, String lng, String dname) {

        // Coordinates and name are joined with commas into q, e.g.
        // "google.navigation:q=22.5,114.0,Home"; the name is not URI-encoded here, unlike on the
        // Amap and Baidu paths.
        Uri gmmIntentUri = Uri.parse(googleNaviUri + lat + "," + lng + "," + dname);
        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Pinning the package sends the intent only to Google Maps rather than to any app handling
        // the scheme.
        intent.setPackage(googleMapsPackageName);
        getActivity().startActivity(intent);
    }

    /**
     * 导航到某个位置
     */
    public void navigateForDestination(final String dname, final String dlat, final String dlon) {
        // Each branch re-checks installation from scratch; this order decides which app wins when
        // several are installed.
        if (isAvilible(getActivity(), googleMapsPackageName)) {
            navigateWithGoogleMaps(dlat, dlon, dname);
        } else if (isAvilible(getActivity(), amapPackageName)) {
            // 用高德地图导航
            navigateWithAmap(getActivity(), dlat, dlon, dname);
        } else if (isAvilible(getActivity(), baiduPackageName)) {
            navigateWithBaiduMap(getActivity(), dname, dlat, dlon);
        } else {
            showInstallMapDialog();
        }
    }

    private void showInstallMapDialog() {
        String msg = getActivity().getResources().getString(R.string.map_tips_install);
        CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(msg);
        // Confirming opens the market page for Amap, not for Google Maps or Baidu Map.
        dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                Uri uri = Uri.parse("market://details?id=" + amapPackageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(intent);
            }
        });
        dialog.show(getActivity().getFragmentManager(), "CustomConfirmDialog");
    }

    private static void navigateWithAmap(Context mActivity, String dlat, String dlon, String dname) {
        if (isAvilible(mActivity, "com.autonavi.minimap")) {
            try {
                // Only the destination is filled in, and the start fields stay empty; only dname
                // is encoded, so dlat and dlon must already be plain numeric text.
                String mapUrl = "amapuri://route/plan/?sid=BGVIS1&slat=&slon=&sname=&did=&dlat=" + dlat + "&dlon=" + dlon +
                        "&dname=" + Uri.encode(dname) +
                        "&dev=0&t=0";
                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(mapUrl));
                mActivity.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(it);
        }
    }

    private static void navigateWithBaiduMap(Context mActivity, String dname, String dlat, String dlon) {
        if (isAvilible(mActivity, "com.baidu.BaiduMap")) {
            if (!TextUtils.isEmpty(dlat)) {
                // A non-empty value that is not a number throws NumberFormatException here, before
                // any intent is started.
                Double.parseDouble(dlat);
            }

            if (!TextUtils.isEmpty(dlon)) {
                Double.parseDouble(dlon);
            }

            // Only the encoded destination name goes into this URL, so the target is identified by
            // name rather than by coordinates.
            String mapUrl = "baidumap://map/direction?origin=我的位置&destination="
                    + Uri.encode(dname) + "&mode=driving&src=yourCompanyName|yourAppName" +
                    "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
            mActivity.startActivity(intent);

        } else {
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(it);
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName ：应用包名
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 将包名逐一取出，放入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

}
