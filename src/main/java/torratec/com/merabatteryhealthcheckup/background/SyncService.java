/*
 * Uploads the health checks stored on the device, one row at a time, and removes each row once the
 * server has taken it. onHandleIntent queries HealthCheckFeedbackTable, turns each row into a
 * HealthCheckDetails with toDetails, and posts it with a blocking Retrofit call. IntentService
 * runs onHandleIntent on its worker thread, so the blocking call stays off the main thread. An
 * exception from any row ends the whole run, and the rows after it wait for the next start.
 */
package torratec.com.merabatteryhealthcheckup.background;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import torratec.com.merabatteryhealthcheckup.api.MeraBatteryRestApi;
import torratec.com.merabatteryhealthcheckup.database.DataManager;
import torratec.com.merabatteryhealthcheckup.database.DbContract.HealthCheckFeedbackTable;
import torratec.com.merabatteryhealthcheckup.model.HealthCheckDetails;

import retrofit2.Response;

/**
 * Sends each health check kept in HealthCheckFeedbackTable to the server's save endpoint and
 * deletes the rows that the server accepted (201). Rows it did not accept stay for the next sync.
 */
public class SyncService extends IntentService {
    /**
     * Used both as the log tag and, through the constructor, as the name of the IntentService
     * worker thread.
     */
    private static final String TAG = SyncService.class.getSimpleName();

    public SyncService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no selection and no sort order, this reads every stored row in the provider's
        // default order.
        Cursor cursor = getContentResolver().query(HealthCheckFeedbackTable.CONTENT_URI, HealthCheckFeedbackTable.ORDER_PROJECTION, null, null, null);
        // A null cursor means the provider gave no result, so there is nothing to send.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                Response<HealthCheckDetails> response = MeraBatteryRestApi.get().getMeraBatteryRestService().save(toDetails(cursor)).execute();
                // Only 201 counts as accepted; 200, 500 or any other code leaves the row in place
                // to be sent again.
                if (response.code() == 201) {
                    // Column 0 is taken as the row's _ID, so ORDER_PROJECTION must list _ID first
                    // or the wrong row, or none, is deleted.
                    getContentResolver().delete(HealthCheckFeedbackTable.CONTENT_URI, HealthCheckFeedbackTable._ID + " = ?",
                            new String[]{cursor.getString(0)});
                }
            }
        } catch (Exception e) {
            // Appending "" turns a null exception message into the text "null".
            Log.v(TAG, e.getMessage() + "");
        } finally {
            // Runs on success and on failure, so the cursor is released even when a call throws
            // mid-loop.
            cursor.close();
        }
    }

    /**
     * Maps a row read with ORDER_PROJECTION, column by column.
     */
    private HealthCheckDetails toDetails(Cursor cursor) {
        HealthCheckDetails details = new HealthCheckDetails();
        // The engineer's mobile number comes from the stored preferences, not the row. Indexes 1
        // to 20 must follow ORDER_PROJECTION's order; a reordered projection would shift values
        // into the wrong fields with no error.
        details.setService_eng_mobile(DataManager.PreferenceManager.getMobilenumber(this));
        details.setOrder_number(cursor.getString(1));
        details.setConsumer_name(cursor.getString(2));
        details.setMobile_number(cursor.getString(3));
        details.setBattery_type(cursor.getString(4));
        details.setVehicle_make(cursor.getString(5));
        details.setVehicle_model(cursor.getString(6));
        details.setCapacity(cursor.getString(7));
        details.setQuantity(cursor.getString(8));
        details.setTerminals_src_spc(cursor.getString(9));
        details.setBattery_cleanup_cloth(cursor.getString(10));
        details.setVolts_before_car_started(cursor.getString(11));
        details.setVolts_after_car_started(cursor.getString(12));
        details.setVolts_car_cranking(cursor.getString(13));
        details.setVolts_car_acceleration(cursor.getString(14));
        details.setBattery_good(cursor.getString(15));
        details.setBattery_not_charge(cursor.getString(16));
        details.setBattery_overcharge(cursor.getString(17));
        details.setBattery_dead(cursor.getString(18));
        details.setBattery_needs_charging(cursor.getString(19));
        details.setWarrenty_expiry_date(cursor.getString(20));
        return details;
    }
}
