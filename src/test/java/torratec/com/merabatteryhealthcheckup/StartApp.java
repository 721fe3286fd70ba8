package torratec.com.merabatteryhealthcheckup;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torratec.com.merabatteryhealthcheckup.activities.MobileActivity;
import torratec.com.merabatteryhealthcheckup.activities.SplashActivity;

/**
 * The start: the app launched at SplashActivity on a fresh install, against the stand-in
 * servers, printing what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost host = new AppHost();
        host.launch(SplashActivity.class, null);
        System.out.println("---- screen ----\n" + host.screen() + "----------------");
        assertTrue(host.current() instanceof MobileActivity);
    }
}
