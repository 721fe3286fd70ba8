/*
 * Tests the sign-in flow: a mobile number on MobileActivity, starting from SplashActivity, then
 * the SMS code on SmsActivity, ending on HomeActivity. The code to type is read back from the
 * server with lastCode, so no test relies on a fixed code. Validation messages are read from the
 * TextInputLayout errors. openSms starts the code screen directly, with the mobile number in the
 * extras.
 */
package torratec.com.merabatteryhealthcheckup.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torratec.com.merabatteryhealthcheckup.AppHost;
import torratec.com.merabatteryhealthcheckup.R;
import torratec.com.merabatteryhealthcheckup.database.DataManager;

/** Jobs 2 and 3: the mobile number and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * A number the tests expect the server to know; signing in with it lands in Hyderabad.
     */
    private static final String MOBILE = "9876543210";

    @Test
    public void engineerSignsInWithTheCodeFromTheSmsAndSeesTodaysOrders() {
        AppHost host = new AppHost();
        host.launch(SplashActivity.class, null);
        host.type(R.id.etMobile, MOBILE);
        host.tap(R.id.btNext);
        assertTrue(host.current() instanceof SmsActivity);
        assertTrue(host.screen().contains("OTP sent to " + MOBILE));

        // The code is read after the Next tap, so it is the one just sent to this number.
        host.type(R.id.etOtp, AppHost.server().lastCode(MOBILE));
        host.tap(R.id.btActivate);

        assertTrue(host.current() instanceof HomeActivity);
        // Sign-in must store the engineer's city in preferences, and the home list that follows
        // must have rows.
        assertEquals("Hyderabad", DataManager.PreferenceManager.getLocation(host.app));
        RecyclerView list = host.current().findViewById(R.id.rvList);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertTrue(host.screen().contains("Order Number : ORD1001"));
    }

    @Test
    public void mobileNumberChecks() {
        AppHost host = new AppHost();
        host.launch(MobileActivity.class, null);
        TextInputLayout field = host.current().findViewById(R.id.tilMobile);
        // Each case is the typed text and the error it must produce. Two spaces must count as
        // empty, not as a short number.
        String[][] cases = {
                {"  ", "Mobile number cannot be empty"},
                {"98765", "Mobile must be 10 digits"},
                {"98765abcde", "Mobile Number should contain numbers only"},
        };
        for (String[] c : cases) {
            // The same field is retyped for each case, and a refused number must leave the user on
            // MobileActivity.
            host.type(R.id.etMobile, c[0]);
            host.tap(R.id.btNext);
            // String.valueOf turns a null error into the text null, so a missing error fails the
            // comparison instead of throwing.
            assertEquals(c[1], String.valueOf(field.getError()));
            assertTrue(host.current() instanceof MobileActivity);
        }
    }

    @Test
    public void unknownNumberIsUnauthorized() {
        AppHost host = new AppHost();
        host.launch(MobileActivity.class, null);
        // A well-formed ten-digit number that the server is expected not to know.
        host.type(R.id.etMobile, "9000011111");
        host.tap(R.id.btNext);
        assertTrue(host.screen().contains("Un-Authorized"));
        assertTrue(host.current() instanceof MobileActivity);
    }

    /** The code screen, as MobileActivity opens it for a known number. */
    private static AppHost openSms() {
        AppHost host = new AppHost();
        Bundle data = new Bundle();
        data.putString("EXTRA_MOBILE", MOBILE);
        host.launch(SmsActivity.class, data);
        return host;
    }

    @Test
    public void emptyOrWrongCodeIsRefused() {
        AppHost host = openSms();
        TextInputLayout field = host.current().findViewById(R.id.tilOtp);

        host.tap(R.id.btActivate);
        assertEquals("OTP cannot be empty", String.valueOf(field.getError()));

        String code = AppHost.server().lastCode(MOBILE);
        // The wrong code is chosen to differ from the real one: 654321 if the sent code is 123456,
        // otherwise 123456.
        host.type(R.id.etOtp, code.equals("123456") ? "654321" : "123456");
        host.tap(R.id.btActivate);
        assertEquals("Incorrect otp entered", String.valueOf(field.getError()));
        assertTrue(host.current() instanceof SmsActivity);
    }

    @Test
    public void aCodeAlreadyReceivedFillsTheFieldAndSignsIn() {
        AppHost host = new AppHost();
        // Both stored codes are set to the same value before launch. Activate is then tapped
        // without typing anything, and it must still sign in.
        DataManager.PreferenceManager.setSmsTestSavedCode(host.app, 123456);
        DataManager.PreferenceManager.setSmsTestRecievedCode(host.app, 123456);
        Bundle data = new Bundle();
        data.putString("EXTRA_MOBILE", MOBILE);
        host.launch(SmsActivity.class, data);
        host.tap(R.id.btActivate);
        assertTrue(host.current() instanceof HomeActivity);
    }

    @Test
    public void resendSendsANewCodeThatSignsIn() {
        AppHost host = openSms();
        String first = AppHost.server().lastCode(MOBILE);
        host.tap(R.id.btResendOtp);
        String second = AppHost.server().lastCode(MOBILE);
        // Resend must produce a different code. Only the second code is typed, and it must sign
        // in.
        assertNotEquals(first, second);

        host.type(R.id.etOtp, second);
        host.tap(R.id.btActivate);
        assertTrue(host.current() instanceof HomeActivity);
    }
}
