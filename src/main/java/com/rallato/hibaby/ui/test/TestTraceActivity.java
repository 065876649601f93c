/*
 * Draws a fixed location trace as one line on a Google map, with the trace stored as JSON text
 * inside the activity. onCreate inflates the layout and asks the map fragment for its map. The SDK
 * later passes the ready map to onMapReady, and all drawing happens there, so nothing touches the
 * map before that callback. onMapReady parses the str field into a TraceObject, turns the points
 * into vertices of one polyline in list order, and moves the camera to the first point. It also
 * registers the polyline and polygon click callbacks, whose bodies are empty.
 */
package com.rallato.hibaby.ui.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.ui.test.object.TraceObject;
import com.rallato.hibaby.ui.test.object.TracePointObject;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * The activity acts as its own callback for all three map interfaces. That lets "this" be passed
 * to getMapAsync, setOnPolylineClickListener and setOnPolygonClickListener without separate
 * listener objects. None of the callbacks keeps anything in a field. The polyline and the camera
 * position live only inside the GoogleMap, and the map itself is reachable only as the onMapReady
 * argument. The str field is the only state shared between methods.
 */
public class TestTraceActivity extends AppCompatActivity implements
        GoogleMap.OnPolygonClickListener, GoogleMap.OnPolylineClickListener, OnMapReadyCallback {

    /**
     * Trace document as JSON text. The top level holds status, message, total, size, distance,
     * toll_distance, start_point, end_point and a points array. Each point carries loc_time,
     * latitude, longitude, coord_type, create_time, floor, radius, _mapmatch_failed, direction,
     * speed and locate_mode. The array holds 60 entries, matching total and size. onMapReady reads
     * only points, and from each point only latitude and longitude. The first entry equals
     * start_point (21.022739, 105.861153) and the last equals end_point (21.066355, 105.798026),
     * so the drawn line begins and ends there even though those two keys are never read.
     */
    public String str = "{\n" +
            "    \"status\": 0,\n" +
            "    \"message\": \"成功\",\n" +
            "    \"total\": 60,\n" +
            "    \"size\": 60,\n" +
            "    \"distance\": 12012.759057509,\n" +
            "    \"toll_distance\": 0,\n" +
            "    \"start_point\": {\n" +
            "        \"longitude\": 105.861153,\n" +
            "        \"latitude\": 21.022739,\n" +
            "        \"coord_type\": \"wgs84\",\n" +
            "        \"loc_time\": 1568702849\n" +
            "    },\n" +
            "    \"end_point\": {\n" +
            "        \"longitude\": 105.798026,\n" +
            "        \"latitude\": 21.066355,\n" +
            "        \"coord_type\": \"wgs84\",\n" +
            "        \"loc_time\": 1568707960\n" +
            "    },\n" +
            "    \"points\": [\n" +
            "        {\n" +
            "            \"loc_time\": 1568702849,\n" +
            "            \"latitude\": 21.022739,\n" +
            "            \"longitude\": 105.861153,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:47:54\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 89.526762,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 343,\n" +
            "            \"speed\": 22.036664,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568702875,\n" +
            "            \"latitude\": 21.024111,\n" +
            "            \"longitude\": 105.860718,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:47:54\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 67.914616,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 310,\n" +
            "            \"speed\": 2.079674,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568702961,\n" +
            "            \"latitude\": 21.024402,\n" +
            "            \"longitude\": 105.860355,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:49:25\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 91.418682,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 333,\n" +
            "            \"speed\": 70.413629,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703022,\n" +
            "            \"latitude\": 21.034033,\n" +
            "            \"longitude\": 105.855296,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:50:26\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 91.868749,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 341,\n" +
            "            \"speed\": 3.517294,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703148,\n" +
            "            \"latitude\": 21.035082,\n" +
            "            \"longitude\": 105.854918,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:52:27\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 71.150862,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 318,\n" +
            "            \"speed\": 66.990519,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703239,\n" +
            "            \"latitude\": 21.046492,\n" +
            "            \"longitude\": 105.84412,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:53:58\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 87.433135,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 321,\n" +
            "            \"speed\": 23.148647,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703431,\n" +
            "            \"latitude\": 21.055163,\n" +
            "            \"longitude\": 105.836696,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:57:13\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 82.054781,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 321,\n" +
            "            \"speed\": 23.148647,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703472,\n" +
            "            \"latitude\": 21.062763,\n" +
            "            \"longitude\": 105.832178,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:58:18\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 66.845539,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 337,\n" +
            "            \"speed\": 23.816332,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703498,\n" +
            "            \"latitude\": 21.064189,\n" +
            "            \"longitude\": 105.831537,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:58:18\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 68.745835,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 301,\n" +
            "            \"speed\": 17.910946,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703518,\n" +
            "            \"latitude\": 21.064663,\n" +
            "            \"longitude\": 105.830724,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:58:49\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 72.183881,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 283,\n" +
            "            \"speed\": 30.427931,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703538,\n" +
            "            \"latitude\": 21.06502,\n" +
            "            \"longitude\": 105.829141,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:59:18\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 85.645201,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 321,\n" +
            "            \"speed\": 21.623216,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703579,\n" +
            "            \"latitude\": 21.06676,\n" +
            "            \"longitude\": 105.827674,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 14:59:49\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 59.650872,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 318,\n" +
            "            \"speed\": 33.305116,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703599,\n" +
            "            \"latitude\": 21.068015,\n" +
            "            \"longitude\": 105.826504,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:00:19\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 72.622149,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 327,\n" +
            "            \"speed\": 6.57114,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703634,\n" +
            "            \"latitude\": 21.068501,\n" +
            "            \"longitude\": 105.826176,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:00:54\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 72.399849,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 327,\n" +
            "            \"speed\": 6.57114,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703644,\n" +
            "            \"latitude\": 21.072243,\n" +
            "            \"longitude\": 105.825775,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:00:54\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 75.910553,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 317,\n" +
            "            \"speed\": 43.306779,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703684,\n" +
            "            \"latitude\": 21.075452,\n" +
            "            \"longitude\": 105.822666,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:01:25\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 94.111989,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 310,\n" +
            "            \"speed\": 18.95637,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703694,\n" +
            "            \"latitude\": 21.075757,\n" +
            "            \"longitude\": 105.822278,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:01:55\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 68.586478,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 324,\n" +
            "            \"speed\": 48.044726,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703745,\n" +
            "            \"latitude\": 21.080732,\n" +
            "            \"longitude\": 105.81846,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:02:25\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 75.035772,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 310,\n" +
            "            \"speed\": 7.397916,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703765,\n" +
            "            \"latitude\": 21.080971,\n" +
            "            \"longitude\": 105.818158,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:02:56\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 63.04411,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 274,\n" +
            "            \"speed\": 5.395227,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703785,\n" +
            "            \"latitude\": 21.080991,\n" +
            "            \"longitude\": 105.81787,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:03:26\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 59.922855,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 219,\n" +
            "            \"speed\": 21.513064,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703805,\n" +
            "            \"latitude\": 21.08016,\n" +
            "            \"longitude\": 105.81714,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:03:26\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 88.061542,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 213,\n" +
            "            \"speed\": 39.630852,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703846,\n" +
            "            \"latitude\": 21.076759,\n" +
            "            \"longitude\": 105.814768,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:04:28\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 57.669189,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 210,\n" +
            "            \"speed\": 52.407326,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703866,\n" +
            "            \"latitude\": 21.074494,\n" +
            "            \"longitude\": 105.813362,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:04:28\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 66.646046,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 200,\n" +
            "            \"speed\": 50.739549,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703886,\n" +
            "            \"latitude\": 21.072128,\n" +
            "            \"longitude\": 105.812389,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:04:58\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 88.65334,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 196,\n" +
            "            \"speed\": 25.189407,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703907,\n" +
            "            \"latitude\": 21.07086,\n" +
            "            \"longitude\": 105.811992,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:05:28\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 62.836602,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 206,\n" +
            "            \"speed\": 39.33102,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703922,\n" +
            "            \"latitude\": 21.069545,\n" +
            "            \"longitude\": 105.81128,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:05:28\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 85.30477,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 294,\n" +
            "            \"speed\": 49.712711,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703937,\n" +
            "            \"latitude\": 21.070313,\n" +
            "            \"longitude\": 105.809462,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:06:00\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 70.959875,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 270,\n" +
            "            \"speed\": 5.605742,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568703958,\n" +
            "            \"latitude\": 21.070318,\n" +
            "            \"longitude\": 105.809147,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:06:00\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 49.554853,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 211,\n" +
            "            \"speed\": 3.1624,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704059,\n" +
            "            \"latitude\": 21.069641,\n" +
            "            \"longitude\": 105.808695,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:08:00\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 63.156205,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 209,\n" +
            "            \"speed\": 130.038082,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704074,\n" +
            "            \"latitude\": 21.065408,\n" +
            "            \"longitude\": 105.806112,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:08:00\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 67.768688,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 51,\n" +
            "            \"speed\": 0.515258,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704099,\n" +
            "            \"latitude\": 21.065428,\n" +
            "            \"longitude\": 105.806139,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:08:31\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 59.03399,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 214,\n" +
            "            \"speed\": 6.370365,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704119,\n" +
            "            \"latitude\": 21.065167,\n" +
            "            \"longitude\": 105.805944,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:09:01\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 57.922532,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 194,\n" +
            "            \"speed\": 41.137207,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704130,\n" +
            "            \"latitude\": 21.064071,\n" +
            "            \"longitude\": 105.805649,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:09:01\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 64.189652,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 216,\n" +
            "            \"speed\": 12.498471,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704165,\n" +
            "            \"latitude\": 21.063194,\n" +
            "            \"longitude\": 105.804951,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:09:33\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 82.086905,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 216,\n" +
            "            \"speed\": 12.498471,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704251,\n" +
            "            \"latitude\": 21.066224,\n" +
            "            \"longitude\": 105.797896,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:11:02\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 68.202256,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 50,\n" +
            "            \"speed\": 1.19811,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704312,\n" +
            "            \"latitude\": 21.06634,\n" +
            "            \"longitude\": 105.798047,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:12:49\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 69.723685,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 236,\n" +
            "            \"speed\": 0.602901,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704485,\n" +
            "            \"latitude\": 21.066198,\n" +
            "            \"longitude\": 105.797813,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:14:56\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 40,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 62,\n" +
            "            \"speed\": 0.405715,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568704784,\n" +
            "            \"latitude\": 21.066336,\n" +
            "            \"longitude\": 105.798102,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:20:00\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 62.559526,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 62,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705083,\n" +
            "            \"latitude\": 21.066336,\n" +
            "            \"longitude\": 105.798102,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:25:04\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 65.920772,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 62,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705377,\n" +
            "            \"latitude\": 21.066336,\n" +
            "            \"longitude\": 105.798102,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:29:39\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 67.251315,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 62,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705428,\n" +
            "            \"latitude\": 21.066336,\n" +
            "            \"longitude\": 105.798102,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:30:55\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 66.211208,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 62,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705433,\n" +
            "            \"latitude\": 21.066376,\n" +
            "            \"longitude\": 105.798163,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:30:55\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 66.211208,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 241,\n" +
            "            \"speed\": 1.320157,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705545,\n" +
            "            \"latitude\": 21.066202,\n" +
            "            \"longitude\": 105.797814,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:32:42\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 40,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 61,\n" +
            "            \"speed\": 1.991619,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705606,\n" +
            "            \"latitude\": 21.066348,\n" +
            "            \"longitude\": 105.798099,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:33:42\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 66.738041,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 236,\n" +
            "            \"speed\": 2.105279,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705667,\n" +
            "            \"latitude\": 21.066173,\n" +
            "            \"longitude\": 105.797811,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:34:45\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 40,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 64,\n" +
            "            \"speed\": 2.523048,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705728,\n" +
            "            \"latitude\": 21.066336,\n" +
            "            \"longitude\": 105.798184,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:35:43\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 63.849293,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 243,\n" +
            "            \"speed\": 2.349992,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705793,\n" +
            "            \"latitude\": 21.066168,\n" +
            "            \"longitude\": 105.797817,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:36:44\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 40,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 57,\n" +
            "            \"speed\": 2.463897,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705854,\n" +
            "            \"latitude\": 21.06637,\n" +
            "            \"longitude\": 105.798156,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:37:45\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 64.553808,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 243,\n" +
            "            \"speed\": 1.128632,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568705976,\n" +
            "            \"latitude\": 21.066217,\n" +
            "            \"longitude\": 105.797826,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:39:46\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 40,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 243,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568706274,\n" +
            "            \"latitude\": 21.066217,\n" +
            "            \"longitude\": 105.797826,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:44:50\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 40,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 243,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568706573,\n" +
            "            \"latitude\": 21.066217,\n" +
            "            \"longitude\": 105.797826,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:49:53\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 40,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 64,\n" +
            "            \"speed\": 3.228709,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568706603,\n" +
            "            \"latitude\": 21.066323,\n" +
            "            \"longitude\": 105.798059,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:50:24\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 62.076875,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 64,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568706902,\n" +
            "            \"latitude\": 21.066323,\n" +
            "            \"longitude\": 105.798059,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:55:28\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 62.076875,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 235,\n" +
            "            \"speed\": 11.052286,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568706912,\n" +
            "            \"latitude\": 21.066167,\n" +
            "            \"longitude\": 105.797815,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 15:55:28\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 40,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 64,\n" +
            "            \"speed\": 0.247461,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568707211,\n" +
            "            \"latitude\": 21.066246,\n" +
            "            \"longitude\": 105.797994,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 16:00:32\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 65.566625,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 59,\n" +
            "            \"speed\": 7.533003,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568707221,\n" +
            "            \"latitude\": 21.066341,\n" +
            "            \"longitude\": 105.798168,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 16:00:32\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 70.070691,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 243,\n" +
            "            \"speed\": 2.418145,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568707282,\n" +
            "            \"latitude\": 21.066178,\n" +
            "            \"longitude\": 105.797814,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 16:01:32\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 40,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 243,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568707580,\n" +
            "            \"latitude\": 21.066178,\n" +
            "            \"longitude\": 105.797814,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 16:06:36\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 61.812865,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 48,\n" +
            "            \"speed\": 0.35551,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568707879,\n" +
            "            \"latitude\": 21.066355,\n" +
            "            \"longitude\": 105.798026,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 16:11:40\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 62.32306,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 48,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"loc_time\": 1568707960,\n" +
            "            \"latitude\": 21.066355,\n" +
            "            \"longitude\": 105.798026,\n" +
            "            \"coord_type\": \"wgs84\",\n" +
            "            \"create_time\": \"2019-09-17 16:12:41\",\n" +
            "            \"floor\": \"\",\n" +
            "            \"radius\": 62.32306,\n" +
            "            \"_mapmatch_failed\": 1,\n" +
            "            \"direction\": 48,\n" +
            "            \"speed\": 0,\n" +
            "            \"locate_mode\": \"网络定位\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    /**
     * Only builds the screen and starts the map load. The map does not exist yet when this method
     * returns, so any drawing code belongs in onMapReady, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first. Activity throws if the superclass call is skipped, and this call also
        // restores saved fragment state, including a previously created map fragment, before the
        // layout is inflated below.
        super.onCreate(savedInstanceState);
        // The map fragment can only be looked up after this layout is inflated, so this call must
        // come before findFragmentById. The layout is expected to hold a fragment with id map
        // whose class is SupportMapFragment, because the lookup below casts to that type.
        setContentView(R.layout.activity_maps);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The lookup result is used without a check. If the layout has no fragment with id map,
        // this line throws NullPointerException. If that id belongs to a different fragment class,
        // the cast just above throws ClassCastException first. getMapAsync returns at once, and
        // the SDK later calls onMapReady on the main thread with the initialised map.
        mapFragment.getMapAsync(this);
    }

    /**
     * Runs on the main thread once the map from getMapAsync is ready. The GoogleMap exists only as
     * this parameter and is never stored, so all setup that needs it must happen in this method.
     * str is read here, at callback time, so its value at this moment decides what is drawn.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Parses the whole JSON text on the main thread every time this callback runs, producing a
        // new TraceObject each time. Only its points list is used below, and from each element
        // only latitude and longitude. The other keys in the document never reach the map, however
        // they are mapped.
        final TraceObject traceObject = GsonUtils.parseJsonToBean(str, TraceObject.class);
        // Setup stops here on a null parse result or a null points list. The map is then left with
        // no line, the camera at the SDK's default position, and no click listeners. The check
        // covers only null, not an empty list, so everything below requires at least one point,
        // because get(0) runs before the loop.
        if (traceObject == null || traceObject.points == null) {
            // Returning here also skips the listener registrations, because they come after the
            // drawing calls. Listeners are registered only when a trace was actually parsed.
            return;
        }

        // One options object collects every vertex, and the line is created only after all
        // vertices are added, so it appears in a single addPolyline call. No width, colour,
        // geodesic or clickable setting is applied, so SDK defaults are used. Polylines are not
        // clickable by default, so taps on this line do not reach onPolylineClick.
        final PolylineOptions options = new PolylineOptions();
        // The camera target is built from the first element before the loop and does not depend on
        // it. With the embedded text it is (21.022739, 105.861153), the same pair as start_point.
        // LatLng clamps latitude to the range -90 to 90 and wraps longitude into -180 to 180.
        // Out-of-range values in the JSON are therefore moved rather than rejected.
        final LatLng start = new LatLng(traceObject.points.get(0).latitude, traceObject.points.get(0).longitude);
        // Walks the list in its stored order, which is the order of the JSON array. Vertex order
        // is drawing order, so each segment joins two neighbouring entries. The line follows
        // loc_time only because the array is already listed that way. The first segment runs from
        // (21.022739, 105.861153) to (21.024111, 105.860718). A null element would throw
        // NullPointerException when its fields are read.
        for (final TracePointObject point : traceObject.points) {
            // Adds one vertex per point, including the first point again, with the same
            // coordinates as start. Repeated positions are not filtered out. For example, the four
            // consecutive entries at (21.066336, 105.798102) add three zero-length segments.
            // Stationary stretches late in the trace therefore pile up many vertices in a small
            // area without changing the line's shape.
            options.add(new LatLng(point.latitude, point.longitude));
        }
        // Creates the line on the map. The returned Polyline is not kept, so later code cannot
        // change or remove it directly; it can be reached only through the object handed to
        // onPolylineClick, and that requires the line to be clickable.
        googleMap.addPolyline(options);
        // Jumps the camera without animation, centred on the first point at zoom 12. The camera is
        // not fitted to the trace. The end point lies 0.043616 degrees north and 0.063127 degrees
        // west of the start (21.066355 − 21.022739 and 105.861153 − 105.798026). The trace spans
        // latitudes 21.022739 to 21.080991 and longitudes 105.797811 to 105.861153, so how much of
        // it is visible depends on the screen size.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 12.0f));
        // The map holds a single polyline click listener, so this replaces any earlier one. Events
        // reach it only from polylines created as clickable, and the line added above keeps the
        // default non-clickable setting.
        googleMap.setOnPolylineClickListener(this);
        // No polygon is added in this activity. This listener receives events only if clickable
        // polygons are added to this map, and it replaces any polygon listener set earlier.
        googleMap.setOnPolygonClickListener(this);

    }

    /**
     * Called with the tapped Polyline, which identifies the line because the drawn line is not
     * stored elsewhere. The empty body means a tap has no effect. Adding behaviour here also needs
     * clickable set to true on the options built in onMapReady, or this method is never reached
     * for that line.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    /**
     * Called with the tapped Polygon for clickable polygons on this map. The empty body ignores
     * the tap. Any behaviour added here also requires polygons that are drawn with clickable set
     * to true.
     */
    @Override
    public void onPolygonClick(Polygon polygon) {

    }
}
