package torratec.com.merabatteryhealthcheckup.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import torratec.com.merabatteryhealthcheckup.AppHost;
import torratec.com.merabatteryhealthcheckup.R;

/** Job 5: the health-check form. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFormActivityTest {

    /**
     * The seven questions that must be answered before a save; answerAll sets each to entry 1.
     */
    private static final int[] SPINNERS = {R.id.spnrTerminals, R.id.spnrBatteryClean, R.id.spnrGood, R.id.spnrNotCharge,
            R.id.spnrCharge, R.id.spnrDead, R.id.spnrNeeds};

    /** Signs in, opens home and taps the order at that position. */
    private static AppHost openForm(int position) {
        // Starts from a signed-in engineer, set up by the helper in HomeActivityTest.
        AppHost host = HomeActivityTest.engineerOf("Hyderabad");
        host.launch(HomeActivity.class, null);
        RecyclerView list = host.current().findViewById(R.id.rvList);
        // In these tests, position 0 is the car order ORD1001 (model Swift) and position 1 a
        // non-car order (150Ah, quantity 2).
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the started form come up before the host is returned.
        host.settle();
        return host;
    }

    private static void fillReadings(AppHost host) {
        // Readings in the accepted format; the malformed test later replaces one with "x.5".
        host.type(R.id.etBefore, "12.6");
        host.type(R.id.etAfter, "14.2");
        host.type(R.id.etCranking, "10.5");
        host.type(R.id.etAcceleration, "14.4");
    }

    private static void answerAll(AppHost host) {
        for (int spinner : SPINNERS) {
            ((Spinner) host.current().findViewById(spinner)).setSelection(1);
        }
        // Lets the spinners' selection callbacks run before the next step.
        host.settle();
    }

    private static String text(AppHost host, int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    @Test
    public void savedCheckReachesTheServerAndTheCustomerGetsTheFeedbackLink() throws Exception {
        AppHost host = openForm(0);
        fillReadings(host);
        answerAll(host);
        host.tap(R.id.btSave);

        // After a good save, the app moves to DialogActivity, which shows "Success".
        assertTrue(host.current() instanceof DialogActivity);
        assertTrue(host.screen().contains("Success"));
        List<JsonObject> saved = AppHost.server().healthChecks();
        // Takes the newest entry, since earlier tests may have saved to the same shared server.
        JsonObject check = saved.get(saved.size() - 1);
        assertEquals("ORD1001", check.get("order_number").getAsString());
        // The engineer's mobile comes from the signed-in profile, not from the form.
        assertEquals("9876543210", check.get("service_eng_mobile").getAsString());
        assertEquals("12.6", check.get("volts_before_car_started").getAsString());
        // Spinner entry 1 is sent as "Yes".
        assertEquals("Yes", check.get("terminals_src_spc").getAsString());

        // The customer's number receives a text with the order reference and a short link.
        List<String> sms = AppHost.server().messages("9000000001");
        String message = sms.get(sms.size() - 1);
        assertTrue(message, message.contains("Ref No: ORD1001"));
        Matcher link = Pattern.compile("(http://127\\.0\\.0\\.1:\\d+/s/\\w+)").matcher(message);
        assertTrue(message, link.find());
        HttpURLConnection connection = (HttpURLConnection) new URL(link.group(1)).openConnection();
        // Redirects are turned off so the 301 and its Location header can be checked directly.
        connection.setInstanceFollowRedirects(false);
        assertEquals(301, connection.getResponseCode());
        assertEquals("http://www.shop.example/batteries/feedback/ORD1001", connection.getHeaderField("Location"));

        // Confirming the success dialog returns to HomeActivity.
        host.tap(R.id.tvPositive);
        assertTrue(host.current() instanceof HomeActivity);
    }

    @Test
    public void aSaveTheServerRefusesReportsItsCode() {
        AppHost host = openForm(0);
        List<Integer> codes = new ArrayList<>();
        ((BaseActivity) host.current()).mServiceReceiver.setReceiver((code, data) -> codes.add(code));
        // The try/finally switches the database back on even if the call throws, so later tests on
        // the shared server are not affected.
        AppHost.server().setDatabaseDown(true);
        try {
            ((BaseActivity) host.current()).startApiService("torratec.com.merabatteryhealthcheckup.services.action.SAVE", new Bundle());
            host.settle();
        } finally {
            AppHost.server().setDatabaseDown(false);
        }
        // Exactly one result reaches the receiver, carrying the server's 500.
        assertEquals(Collections.singletonList(500), codes);
    }

    @Test
    public void carBatteriesShowMakeAndModelOthersCapacityAndQuantity() {
        AppHost car = openForm(0);
        assertEquals(View.VISIBLE, car.current().findViewById(R.id.tilVehicleMake).getVisibility());
        assertEquals(View.GONE, car.current().findViewById(R.id.tilCapacity).getVisibility());
        assertEquals("Swift", text(car, R.id.etVehicleModel));
        // The order number comes from the order and cannot be edited.
        assertTrue(!car.current().findViewById(R.id.etOrderNumber).isEnabled());

        AppHost other = openForm(1);
        assertEquals(View.GONE, other.current().findViewById(R.id.tilVehicleModel).getVisibility());
        assertEquals(View.VISIBLE, other.current().findViewById(R.id.tilQuantity).getVisibility());
        assertEquals("150Ah", text(other, R.id.etCapacity));
        assertEquals("2", text(other, R.id.etQuantity));
    }

    @Test
    public void missingReadingUnansweredQuestionAndMalformedReadingAreRefused() {
        AppHost host = openForm(0);
        // The count before the taps; matching it at the end shows nothing was saved.
        int saved = AppHost.server().healthChecks().size();

        host.type(R.id.etBefore, "12.6");
        host.tap(R.id.btSave);
        // With only the first reading typed, the next empty reading shows "mandatory".
        assertEquals("mandatory", String.valueOf(((TextInputLayout) host.current().findViewById(R.id.tilAfter)).getError()));

        fillReadings(host);
        host.tap(R.id.btSave);
        Spinner terminals = host.current().findViewById(R.id.spnrTerminals);
        // A spinner's error appears on the TextView of its selected item.
        assertEquals("mandatory", String.valueOf(((TextView) terminals.getSelectedView()).getError()));

        answerAll(host);
        // "x.5" has a letter where the form expects a digit, so the format check rejects it.
        host.type(R.id.etCranking, "x.5");
        host.tap(R.id.btSave);
        assertEquals("should contain numbers and symbols that has shown in example",
                String.valueOf(((TextInputLayout) host.current().findViewById(R.id.tilCranking)).getError()));
        assertEquals(saved, AppHost.server().healthChecks().size());
        assertTrue(host.current() instanceof CustomerFormActivity);
    }

    @Test
    public void warrantyDatePickerOnlyWithAutomaticTime() {
        AppHost host = openForm(0);
        View date = host.current().findViewById(R.id.etRdate);
        long now = SystemClock.uptimeMillis();
        // The date field opens its picker on ACTION_UP, not on a click.
        date.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        host.settle();
        DatePickerDialog picker = (DatePickerDialog) host.dialog();
        // Months start at 0, so month 2 is March and the field reads 05/03/2030 as day/month/year.
        picker.updateDate(2030, 2, 5);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("05/03/2030", text(host, R.id.etRdate));

        // With automatic time switched off, the same touch shows the time-setting error instead of
        // the picker.
        Settings.Global.putInt(host.app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        date.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        host.settle();
        assertTrue(host.screen().contains("Date/Time/TimeZone Error"));
    }
}
