package torratec.com.merabatteryhealthcheckup.common;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import torratec.com.merabatteryhealthcheckup.background.SyncService;

import java.util.Calendar;

public class ServiceUtil {

    private static final String DEBUG_TAG = "ServiceUtil";

    /**
     * Returns true when neither the GPS nor the network provider is enabled.
     */
    public static boolean checkLocationServices(final Context context) {

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsEnabled, networkIsEnabled;

        gpsIsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkIsEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsIsEnabled && !networkIsEnabled) {
            return true;
        }
        return false;
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the fully qualified class name of the service.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void setSyncServiceAlarm(Context context, boolean isRetry) {
        // With FLAG_NO_CREATE, a non-null result means a PendingIntent with request code 300,
        // SyncService and this action already exists. In that case no new alarm is set.
        // Android 12 and later refuse a PendingIntent without FLAG_IMMUTABLE or FLAG_MUTABLE.
        boolean isAlarmSet = PendingIntent.getService(context, 300, new Intent(context, SyncService.class)
                .setAction(Constants.ACTION_SYNC), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;

        if (isAlarmSet) {
            return;
        }

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(Constants.ACTION_SYNC);
        // The lookup above and the cancel method must use the same request code, component and
        // action to refer to this PendingIntent.
        PendingIntent syncIntent = PendingIntent.getService(context, 300, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (syncIntent == null) {
            return;
        }

        if (isRetry) {
            alarmMgr.cancel(syncIntent);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first run fires at the current time and then repeats every 15 minutes. RTC_WAKEUP
        // wakes the device for each run.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, syncIntent);
    }

    /**
     * If cancel is false, or no matching PendingIntent exists, nothing happens.
     */
    public static void cancelSyncServiceAlarm(Context context, boolean cancel) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(Constants.ACTION_SYNC);
        PendingIntent syncIntent = PendingIntent.getService(context, 300, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (syncIntent == null) {
            return;
        }
        if (cancel) {
            alarmMgr.cancel(syncIntent);
            // without this the lookup in setSyncServiceAlarm still finds it and sets no alarm
            syncIntent.cancel();
        }
    }
}
