/*
 * Tests the background sync of health-check rows kept in the app's ContentProvider. Rows inserted
 * on the device are sent either by the SYNC action or by the repeating alarm that ServiceUtil
 * sets, and onServer checks what the server then holds. Accepted rows must be deleted locally,
 * while rows must stay when the server is stopped. Every test signs in the same engineer number,
 * so onServer can match the checks that were sent.
 */
package torratec.com.merabatteryhealthcheckup.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import torratec.com.merabatteryhealthcheckup.AppHost;
import torratec.com.merabatteryhealthcheckup.activities.BaseActivity;
import torratec.com.merabatteryhealthcheckup.activities.HomeActivity;
import torratec.com.merabatteryhealthcheckup.common.ServiceUtil;
import torratec.com.merabatteryhealthcheckup.database.DbContract.HealthCheckFeedbackTable;

/** Job 13: the background sync of the health checks kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    /**
     * Each synced check must carry this number as its engineer; onServer compares against it.
     */
    private static final String ENGINEER = "9123456781";

    /**
     * Inserts one row per order number through the ContentResolver, each with a customer name and
     * a before-start voltage of 12.4.
     */
    private static AppHost hostWithRows(String... orders) {
        AppHost host = new AppHost().signedIn(ENGINEER, "Sync Tester", "Telangana", "Warangal");
        for (String order : orders) {
            ContentValues row = new ContentValues();
            row.put(HealthCheckFeedbackTable.COLUMN_ORDERNUMDER, order);
            row.put(HealthCheckFeedbackTable.COLUMN_CUNSUMERNAME, "Customer " + order);
            row.put(HealthCheckFeedbackTable.COLUMN_BEFORE, "12.4");
            host.app.getContentResolver().insert(HealthCheckFeedbackTable.CONTENT_URI, row);
        }
        return host;
    }

    private static int rows(AppHost host) {
        try (Cursor cursor = host.app.getContentResolver().query(HealthCheckFeedbackTable.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Finds the first check with that order number and accepts it only if the engineer and the
     * voltage came through. It returns false when no check has the number.
     */
    private static boolean onServer(String order) {
        for (JsonObject check : AppHost.server().healthChecks()) {
            if (check.get("order_number").getAsString().equals(order)) {
                return ENGINEER.equals(check.get("service_eng_mobile").getAsString())
                        && "12.4".equals(check.get("volts_before_car_started").getAsString());
            }
        }
        return false;
    }

    @Test
    public void syncSendsEachRowAndDeletesTheAcceptedOnes() {
        AppHost host = hostWithRows("SYNC1", "SYNC2");
        // startApiService is reached through the current activity, so HomeActivity is launched
        // first.
        host.launch(HomeActivity.class, null);
        ((BaseActivity) host.current()).startApiService("torratec.com.merabatteryhealthcheckup.services.action.SYNC", 1);
        host.settle();
        // Both rows must be gone locally and present on the server.
        assertEquals(0, rows(host));
        assertTrue(onServer("SYNC1") && onServer("SYNC2"));
    }

    @Test
    public void repeatingAlarmRunsTheSyncUntilCancelled() throws Exception {
        AppHost host = hostWithRows("SYNC3");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        ServiceUtil.setSyncServiceAlarm(host.app, false);
        // After setting, the next scheduled alarm must repeat every 15 * 60 * 1000 = 900000 ms,
        // which is 15 minutes.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(15 * 60 * 1000, alarm.getIntervalMs());

        // Sending the alarm's PendingIntent does what the alarm does when it fires, and the settle
        // lets the sync it starts run.
        alarm.operation.send();
        host.settle();
        assertEquals(0, rows(host));
        assertTrue(onServer("SYNC3"));

        ServiceUtil.cancelSyncServiceAlarm(host.app, true);
        // Once cancelled, no alarm may remain scheduled.
        assertNull(alarms.getNextScheduledAlarm());

        ServiceUtil.setSyncServiceAlarm(host.app, true);
        // Set again and fired, with no assertion: this step only has to run without throwing.
        alarms.getNextScheduledAlarm().operation.send();
    }

    @Test
    public void rowsStayWhileTheServerIsUnreachable() throws Exception {
        AppHost host = hostWithRows("SYNC4");
        host.launch(HomeActivity.class, null);
        // Stopped after launch, so only the sync meets the failure, and restarted in finally for
        // the tests after.
        AppHost.server().stop();
        try {
            ((BaseActivity) host.current()).startApiService("torratec.com.merabatteryhealthcheckup.services.action.SYNC", 1);
            host.settle();
        } finally {
            AppHost.server().start();
        }
        // The one inserted row must still be there.
        assertEquals(1, rows(host));
    }
}
