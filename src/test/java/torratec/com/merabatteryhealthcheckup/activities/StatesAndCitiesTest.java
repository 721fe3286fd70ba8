/*
 * Swaps the receiver of a launched HomeActivity's mServiceReceiver for a lambda that records each
 * result code and bundle. It then asks for all states, and for one state's cities, through
 * startApiService. Results are read by index, so each request is settled before the next one is
 * sent.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import torratec.com.merabatteryhealthcheckup.AppHost;
import torratec.com.merabatteryhealthcheckup.model.Cities;
import torratec.com.merabatteryhealthcheckup.model.State;

/** Job 14: states and cities, asked through startApiService, reach the activity's receiver. */
@RunWith(RobolectricTestRunner.class)
public class StatesAndCitiesTest {

    /**
     * The bundle key under which both results carry their data.
     */
    private static final String RESULT_DATA = "torratec.com.merabatteryhealthcheckup.services.extra.RESULT_DATA";

    @Test
    public void statesAndTheCitiesOfAStateReachTheReceiver() {
        AppHost host = HomeActivityTest.engineerOf("Hyderabad");
        BaseActivity activity = (BaseActivity) host.launch(HomeActivity.class, null);
        final List<Bundle> results = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        activity.mServiceReceiver.setReceiver((code, data) -> {
            codes.add(code);
            results.add(data);
        });

        activity.startApiService("torratec.com.merabatteryhealthcheckup.services.action.ALL_STATES", null);
        host.settle();
        // codes.get(0) throws if no result arrived, so this also checks that the first request
        // reached the receiver.
        assertEquals(200, (int) codes.get(0));
        ArrayList<State> states = results.get(0).getParcelableArrayList(RESULT_DATA);
        assertEquals("Telangana", states.get(0).getName());
        assertEquals("Andhra Pradesh", states.get(1).getName());

        // This time the argument is a state name; for ALL_STATES it was null.
        activity.startApiService("torratec.com.merabatteryhealthcheckup.services.action.CITY_LIST", "Telangana");
        host.settle();
        assertEquals(200, (int) codes.get(1));
        Cities cities = results.get(1).getParcelable(RESULT_DATA);
        assertEquals(Arrays.asList("Hyderabad", "Warangal"), cities.getCity());
    }
}
