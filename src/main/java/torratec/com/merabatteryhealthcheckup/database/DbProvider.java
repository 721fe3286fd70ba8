package torratec.com.merabatteryhealthcheckup.database;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;

/**
 * Content provider over one SQLite database that holds RegisterTable, CustomerOrderdetailsTable
 * and HealthCheckFeedbackTable. Each table is reached by a single uri path, and every operation
 * runs on the one writable database opened in onCreate.
 */
public class DbProvider extends ContentProvider {


    // debugging purposes
    private static final String DEBUG_TAG = "DbProvider";


    private DbOpenHelper dbOpenHelper;

    // CONSTANTS
    public static final int USER_URL_QUERY = 0x08; // 8

    public static final int CUSTOMER_ORDER_URL_QUERY = 0x0a; // 10

    public static final int HEALTH_CHECK_FEEDBACK_URL_QUERY = 0x0c; // 12




    // database object
    private SQLiteDatabase sqlDatabase;


    /**
     * Each table path maps to its own non-zero code. A uri with any other path, or with an id
     * segment appended such as RegisterTable/5, matches none of the cases below.
     */
    private static UriMatcher sUriMatcher = new UriMatcher(0);

    static {
        // Only the exact table paths are registered and there is no '#' pattern, so the row uris
        // returned by insert are not matched here.
        sUriMatcher.addURI(DbContract.Schema.CONTENT_AUTHORITY, DbContract.RegisterTable.TABLE_NAME, USER_URL_QUERY);
        sUriMatcher.addURI(DbContract.Schema.CONTENT_AUTHORITY, DbContract.CustomerOrderdetailsTable.TABLE_NAME, CUSTOMER_ORDER_URL_QUERY);
        sUriMatcher.addURI(DbContract.Schema.CONTENT_AUTHORITY, DbContract.HealthCheckFeedbackTable.TABLE_NAME, HEALTH_CHECK_FEEDBACK_URL_QUERY);
    }


    /**
     * Per-thread flag that is set only while applyBatch runs and is removed in its finally block.
     */
    private final ThreadLocal<Boolean> mIsInBatchMode = new ThreadLocal<Boolean>();



    /**
     * Opening the writable database here runs DbOpenHelper.onCreate on the first run, or onUpgrade
     * when the helper's version number is raised.
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();
        dbOpenHelper = new DbOpenHelper(context);
        // create a instance of sql database
        // on the opening creation of sql database
        // table creations handled by DbOpenHelper
        sqlDatabase = dbOpenHelper.getWritableDatabase();
        return (sqlDatabase == null) ? false : true;
    }

    /**
     * Selects the rows from the table matched by the uri and filters the data by the given
     * <i>selection</i> and <i>selectionArgs</i>. The data is then sorted in the manner as desired.
     *
     * @param uri the uri that is to be matched for selecting the required data
     * @param projection is the columns to return for each row.
     *                   If null, it returns all the columns that are in the database.
     * @param selection Just like SQL WHERE clause excluding the "WHERE" itself.<br/>
     *                  Non-supplied arguments to be included will be replaced with "?" in the place of their respective values that are to be given in the next argument.
     * @param selectionArgs the values that replace the "?" placeholders in the argument "selection".
     * @param sortOrder the sort order
     * @return The cursor to the data that has been found, else returns null if the uri is not matched.
     */
    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // find the string representation of Uri
        Log.v(DEBUG_TAG, uri.toString());
        // match the uri
        // and query the table to get the data
        Cursor cursor = null;
        // Each case passes the caller's arguments through unchanged, with no GROUP BY, HAVING or
        // LIMIT.
        switch (sUriMatcher.match(uri)) {
            case USER_URL_QUERY:
                cursor = sqlDatabase.query(
                        DbContract.RegisterTable.TABLE_NAME, //Table to query
                        projection, //columns to return
                        selection, //columns for the where clause
                        selectionArgs, //values for the where clause
                        null, //columns to group by
                        null, //columns to filter by row groups
                        sortOrder, //sort order
                        null
                );
                // Cursor observers are registered with descendants included, so the row uri that
                // insert notifies also reaches a cursor opened on the table uri.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case CUSTOMER_ORDER_URL_QUERY:
                cursor = sqlDatabase.query(
                        DbContract.CustomerOrderdetailsTable.TABLE_NAME, //Table to query
                        projection, //columns to return
                        selection, //columns for the where clause
                        selectionArgs, //values for the where clause
                        null, //columns to group by
                        null, //columns to filter by row groups
                        sortOrder, //sort order
                        null
                );
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case HEALTH_CHECK_FEEDBACK_URL_QUERY:
                cursor = sqlDatabase.query(
                        DbContract.HealthCheckFeedbackTable.TABLE_NAME, //Table to query
                        projection, //columns to return
                        selection, //columns for the where clause
                        selectionArgs, //values for the where clause
                        null, //columns to group by
                        null, //columns to filter by row groups
                        sortOrder, //sort order
                        null
                );
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;

            // An unmatched uri returns null here instead of throwing, unlike delete and update.
            default:
                cursor = null;
                break;
        }
        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // rowId starts at -1, so an unmatched uri leaves insertIdUri null and sends no
        // notification.
        long rowId = -1;
        Uri insertIdUri = null;
        switch (sUriMatcher.match(uri)) {
            case USER_URL_QUERY:
                // insertOrThrow raises an SQLException instead of returning -1, for example when
                // mobileNumber repeats a value under its UNIQUE constraint.
                rowId = sqlDatabase.insertOrThrow(
                        DbContract.RegisterTable.TABLE_NAME, //The table name to insert data
                        "", //nullColumnHack
                        values //Values to insert
                );
                // The new _id is appended to the table uri, so row 7 gives .../RegisterTable/7,
                // and observers are told about that row uri.
                if (rowId > 0) {
                    insertIdUri = ContentUris.withAppendedId(uri, rowId);
                    getContext().getContentResolver().notifyChange(insertIdUri, null);
                }
                break;
            case CUSTOMER_ORDER_URL_QUERY:
                rowId = sqlDatabase.insertOrThrow(
                        DbContract.CustomerOrderdetailsTable.TABLE_NAME, //The table name to insert data
                        "", //nullColumnHack
                        values //Values to insert
                );
                if (rowId > 0) {
                    insertIdUri = ContentUris.withAppendedId(uri, rowId);
                    getContext().getContentResolver().notifyChange(insertIdUri, null);
                }
                break;
            case HEALTH_CHECK_FEEDBACK_URL_QUERY:
                rowId = sqlDatabase.insertOrThrow(
                        DbContract.HealthCheckFeedbackTable.TABLE_NAME, //The table name to insert data
                        "", //nullColumnHack
                        values //Values to insert
                );
                if (rowId > 0) {
                    insertIdUri = ContentUris.withAppendedId(uri, rowId);
                    getContext().getContentResolver().notifyChange(insertIdUri, null);
                }
                break;
        }
        return insertIdUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // match the uri
        int deletedRows = 0;
        switch (sUriMatcher.match(uri)) {
            case USER_URL_QUERY:
                deletedRows = sqlDatabase.delete(
                        DbContract.RegisterTable.TABLE_NAME, //table name
                        selection,
                        selectionArgs);
                break;
            case CUSTOMER_ORDER_URL_QUERY:
                deletedRows = sqlDatabase.delete(
                        DbContract.CustomerOrderdetailsTable.TABLE_NAME, //table name
                        selection,
                        selectionArgs);
                break;
            case HEALTH_CHECK_FEEDBACK_URL_QUERY:
                deletedRows = sqlDatabase.delete(
                        DbContract.HealthCheckFeedbackTable.TABLE_NAME, //table name
                        selection,
                        selectionArgs);
                break;
            // Unlike query and insert, an unknown uri fails loudly here.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The notification is sent even when no rows were deleted, because deletedRows is not
        // checked.
        getContext().getContentResolver().notifyChange(uri, null);

        //return the number of deleted rows
        return deletedRows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Match the Uri
        int updatedRows = 0;
        switch (sUriMatcher.match(uri)) {
            case USER_URL_QUERY:
                updatedRows = sqlDatabase.update(
                        DbContract.RegisterTable.TABLE_NAME, //table name
                        values,
                        selection,
                        selectionArgs);
                break;
            case CUSTOMER_ORDER_URL_QUERY:
                updatedRows = sqlDatabase.update(
                        DbContract.CustomerOrderdetailsTable.TABLE_NAME, //table name
                        values,
                        selection,
                        selectionArgs);
                break;
            case HEALTH_CHECK_FEEDBACK_URL_QUERY:
                updatedRows = sqlDatabase.update(
                        DbContract.HealthCheckFeedbackTable.TABLE_NAME, //table name
                        values,
                        selection,
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The notification is sent even when zero rows changed.
        getContext().getContentResolver().notifyChange(uri, null);

        // return the number of updated rows
        return updatedRows;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any uri.
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // The base implementation calls insert once per element. Each call runs outside any shared
        // transaction and sends its own notification.
        return super.bulkInsert(uri, values);

    }


    /**
     * All operations share one transaction. If any of them throws, setTransactionSuccessful is
     * never reached and endTransaction rolls everything back.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // mark this thread as running a batch
        mIsInBatchMode.set(true);

        // run all operations in one transaction
        sqlDatabase.beginTransaction();

        try {
            // The base class runs each operation through insert, update or delete. Their per-row
            // notifications therefore fire before the transaction commits.
            ContentProviderResult[] result = super.applyBatch(operations);

            // Marked successful only after every operation has returned. The three table-wide
            // notifications then let observers reload each table once.
            sqlDatabase.setTransactionSuccessful();
            // Notify any Content Observers after all operations of this ContentProvider were performed
            getContext().getContentResolver().notifyChange(DbContract.RegisterTable.CONTENT_URI, null);
            getContext().getContentResolver().notifyChange(DbContract.CustomerOrderdetailsTable.CONTENT_URI, null);
            getContext().getContentResolver().notifyChange(DbContract.HealthCheckFeedbackTable.CONTENT_URI, null);

            return result;

        } finally {
            // This runs on both success and failure. Clearing the thread-local keeps a reused
            // thread from carrying the batch flag over.
            mIsInBatchMode.remove();
            sqlDatabase.endTransaction();
        }


    }

    /**
     * get() returns null outside applyBatch, so the null check makes this false there.
     */
    private boolean isInBatchMode() {
        return mIsInBatchMode.get() != null && mIsInBatchMode.get();
    }

    /**
     * Database version is 1, and raising it triggers onUpgrade.
     */
    public static class DbOpenHelper extends SQLiteOpenHelper {

        public DbOpenHelper(Context context) {
            super(context, DbContract.Schema.DATABASE_NAME, null, DbContract.Schema.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        /**
         * Upgrading drops all three tables and recreates them empty, so every stored row is lost
         * whatever oldVersion was.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropTables(db);
            createTables(db);
        }

        // private method to create tables
        private void createTables(SQLiteDatabase db) {

            // table for user register
            StringBuffer createRegisterTable = new StringBuffer();
            createRegisterTable.append(" CREATE TABLE RegisterTable ( ");
            // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so it is the value insertOrThrow
            // returns.
            createRegisterTable.append("_id INTEGER PRIMARY KEY  , ");
            // UNIQUE makes a second insert with the same mobileNumber fail.
            createRegisterTable.append("mobileNumber TEXT UNIQUE , ");
            createRegisterTable.append("userName TEXT , ");
            createRegisterTable.append("location TEXT , ");
            createRegisterTable.append("state TEXT ); ");
            db.execSQL(createRegisterTable.toString());


            // table for customer order details
            StringBuffer createCustomerOrderTable = new StringBuffer();
            createCustomerOrderTable.append(" CREATE TABLE CustomerOrderdetailsTable ( ");
            createCustomerOrderTable.append("_id INTEGER PRIMARY KEY  , ");
            // UNIQUE allows at most one order row per orderNumber.
            createCustomerOrderTable.append("orderNumber TEXT UNIQUE , ");
            createCustomerOrderTable.append("customerName TEXT , ");
            createCustomerOrderTable.append("customerMobile TEXT , ");
            createCustomerOrderTable.append("producttype TEXT , ");
            createCustomerOrderTable.append("vehname TEXT , ");
            createCustomerOrderTable.append("vehmodel TEXT , ");
            createCustomerOrderTable.append("productcapacity TEXT , ");
            createCustomerOrderTable.append("quantity TEXT , ");
            createCustomerOrderTable.append("email TEXT , ");
            // status is the only INTEGER data column, and every other field is stored as TEXT.
            createCustomerOrderTable.append("status INTEGER , ");
            createCustomerOrderTable.append("datetime TEXT ); ");
            db.execSQL(createCustomerOrderTable.toString());



            // table for health check feedback
            StringBuffer createHealthCheckFeedbackTable = new StringBuffer();
            createHealthCheckFeedbackTable.append(" CREATE TABLE HealthCheckFeedbackTable ( ");
            createHealthCheckFeedbackTable.append("_id INTEGER PRIMARY KEY  , ");
            // UNIQUE allows at most one feedback row per orderNumber.
            createHealthCheckFeedbackTable.append("orderNumber TEXT UNIQUE , ");
            createHealthCheckFeedbackTable.append("customerName TEXT , ");
            createHealthCheckFeedbackTable.append("customerMobile TEXT , ");
            createHealthCheckFeedbackTable.append("producttype TEXT , ");
            createHealthCheckFeedbackTable.append("vehname TEXT , ");
            createHealthCheckFeedbackTable.append("vehmodel TEXT , ");
            createHealthCheckFeedbackTable.append("productcapacity TEXT , ");
            createHealthCheckFeedbackTable.append("quantity TEXT , ");
            createHealthCheckFeedbackTable.append("terminals TEXT , ");
            createHealthCheckFeedbackTable.append("batteryclean TEXT , ");
            createHealthCheckFeedbackTable.append("beforecarstarted TEXT , ");
            createHealthCheckFeedbackTable.append("aftercarstarted TEXT , ");
            createHealthCheckFeedbackTable.append("cracking TEXT , ");
            createHealthCheckFeedbackTable.append("acceleration TEXT , ");
            createHealthCheckFeedbackTable.append("good TEXT , ");
            createHealthCheckFeedbackTable.append("notcharge TEXT , ");
            createHealthCheckFeedbackTable.append("charge TEXT , ");
            createHealthCheckFeedbackTable.append("dead TEXT , ");
            createHealthCheckFeedbackTable.append("needs TEXT , ");
            createHealthCheckFeedbackTable.append("warrentyexpirydate TEXT ); ");
            db.execSQL(createHealthCheckFeedbackTable.toString());

        }

        // method to drop all the tables
        private void dropTables(SQLiteDatabase db) {
            // IF EXISTS keeps the drop from failing when a table is already gone.
            db.execSQL("DROP TABLE IF EXISTS RegisterTable");
            db.execSQL("DROP TABLE IF EXISTS CustomerOrderdetailsTable");
            db.execSQL("DROP TABLE IF EXISTS HealthCheckFeedbackTable");
        }

    }


}
