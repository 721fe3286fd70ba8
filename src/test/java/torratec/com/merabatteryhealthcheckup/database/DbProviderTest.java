/*
 * Tests the app's ContentProvider through the application's ContentResolver. It covers insert,
 * update, query and delete on three tables, one row per mobile number for registered users,
 * all-or-nothing batches, preference read-back, and how an unknown URI is answered. Rows are keyed
 * by a single text column per table, built with values and counted with count.
 */
package torratec.com.merabatteryhealthcheckup.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Job 12: the local database, through a ContentResolver as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class DbProviderTest {

    /**
     * One resolver for the test's application, shared by every test in this class.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static ContentValues values(String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return values;
    }

    private int count(Uri uri) {
        // try-with-resources closes the cursor. A null cursor, as an unknown uri gives, would
        // throw here, so count is only called on known tables.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void insertQueryUpdateAndDeleteOnEachTable() {
        // Tables and key columns are paired by index: RegisterTable with mobileNumber, the other
        // two with orderNumber.
        Uri[] tables = {DbContract.RegisterTable.CONTENT_URI, DbContract.CustomerOrderdetailsTable.CONTENT_URI,
                DbContract.HealthCheckFeedbackTable.CONTENT_URI};
        String[] keys = {"mobileNumber", "orderNumber", "orderNumber"};
        for (int i = 0; i < tables.length; i++) {
            Uri row = resolver.insert(tables[i], values(keys[i], "K1"));
            // The first insert into an empty table must get id 1, so the returned uri is the table
            // uri plus /1.
            assertEquals(tables[i].toString() + "/1", row.toString());
            // Updating key K1 to K2 must touch exactly one row, which the query then reads back as
            // K2.
            assertEquals(1, resolver.update(tables[i], values(keys[i], "K2"), keys[i] + " = ?", new String[]{"K1"}));
            try (Cursor cursor = resolver.query(tables[i], new String[]{keys[i]}, null, null, null)) {
                cursor.moveToFirst();
                assertEquals("K2", cursor.getString(0));
            }
            assertEquals(1, resolver.delete(tables[i], keys[i] + " = ?", new String[]{"K2"}));
            // The table must be empty again after the delete.
            assertEquals(0, count(tables[i]));
        }
    }

    @Test
    public void insertUserKeepsOneRowAMobileNumber() {
        ContentValues user = values("mobileNumber", "9876543210");
        user.put("userName", "Ravi Kumar");
        // A new mobile number adds one row. A second insertUser with the same number must throw
        // SQLException and leave that single row.
        DataManager.insertUser(RuntimeEnvironment.getApplication(), user);
        assertEquals(1, count(DbContract.RegisterTable.CONTENT_URI));
        try {
            DataManager.insertUser(RuntimeEnvironment.getApplication(), user);
            fail("a second row with the same mobile number");
        } catch (SQLException expected) {
            assertEquals(1, count(DbContract.RegisterTable.CONTENT_URI));
        }
    }

    @Test
    public void batchAppliesWholeOrNotAtAll() throws Exception {
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        // Two inserts, A and B, in one batch, and both must be applied.
        batch.add(ContentProviderOperation.newInsert(DbContract.CustomerOrderdetailsTable.CONTENT_URI).withValues(values("orderNumber", "A")).build());
        batch.add(ContentProviderOperation.newInsert(DbContract.CustomerOrderdetailsTable.CONTENT_URI).withValues(values("orderNumber", "B")).build());
        resolver.applyBatch(DbContract.Schema.CONTENT_AUTHORITY, batch);
        assertEquals(2, count(DbContract.CustomerOrderdetailsTable.CONTENT_URI));

        // The batch now inserts C, then B again. B already exists, so applyBatch must throw and C
        // must not stay behind: the count remains 2.
        batch.set(0, ContentProviderOperation.newInsert(DbContract.CustomerOrderdetailsTable.CONTENT_URI).withValues(values("orderNumber", "C")).build());
        try {
            resolver.applyBatch(DbContract.Schema.CONTENT_AUTHORITY, batch);
            fail("B is there already");
        } catch (SQLException expected) {
            assertEquals(2, count(DbContract.CustomerOrderdetailsTable.CONTENT_URI));
        }
    }

    /** Job 12's DataManager: what a setter stores, its getter reads back. */
    @Test
    public void storedPreferencesReadBack() {
        DataManager.PreferenceManager.setMobile(RuntimeEnvironment.getApplication(), "9876543210");
        assertEquals("9876543210", DataManager.PreferenceManager.getMobilenumber(RuntimeEnvironment.getApplication()));
        // An int location must read back as its decimal text, so 42 reads as "42".
        DataManager.PreferenceManager.setLocation(RuntimeEnvironment.getApplication(), 42);
        assertEquals("42", DataManager.PreferenceManager.getLocation(RuntimeEnvironment.getApplication()));
        // The invitation URL is read without any setter being called first.
        assertEquals("https://www.batterywale.com/", DataManager.getInvitationUrl(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void unknownUriIsNotServed() {
        // A path under the provider's base uri that no table uses.
        Uri unknown = DbContract.Schema.BASE_CONTENT_URI.buildUpon().appendPath("Nothing").build();
        // For the unknown uri, query and insert must answer null, while delete and update must
        // throw IllegalArgumentException.
        assertNull(resolver.query(unknown, null, null, null, null));
        assertNull(resolver.insert(unknown, values("orderNumber", "A")));
        try {
            resolver.delete(unknown, null, null);
            fail("delete of an unknown uri");
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.update(unknown, values("orderNumber", "A"), null, null);
            fail("update of an unknown uri");
        } catch (IllegalArgumentException expected) {
        }
    }
}
