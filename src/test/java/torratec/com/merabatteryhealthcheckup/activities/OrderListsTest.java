/*
 * Opens each of the four drawer lists from HomeActivity and checks what it shows: the activity it
 * opens, its rows and row colour, the empty view, the error panel with retry, loading under
 * another locale, and refreshes. Hosts come from HomeActivityTest.engineerOf or from engineers the
 * tests expect to have nothing, and HomeActivityTest.scrollToEnd counts the rows. Refreshes are
 * started by pulling SwipeRefreshLayout's private listener out with ReflectionHelpers. Installed
 * rows are first created through the app's own service by save.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import torratec.com.merabatteryhealthcheckup.AppHost;
import torratec.com.merabatteryhealthcheckup.R;

/** Jobs 6 to 9: the confirmed, cancelled, postponed and installed lists, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    /**
     * The four drawer items the loop tests walk, in this order: confirmed, not installed, pending,
     * installed.
     */
    private static final int[] MENUS = {R.id.menu_confirmorders, R.id.menu_notinstalled, R.id.menu_pending, R.id.menu_installed};

    /**
     * Every list is reached the same way: HomeActivity is launched again, the drawer menu item
     * runs by id, and the host settles. The activity returned is therefore the one that item
     * opened.
     */
    static Activity openFromDrawer(AppHost host, int menuId) {
        host.launch(HomeActivity.class, null);
        ((NavigationView) host.current().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(menuId, 0);
        host.settle();
        return host.current();
    }

    private static int rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.rvList)).getAdapter().getItemCount();
    }

    /**
     * Reads the first row currently on screen, so the list needs at least one laid-out row. The
     * background must be a ColorDrawable, or the cast throws ClassCastException.
     */
    private static int rowColour(Activity list) {
        View row = ((RecyclerView) list.findViewById(R.id.rvList)).getChildAt(0);
        return ((ColorDrawable) row.findViewById(R.id.llService).getBackground()).getColor();
    }

    @Test
    public void confirmedOrdersOfTheCity() {
        AppHost host = HomeActivityTest.engineerOf("Hyderabad");
        Activity list = openFromDrawer(host, R.id.menu_confirmorders);
        assertTrue(list instanceof ConfirmedActivity);
        assertEquals(4, HomeActivityTest.scrollToEnd(host));
        assertTrue(host.screen().contains("Confirmed Orders"));
        assertTrue(host.screen().contains("Order Number : ORD1011"));
    }

    @Test
    public void cancelledOrdersWithTheirReasonsOnRedRowsPostponedWithTheirDatesOnYellow() {
        // Each entry holds the menu id, the activity it must open, a text one of its rows must
        // show, and the colour resource of its rows.
        Object[][] lists = {
                {R.id.menu_notinstalled, CancelledActivity.class, "Order Reason : Customer not available", R.color.colorRed},
                {R.id.menu_pending, PostponeActivity.class, "Postpone Date : 2026-02-23", R.color.yellowDark},
        };
        for (Object[] expected : lists) {
            AppHost host = HomeActivityTest.engineerOf("Hyderabad");
            Activity list = openFromDrawer(host, (Integer) expected[0]);
            assertEquals(expected[1], list.getClass());
            assertTrue(host.screen().contains((String) expected[2]));
            // The expected colour is resolved through the list's own resources, so ARGB values are
            // compared, not resource ids.
            assertEquals(list.getResources().getColor((Integer) expected[3]), rowColour(list));
            // Counting comes last because rowColour reads child 0, which after scrollToEnd may be
            // a later row.
            assertEquals(4, HomeActivityTest.scrollToEnd(host));
        }
    }

    @Test
    public void installedListsTheEngineersSavedChecksOnGreenRowsAndRefreshes() {
        // No other test here signs in with this number, and the counts below expect exactly the
        // checks saved in this test.
        AppHost host = new AppHost().signedIn("9988776655", "Anil Rao", "Telangana", "Warangal");
        host.launch(HomeActivity.class, null);
        // Four saves come before the list opens, so the first count is 4. A fifth save after
        // opening checks that a refresh picks up the new row, giving 5.
        for (int i = 0; i < 4; i++) {
            save(host, "INS" + i);
        }
        Activity list = openFromDrawer(host, R.id.menu_installed);
        assertTrue(list instanceof InstalledActivity);
        assertEquals(4, HomeActivityTest.scrollToEnd(host));
        assertTrue(host.screen().contains("Installed Date : "));
        assertEquals(list.getResources().getColor(R.color.lightGreen), rowColour(list));

        save(host, "INS4");
        SwipeRefreshLayout refresh = list.findViewById(R.id.swipeRefreshLayout);
        // The listener field is private in SwipeRefreshLayout, so it is read by reflection and
        // called as a pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        host.settle();
        assertEquals(5, HomeActivityTest.scrollToEnd(host));
    }

    /** Saves a check as the form does, through the app's own service. */
    private static void save(AppHost host, String order) {
        // Sends a check carrying only an order number and a customer name. host.current() must be
        // a BaseActivity for the cast, and each save settles before the next step.
        Bundle check = new Bundle();
        check.putString("EXTRA_ORDERNUMBER", order);
        check.putString("EXTRA_CONSUMERNAME", "Customer " + order);
        ((BaseActivity) host.current()).startApiService("torratec.com.merabatteryhealthcheckup.services.action.SAVE", check);
        host.settle();
    }

    @Test
    public void eachListShowsTheEmptyViewWhenThereIsNothing() {
        for (int menu : MENUS) {
            // A fresh host each round, signed in as an engineer the test expects to have nothing
            // in any of the four lists.
            AppHost host = new AppHost().signedIn("9123456780", "Suresh Reddy", "Telangana", "Warangal");
            Activity list = openFromDrawer(host, menu);
            assertEquals(0, rows(list));
            assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());
        }
    }

    @Test
    public void theDatedListsLoadWhereTheDeviceWritesOtherDigits() {
        // The device locale is kept and put back in finally, because Locale.setDefault changes it
        // for the whole JVM and for the tests that follow.
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            AppHost host = HomeActivityTest.engineerOf("Hyderabad");
            assertTrue(rows(host.launch(HomeActivity.class, null)) > 0);
            // Only the three lists loaded by date are opened here; installed is not among them.
            for (int menu : new int[] {R.id.menu_confirmorders, R.id.menu_notinstalled, R.id.menu_pending}) {
                assertTrue(rows(openFromDrawer(host, menu)) > 0);
            }
        } finally {
            Locale.setDefault(device);
        }
    }

    /** A refresh cancels the request still running; that cancel is no error to show. */
    @Test
    public void aRefreshOverARunningOneShowsNoErrorPanel() {
        // The engineer is one expected to have nothing, so after both refreshes the empty view
        // must show, not the error panel.
        AppHost host = new AppHost().signedIn("9123456780", "Suresh Reddy", "Telangana", "Warangal");
        refreshTwice(host.launch(HomeActivity.class, null), host);
        for (int menu : MENUS) {
            refreshTwice(openFromDrawer(host, menu), host);
        }
    }

    private static void refreshTwice(Activity list, AppHost host) {
        SwipeRefreshLayout refresh = list.findViewById(R.id.swipeRefreshLayout);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        // Both calls run before any settle, so the second starts while the first is still pending.
        listener.onRefresh();
        listener.onRefresh();
        host.settle();
        assertEquals(View.GONE, list.findViewById(R.id.llNetwork).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void eachListShowsTheErrorPanelWhileTheServerIsUnreachableAndRetryLoads() throws Exception {
        for (int menu : MENUS) {
            AppHost host = HomeActivityTest.engineerOf("Hyderabad");
            // HomeActivity loads while the server is still up, so only the list opened from the
            // drawer meets the failure.
            host.launch(HomeActivity.class, null);
            AppHost.server().stop();
            Activity list;
            try {
                list = openFromDrawer(host, menu);
                assertEquals(View.VISIBLE, list.findViewById(R.id.llNetwork).getVisibility());
            } finally {
                AppHost.server().start();
            }
            // After the restart, the list either has rows or shows the empty view, since a list
            // may be empty for this engineer.
            host.tap(R.id.networkErrorRetry);
            assertEquals(View.GONE, list.findViewById(R.id.llNetwork).getVisibility());
            assertTrue(rows(list) > 0 || list.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        }
    }
}
