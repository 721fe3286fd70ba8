/*
 * Tests the home screen's order list in three cases. A city with orders fills the list as it is
 * scrolled, and tapping a row opens a prefilled form. A city without orders shows the empty view.
 * An unreachable server shows the error panel until retry. Each test builds its own signed-in
 * host, launches HomeActivity and reads views from host.current(). The two static helpers are
 * reused by the other list tests in this package.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torratec.com.merabatteryhealthcheckup.AppHost;
import torratec.com.merabatteryhealthcheckup.R;

/** Job 4: today's orders of the engineer's city. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Gives a host already signed in as one engineer, with only the city varying. The tests expect
     * different orders for different cities, so the city decides what the lists hold.
     */
    static AppHost engineerOf(String city) {
        return new AppHost().signedIn("9876543210", "Ravi Kumar", "Telangana", city);
    }

    /** Scrolls to the end until no more rows come, and gives the number of rows. */
    static int scrollToEnd(AppHost host) {
        // Reads the list of whichever activity is current, so the caller must already have a list
        // screen in front.
        RecyclerView list = host.current().findViewById(R.id.rvList);
        int count;
        // Each round scrolls to the last row and settles. The loop ends on the first round that
        // adds no rows: counts of 3, then 6, then 6 again return 6.
        do {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            host.settle();
        } while (list.getAdapter().getItemCount() > count);
        return count;
    }

    @Test
    public void ordersOfTheCityComePageByPageAndATapOpensTheForm() {
        AppHost host = engineerOf("Hyderabad");
        host.launch(HomeActivity.class, null);
        RecyclerView list = host.current().findViewById(R.id.rvList);
        // The total is only known once scrolling stops adding rows, so the first adapter count is
        // not used.
        assertEquals(7, scrollToEnd(host));
        assertEquals(View.GONE, host.current().findViewById(R.id.emptyView).getVisibility());

        // The first row's view holder exists only while that row is laid out, so the list is
        // scrolled back and settled before the click.
        list.scrollToPosition(0);
        host.settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        // The tap must carry the first order into the form, with its order number and customer
        // name already filled in.
        assertTrue(host.current() instanceof CustomerFormActivity);
        assertEquals("ORD1001", ((EditText) host.current().findViewById(R.id.etOrderNumber)).getText().toString());
        assertEquals("Kiran Shah", ((EditText) host.current().findViewById(R.id.etUsername)).getText().toString());
    }

    @Test
    public void aCityWithoutOrdersShowsTheEmptyView() {
        AppHost host = engineerOf("Warangal");
        host.launch(HomeActivity.class, null);
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void unreachableServerShowsTheErrorPanelAndRetryLoads() throws Exception {
        AppHost host = engineerOf("Hyderabad");
        // The server is stopped before launch so the first load fails. The finally block restarts
        // it even if the assertion throws, so later steps and tests find it running.
        AppHost.server().stop();
        try {
            host.launch(HomeActivity.class, null);
            assertEquals(View.VISIBLE, host.current().findViewById(R.id.llNetwork).getVisibility());
        } finally {
            AppHost.server().start();
        }
        // Retry comes only after the restart, so it must reach the server, hide the panel and fill
        // the list.
        host.tap(R.id.networkErrorRetry);
        assertEquals(View.GONE, host.current().findViewById(R.id.llNetwork).getVisibility());
        assertTrue(host.screen().contains("Order Number : ORD1001"));
    }
}
