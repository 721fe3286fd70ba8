/*
 * Tests where SplashActivity sends the user, or what it shows. Low charge gives a battery alert.
 * Manual time or zone gives a prompt for automatic settings. A known signed-in engineer goes home.
 * A number the server no longer knows goes to the mobile screen. A down database gives an error
 * dialog. Each case starts from a new AppHost, with Settings or server state changed before
 * launch, and the @After hook turns the database back on.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torratec.com.merabatteryhealthcheckup.AppHost;
import torratec.com.merabatteryhealthcheckup.R;

/** Job 1: the start, signed in or not. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs after every test, so a failed serverErrorShowsTheErrorDialog cannot leave the database
     * down for the tests that follow.
     */
    @After
    public void databaseUp() {
        AppHost.server().setDatabaseDown(false);
    }

    @Test
    public void lowBatteryShowsTheBatteryAlert() {
        AppHost host = new AppHost(10);
        host.launch(SplashActivity.class, null);
        assertTrue(host.screen().contains("Battery Alert"));
        assertTrue(host.current() instanceof SplashActivity);
    }

    @Test
    public void manualTimeOrZoneAsksForAutomaticAndOpensDateSettings() {
        AppHost host = new AppHost();
        // Turning AUTO_TIME off alone is enough for the prompt; AUTO_TIME_ZONE is tried below on a
        // second host.
        Settings.Global.putInt(host.app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        host.launch(SplashActivity.class, null);
        assertTrue(host.screen().contains("Please set automatic date , time and Time Zone"));

        // The negative button must send the system date-settings action, which the test reads as
        // the first entry of host.external.
        host.tap(R.id.tvNegetive);
        assertEquals(Settings.ACTION_DATE_SETTINGS, host.external.get(0).getAction());

        // A second host with only AUTO_TIME_ZONE turned off.
        AppHost zone = new AppHost();
        Settings.Global.putInt(zone.app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);
        zone.launch(SplashActivity.class, null);
        assertTrue(zone.screen().contains("Date/Time/TimeZone Error"));
    }

    @Test
    public void signedInEngineerGoesHome() {
        AppHost host = new AppHost().signedIn("9876543210", "Ravi Kumar", "Telangana", "Hyderabad");
        assertTrue(host.launch(SplashActivity.class, null) instanceof HomeActivity);
    }

    @Test
    public void signedInNumberTheServerNoLongerKnowsGoesToTheMobileScreen() {
        AppHost host = new AppHost().signedIn("9000011111", "Gone", "Telangana", "Hyderabad");
        assertTrue(host.launch(SplashActivity.class, null) instanceof MobileActivity);
    }

    @Test
    public void serverErrorShowsTheErrorDialog() {
        AppHost host = new AppHost().signedIn("9876543210", "Ravi Kumar", "Telangana", "Hyderabad");
        // The database is turned back on by databaseUp once the test ends.
        AppHost.server().setDatabaseDown(true);
        host.launch(SplashActivity.class, null);
        assertTrue(host.screen().contains("Server error occured.Please try again later"));
        assertTrue(host.current() instanceof SplashActivity);
    }
}
