/*
 * Drives the school bus screens end to end against the test server, one user path per test. Before
 * each test, openBus logs in, opens the bus home screen and waits for its two routes. Helpers then
 * chain screens in a fixed order: northLineDetail goes from the route list through the map to the
 * details, ridersToEdit goes on to the stations in edit mode, and startNorthLine scans a bus code
 * and starts a route from that bus's list. Map checks read the fragment's private busMarker field
 * by reflection. The tests expect a Baidu map fragment once area_code is 86, and a Google one
 * without it.
 */
package com.rallato.hibaby.ui.bus;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.common.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import cn.bertsir.zbar.QRActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Routes and the bus on the map, trips, a route's driver and riders, history, the bus's QR code, a rider. */
public class BusTest extends AppTestCase {
    /**
     * Set by openBus before every test. The helpers that open later screens start from this
     * screen.
     */
    private BusHomeActivity home;
    /**
     * Holds two rows once openBus returns, and later helpers rely on that count.
     */
    private RecyclerView routes;

    @Before
    public void openBus() throws Exception {
        // Every test runs as this one account, so the routes, riders and trips it sees come from
        // the same server data.
        loginAs("+86-13800000001", "abc123");
        home = open(BusHomeActivity.class);
        routes = home.findViewById(R.id.recyclerView);
        // The rows come from a server answer, so a wait is needed here and an immediate count
        // could still be 0.
        waitFor("the routes", () -> rows(routes) == 2);
    }

    /**
     * Casts whatever view the id names to TextView, so an id of another view type throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Does the same as the overload above, but searches one list row rather than the whole screen.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * idle() first runs pending main-thread work, so the dialog fragment the screen committed can
     * be found by its tag. Without it, the lookup can return null and the click throws.
     */
    private void confirm(Activity screen) {
        idle();
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("CustomConfirmDialog");
        click(dialog.getDialog().findViewById(R.id.tvConfirmDialogConfirm));
    }

    /** The screen started once the server answered. */
    private <T extends Activity> T nextAnswered(Activity from, Class<T> expected) {
        // next() expects the screen to be started already; these screens start only after a server
        // reply, so a plain next would find nothing.
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** The North line's details, opened from its map. */
    private BusRouteDetailActivity northLineDetail() {
        // Row 1 is the North line, as the first test checks by its name. The map's toolbar right
        // view leads on to the details.
        clickRow(routes, 1);
        BusRouteMapActivity map = next(home, BusRouteMapActivity.class);
        click(map, R.id.tvSimpleToolbarRight);
        BusRouteDetailActivity detail = next(map, BusRouteDetailActivity.class);
        // The plate number arrives with the route's server answer; returning earlier would hand
        // back a screen with empty fields.
        waitFor("the route", () -> "A-10001".equals(text(detail, R.id.tvPlateNumber)));
        return detail;
    }

    /** The North line's stations in edit mode: Garden Road, Amy, add; Lake Street, Ben, add; School, add. */
    private BusRouteStudentActivity ridersToEdit() {
        BusRouteDetailActivity detail = northLineDetail();
        // The toolbar right view turns on edit mode first, so the rider list opens with its add
        // rows.
        click(detail, R.id.tvSimpleToolbarRight);
        click(detail, R.id.layoutStudent);
        BusRouteStudentActivity riders = next(detail, BusRouteStudentActivity.class);
        // Traced from the stations: Garden Road has 3 rows, Lake Street 3 and School 2, which
        // makes 8. Without edit mode the same list has 5 rows, as aRidersDetailsShow shows.
        waitFor("the stations", () -> rows(riders.findViewById(R.id.recyclerView)) == 8);
        return riders;
    }

    /** Taps a station's add row and opens the first class's students in the class picker. */
    private BusClassActivity firstClassFrom(BusRouteStudentActivity riders, View add) {
        click(add);
        BusClassActivity classes = nextForResult(riders, BusClassActivity.class);
        RecyclerView tree = classes.findViewById(R.id.recyclerView);
        // The picker first shows 3 rows. Opening row 1 (the first class) lists its students under
        // it, which takes the tree to 6 rows.
        waitFor("the classes", () -> rows(tree) == 3);
        clickRow(tree, 1);
        waitFor("the class's students", () -> rows(tree) == 6);
        return classes;
    }

    /** Scans a code with the bus screen's scanner (the scanner stand-in takes the code as text). */
    private void scan(String code) {
        // The toolbar right view on the bus home screen opens the scanner.
        click(home, R.id.tvSimpleToolbarRight);
        QRActivity scanner = next(home, QRActivity.class);
        // The code is typed into the first EditText found in the scanner's window and sent with
        // its first Button.
        findEdit(scanner.getWindow().getDecorView()).setText(code);
        click(findOk(scanner.getWindow().getDecorView()));
    }

    /**
     * Depth-first search in child order that returns the first EditText found. It returns null
     * when there is none, and scan would then throw on setText.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Searches the same way as findEdit, but for the first Button.
     */
    private static View findOk(View v) {
        if (v instanceof android.widget.Button) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View b = findOk(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Starts the first route of the scanned bus machine; the running trip's map comes next. */
    private BusRouteMapActivity startNorthLine() {
        scan("BUS-91");
        BusRouteListActivity list = nextAnswered(home, BusRouteListActivity.class);
        RecyclerView machineRoutes = list.findViewById(R.id.recyclerView);
        waitFor("the bus's routes", () -> rows(machineRoutes) == 2);
        // Checks the stations text shown in row 1 of the bus's routes before any route is started.
        assertTrue(text(rowView(machineRoutes, 1), R.id.tvStation).contains("Garden Road-Lake Street-School"));
        // The trip is started from row 2's start button.
        click(rowView(machineRoutes, 2).findViewById(R.id.tvStart));
        BusRouteMapActivity map = nextAnswered(list, BusRouteMapActivity.class);
        // tvStop shows only while a trip runs, so it marks that the start reached the server and
        // came back.
        waitFor("the running trip", () -> map.findViewById(R.id.tvStop).getVisibility() == View.VISIBLE);
        return map;
    }

    @Test
    public void routesAreListedAndTheRunningBusShowsOnTheMap() {
        // Row 1's rider count ends with ": 2", matching Amy and Ben on the North line's stations.
        assertTrue(text(rowView(routes, 1), R.id.tvName).contains("North line"));
        assertTrue(text(rowView(routes, 1), R.id.tvStudentNumber).endsWith(": 2"));
        BusRouteMapActivity map = startNorthLine();
        BaseBusFragment fragment = (BaseBusFragment) map.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(fragment instanceof GMapBusFragment);
        // busMarker is private and set only after the bus position arrives, so the test waits for
        // it before reading it.
        waitFor("the bus", () -> ReflectionHelpers.getField(fragment, "busMarker") != null);
        com.google.android.gms.maps.model.Marker bus = ReflectionHelpers.getField(fragment, "busMarker");
        assertEquals(31.24, bus.getPosition().latitude, 1e-6);
    }

    @Test
    public void inChinaTheBusShowsOnTheBaiduMap() {
        // The preference is written before the map opens, so the map fragment is chosen with area
        // code 86.
        SPUtils.put(MyApplication.getInstance(), "area_code", 86);
        BusRouteMapActivity map = startNorthLine();
        BaseBusFragment fragment = (BaseBusFragment) map.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(fragment instanceof BMapBusFragment);
        waitFor("the bus", () -> ReflectionHelpers.getField(fragment, "busMarker") != null);
        com.baidu.mapapi.map.Marker bus = ReflectionHelpers.getField(fragment, "busMarker");
        // The Baidu marker is checked on longitude 121.47, while the Google test checks latitude
        // 31.24.
        assertEquals(121.47, bus.getPosition().longitude, 1e-6);
    }

    @Test
    public void aTripIsStartedFromTheBusCodeAndEnded() {
        BusRouteMapActivity map = startNorthLine();
        click(map, R.id.tvStop);
        // Ending a trip asks for confirmation first, and confirm presses the dialog's confirm
        // button.
        confirm(map);
        waitFor("the trip's end", () -> map.findViewById(R.id.tvStop).getVisibility() == View.GONE);
        // Every busRecords row of route 71 must carry endTime; a query with no rows passes the
        // loop without any check.
        for (com.google.gson.JsonObject trip : server.where("busRecords", "routeId", "71")) assertTrue(trip.has("endTime"));
    }

    @Test
    public void aCodeThatIsNoBusIsRefused() {
        scan("NOT-A-BUS");
        // Lets the scan's answer be handled before the toast is awaited.
        idle();
        waitFor("the message", () -> lastToast() != null && lastToast().startsWith("This is not"));
        // getNextStartedActivity returns null here because no screen followed the refused code.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aBusOnItsWayCantBeStartedTwice() {
        BusRouteMapActivity map = startNorthLine();
        // Only the map screen is closed, so the trip started above stays running when the same bus
        // is scanned again.
        map.finish();
        scan("BUS-91");
        BusRouteListActivity list = nextAnswered(home, BusRouteListActivity.class);
        RecyclerView machineRoutes = list.findViewById(R.id.recyclerView);
        waitFor("the bus's routes", () -> rows(machineRoutes) == 2);
        click(rowView(machineRoutes, 2).findViewById(R.id.tvStart));
        waitFor("the message", () -> "This bus is already on its way".equals(lastToast()));
        // The refusal shows a toast and starts no map screen.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aRoutesDriverIsChanged() {
        BusRouteDetailActivity detail = northLineDetail();
        assertEquals("Sun Wei", text(detail, R.id.tvDriver));
        click(detail, R.id.tvSimpleToolbarRight);
        click(detail, R.id.layoutDriver);
        ChooseDriverActivity drivers = nextForResult(detail, ChooseDriverActivity.class);
        RecyclerView list = drivers.findViewById(R.id.recyclerView);
        waitFor("the drivers", () -> rows(list) == 2);
        // Row 2 is Liu Hao, as the wait below confirms once the result is handed back.
        clickRow(list, 2);
        backWithResult(detail, drivers);
        waitFor("the new driver", () -> "Liu Hao".equals(text(detail, R.id.tvDriver)));
    }

    @Test
    public void aStudentIsAddedToAStationAndAnotherRemoved() {
        BusRouteStudentActivity riders = ridersToEdit();
        RecyclerView stations = riders.findViewById(R.id.recyclerView);
        // Scrolls the list so the later rows are bound before rowView reads them.
        stations.scrollToPosition(7);
        BusClassActivity classes = firstClassFrom(riders, rowView(stations, 7).findViewById(R.id.tvAdd));
        RecyclerView tree = classes.findViewById(R.id.recyclerView);
        clickRow(tree, 2);
        clickRow(tree, 4);
        click(classes, R.id.ivSimpleToolbarLeft);
        backWithResult(riders, classes);
        // One more row, 8 to 9, is the added rider. Cara is expected among the rows read after
        // scrolling back.
        waitFor("the new rider", () -> rows(stations) == 9);
        stations.scrollToPosition(7);
        assertTrue(text(rowView(stations, 7), R.id.tvName).contains("Cara"));

        // Row 1's delete icon removes Amy once confirmed, and the list falls back to 8 rows.
        click(rowView(stations, 1).findViewById(R.id.ivDelete));
        confirm(riders);
        waitFor("Amy's removal", () -> rows(stations) == 8);
        // After the removal, row 1 is a row with add text.
        assertTrue(text(rowView(stations, 1), R.id.tvAdd).length() > 0);
    }

    @Test
    public void aWholeClassIsRefusedWhileSomeOfItAlreadyRide() {
        BusRouteStudentActivity riders = ridersToEdit();
        BusClassActivity classes = firstClassFrom(riders, rowView(riders.findViewById(R.id.recyclerView), 2).findViewById(R.id.tvAdd));
        RecyclerView tree = classes.findViewById(R.id.recyclerView);
        // ivMore on the class row chooses the whole class rather than single students.
        click(rowView(tree, 1).findViewById(R.id.ivMore));
        click(classes, R.id.ivSimpleToolbarLeft);
        backWithResult(riders, classes);
        waitFor("the message", () -> "Amy Li already takes the bus at Garden Road".equals(lastToast()));
        // busRiders still has 2 rows, so nothing from the refused class was saved.
        assertEquals(2, server.table("busRiders").size());
    }

    @Test
    public void aPastTripIsReplayedWithItsFigures() {
        BusRouteDetailActivity detail = northLineDetail();
        click(detail, R.id.layoutHistory);
        BusRouteHistoryActivity history = next(detail, BusRouteHistoryActivity.class);
        RecyclerView trips = history.findViewById(R.id.recyclerView);
        waitFor("the trips", () -> rows(trips) == 1);
        clickRow(trips, 1);
        BusRouteDetailActivity trip = next(history, BusRouteDetailActivity.class);
        waitFor("the trip", () -> text(trip, R.id.tvRecord).length() > 0);
        // Distance, duration, top speed and average speed are joined in this one text.
        assertEquals("1.1 km, 12 min, max 7.1 km/h, avg 5.6 km/h", text(trip, R.id.tvRecord));
        // Read as riders counted over riders expected: both of the route's 2 riders.
        assertEquals("2/2", text(trip, R.id.tvStudent));
        click(trip, R.id.layoutRoute);
        BusRouteMapActivity replay = next(trip, BusRouteMapActivity.class);
        GMapBusFragment map = (GMapBusFragment) replay.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor("the trace", () -> ReflectionHelpers.getField(map, "busMarker") != null);
        // Casts to the Google marker because no area code is set in this test.
        com.google.android.gms.maps.model.Marker bus = ReflectionHelpers.getField(map, "busMarker");
        // The bus moves along the trip's trace, from Garden Road to the school.
        assertTrue(bus.getPosition().latitude >= 31.2304 && bus.getPosition().latitude <= 31.24);
    }

    @Test
    public void aRidersDetailsShow() {
        BusRouteDetailActivity detail = northLineDetail();
        click(detail, R.id.layoutStudent);
        BusRouteStudentActivity riders = next(detail, BusRouteStudentActivity.class);
        RecyclerView stations = riders.findViewById(R.id.recyclerView);
        // Opened without edit mode: 8 rows less the 3 add rows gives 5.
        waitFor("the stations", () -> rows(stations) == 5);
        click(rowView(stations, 1).findViewById(R.id.layoutStudent));
        StudentDetailActivity student = next(riders, StudentDetailActivity.class);
        waitFor("the student", () -> "Amy".equals(text(student, R.id.tvName)));
        // Row 1's student area opens the rider's detail screen, which shows her class.
        assertEquals("Sunshine class", text(student, R.id.tvClass));
    }
}
